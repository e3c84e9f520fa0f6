/*
 * Declares the view references and the bindable Athlete2AthleteResource for the ath2ath_card_item
 * layout. Static factories inflate that layout or attach to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.ath2ath_card_item. A subclass locates the six views and implements the setter.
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

import com.google.android.material.card.MaterialCardView;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource;

public abstract class Ath2athCardItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textHandle;
    @NonNull
    public final TextView textName;

    /**
     * Holds the last resource given to the setter; it is null until one is set and is read
     * directly by the getter.
     */
    @Bindable
    protected Athlete2AthleteResource mAthlete2AthleteResource;

    /**
     * Receives the six views already located in the inflated layout; the fields are final, so each
     * reference is fixed once the binding is built.
     */
    protected Ath2athCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     MaterialCardView card, ConstraintLayout container, ImageView imageLogo,
                                     TextView textDescription, TextView textHandle, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.imageLogo = imageLogo;
        this.textDescription = textDescription;
        this.textHandle = textHandle;
        this.textName = textName;
    }

    /**
     * The subclass decides what setting the resource triggers; getAthlete2AthleteResource only
     * returns the stored value.
     */
    public abstract void setAthlete2AthleteResource(@Nullable com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource athlete2AthleteResource);

    @Nullable
    public com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource getAthlete2AthleteResource() {
        return mAthlete2AthleteResource;
    }

    @NonNull
    public static Ath2athCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: true adds the card to root, false uses root
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Ath2athCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<Ath2athCardItemBinding>inflateInternal(inflater,
                R.layout.ath2ath_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static Ath2athCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Ath2athCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy
        // itself.
        return ViewDataBinding.<Ath2athCardItemBinding>inflateInternal(inflater,
                R.layout.ath2ath_card_item, null, false, component);
    }

    public static Ath2athCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Ath2athCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already come from ath2ath_card_item; the binding found for it is cast to
        // this type.
        return (Ath2athCardItemBinding)bind(component, view, R.layout.ath2ath_card_item);
    }
}
