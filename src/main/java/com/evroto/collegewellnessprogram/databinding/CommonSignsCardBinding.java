/*
 * Declares the view handles and the bindable title for the common signs card layout, plus
 * factories that either inflate that layout or bind to a view that already exists. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.common_signs_card, so the object
 * returned is whichever subclass the binding library maps to that layout. Storing the title and
 * refreshing the views is left to that subclass's setTitle.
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
import androidx.databinding.ViewDataBinding;

public abstract class CommonSignsCardBinding extends ViewDataBinding {
    /**
     * The view fields are final and are filled exactly once, in the constructor, from the mapped
     * views.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView textTitle;
    /**
     * Holds the last value passed to setTitle; getTitle returns it unchanged and gives null until
     * a title is set.
     */
    @Bindable
    protected String mTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass watches, and it is passed
     * straight to ViewDataBinding.
     */
    protected CommonSignsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.card.MaterialCardView card,
        androidx.constraintlayout.widget.ConstraintLayout container, ImageView icon,
        TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.textTitle = textTitle;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @NonNull
    public static CommonSignsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommonSignsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; attachToRoot decides whether the inflated card is also
        // added to root.
        return ViewDataBinding.<CommonSignsCardBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.common_signs_card, root, attachToRoot, component);
    }
    @NonNull
    public static CommonSignsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommonSignsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the card is inflated detached and without parent layout parameters.
        return ViewDataBinding.<CommonSignsCardBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.common_signs_card, null, false, component);
    }
    public static CommonSignsCardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonSignsCardBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a common_signs_card layout.
        return (CommonSignsCardBinding)bind(component, view, com.evroto.collegewellnessprogram.R.layout.common_signs_card);
    }
}
