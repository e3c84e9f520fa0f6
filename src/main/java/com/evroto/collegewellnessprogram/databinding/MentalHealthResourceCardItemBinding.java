/*
 * Holds the views of the mental health resource card layout and the MentalHealthResource it shows,
 * and builds instances from that layout. Overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated versions. Those pass
 * R.layout.mental_health_resource_card_item to ViewDataBinding, which returns the concrete
 * binding. The view fields are fixed at construction, and the displayed resource changes only
 * through the abstract setMentalHealthResource.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.MentalHealthResource;

public abstract class MentalHealthResourceCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonClickToCall;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  /**
   * Null until the subclass setter stores a resource; the getter returns it as is.
   */
  @Bindable
  protected MentalHealthResource mMentalHealthResource;

  /**
   * Views come in already resolved and are kept as given; a subclass that observes nothing passes
   * 0 as _localFieldCount.
   */
  protected MentalHealthResourceCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonClickToCall, MaterialCardView card,
      ConstraintLayout container, ImageView imageLogo, TextView textDescription,
      TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClickToCall = buttonClickToCall;
    this.card = card;
    this.container = container;
    this.imageLogo = imageLogo;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  public abstract void setMentalHealthResource(@Nullable MentalHealthResource mentalHealthResource);

  @Nullable
  public MentalHealthResource getMentalHealthResource() {
    return mMentalHealthResource;
  }

  @NonNull
  public static MentalHealthResourceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller attaches the
    // card itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentalHealthResourceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentalHealthResourceCardItemBinding>inflateInternal(inflater, R.layout.mental_health_resource_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static MentalHealthResourceCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentalHealthResourceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the card root is inflated without container layout params and is not attached.
    return ViewDataBinding.<MentalHealthResourceCardItemBinding>inflateInternal(inflater, R.layout.mental_health_resource_card_item, null, false, component);
  }

  public static MentalHealthResourceCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentalHealthResourceCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from the resource card layout.
    return (MentalHealthResourceCardItemBinding)bind(component, view, R.layout.mental_health_resource_card_item);
  }
}
