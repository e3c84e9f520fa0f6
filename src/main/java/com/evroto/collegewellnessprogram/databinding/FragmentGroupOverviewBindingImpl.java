/*
 * Builds the concrete overview binding. mapBindings fills a nine-slot array from root, placing
 * seven views by id and the ViewPager2 by its tag, and the constructor casts each slot into the
 * parent's field. The one binding effect is in executeBindings: it turns off user swiping on the
 * ViewPager2 whenever the 0x2 dirty bit set by invalidateAll is present.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class FragmentGroupOverviewBindingImpl extends FragmentGroupOverviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // viewPager is absent from this table and takes slot 1, which mapBindings fills from its tag
    // rather than its id; slot 0 is the root.
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.groupLogo, 3);
    sViewsWithIds.put(R.id.groupName, 4);
    sViewsWithIds.put(R.id.membersInGroupLbl, 5);
    sViewsWithIds.put(R.id.membersInGroupTxt, 6);
    sViewsWithIds.put(R.id.sinceLbl, 7);
    sViewsWithIds.put(R.id.sinceTxt, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentGroupOverviewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentGroupOverviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows the parent constructor: viewPager comes last though it is slot 1, and
    // tabLayout is slot 2.
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Once the view is mapped to slot 1, its tag is cleared, as with the root.
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit executeBindings checks, so each invalidateAll reapplies the ViewPager2
        // setting on the next rebind.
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
    // Only id BR.viewModel is handled, and other ids return false. A value of another type throws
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
    // Stores the reference only. It sets no dirty bit, so it does not rerun executeBindings.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, then acted on outside it, so an invalidateAll
      // arriving during the update is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Example: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x2 is nonzero, so swiping is
        // disabled. A later rebind with flags 0 skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewPager.setUserInputEnabled(false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
