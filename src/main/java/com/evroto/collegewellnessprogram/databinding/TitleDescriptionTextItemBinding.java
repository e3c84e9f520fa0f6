/*
 * Base type for the title and description row binding. inflate or bind returns the concrete class
 * for R.layout.title_description_text_item. Callers set the two strings through setTitle and
 * setDescription, which a subclass implements. No view is exposed as a field, so the shown texts
 * can be changed only through those setters.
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
 * Binding for R.layout.title_description_text_item: a title over a description.
 */
public abstract class TitleDescriptionTextItemBinding extends ViewDataBinding {
  /**
   * Read back by getTitle; null until assigned.
   */
  @Bindable
  protected String mTitle;

  /**
   * Read back by getDescription. It is independent of the title, and either may be null.
   */
  @Bindable
  protected String mDescription;

  /**
   * Takes no view arguments, since this layout exposes no view as a field.
   */
  protected TitleDescriptionTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Either setter can be called on its own; neither requires the other.
   */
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
  public static TitleDescriptionTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDescriptionTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row comes back detached.
    return ViewDataBinding.<TitleDescriptionTextItemBinding>inflateInternal(inflater, R.layout.title_description_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static TitleDescriptionTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDescriptionTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row comes back detached for the caller to add.
    return ViewDataBinding.<TitleDescriptionTextItemBinding>inflateInternal(inflater, R.layout.title_description_text_item, null, false, component);
  }

  public static TitleDescriptionTextItemBinding bind(@NonNull View view) {
    // For a view already inflated from title_description_text_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleDescriptionTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class; the cast relies on the view having come from this
    // layout.
    return (TitleDescriptionTextItemBinding)bind(component, view, R.layout.title_description_text_item);
  }
}
