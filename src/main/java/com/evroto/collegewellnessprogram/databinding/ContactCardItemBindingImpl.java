/*
 * Shows one SchoolContact in a card: the name goes into cardName and the title into jobTitle.
 * setSchoolContact stores the contact, sets dirty bit 0x1 and schedules a rebind. executeBindings
 * reads and clears the flags under the lock, reads both getters only when the contact is non-null,
 * then writes both texts. The constructor's invalidateAll makes the first pass run even without a
 * contact.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class ContactCardItemBindingImpl extends ContactCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is found by id; slot 0 is the card root, and slots 1 and 2 are cardName
        // and jobTitle.
        sViewsWithIds.put(R.id.iconCardView, 3);
    }

    public ContactCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order (cardName, contactCard,
        // iconCardView, jobTitle), not the slot order; swapping them would put views in the wrong
        // fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cardName.setTag(null);
        this.contactCard.setTag(null);
        this.jobTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass, which writes null into both texts if no contact is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and satisfies the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.schoolContact is accepted; any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        // BR.schoolContact is the binding id of the schoolContact variable
        if (BR.schoolContact == variableId) {
            setSchoolContact((com.evroto.collegewellnessprogram.models.school.SchoolContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSchoolContact(@Nullable com.evroto.collegewellnessprogram.models.school.SchoolContact SchoolContact) {
        this.mSchoolContact = SchoolContact;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schoolContact);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock means a contact set during the pass raises 0x1 again for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.collegewellnessprogram.models.school.SchoolContact schoolContact = mSchoolContact;
        java.lang.String schoolContactTitle = null;
        java.lang.String schoolContactName = null;

        // Both getters sit behind one null check. Example: with flags 0x1 and a null contact, 0x1
        // & 0x3 = 0x1, and both strings stay null, which clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (schoolContact != null) {
                    // read schoolContact.title
                    schoolContactTitle = schoolContact.getTitle();
                    // read schoolContact.name
                    schoolContactName = schoolContact.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are always written together, so a contact change cannot leave the name
            // and title out of step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardName, schoolContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobTitle, schoolContactTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schoolContact
        flag 1 (0x2L): null
    flag mapping end*/
}
