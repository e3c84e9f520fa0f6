/*
 * Offers typed inflate and bind entry points for a layout that has no binding variables and
 * exposes no views, so the binding serves only to create or wrap the view tree and reach its root.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones that take it.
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
 * Binding for R.layout.icon_text_input_item. The layout declares no variables and no views
 * with ids.
 */
public abstract class IconTextInputItemBinding extends ViewDataBinding {
  /**
   * Takes only the arguments every binding needs; there are no view references or variables to
   * store.
   */
  protected IconTextInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IconTextInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller must add
    // the view itself.
    return ViewDataBinding.<IconTextInputItemBinding>inflateInternal(inflater, R.layout.icon_text_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconTextInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTextInputItemBinding>inflateInternal(inflater, R.layout.icon_text_input_item, null, false, component);
  }

  public static IconTextInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextInputItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconTextInputItemBinding)bind(component, view, R.layout.icon_text_input_item);
  }
}
