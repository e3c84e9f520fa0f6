/*
 * Gives typed access to the dashboard logo layout: inflate and bind create or wrap a binding for
 * R.layout.dashboard_logo_bindable, and the concrete subclass supplies the one image view. There
 * is no state beyond that view.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.dashboard_logo_bindable. The logo image is set by the item, so the
 * layout declares no variables.
 */
public abstract class DashboardLogoBindableBinding extends ViewDataBinding {
  /**
   * Final and fixed at construction, so one binding refers to the same ImageView for its whole
   * lifetime.
   */
  @NonNull
  public final ImageView imageDashboardLogo;

  protected DashboardLogoBindableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDashboardLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDashboardLogo = imageDashboardLogo;
  }

  @NonNull
  public static DashboardLogoBindableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardLogoBindableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<DashboardLogoBindableBinding>inflateInternal(inflater, R.layout.dashboard_logo_bindable, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardLogoBindableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added to a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardLogoBindableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardLogoBindableBinding>inflateInternal(inflater, R.layout.dashboard_logo_bindable, null, false, component);
  }

  public static DashboardLogoBindableBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardLogoBindableBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardLogoBindableBinding)bind(component, view, R.layout.dashboard_logo_bindable);
  }
}
