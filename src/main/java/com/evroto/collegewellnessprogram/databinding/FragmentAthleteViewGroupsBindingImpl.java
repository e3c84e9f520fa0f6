/*
 * Binds the scroll-rooted group detail layout to its typed view fields. The static id table tells
 * mapBindings which array slot each view with an id fills. The private constructor hands those
 * slots to the superclass in its parameter order, and the dirty-flag methods track whether a
 * rebind is pending. The layout declares no variables, so setVariable rejects every id and
 * executeBindings only clears the flag.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

public class FragmentAthleteViewGroupsBindingImpl extends FragmentAthleteViewGroupsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root, so eight
    // ids need an array of nine.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.groupLogo, 1);
    sViewsWithIds.put(R.id.groupNameLbl, 2);
    sViewsWithIds.put(R.id.groupDescriptionLbl, 3);
    sViewsWithIds.put(R.id.adminIsLbl, 4);
    sViewsWithIds.put(R.id.adminIsTxt, 5);
    sViewsWithIds.put(R.id.reasonOfLeavingTI, 6);
    sViewsWithIds.put(R.id.reasonOfLeavingTxt, 7);
    sViewsWithIds.put(R.id.leaveGroupBtn, 8);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentAthleteViewGroupsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 passed to mapBindings is the root slot plus the eight ids in the table, so it has
    // to grow with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAthleteViewGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order: bindings[4]
    // (adminIsLbl) leads and bindings[1] (groupLogo) comes fourth.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
    // replaced by 1 and a first rebind is queued.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
