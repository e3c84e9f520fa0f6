/*
 * Declares the view handles for the contact header card and the SchoolContact shown in it, plus
 * factories that inflate contact_title_card_item or bind to an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, so callers get the subclass the
 * library maps to it. The subclass's setSchoolContactHeader puts the contact's name and title into
 * the two header texts.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.models.school.SchoolContact;

public abstract class ContactTitleCardItemBinding extends ViewDataBinding {
    /**
     * The views are filled once in the constructor and never reassigned.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    /**
     * A circular image view that is exposed for callers; no contact field is bound to it.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imageHeaderPhoto;
    @NonNull
    public final TextView textHeaderName;
    @NonNull
    public final TextView textHeaderNameDescription;
    /**
     * Holds the contact last passed to setSchoolContactHeader; the getter returns it unchanged and
     * gives null before any call.
     */
    @Bindable
    protected SchoolContact mSchoolContactHeader;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the subclass watches.
     */
    protected ContactTitleCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.card.MaterialCardView card,
        de.hdodenhof.circleimageview.CircleImageView imageHeaderPhoto, TextView textHeaderName,
        TextView textHeaderNameDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.imageHeaderPhoto = imageHeaderPhoto;
        this.textHeaderName = textHeaderName;
        this.textHeaderNameDescription = textHeaderNameDescription;
    }
    public abstract void setSchoolContactHeader(@Nullable SchoolContact SchoolContactHeader);
    @Nullable
    public SchoolContact getSchoolContactHeader() {
        return mSchoolContactHeader;
    }
    @NonNull
    public static ContactTitleCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactTitleCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters; attachToRoot decides whether the inflated card is also
        // added to root.
        return ViewDataBinding.<ContactTitleCardItemBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.contact_title_card_item, root, attachToRoot, component);
    }
    @NonNull
    public static ContactTitleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContactTitleCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the card comes back detached and without parent layout parameters.
        return ViewDataBinding.<ContactTitleCardItemBinding>inflateInternal(inflater, com.evroto.collegewellnessprogram.R.layout.contact_title_card_item, null, false, component);
    }
    public static ContactTitleCardItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactTitleCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a contact_title_card_item layout.
        return (ContactTitleCardItemBinding)bind(component, view, com.evroto.collegewellnessprogram.R.layout.contact_title_card_item);
    }
}
