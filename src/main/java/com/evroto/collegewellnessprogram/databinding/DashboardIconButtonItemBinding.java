/*
 * Gives typed access to the dashboard icon button layout: static inflate and bind methods build or
 * wrap a binding for R.layout.dashboard_icon_button_item, and the concrete subclass supplies the
 * two views and implements the title setter. The title is kept in mButtonTitle, which
 * getButtonTitle reads back.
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

import com.google.android.material.button.MaterialButton;
import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.dashboard_icon_button_item. buttonTitle is the label of the
 * dashboard button; imgLock is the lock badge drawn over it.
 */
public abstract class DashboardIconButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonDashboard;

  @NonNull
  public final ImageView imgLock;

  /**
   * Null until setButtonTitle runs; the subclass copies it into the button text on the next
   * rebind.
   */
  @Bindable
  protected String mButtonTitle;

  protected DashboardIconButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonDashboard,
      ImageView imgLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDashboard = buttonDashboard;
    this.imgLock = imgLock;
  }

  /**
   * The implementation also marks the title dirty and schedules a rebind, so writing mButtonTitle
   * directly would not update the button.
   */
  public abstract void setButtonTitle(@Nullable String buttonTitle);

  @Nullable
  public String getButtonTitle() {
    return mButtonTitle;
  }

  @NonNull
  public static DashboardIconButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardIconButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree.
    return ViewDataBinding.<DashboardIconButtonItemBinding>inflateInternal(inflater, R.layout.dashboard_icon_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardIconButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardIconButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardIconButtonItemBinding>inflateInternal(inflater, R.layout.dashboard_icon_button_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, so the view
   * must come from dashboard_icon_button_item.
   */
  public static DashboardIconButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardIconButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardIconButtonItemBinding)bind(component, view, R.layout.dashboard_icon_button_item);
  }
}
