/*
 * Binds one CommonSignSection to a row whose root is a ConstraintLayout, and copies the section's
 * value into textTitle. Calling setSection or setVariable stores the model, sets bit 0x1 in
 * mDirtyFlags and asks for a rebind. executeBindings later reads and clears the flags under the
 * lock, then pushes the text. The header, icon and item-text views are only handed to the base
 * class for direct access; no data is bound to them.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class CommonSignSectionItemBindingImpl extends CommonSignSectionItemBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionHeader, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.textItems, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommonSignSectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed because the highest index placed in sViewsWithIds is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonSignSectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which fits onFieldChange never handling one.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The markers used to find these views while mapping are not needed once the views are
        // held in fields.
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the title even if setSection
        // is never called; in that case the title receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x2 alone is the invalidate-all bit, and the
                // 0x3 mask in executeBindings treats it like a section change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.section so the caller knows the variable was not
        // taken. A non-CommonSignSection value makes the cast throw ClassCastException.
        boolean variableSet = true;
        // BR.section is the binding id of the section variable
        if (BR.section == variableId) {
            setSection((com.evroto.collegewellnessprogram.models.commonsigns.CommonSignSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.evroto.collegewellnessprogram.models.commonsigns.CommonSignSection Section) {
        this.mSection = Section;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // The id must be the same BR.section that setVariable checks, or listeners and setVariable would
        // refer to different properties.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setSection that arrives during a pass sets
        // 0x1 again and causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.collegewellnessprogram.models.commonsigns.CommonSignSection section = mSection;
        java.lang.String sectionValue = null;

        // Example: after only setSection, the flags are 0x1; 0x1 & 0x3 = 0x1, so the value is
        // read. A null section leaves sectionValue null, and the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (section != null) {
                    // read section.value
                    sectionValue = section.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, sectionValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
