/*
 * Gives callers a typed handle on a header item made of one image view with an id and one
 * description string, which the concrete subclass writes into its text view. inflate creates a new
 * view tree from the layout, and bind wraps one that is already inflated. The overloads without a
 * component fall through to DataBindingUtil's default component. setDescription is abstract, and
 * the subclass implements it to flag the change and schedule a rebind; getDescription just returns
 * the stored field.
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
 * Binding for R.layout.icon_description_header_item. description fills the text view; the
 * item loads the header image itself.
 */
public abstract class IconDescriptionHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHeader;

  /**
   * Changes reach the text view only through setDescription; writing this field directly leaves no
   * dirty flag for the next binding pass.
   */
  @Bindable
  protected String mDescription;

  protected IconDescriptionHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static IconDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconDescriptionHeaderItemBinding>inflateInternal(inflater, R.layout.icon_description_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconDescriptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<IconDescriptionHeaderItemBinding>inflateInternal(inflater, R.layout.icon_description_header_item, null, false, component);
  }

  public static IconDescriptionHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconDescriptionHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconDescriptionHeaderItemBinding)bind(component, view, R.layout.icon_description_header_item);
  }
}
