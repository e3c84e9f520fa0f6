/*
 * Holds typed references to the views of the login layout and to the LoginData value they show,
 * and creates instances by inflating or binding that layout. Each inflate or bind overload without
 * a component argument forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins pass R.layout.login to ViewDataBinding, which returns the concrete binding. The view
 * fields are fixed once constructed, and the shown data changes only through the abstract
 * setLoginData.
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
import com.evroto.collegewellnessprogram.models.LoginData;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonFooter;

  @NonNull
  public final MaterialButton buttonForgotPassword;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextInputEditText textInputEmail;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView textWelcome;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Null until setLoginData stores a value; getLoginData returns it without any copy or check.
   */
  @Bindable
  protected LoginData mLoginData;

  /**
   * Views arrive already resolved by the subclass and are stored as given; _localFieldCount is
   * handed to ViewDataBinding unchanged and counts the observed fields the subclass registers.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonFooter, MaterialButton buttonForgotPassword,
      MaterialButton buttonSignIn, ImageView iconEmail, ImageView iconPassword,
      ImageView imgHeader, TextInputEditText textInputEmail, TextInputEditText textInputPassword,
      TextInputLayout textLayoutEmail, TextInputLayout textLayoutPassword, TextView textWelcome,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFooter = buttonFooter;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonSignIn = buttonSignIn;
    this.iconEmail = iconEmail;
    this.iconPassword = iconPassword;
    this.imgHeader = imgHeader;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.textWelcome = textWelcome;
    this.toolbar = toolbar;
  }

  public abstract void setLoginData(@Nullable LoginData loginData);

  @Nullable
  public LoginData getLoginData() {
    return mLoginData;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree, and when attachToRoot is true the
    // tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no container layout params and is not attached; the
    // caller adds getRoot() itself.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from R.layout.login.
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
