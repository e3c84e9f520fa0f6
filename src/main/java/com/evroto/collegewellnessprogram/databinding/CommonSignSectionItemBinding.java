/*
 * Typed holder for the common sign section layout, exposing the icon, sectionHeader, textItems and
 * textTitle views as final fields, plus the bindable section value. setSection is abstract, left
 * to a subclass that stores the section and schedules a pass; getSection returns mSection. Static
 * factories inflate R.layout.common_sign_section_item or bind an inflated view, and each ends in
 * ViewDataBinding.inflateInternal or bind.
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

import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSignSection;

/**
 * Binding for R.layout.common_sign_section_item. The section value is the title; the item
 * writes the icon and the bullet list of the section items.
 */
public abstract class CommonSignSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout sectionHeader;

  @NonNull
  public final TextView textItems;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected CommonSignSection mSection;

  /**
   * Views arrive in the order icon, sectionHeader, textItems, textTitle, and a subclass must pass
   * them in that order.
   */
  protected CommonSignSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      ConstraintLayout sectionHeader,
      TextView textItems,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.sectionHeader = sectionHeader;
    this.textItems = textItems;
    this.textTitle = textTitle;
  }

  public abstract void setSection(@Nullable CommonSignSection section);

  @Nullable
  public CommonSignSection getSection() {
    return mSection;
  }

  @NonNull
  public static CommonSignSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSignSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the section to root; false uses root only for layout params.
    return ViewDataBinding.<CommonSignSectionItemBinding>inflateInternal(inflater, R.layout.common_sign_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommonSignSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonSignSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the section root has no layout params yet.
    return ViewDataBinding.<CommonSignSectionItemBinding>inflateInternal(inflater, R.layout.common_sign_section_item, null, false, component);
  }

  public static CommonSignSectionItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonSignSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (CommonSignSectionItemBinding)bind(component, view, R.layout.common_sign_section_item);
  }
}
