/*
 * Gives callers a typed handle on a header item: the image view with an id, and three stored
 * values, namely an icon resource, a title and a description. The concrete subclass writes the
 * title and description into its text views. inflate builds a new view tree from the layout and
 * bind wraps an existing one, with the overloads lacking a component argument passing
 * DataBindingUtil's default component to the deprecated ones. The setters are abstract, and the
 * subclass decides how each change is flagged; the getters just return the protected fields.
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
 * Binding for R.layout.icon_title_description_header_item. title and description fill the
 * two text views; iconRes is only held here, and the item puts it into imageHeader.
 */
public abstract class IconTitleDescriptionHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHeader;

  /**
   * Boxed Integer so it can be null; unboxing the result of getIconRes into an int throws if
   * nothing was set.
   */
  @Bindable
  protected Integer mIconRes;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  protected IconTitleDescriptionHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
  }

  public abstract void setIconRes(@Nullable Integer iconRes);

  public abstract void setTitle(@Nullable String title);

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public Integer getIconRes() {
    return mIconRes;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static IconTitleDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root right away; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTitleDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTitleDescriptionHeaderItemBinding>inflateInternal(inflater, R.layout.icon_title_description_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconTitleDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTitleDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTitleDescriptionHeaderItemBinding>inflateInternal(inflater, R.layout.icon_title_description_header_item, null, false, component);
  }

  public static IconTitleDescriptionHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleDescriptionHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconTitleDescriptionHeaderItemBinding)bind(component, view, R.layout.icon_title_description_header_item);
  }
}
