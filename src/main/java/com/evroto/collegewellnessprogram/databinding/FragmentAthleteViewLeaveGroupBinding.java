/*
 * Exposes factories that inflate or bind fragment_athlete_view_leave_group and return it as this
 * type. The class adds no fields, so callers reach the layout only through getRoot(). The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which pass the layout id to inflateInternal or bind.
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
 * Binding for R.layout.fragment_athlete_view_leave_group. The layout declares no variables
 * and no views with ids.
 */
public abstract class FragmentAthleteViewLeaveGroupBinding extends ViewDataBinding {
  /**
   * Takes no view parameters, so the subclass passes only the component, the root and a local
   * field count.
   */
  protected FragmentAthleteViewLeaveGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAthleteViewLeaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added under root. With false it is returned detached,
    // and root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewLeaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewLeaveGroupBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_leave_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteViewLeaveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewLeaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewLeaveGroupBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_leave_group, null, false, component);
  }

  public static FragmentAthleteViewLeaveGroupBinding bind(@NonNull View view) {
    // Assumes the view was inflated from this layout, since the cast in the two-argument overload
    // depends on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAthleteViewLeaveGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAthleteViewLeaveGroupBinding)bind(component, view, R.layout.fragment_athlete_view_leave_group);
  }
}
