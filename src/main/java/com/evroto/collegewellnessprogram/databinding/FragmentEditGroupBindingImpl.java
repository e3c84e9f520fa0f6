/*
 * Connects the RelativeLayout-rooted group-editing layout to its eight typed fields and tracks one
 * dirty flag. mapBindings walks the tree once and puts each view whose id is in the static table
 * into a nine-slot array. The private constructor casts the slots and passes them to the
 * superclass in its parameter order. It then clears the root tag, stores this binding on the root
 * and queues a rebind, and with no variables, executeBindings only clears the flag.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

public class FragmentEditGroupBindingImpl extends FragmentEditGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the id order listed here, from groupImg at 1 to editBtn at 8, and slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.groupImg, 1);
    sViewsWithIds.put(R.id.uploadGroupIcon, 2);
    sViewsWithIds.put(R.id.groupNameLbl, 3);
    sViewsWithIds.put(R.id.groupNameTxt, 4);
    sViewsWithIds.put(R.id.groupDescriptionLbl, 5);
    sViewsWithIds.put(R.id.groupDescriptionTxt, 6);
    sViewsWithIds.put(R.id.cancelBtn, 7);
    sViewsWithIds.put(R.id.editBtn, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentEditGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentEditGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the superclass's, not slot order: bindings[7] (cancelBtn) and bindings[8]
    // (editBtn) come first and bindings[2] (uploadGroupIcon) comes last.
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
    // The cast requires the layout root to be a RelativeLayout, and any other root type throws
    // ClassCastException here.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
