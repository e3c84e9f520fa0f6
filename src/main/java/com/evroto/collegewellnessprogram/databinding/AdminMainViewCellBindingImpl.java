/*
 * Concrete binding for the admin cell. It maps eight layout ids to slots in a bindings array and
 * casts those slots into the parent's view fields. A dirty-flag word records pending work. Setting
 * the Group only stores it, and executeBindings only resets the flags without writing to any view.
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
import com.evroto.collegewellnessprogram.models.admin.Group;

public class AdminMainViewCellBindingImpl extends AdminMainViewCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slot indexes. Slot 0 is the root, so the eight ids take slots 1 to 8
        // and mapBindings is sized 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupImg, 1);
        sViewsWithIds.put(R.id.groupNameLbl, 2);
        sViewsWithIds.put(R.id.numberOfMembersLbl, 3);
        sViewsWithIds.put(R.id.numberOfMembers, 4);
        sViewsWithIds.put(R.id.numberOfPendingLbl, 5);
        sViewsWithIds.put(R.id.numberOfPending, 6);
        sViewsWithIds.put(R.id.arrow, 7);
        sViewsWithIds.put(R.id.numberOfNewNotification, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public AdminMainViewCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdminMainViewCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order. Slot 7 (arrow) is passed first, and slot 4
        // feeds numberOfMembers before slot 3 feeds numberOfMembersLbl.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; hasPendingBindings then reports true until executeBindings
                // resets the word to 0.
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
        // Only BR.group_data is accepted. Any other id, including BR.groupData, returns false and
        // leaves the Group untouched.
        if (BR.group_data == variableId) {
            setGroupData((com.evroto.collegewellnessprogram.models.admin.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupData(@Nullable Group GroupData) {
        // Stores the Group without raising a dirty flag or requesting a rebind, so no rebind
        // follows from this call.
        this.mGroupData = GroupData;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // change to react to.
        return false;
    }
}
