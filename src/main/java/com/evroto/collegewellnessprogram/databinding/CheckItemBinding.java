/*
 * Typed holder for the check item layout, exposing its MaterialCheckBox and the bindable name and
 * checked values. The subclass implements both setters to store the value, mark it dirty and
 * schedule a pass that writes the label and check state to the box. The getters return the stored
 * values unchanged. Static factories inflate R.layout.check_item or bind an inflated view through
 * ViewDataBinding.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.check_item. name is the checkbox label and checked its state; both
 * are bound one way, so the item reports user changes through its own listener.
 */
public abstract class CheckItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkableText;

  @Bindable
  protected String mName;

  /**
   * This is a Boolean rather than a boolean, so it can be null; the subclass unboxes null as false
   * when binding.
   */
  @Bindable
  protected Boolean mChecked;

  protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkableText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkableText = checkableText;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public String getName() {
    return mName;
  }

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root; false uses root only for layout params.
    return ViewDataBinding.<CheckItemBinding>inflateInternal(inflater, R.layout.check_item, root, attachToRoot, component);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item root has no layout params yet.
    return ViewDataBinding.<CheckItemBinding>inflateInternal(inflater, R.layout.check_item, null, false, component);
  }

  public static CheckItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (CheckItemBinding)bind(component, view, R.layout.check_item);
  }
}
