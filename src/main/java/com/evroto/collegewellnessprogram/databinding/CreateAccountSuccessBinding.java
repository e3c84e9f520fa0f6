/*
 * Declares the typed view holder for the create_account_success layout: final fields for its seven
 * id-bearing views and one bindable String, mEmail. The inflate and bind factories pass
 * R.layout.create_account_success to ViewDataBinding. The concrete subclass implements setEmail,
 * which stores the value and schedules the view update.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evroto.collegewellnessprogram.R;

public abstract class CreateAccountSuccessBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once from the constructor argument of the same name.
   */
  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView textAccountConfirmed;

  @NonNull
  public final TextView textAccountDetailTitle;

  @NonNull
  public final TextView textEmailLabel;

  @NonNull
  public final TextView textEmailValue;

  @NonNull
  public final TextView textWelcome;

  /**
   * The shown subclass writes it only in setEmail; null is allowed.
   */
  @Bindable
  protected String mEmail;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the views arrive
   * already located, in a fixed order.
   */
  protected CreateAccountSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonContinue, ImageView imgHeader, TextView textAccountConfirmed,
      TextView textAccountDetailTitle, TextView textEmailLabel, TextView textEmailValue,
      TextView textWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.imgHeader = imgHeader;
    this.textAccountConfirmed = textAccountConfirmed;
    this.textAccountDetailTitle = textAccountDetailTitle;
    this.textEmailLabel = textEmailLabel;
    this.textEmailValue = textEmailValue;
    this.textWelcome = textWelcome;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  /**
   * Inflates under the optional parent using the default DataBindingComponent.
   */
  @NonNull
  public static CreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the three-argument inflate delegates to.
   */
  @NonNull
  @Deprecated
  public static CreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreateAccountSuccessBinding)ViewDataBinding.<CreateAccountSuccessBinding>inflateInternal(inflater, R.layout.create_account_success, root, attachToRoot, component);
  }

  @NonNull
  public static CreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  @Deprecated
  public static CreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CreateAccountSuccessBinding)ViewDataBinding.<CreateAccountSuccessBinding>inflateInternal(inflater, R.layout.create_account_success, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from create_account_success.
   */
  @NonNull
  public static CreateAccountSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of bind, keyed by the success layout id.
   */
  @NonNull
  @Deprecated
  public static CreateAccountSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateAccountSuccessBinding)bind(component, view, R.layout.create_account_success);
  }
}
