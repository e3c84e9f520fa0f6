/*
 * Base type for the statistic card binding. Callers get an instance from the inflate or bind
 * factories, which resolve the concrete class for R.layout.statistic_card_item, and then hand it a
 * Statistic through setStatistic. The image view is a public field for the caller to fill. The two
 * text views stay inside the implementation and follow the statistic.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.Statistic;

/**
 * Binding for R.layout.statistic_card_item. The statistic text and its source are read
 * from the statistic variable; the item sets the icon.
 */
public abstract class StatisticCardItemBinding extends ViewDataBinding {
  /**
   * Found by its view id rather than by a binding expression, so no binding code here ever writes
   * to it.
   */
  @NonNull
  public final ImageView imageIcon;

  @Bindable
  protected Statistic mStatistic;

  protected StatisticCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
  }

  /**
   * The concrete class supplies the body. Null is accepted, and both texts then get null text on
   * the next pass.
   */
  public abstract void setStatistic(@Nullable Statistic statistic);

  @Nullable
  public Statistic getStatistic() {
    return mStatistic;
  }

  @NonNull
  public static StatisticCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding that inflateInternal builds.
    return ViewDataBinding.<StatisticCardItemBinding>inflateInternal(inflater, R.layout.statistic_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static StatisticCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view comes back detached, and the caller adds it
    // somewhere.
    return ViewDataBinding.<StatisticCardItemBinding>inflateInternal(inflater, R.layout.statistic_card_item, null, false, component);
  }

  public static StatisticCardItemBinding bind(@NonNull View view) {
    // Same default component as the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatisticCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the concrete class for a view inflated from
    // statistic_card_item; the cast relies on that.
    return (StatisticCardItemBinding)bind(component, view, R.layout.statistic_card_item);
  }
}
