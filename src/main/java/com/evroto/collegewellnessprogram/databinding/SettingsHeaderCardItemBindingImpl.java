/*
 * Fills a settings header card with a display name and a school name, each in its own text view,
 * using a three-bit dirty mask so that only changed texts are rewritten. setDisplayName and
 * setSchoolName store the value, flag their bit under the lock, notify listeners and request a
 * rebind. executeBindings takes and clears the mask and writes whichever view matches. The two
 * text views and the photo view are passed to the parent constructor, so this class reads them
 * back through the inherited fields textHeaderName and textHeaderNameDescription. The constructor
 * ends with invalidateAll so the first pass writes both names.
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

public class SettingsHeaderCardItemBindingImpl extends SettingsHeaderCardItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the photo view is found by id, in slot 3; the card root and both text views come from
    // binding tags in slots 0 to 2.
    sViewsWithIds.put(R.id.imageHeaderPhoto, 3);
  }
  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  public SettingsHeaderCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SettingsHeaderCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags that mapBindings used to place each text view, now that the parent holds the
    // references.
    this.textHeaderName.setTag(null);
    this.textHeaderNameDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.displayName == variableId) {
      setDisplayName((java.lang.String) variable);
    }
    else if (BR.schoolName == variableId) {
      setSchoolName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDisplayName(@Nullable java.lang.String DisplayName) {
    this.mDisplayName = DisplayName;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.displayName);
    super.requestRebind();
  }

  @Override
  public void setSchoolName(@Nullable java.lang.String SchoolName) {
    this.mSchoolName = SchoolName;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.schoolName);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting the mask together keeps a name set during this pass flagged for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String displayName = mDisplayName;
    java.lang.String schoolName = mSchoolName;
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeaderName, displayName);
    }
    // Example: setSchoolName alone leaves dirtyFlags at 0x2; 0x2 & 0x5 is 0, so the name view
    // keeps its text, and 0x2 & 0x6 is 0x2, so the school view is updated.
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeaderNameDescription, schoolName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): displayName
      flag 1 (0x2L): schoolName
      flag 2 (0x4L): null
    flag mapping end*/
}
