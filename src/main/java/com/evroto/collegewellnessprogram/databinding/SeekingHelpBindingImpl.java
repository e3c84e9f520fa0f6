/*
 * Implements the seeking_help binding, which has no variables: it finds the root ScrollView by tag
 * and three views by id, then hands them to the base class. Its flags use one bit, 0x1, set by
 * invalidateAll. executeBindings only clears that bit because there are no expressions to
 * evaluate, so hasPendingBindings is true only between a refresh request and the next pass.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

public class SeekingHelpBindingImpl extends SeekingHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps ids to slots 1 to 3. Slot 0 is the root, found by tag.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.textTitle, 2);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.textConclusion, 3);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public SeekingHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SeekingHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observer slots. The argument order is icon, conclusion, title, so slot 3 goes
    // before slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
      // Returns true for every id without storing anything, since this layout declares no
      // variables.
      return true;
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
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
