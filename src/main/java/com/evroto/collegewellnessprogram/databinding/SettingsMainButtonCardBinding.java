/*
 * Gives callers a typed handle on a settings button card: the card view, the icon view, and a
 * title string that the concrete subclass writes into its text view. inflate builds the view tree
 * from the layout and bind wraps an existing one; the overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones. setTitle is abstract, and the
 * subclass implements it to flag the change and request a rebind; getTitle only returns the stored
 * field.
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

import com.google.android.material.card.MaterialCardView;
import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.settings_main_button_card. card is the root view, and title fills
 * the text next to iconButtonCardView.
 */
public abstract class SettingsMainButtonCardBinding extends ViewDataBinding {
  /**
   * Both view fields are set once in the constructor from the array the subclass maps, and are
   * final, so they never change afterwards.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView iconButtonCardView;

  /**
   * Setting this field directly skips the dirty flag, so the card text changes only through
   * setTitle.
   */
  @Bindable
  protected String mTitle;

  protected SettingsMainButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card,
      ImageView iconButtonCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.iconButtonCardView = iconButtonCardView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SettingsMainButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsMainButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsMainButtonCardBinding>inflateInternal(inflater, R.layout.settings_main_button_card, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsMainButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsMainButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the card gets no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<SettingsMainButtonCardBinding>inflateInternal(inflater, R.layout.settings_main_button_card, null, false, component);
  }

  public static SettingsMainButtonCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMainButtonCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsMainButtonCardBinding)bind(component, view, R.layout.settings_main_button_card);
  }
}
