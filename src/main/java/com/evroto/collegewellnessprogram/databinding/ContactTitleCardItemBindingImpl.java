/*
 * Shows a SchoolContact as a header card: the name goes into textHeaderName and the title into
 * textHeaderNameDescription. setSchoolContactHeader stores the contact, sets dirty bit 0x1 and
 * schedules a rebind. executeBindings reads and clears the flags under the lock, reads the getters
 * only for a non-null contact, and writes both texts. The photo view is passed to the base class
 * but is never set here.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class ContactTitleCardItemBindingImpl extends ContactTitleCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the photo is found by id; slot 0 is the card root, and slots 1 and 2 are the name
        // and description texts.
        sViewsWithIds.put(R.id.imageHeaderPhoto, 3);
    }

    public ContactTitleCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, match the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactTitleCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (card, photo, name, description), so
        // the photo from slot 3 comes second; reordering would break the casts.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.card.setTag(null);
        this.textHeaderName.setTag(null);
        this.textHeaderNameDescription.setTag(null);
        setRootTag(root);
        // Forces a first pass so both texts are written, with null if no contact is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 sets the invalidate-all bit, which the 0x3 mask treats like a
                // contact change.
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
        // Only BR.schoolContactHeader is accepted; other ids return false. A non-SchoolContact
        // value makes the cast throw ClassCastException.
        boolean variableSet = true;
        // BR.schoolContactHeader is the binding id of the schoolContactHeader variable
        if (BR.schoolContactHeader == variableId) {
            setSchoolContactHeader((com.evroto.collegewellnessprogram.models.school.SchoolContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSchoolContactHeader(@Nullable com.evroto.collegewellnessprogram.models.school.SchoolContact SchoolContactHeader) {
        this.mSchoolContactHeader = SchoolContactHeader;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schoolContactHeader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a contact set during the pass raises 0x1 again
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.collegewellnessprogram.models.school.SchoolContact schoolContactHeader = mSchoolContactHeader;
        java.lang.String schoolContactHeaderTitle = null;
        java.lang.String schoolContactHeaderName = null;

        // Example: after construction the flags are 0x2; 0x2 & 0x3 = 0x2, so the block runs, and a
        // null contact leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Both getters are guarded by the same check, so a null contact never dereferences
                // and simply blanks both texts.
                if (schoolContactHeader != null) {
                    // read SchoolContactHeader.title
                    schoolContactHeaderTitle = schoolContactHeader.getTitle();
                    // read SchoolContactHeader.name
                    schoolContactHeaderName = schoolContactHeader.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name and title are written together, keeping the header's two lines in step on
            // every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeaderName, schoolContactHeaderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeaderNameDescription, schoolContactHeaderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SchoolContactHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
