/*
 * Builds the concrete group-creation binding from an existing view tree. A static id table assigns
 * each view a slot, mapBindings fills a nine-slot array from root, and the constructor casts each
 * slot into the parent's field. There are no observable fields and no binding expressions, so
 * executeBindings only clears the dirty flags and setViewModel only stores the reference.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class FragmentGroupCreationBindingImpl extends FragmentGroupCreationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, so these eight ids use slots 1 to 8, which is why mapBindings below asks
    // for 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.groupImg, 1);
    sViewsWithIds.put(R.id.uploadGroupIcon, 2);
    sViewsWithIds.put(R.id.groupNameLbl, 3);
    sViewsWithIds.put(R.id.groupNameTxt, 4);
    sViewsWithIds.put(R.id.groupDescriptionLbl, 5);
    sViewsWithIds.put(R.id.groupDescriptionTxt, 6);
    sViewsWithIds.put(R.id.cancelBtn, 7);
    sViewsWithIds.put(R.id.createBtn, 8);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentGroupCreationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentGroupCreationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: cancelBtn is slot 7 and
    // uploadGroupIcon is slot 2. The 0 means no observable fields, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root's own tag is cleared first, then setRootTag attaches this binding to root.
    setRootTag(root);
    // Called last so the rebind it schedules finds every field assigned. It also replaces the
    // all-ones initial flags with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No binding expressions read this bit, so it only marks a rebind as pending until
        // executeBindings zeroes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id BR.viewModel is accepted, and any other id returns false. A value that is not an
    // AdminViewModel throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.evroto.collegewellnessprogram.viewmodels.AdminViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.evroto.collegewellnessprogram.viewmodels.AdminViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind; no view reads the model here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Uses the same lock as invalidateAll and hasPendingBindings, so the long flag is read and
      // written whole and is visible across threads.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
