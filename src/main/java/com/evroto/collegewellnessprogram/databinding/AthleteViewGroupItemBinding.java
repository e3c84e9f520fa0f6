/*
 * Typed holder for the athlete group item layout; callers reach its views only through getRoot.
 * Static factories inflate the layout or bind an inflated view. Each ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.athlete_view_group_item, for which the
 * runtime returns the concrete subclass.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.athlete_view_group_item. The layout declares no variables and no
 * views with ids.
 */
public abstract class AthleteViewGroupItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the runtime's table of observed fields; the subclass passes 0.
   */
  protected AthleteViewGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AthleteViewGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AthleteViewGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view.
    return ViewDataBinding.<AthleteViewGroupItemBinding>inflateInternal(inflater, R.layout.athlete_view_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static AthleteViewGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AthleteViewGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no layout params yet.
    return ViewDataBinding.<AthleteViewGroupItemBinding>inflateInternal(inflater, R.layout.athlete_view_group_item, null, false, component);
  }

  public static AthleteViewGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AthleteViewGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (AthleteViewGroupItemBinding)bind(component, view, R.layout.athlete_view_group_item);
  }
}
