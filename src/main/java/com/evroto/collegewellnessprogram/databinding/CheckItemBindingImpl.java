/*
 * Concrete binding for the check item. mDirtyFlags keeps bit 0x1 for name, 0x2 for checked and 0x4
 * for a full refresh. Each setter sets its bit, notifies its BR id and requests a rebind.
 * executeBindings swaps the flags to zero under the lock and updates only the parts whose own bit,
 * or the refresh bit, is set.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evroto.collegewellnessprogram.BR;

public class CheckItemBindingImpl extends CheckItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public CheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root FrameLayout at 0 and the checkbox at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.checkableText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll sets only the refresh bit, which both masks in executeBindings include.
        mDirtyFlags = 0x4L;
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
    if (BR.name == variableId) {
      setName((java.lang.String) variable);
    }
    else if (BR.checked == variableId) {
      // A value that is not a Boolean fails the cast with ClassCastException.
      setChecked((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable java.lang.Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags in one locked step means a setter called during the pass
      // sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.Boolean checked = mChecked;
    // 0x5 stands for name or refresh. A setName alone gives 0x1 and updates the label. A
    // setChecked alone gives 0x2, and since 0x2 & 0x5 is 0, the label is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkableText, name);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // safeUnbox turns a null checked into false, so a value that was never set clears the box.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkableText, androidx.databinding.ViewDataBinding.safeUnbox(checked));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): checked
      flag 2 (0x4L): null
    flag mapping end*/
}
