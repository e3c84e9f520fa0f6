/*
 * Gives typed access to the reset_password layout: thirteen views held in public final fields,
 * plus one bindable PasswordResetFields model. The static factories inflate or bind
 * R.layout.reset_password through ViewDataBinding. The concrete subclass passes each view into the
 * protected constructor, which stores them so callers can reach them directly. setFields is
 * abstract so the implementation can register the model for change events, and getFields returns
 * whatever is held in mFields.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.PasswordResetFields;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. Root and attachToRoot follow the LayoutInflater
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, null, false, component);
  }

  public static ResetPasswordBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view as a reset_password layout.
    return (ResetPasswordBinding)bind(component, view, R.layout.reset_password);
  }

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonUpdate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footer;

  @NonNull
  public final android.widget.ImageView iconNewPassword;

  @NonNull
  public final android.widget.ImageView iconPassword;

  @NonNull
  public final android.widget.ImageView iconRetypePassword;

  @NonNull
  public final android.widget.ImageView imageForgotPassword;

  @NonNull
  public final android.widget.TextView textHeaderTitle;

  /**
   * These three TextInputEditText fields, together with the old and retype ones below, are the
   * views whose text the implementation copies to and from the model. The TextInputLayout fields
   * are only exposed.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputNewPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputOldPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputRetypePassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textLayoutNewPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textLayoutOldPassword;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textLayoutRetypePassword;

  /**
   * Holds the model last passed to setFields. When it is null, the implementation writes null text
   * into the inputs and discards typed input.
   */
  @Bindable
  protected PasswordResetFields mFields;

  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonUpdate, ConstraintLayout footer, ImageView iconNewPassword,
      ImageView iconPassword, ImageView iconRetypePassword, ImageView imageForgotPassword,
      TextView textHeaderTitle, TextInputEditText textInputNewPassword,
      TextInputEditText textInputOldPassword, TextInputEditText textInputRetypePassword,
      TextInputLayout textLayoutNewPassword, TextInputLayout textLayoutOldPassword,
      TextInputLayout textLayoutRetypePassword) {
    // _localFieldCount sizes the observer slots. The implementation passes 1, which is used for
    // the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdate = buttonUpdate;
    this.footer = footer;
    this.iconNewPassword = iconNewPassword;
    this.iconPassword = iconPassword;
    this.iconRetypePassword = iconRetypePassword;
    this.imageForgotPassword = imageForgotPassword;
    this.textHeaderTitle = textHeaderTitle;
    this.textInputNewPassword = textInputNewPassword;
    this.textInputOldPassword = textInputOldPassword;
    this.textInputRetypePassword = textInputRetypePassword;
    this.textLayoutNewPassword = textLayoutNewPassword;
    this.textLayoutOldPassword = textLayoutOldPassword;
    this.textLayoutRetypePassword = textLayoutRetypePassword;
  }

  /**
   * Implementations must store the model in mFields, because getFields reads only that field.
   */
  public abstract void setFields(@Nullable PasswordResetFields fields);

  @Nullable
  public PasswordResetFields getFields() {
    return mFields;
  }
}
