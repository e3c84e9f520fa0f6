/*
 * Base type for the labelled button row binding. inflate or bind returns the concrete class for
 * R.layout.text_label_switch, and setToggleSwitch passes in the label string. The button is a
 * public field for the caller to wire up. The string is stored in this class and read back through
 * getToggleSwitch.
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
 * Binding for R.layout.text_label_switch. toggleSwitch is the label text, shown next to
 * buttonSignUp.
 */
public abstract class TextLabelSwitchBinding extends ViewDataBinding {
  /**
   * Located by id. Nothing in this binding sets its listener or state.
   */
  @NonNull
  public final MaterialButton buttonSignUp;

  /**
   * Null until setToggleSwitch is called.
   */
  @Bindable
  protected String mToggleSwitch;

  protected TextLabelSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignUp = buttonSignUp;
  }

  /**
   * Null is accepted, and the label then gets null text after the next pass.
   */
  public abstract void setToggleSwitch(@Nullable String toggleSwitch);

  @Nullable
  public String getToggleSwitch() {
    return mToggleSwitch;
  }

  @NonNull
  public static TextLabelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLabelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row comes back detached.
    return ViewDataBinding.<TextLabelSwitchBinding>inflateInternal(inflater, R.layout.text_label_switch, root, attachToRoot, component);
  }

  @NonNull
  public static TextLabelSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLabelSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row comes back detached.
    return ViewDataBinding.<TextLabelSwitchBinding>inflateInternal(inflater, R.layout.text_label_switch, null, false, component);
  }

  public static TextLabelSwitchBinding bind(@NonNull View view) {
    // For a view already inflated from text_label_switch, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextLabelSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class; the cast relies on the view having come from this
    // layout.
    return (TextLabelSwitchBinding)bind(component, view, R.layout.text_label_switch);
  }
}
