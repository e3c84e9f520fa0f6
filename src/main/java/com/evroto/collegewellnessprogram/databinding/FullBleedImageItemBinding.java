/*
 * Wraps the full_bleed_image_item layout, which has a single ImageView exposed as fullBleedImage
 * and no view model. The non-deprecated inflate and bind overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

public abstract class FullBleedImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fullBleedImage;

  protected FullBleedImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fullBleedImage) {
    // Stores the ImageView the subclass found at slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullBleedImage = fullBleedImage;
  }

  @NonNull
  public static FullBleedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FullBleedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root, as in
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullBleedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullBleedImageItemBinding>inflateInternal(inflater, R.layout.full_bleed_image_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FullBleedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FullBleedImageItemBinding>inflateInternal(inflater, R.layout.full_bleed_image_item, null, false, component);
  }

  @NonNull
  public static FullBleedImageItemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated full_bleed_image_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullBleedImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FullBleedImageItemBinding)bind(component, view, R.layout.full_bleed_image_item);
  }
}
