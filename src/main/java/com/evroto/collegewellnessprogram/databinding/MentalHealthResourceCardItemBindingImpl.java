/*
 * Shows a MentalHealthResource's name and description in the card's two text views.
 * setMentalHealthResource stores the value, sets bit 0x1 and schedules a rebind. executeBindings
 * then takes and clears the pending bits under the lock and writes both texts. The resource is
 * never observed, so edits made inside it after it is set appear only when the setter runs again
 * or invalidateAll is called.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class MentalHealthResourceCardItemBindingImpl extends MentalHealthResourceCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are views reached by id alone; slots 0 to 2 are the card root and the two
        // bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.imageLogo, 4);
        sViewsWithIds.put(R.id.buttonClickToCall, 5);
    }

    public MentalHealthResourceCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the highest in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MentalHealthResourceCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing registers for change notifications. The card is slot
        // 0 and is also the root view.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views once they are held in fields; setRootTag then links
        // the root to this binding.
        this.card.setTag(null);
        this.textDescription.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies in the 0x3 mask, so this one bit makes the next pass write both texts.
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
        boolean variableSet = true;
        // BR.mentalHealthResource is the id the setter notifies, and the strategies card binding shares it for
        // MHSResources. Passing that type here throws ClassCastException.
        if (BR.mentalHealthResource == variableId) {
            setMentalHealthResource((com.evroto.collegewellnessprogram.models.MentalHealthResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMentalHealthResource(@Nullable com.evroto.collegewellnessprogram.models.MentalHealthResource MentalHealthResource) {
        // No updateRegistration here, so later changes inside the resource do not mark anything
        // dirty.
        this.mMentalHealthResource = MentalHealthResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mentalHealthResource);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null resource leaves both strings null, which clears both text views.
        com.evroto.collegewellnessprogram.models.MentalHealthResource mentalHealthResource = mMentalHealthResource;
        java.lang.String mentalHealthResourceDescription = null;
        java.lang.String mentalHealthResourceName = null;

        // Both tests use 0x3: a setter call (0x1) or invalidateAll (0x2) each refresh name and
        // description together, since the card has no per-property bits.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mentalHealthResource != null) {
                    // read mentalHealthResource.name
                    mentalHealthResourceName = mentalHealthResource.getName();
                    // read mentalHealthResource.description
                    mentalHealthResourceDescription = mentalHealthResource.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, mentalHealthResourceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, mentalHealthResourceName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered observables, nothing calls in with a field to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mentalHealthResource
        flag 1 (0x2L): null
    flag mapping end*/
}
