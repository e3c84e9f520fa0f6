/*
 * Holds the views of the mental health strategies card layout and the MHSResources value it shows,
 * and creates instances from that layout. The inflate and bind overloads lacking a component
 * argument supply DataBindingUtil's default component and call the deprecated overloads. Those
 * hand R.layout.mental_health_strategies_card_item to ViewDataBinding to get the concrete binding.
 * View fields are set once in the constructor, while the shown value is swapped only through the
 * abstract setMentalHealthResource.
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
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHSResources;

public abstract class MentalHealthStrategiesCardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonLinkToResource;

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
   * Holds an MHSResources despite its name; null until the subclass setter stores one.
   */
  @Bindable
  protected MHSResources mMentalHealthResource;

  /**
   * Resolved views are stored as passed; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected MentalHealthStrategiesCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonLinkToResource, MaterialCardView card,
      ConstraintLayout container, ImageView imageLogo, TextView textDescription,
      TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLinkToResource = buttonLinkToResource;
    this.card = card;
    this.container = container;
    this.imageLogo = imageLogo;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  public abstract void setMentalHealthResource(@Nullable MHSResources mentalHealthResource);

  @Nullable
  public MHSResources getMentalHealthResource() {
    return mMentalHealthResource;
  }

  @NonNull
  public static MentalHealthStrategiesCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout parameters, and attachToRoot decides whether the inflated card is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentalHealthStrategiesCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentalHealthStrategiesCardItemBinding>inflateInternal(inflater, R.layout.mental_health_strategies_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static MentalHealthStrategiesCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentalHealthStrategiesCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the card gets no container layout params and stays unattached.
    return ViewDataBinding.<MentalHealthStrategiesCardItemBinding>inflateInternal(inflater, R.layout.mental_health_strategies_card_item, null, false, component);
  }

  public static MentalHealthStrategiesCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentalHealthStrategiesCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was built from the strategies card layout.
    return (MentalHealthStrategiesCardItemBinding)bind(component, view, R.layout.mental_health_strategies_card_item);
  }
}
