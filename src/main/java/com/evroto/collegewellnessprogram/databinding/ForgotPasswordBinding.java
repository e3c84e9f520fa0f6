/*
 * Gives typed access to the forgot-password screen: inflate and bind build or wrap a binding for
 * R.layout.forgot_password, and the concrete subclass supplies the four views and the email
 * setter. mEmail holds an observable field rather than a plain string, so the subclass can react
 * to later set calls on the same field without another setEmail call.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;

/**
 * Holds the views with ids in R.layout.forgot_password, plus the e-mail field that the
 * input is bound to both ways.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final TextInputEditText textInputEmail;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setEmail runs; replacing it moves change tracking to the new field.
   */
  @Bindable
  protected ObservableField<String> mEmail;

  protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSubmit,
      TextInputEditText textInputEmail,
      TextInputLayout textLayoutEmail,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.textInputEmail = textInputEmail;
    this.textLayoutEmail = textLayoutEmail;
    this.toolbar = toolbar;
  }

  /**
   * The implementation registers the field for change tracking before storing it, then marks it
   * dirty and schedules a rebind.
   */
  public abstract void setEmail(@Nullable ObservableField<String> email);

  @Nullable
  public ObservableField<String> getEmail() {
    return mEmail;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, null, false, component);
  }

  public static ForgotPasswordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForgotPasswordBinding)bind(component, view, R.layout.forgot_password);
  }
}
