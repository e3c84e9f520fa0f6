/*
 * Gives typed access to the plain_text_item layout and its single bindable string. Every static
 * inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.plain_text_item, so the object returned is the implementation registered for that
 * layout. Callers set the string through setText and read it back through getText.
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

public abstract class PlainTextItemBinding extends ViewDataBinding {
  @NonNull
  public static PlainTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one. Root and attachToRoot
    // follow the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlainTextItemBinding>inflateInternal(inflater, R.layout.plain_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlainTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlainTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<PlainTextItemBinding>inflateInternal(inflater, R.layout.plain_text_item, null, false, component);
  }

  public static PlainTextItemBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlainTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlainTextItemBinding)bind(component, view, R.layout.plain_text_item);
  }

  /**
   * Backs getText, which returns it unchanged. It is null until a value is assigned.
   */
  @Bindable
  protected String mText;

  protected PlainTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }
}
