/*
 * Base type for the survey history row binding, which declares no variables. inflate or bind
 * returns the concrete binding for R.layout.survey_history_item. Callers then write the date,
 * message and percentage views directly through the three public fields, so the binding serves as
 * a typed holder for those views.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.survey_history_item. The layout declares no variables; the item
 * writes the date, message and percentage.
 */
public abstract class SurveyHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPercentage;

  /**
   * Each view arrives already cast. The fields are final, so they keep pointing at this one
   * inflated tree for the binding's lifetime.
   */
  protected SurveyHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textDate,
      TextView textMessage,
      TextView textPercentage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textPercentage = textPercentage;
  }

  @NonNull
  public static SurveyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // params and the row comes back detached.
    return ViewDataBinding.<SurveyHistoryItemBinding>inflateInternal(inflater, R.layout.survey_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static SurveyHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row comes back detached for the caller to place.
    return ViewDataBinding.<SurveyHistoryItemBinding>inflateInternal(inflater, R.layout.survey_history_item, null, false, component);
  }

  public static SurveyHistoryItemBinding bind(@NonNull View view) {
    // For a view already inflated from survey_history_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the concrete class; the cast relies on the view having
    // come from this layout.
    return (SurveyHistoryItemBinding)bind(component, view, R.layout.survey_history_item);
  }
}
