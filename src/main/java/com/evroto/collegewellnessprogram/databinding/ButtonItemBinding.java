/*
 * Typed holder for the button item layout, exposing its MaterialButton and the bindable text
 * value. Callers set the text through setText, which the subclass implements to store mText and
 * schedule a pass that writes it to the button. getText returns the stored value as is. Static
 * factories inflate the layout or bind an inflated view through ViewDataBinding with
 * R.layout.button_item.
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

import com.google.android.material.button.MaterialButton;
import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.button_item. The text variable is the label of the button.
 */
public abstract class ButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @Bindable
  protected String mText;

  protected ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Implemented by the subclass, which also marks the text dirty and requests a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the button item to root; false uses root only for layout params.
    return ViewDataBinding.<ButtonItemBinding>inflateInternal(inflater, R.layout.button_item, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonItemBinding>inflateInternal(inflater, R.layout.button_item, null, false, component);
  }

  public static ButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (ButtonItemBinding)bind(component, view, R.layout.button_item);
  }
}
