/*
 * Gives typed access to the header layout with an icon and a title: inflate and bind build or wrap
 * a binding for R.layout.drawable_text_header_item, and the concrete subclass supplies both views
 * and the two setters. Values are stored in mTitle and mIconRes and read back through the getters.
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

/**
 * Binding for R.layout.drawable_text_header_item. title is shown in textHeaderTitle;
 * iconRes is only held here, and the item puts it into imageHeader.
 */
public abstract class DrawableTextHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView textHeaderTitle;

  /**
   * Null until setTitle runs; the subclass writes it into textHeaderTitle on the next rebind.
   */
  @Bindable
  protected String mTitle;

  /**
   * Stays 0 until setIconRes runs; nothing in this class turns it into a drawable.
   */
  @Bindable
  protected int mIconRes;

  protected DrawableTextHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader,
      TextView textHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
    this.textHeaderTitle = textHeaderTitle;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * The implementation only stores the value, with no dirty flag and no rebind.
   */
  public abstract void setIconRes(int iconRes);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public int getIconRes() {
    return mIconRes;
  }

  @NonNull
  public static DrawableTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawableTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<DrawableTextHeaderItemBinding>inflateInternal(inflater, R.layout.drawable_text_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static DrawableTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawableTextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawableTextHeaderItemBinding>inflateInternal(inflater, R.layout.drawable_text_header_item, null, false, component);
  }

  public static DrawableTextHeaderItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawableTextHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawableTextHeaderItemBinding)bind(component, view, R.layout.drawable_text_header_item);
  }
}
