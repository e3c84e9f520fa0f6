/*
 * Base type for the test user row binding. inflate or bind returns the concrete class for
 * R.layout.test_user_display_item. setTestUser attaches the model, whose fields the concrete class
 * shows and keeps watching. The root container is a public field, while the two text views stay
 * private to the implementation.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.TestUser;

/**
 * Binding for R.layout.test_user_display_item. container is the root view; the name and
 * favourite colour of testUser fill the two text views.
 */
public abstract class TestUserDisplayItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Last user passed to setTestUser. The concrete class also listens to it for property changes.
   */
  @Bindable
  protected TestUser mTestUser;

  /**
   * In the concrete class, container is the same object as _root.
   */
  protected TestUserDisplayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * A new user replaces the watched one. Null stops the watching, and both texts get null text on
   * the next pass.
   */
  public abstract void setTestUser(@Nullable TestUser testUser);

  @Nullable
  public TestUser getTestUser() {
    return mTestUser;
  }

  @NonNull
  public static TestUserDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestUserDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row comes back detached.
    return ViewDataBinding.<TestUserDisplayItemBinding>inflateInternal(inflater, R.layout.test_user_display_item, root, attachToRoot, component);
  }

  @NonNull
  public static TestUserDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestUserDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row comes back detached for the caller to add.
    return ViewDataBinding.<TestUserDisplayItemBinding>inflateInternal(inflater, R.layout.test_user_display_item, null, false, component);
  }

  public static TestUserDisplayItemBinding bind(@NonNull View view) {
    // For a view already inflated from test_user_display_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestUserDisplayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class; the cast relies on the view having come from this
    // layout.
    return (TestUserDisplayItemBinding)bind(component, view, R.layout.test_user_display_item);
  }
}
