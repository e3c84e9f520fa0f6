/*
 * Declares the typed view holder for the create_account layout: one final field per view with an
 * id, plus a bindable UserData variable that backs the form. Instances come from the inflate and
 * bind factories. Each factory passes R.layout.create_account to ViewDataBinding and casts the
 * result, so the returned object is a concrete subclass that implements setUserData. View fields
 * are set once in the constructor and read directly by screen code, while mUserData changes
 * through that subclass's setter.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.UserData;

public abstract class CreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView iconAdminCode;

  @NonNull
  public final ImageView iconDisplayName;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconInviteCode;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconPasswordConfirm;

  @NonNull
  public final ImageView imageCreateAccount;

  @NonNull
  public final SwitchCompat switchPrivacyPolicy;

  @NonNull
  public final TextView textCreateAccount;

  @NonNull
  public final TextInputEditText textInputAdminCode;

  @NonNull
  public final TextInputEditText textInputDisplayName;

  @NonNull
  public final TextInputEditText textInputEmail;

  @NonNull
  public final TextInputEditText textInputInviteCode;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputEditText textInputPasswordConfirm;

  @NonNull
  public final TextInputLayout textLayoutAdminCode;

  @NonNull
  public final TextInputLayout textLayoutDisplayName;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutInviteCode;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutPasswordConfirm;

  /**
   * Current form model, returned by getUserData. The shown subclass writes it only in setUserData,
   * together with registering for its change notices and scheduling a rebind.
   */
  @Bindable
  protected UserData mUserData;

  /**
   * Takes the already-located views in a fixed order. It forwards _localFieldCount, the number of
   * observable objects the subclass tracks, to ViewDataBinding.
   */
  protected CreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSignUp, ConstraintLayout footer, ImageView iconAdminCode,
      ImageView iconDisplayName, ImageView iconEmail, ImageView iconInviteCode,
      ImageView iconPassword, ImageView iconPasswordConfirm, ImageView imageCreateAccount,
      SwitchCompat switchPrivacyPolicy, TextView textCreateAccount,
      TextInputEditText textInputAdminCode, TextInputEditText textInputDisplayName,
      TextInputEditText textInputEmail, TextInputEditText textInputInviteCode,
      TextInputEditText textInputPassword, TextInputEditText textInputPasswordConfirm,
      TextInputLayout textLayoutAdminCode, TextInputLayout textLayoutDisplayName,
      TextInputLayout textLayoutEmail, TextInputLayout textLayoutInviteCode,
      TextInputLayout textLayoutPassword, TextInputLayout textLayoutPasswordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignUp = buttonSignUp;
    this.footer = footer;
    this.iconAdminCode = iconAdminCode;
    this.iconDisplayName = iconDisplayName;
    this.iconEmail = iconEmail;
    this.iconInviteCode = iconInviteCode;
    this.iconPassword = iconPassword;
    this.iconPasswordConfirm = iconPasswordConfirm;
    this.imageCreateAccount = imageCreateAccount;
    this.switchPrivacyPolicy = switchPrivacyPolicy;
    this.textCreateAccount = textCreateAccount;
    this.textInputAdminCode = textInputAdminCode;
    this.textInputDisplayName = textInputDisplayName;
    this.textInputEmail = textInputEmail;
    this.textInputInviteCode = textInputInviteCode;
    this.textInputPassword = textInputPassword;
    this.textInputPasswordConfirm = textInputPasswordConfirm;
    this.textLayoutAdminCode = textLayoutAdminCode;
    this.textLayoutDisplayName = textLayoutDisplayName;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutInviteCode = textLayoutInviteCode;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutPasswordConfirm = textLayoutPasswordConfirm;
  }

  /**
   * Abstract so the implementation can pair storing the object with marking dirty bits and
   * requesting a rebind; null is allowed.
   */
  public abstract void setUserData(@Nullable UserData userData);

  @Nullable
  public UserData getUserData() {
    return mUserData;
  }

  /**
   * Inflates create_account under the optional parent with the default DataBindingComponent;
   * attachToRoot means the same as in LayoutInflater.inflate.
   */
  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the three-argument inflate fills with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreateAccountBinding)ViewDataBinding.<CreateAccountBinding>inflateInternal(inflater, R.layout.create_account, root, attachToRoot, component);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CreateAccountBinding)ViewDataBinding.<CreateAccountBinding>inflateInternal(inflater, R.layout.create_account, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from create_account instead of inflating a new one.
   */
  @NonNull
  public static CreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of bind; the layout id tells the base class which binding type to
   * build for the view.
   */
  @NonNull
  @Deprecated
  public static CreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateAccountBinding)bind(component, view, R.layout.create_account);
  }
}
