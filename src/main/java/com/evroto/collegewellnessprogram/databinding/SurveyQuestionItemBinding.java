/*
 * Base type for the survey question row binding. inflate or bind yields the concrete binding for
 * R.layout.survey_question_item. A QuestionComplete can be attached through setQuestion and read
 * back through getQuestion. The caller works on the label and slider through the public view
 * fields, which are final and fixed at construction.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.svexa.QuestionComplete;

/**
 * Binding for R.layout.survey_question_item. questionLayout is the root view. The question
 * is only held here; the item writes the label and colours the slider.
 */
public abstract class SurveyQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout questionLayout;

  /**
   * Material slider. Nothing in this binding reads or writes its value or colours.
   */
  @NonNull
  public final Slider sliderValue;

  @NonNull
  public final TextView textQuestion;

  /**
   * Holds whatever setQuestion last stored; null until then.
   */
  @Bindable
  protected QuestionComplete mQuestion;

  /**
   * In the concrete class, questionLayout is the same object as the root view passed as _root.
   */
  protected SurveyQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout questionLayout,
      Slider sliderValue,
      TextView textQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionLayout = questionLayout;
    this.sliderValue = sliderValue;
    this.textQuestion = textQuestion;
  }

  /**
   * Null is accepted and simply clears what getQuestion returns.
   */
  public abstract void setQuestion(@Nullable QuestionComplete question);

  @Nullable
  public QuestionComplete getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static SurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row comes back detached.
    return ViewDataBinding.<SurveyQuestionItemBinding>inflateInternal(inflater, R.layout.survey_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static SurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row comes back detached.
    return ViewDataBinding.<SurveyQuestionItemBinding>inflateInternal(inflater, R.layout.survey_question_item, null, false, component);
  }

  public static SurveyQuestionItemBinding bind(@NonNull View view) {
    // For a view already inflated from survey_question_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class; the cast relies on the view having come from this
    // layout.
    return (SurveyQuestionItemBinding)bind(component, view, R.layout.survey_question_item);
  }
}
