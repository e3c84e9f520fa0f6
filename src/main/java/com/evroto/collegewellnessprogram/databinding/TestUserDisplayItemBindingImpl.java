/*
 * Concrete test user binding that keeps the views in step with an observable TestUser. setTestUser
 * registers a listener on the user in local field slot 0, and the library routes that user's
 * property events to onFieldChange. Both a new user and a changed property raise dirty bit 0x1 and
 * lead to executeBindings, which copies the name and favourite colour into the two text views.
 * Reads and writes of the dirty bits take this object's lock.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evroto.collegewellnessprogram.BR;

public class TestUserDisplayItemBindingImpl extends TestUserDisplayItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null because every view here has a binding tag, so none needs an id lookup.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public TestUserDisplayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the container root and the two text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TestUserDisplayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the slot that updateRegistration uses for the user.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // The container is the root, so its tag is cleared through the base field.
    this.container.setTag(null);
    // Stores this binding on the root view for a later bind(view).
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. With the 0x3 mask it rewrites both texts.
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
    // Only the testUser id is accepted; any other id returns false.
    if (BR.testUser == variableId) {
      setTestUser((com.evroto.collegewellnessprogram.models.TestUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTestUser(@Nullable com.evroto.collegewellnessprogram.models.TestUser TestUser) {
    // Stops listening to the previous user and starts listening to this one, so events from a
    // replaced user no longer reach this binding. A null user just removes the listener.
    updateRegistration(0, TestUser);
    this.mTestUser = TestUser;
    synchronized(this) {
        // OR keeps any bit that is already pending.
        mDirtyFlags |= 0x1L;
    }
    // Tells callbacks on this binding itself that the user reference changed.
    notifyPropertyChanged(BR.testUser);
    // Defers the view update to the next pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, matching updateRegistration(0, ...).
    switch (localFieldId) {
      case 0 :
        return onChangeTestUser((com.evroto.collegewellnessprogram.models.TestUser) object, fieldId);
    }
    return false;
  }
  /**
   * A true result makes the library request a rebind; false leaves the views alone.
   */
  private boolean onChangeTestUser(com.evroto.collegewellnessprogram.models.TestUser TestUser, int fieldId) {
    // Every change of the user (all properties, name or favoriteColor) rebinds both texts.
    if (fieldId == BR._all || fieldId == BR.name || fieldId == BR.favoriteColor) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // Example: a change reported for a property id other than name or favoriteColor returns false,
    // and the texts stay as they are.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are swapped out under the lock, so a change that arrives during this pass is kept
      // for the next one.
      mDirtyFlags = 0;
    }
    // One read of the model, shared by both getters.
    com.evroto.collegewellnessprogram.models.TestUser testUser = mTestUser;
    java.lang.String testUserName = null;
    java.lang.String testUserFavoriteColor = null;

    // Example: a name change sets 0x1. Since 0x1 & 0x3 is nonzero, both the name and the colour
    // are read again and rewritten.
    if ((dirtyFlags & 0x3L) != 0) {

        // With no user, both strings stay null and the views get null text.
        if (testUser != null) {
            // read testUser.name
            testUserName = testUser.getName();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        if (testUser != null) {
            // read testUser.favoriteColor
            testUserFavoriteColor = testUser.getFavoriteColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, testUserName);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, testUserFavoriteColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): testUser
      flag 1 (0x2L): null
    flag mapping end*/
}
