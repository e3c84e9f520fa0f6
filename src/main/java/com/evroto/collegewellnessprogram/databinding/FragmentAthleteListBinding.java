/*
 * Gives typed access to the athlete list layout: inflate and bind create or wrap a binding for
 * R.layout.fragment_athlete_list. Because the layout has no variables and no views with ids, the
 * binding exposes only what ViewDataBinding provides, such as its root view.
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
 * Binding for R.layout.fragment_athlete_list. The layout declares no variables and no
 * views with ids.
 */
public abstract class FragmentAthleteListBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight through; the subclass gives 0 because nothing is
   * observed.
   */
  protected FragmentAthleteListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAthleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentAthleteListBinding>inflateInternal(inflater, R.layout.fragment_athlete_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteListBinding>inflateInternal(inflater, R.layout.fragment_athlete_list, null, false, component);
  }

  public static FragmentAthleteListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAthleteListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAthleteListBinding)bind(component, view, R.layout.fragment_athlete_list);
  }
}
