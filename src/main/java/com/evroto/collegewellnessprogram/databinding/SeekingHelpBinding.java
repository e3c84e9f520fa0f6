/*
 * Gives typed access to the seeking_help layout, exposing an icon image and title and conclusion
 * text views, with no bindable variables. The inflate and bind factories resolve through
 * ViewDataBinding with R.layout.seeking_help. The concrete subclass hands the three views to the
 * protected constructor, which stores them in final fields. Callers fill the views directly,
 * because there is no model for the binding to push into them.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

public abstract class SeekingHelpBinding extends ViewDataBinding {
  @NonNull
  public static SeekingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. Root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeekingHelpBinding>inflateInternal(inflater, R.layout.seeking_help, root, attachToRoot, component);
  }

  @NonNull
  public static SeekingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SeekingHelpBinding>inflateInternal(inflater, R.layout.seeking_help, null, false, component);
  }

  public static SeekingHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeekingHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view as a seeking_help layout.
    return (SeekingHelpBinding)bind(component, view, R.layout.seeking_help);
  }

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView textConclusion;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * The local field count comes from the subclass, which passes 0 because nothing here is
   * observed.
   */
  protected SeekingHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView textConclusion, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textConclusion = textConclusion;
    this.textTitle = textTitle;
  }
}
