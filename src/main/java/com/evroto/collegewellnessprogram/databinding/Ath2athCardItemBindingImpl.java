/*
 * Concrete binding for the athlete card. mapBindings fills a six-slot array, and those slots
 * become the parent's view fields. A dirty-flag word decides when executeBindings copies the
 * resource's name, handle and description into three TextViews. setAthlete2AthleteResource stores
 * the value, sets bit 0x1, notifies listeners and schedules a rebind, while invalidateAll sets bit
 * 0x2. Either bit makes the next executeBindings rewrite all three texts.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource;

public class Ath2athCardItemBindingImpl extends Ath2athCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only container (slot 4) and imageLogo (slot 5) are looked up by id. Slots 0 to 3 hold
        // the root card and the three text views, which gives the array size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.imageLogo, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public Ath2athCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Ath2athCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.card.setTag(null);
        this.textDescription.setTag(null);
        this.textHandle.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full refresh. executeBindings tests the mask 0x3, so this bit alone
                // causes every text to be rewritten.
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
        if (BR.athlete2AthleteResource == variableId) {
            setAthlete2AthleteResource((com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAthlete2AthleteResource(@Nullable Athlete2AthleteResource Athlete2AthleteResource) {
        this.mAthlete2AthleteResource = Athlete2AthleteResource;
        synchronized(this) {
            // Bit 0x1 marks the resource as changed; OR-ing it in keeps any pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for this property id hear of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.athlete2AthleteResource);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets inside the lock. A setter that runs during the view
            // writes then leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String athlete2AthleteResourceName = null;
        java.lang.String athlete2AthleteResourceDescription = null;
        java.lang.String athlete2AthleteResourceHandle = null;
        // Reads the field once into a local, so all three getters below use the same resource even
        // if the setter runs meanwhile.
        com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource athlete2AthleteResource = mAthlete2AthleteResource;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null resource all three strings stay null, and null is what gets passed
                // to each setText call.
                if (athlete2AthleteResource != null) {
                    // read athlete2AthleteResource.name
                    athlete2AthleteResourceName = athlete2AthleteResource.getName();
                    // read athlete2AthleteResource.description
                    athlete2AthleteResourceDescription = athlete2AthleteResource.getDescription();
                    // read athlete2AthleteResource.handle
                    athlete2AthleteResourceHandle = athlete2AthleteResource.getHandle();
                }
        }
        // Same 0x3 mask: flags of 0x1, 0x2 or 0x3 cause the texts to be written, and with 0 no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDescription, athlete2AthleteResourceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHandle, athlete2AthleteResourceHandle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, athlete2AthleteResourceName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never invalidates this binding.
        return false;
    }
}
