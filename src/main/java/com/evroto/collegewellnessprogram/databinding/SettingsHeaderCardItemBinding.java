/*
 * Gives typed access to the settings_header_card_item layout: a header photo, a name text view and
 * a description text view, plus two bindable strings for display name and school name. The static
 * factories inflate or bind R.layout.settings_header_card_item through ViewDataBinding and return
 * the implementation for that layout. The protected constructor stores the three views in final
 * fields. The two setters are abstract, and each getter returns its field unchanged, which is null
 * until assigned.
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

import com.evroto.collegewellnessprogram.R;

public abstract class SettingsHeaderCardItemBinding extends ViewDataBinding {
  @NonNull
  public static SettingsHeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. Root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsHeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsHeaderCardItemBinding>inflateInternal(inflater, R.layout.settings_header_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsHeaderCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsHeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<SettingsHeaderCardItemBinding>inflateInternal(inflater, R.layout.settings_header_card_item, null, false, component);
  }

  public static SettingsHeaderCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsHeaderCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view as a settings_header_card_item layout.
    return (SettingsHeaderCardItemBinding)bind(component, view, R.layout.settings_header_card_item);
  }

  @NonNull
  public final android.widget.ImageView imageHeaderPhoto;

  @NonNull
  public final android.widget.TextView textHeaderName;

  @NonNull
  public final android.widget.TextView textHeaderNameDescription;

  /**
   * Read by getDisplayName. It is null until an implementation assigns it.
   */
  @Bindable
  protected String mDisplayName;

  /**
   * Read by getSchoolName, and likewise null until assigned.
   */
  @Bindable
  protected String mSchoolName;

  /**
   * Stores the views passed in by the subclass, so callers can reach them without lookups.
   */
  protected SettingsHeaderCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeaderPhoto, TextView textHeaderName, TextView textHeaderNameDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeaderPhoto = imageHeaderPhoto;
    this.textHeaderName = textHeaderName;
    this.textHeaderNameDescription = textHeaderNameDescription;
  }

  /**
   * Implementations must write mDisplayName, because getDisplayName reads only that field. The
   * same applies to setSchoolName and mSchoolName.
   */
  public abstract void setDisplayName(@Nullable String displayName);

  public abstract void setSchoolName(@Nullable String schoolName);

  @Nullable
  public String getDisplayName() {
    return mDisplayName;
  }

  @Nullable
  public String getSchoolName() {
    return mSchoolName;
  }
}
