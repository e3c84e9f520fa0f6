/*
 * Builds the concrete invite binding. A static table maps seven view ids to slots 1 to 7,
 * mapBindings fills an eight-slot array from root with the root at slot 0, and the constructor
 * casts each slot into the parent's field. There are no binding expressions or observable fields,
 * so executeBindings only clears the dirty flags. setVariable only routes the view model to
 * setViewModel, which stores it.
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

public class FragmentInviteAthelteBindingImpl extends FragmentInviteAthelteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inviteAthleteLbl, 1);
    sViewsWithIds.put(R.id.emailLbl, 2);
    sViewsWithIds.put(R.id.emailTxt, 3);
    sViewsWithIds.put(R.id.invitationDescriptionLbl, 4);
    sViewsWithIds.put(R.id.invitationDescriptionTxt, 5);
    sViewsWithIds.put(R.id.cancelBtn, 6);
    sViewsWithIds.put(R.id.inviteBtn, 7);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentInviteAthelteBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 8 covers the root at slot 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentInviteAthelteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow parent order, not slot order: cancelBtn is slot 6 and inviteAthleteLbl is
    // slot 1. The 0 observable fields matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after all fields are set. It overwrites the all-ones starting flags with 0x2 and
    // requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, and again after each invalidateAll.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id BR.viewModel is accepted, and other ids return false. A value of another type throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel ViewModel) {
    // No dirty bit or rebind follows, since no view reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so clearing the flags under the shared lock is the whole
      // rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
