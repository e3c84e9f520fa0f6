/*
 * Gives outside code a typed handle on one header item: the image view that carries an id, and the
 * title and description strings that the concrete subclass writes into its two text views. The
 * inflate overloads build a new view tree from the layout and return its binding, and bind wraps a
 * tree that was already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component on to the deprecated overload that takes one. The setters
 * are abstract, and the subclass implements them to flag what changed and schedule a rebind; the
 * getters only read the protected fields.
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

import com.evroto.collegewellnessprogram.R;

/**
 * Binding for R.layout.ic_title_descript_dynamic_header_item. title and description fill
 * the two text views; the item loads the header image itself.
 */
public abstract class IcTitleDescriptDynamicHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHeader;

  /**
   * Holds the last value given to setTitle; assigning it directly flags nothing, so the text view
   * would keep its old text.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  protected IcTitleDescriptDynamicHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static IcTitleDescriptDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IcTitleDescriptDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IcTitleDescriptDynamicHeaderItemBinding>inflateInternal(inflater, R.layout.ic_title_descript_dynamic_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static IcTitleDescriptDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IcTitleDescriptDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IcTitleDescriptDynamicHeaderItemBinding>inflateInternal(inflater, R.layout.ic_title_descript_dynamic_header_item, null, false, component);
  }

  public static IcTitleDescriptDynamicHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcTitleDescriptDynamicHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IcTitleDescriptDynamicHeaderItemBinding)bind(component, view, R.layout.ic_title_descript_dynamic_header_item);
  }
}
