/*
 * Pushes the email String into the textEmailValue view of the success layout. setEmail stores the
 * value, sets dirty bit 0x1 and asks for a rebind. executeBindings then clears the bits under the
 * lock and calls setText when the email bit or the initial-pass bit 0x2 is set. The String is not
 * observed, so only a new setEmail call updates the view.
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

public class CreateAccountSuccessBindingImpl extends CreateAccountSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Id-only views go to slots 2 to 7 of the 8-slot array; slot 0 is the root and slot 1 the
    // tagged email value view.
    sViewsWithIds.put(R.id.imgHeader, 2);
    sViewsWithIds.put(R.id.textWelcome, 3);
    sViewsWithIds.put(R.id.textAccountConfirmed, 4);
    sViewsWithIds.put(R.id.textAccountDetailTitle, 5);
    sViewsWithIds.put(R.id.textEmailLabel, 6);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.buttonContinue, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CreateAccountSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CreateAccountSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields, because the email is a plain String with nothing to register.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the markers that located the root and the email value view.
    this.mboundView0.setTag(null);
    this.textEmailValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only the initial bit 0x2, which the single mask 0x3 in executeBindings includes, so the
   * email is pushed on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // BR.email is the email variable id, the same id that onChangeUserData in CreateAccountBindingImpl
    // treats as the email property.
    boolean variableSet = true;
    // BR.email: variable id of email
    if (BR.email == variableId) {
      setEmail((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No updateRegistration call here, unlike the create-account binding, because a String has
   * nothing observable to track.
   */
  public void setEmail(@Nullable String Email) {
    this.mEmail = Email;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.email);
    super.requestRebind();
  }

  /**
   * No field is ever registered, so every change notice is ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String email = mEmail;

    // 0x3 is email 0x1 plus initial 0x2. After setEmail, dirtyFlags is 0x1 and 0x1 and 0x3 share
    // that bit, so the text is set; a null email sets null text.
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmailValue, email);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): email
      flag 1 (0x2L): initial binding
    flag mapping end*/
}
