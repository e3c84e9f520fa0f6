/*
 * Declares the binding for the title_text_item layout: a bindable title held in mTitle, an
 * abstract setter that the concrete class supplies, and static factories. Each inflate or bind
 * variant without a component passes DataBindingUtil's default component to its deprecated twin.
 * The inflate twins call inflateInternal with R.layout.title_text_item, and the one-argument form
 * inflates with no parent and without attaching. bind wraps a view that was already inflated from
 * that layout.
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

import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.title_text_item: a single heading.
 */
public abstract class TitleTextItemBinding extends ViewDataBinding {
  /**
   * Written only by the setter of a subclass, which stores it before requesting a rebind. It may
   * be null.
   */
  @Bindable
  protected String mTitle;

  protected TitleTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value given to setTitle, not whatever the TextView currently shows, so it
    // can differ before the next rebind has run.
    return mTitle;
  }

  @NonNull
  public static TitleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleTextItemBinding>inflateInternal(inflater, R.layout.title_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static TitleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree that the caller must add
    // somewhere itself.
    return ViewDataBinding.<TitleTextItemBinding>inflateInternal(inflater, R.layout.title_text_item, null, false, component);
  }

  public static TitleTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleTextItemBinding)bind(component, view, R.layout.title_text_item);
  }
}
