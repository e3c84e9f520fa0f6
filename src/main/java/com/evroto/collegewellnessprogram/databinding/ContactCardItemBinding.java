/*
 * Declares the view handles for the contact card layout and the SchoolContact it shows, plus
 * factories that inflate contact_card_item or bind to an existing view. Each factory routes to
 * ViewDataBinding.inflateInternal or bind with that layout id, so callers get the subclass the
 * library maps to it. Pushing the contact's fields into the views happens in the subclass's
 * setSchoolContact.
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

import com.evroto.collegewellnessprogram.models.school.SchoolContact;

public abstract class ContactCardItemBinding extends ViewDataBinding {
    /**
     * cardName and jobTitle show the contact's name and title; contactCard is the root card, and
     * iconCardView is only exposed for direct access.
     */
    @NonNull
    public final android.widget.TextView cardName;
    @NonNull
    public final com.google.android.material.card.MaterialCardView contactCard;
    @NonNull
    public final ImageView iconCardView;
    @NonNull
    public final TextView jobTitle;
    /**
     * Holds the contact last passed to setSchoolContact; getSchoolContact returns it unchanged and
     * gives null before any call.
     */
    @Bindable
    protected SchoolContact mSchoolContact;

    /**
     * The views arrive already cast from the mapped bindings array and are stored once in final
     * fields.
     */
    protected ContactCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView cardName,
        com.google.android.material.card.MaterialCardView contactCard, ImageView iconCardView,
        TextView jobTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardName = cardName;
        this.contactCard = contactCard;
        this.iconCardView = iconCardView;
        this.jobTitle = jobTitle;
    }
    public abstract void setSchoolContact(@Nullable SchoolContact SchoolContact);
    @Nullable
    public SchoolContact getSchoolContact() {
        return mSchoolContact;
    }
    @NonNull
    public static ContactCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; attachToRoot decides whether the inflated card is also
        // added to root.
        return ViewDataBinding.<ContactCardItemBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.contact_card_item, root, attachToRoot, component);
    }
    @NonNull
    public static ContactCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the card comes back detached and without parent layout parameters.
        return ViewDataBinding.<ContactCardItemBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.contact_card_item, null, false, component);
    }
    public static ContactCardItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a contact_card_item layout.
        return (ContactCardItemBinding)bind(component, view, com.evroto.collegewellnessprogram.R.layout.contact_card_item);
    }
}
