/*
 * Keeps the create-account form and one UserData object in step in both directions. Toward the
 * views, setUserData or a property change reported through onFieldChange sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings then copies only the properties whose bits are set into
 * the five text fields and the switch. Toward the model, the six InverseBindingListener fields,
 * installed on the initial pass, read an edited view and write its value into mUserData when one
 * is set. Each method here reads or changes mDirtyFlags only inside synchronized(this).
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.UserData;

public class CreateAccountBindingImpl extends CreateAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have an id but no binding expression, mapped to slots 7 to 23 of the array
    // mapBindings fills. Slots 0 to 6 hold the root and the six bound views, which are located by
    // their tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageCreateAccount, 7);
    sViewsWithIds.put(R.id.textCreateAccount, 8);
    sViewsWithIds.put(R.id.iconDisplayName, 9);
    sViewsWithIds.put(R.id.textLayoutDisplayName, 10);
    sViewsWithIds.put(R.id.iconEmail, 11);
    sViewsWithIds.put(R.id.textLayoutEmail, 12);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.iconPassword, 13);
    sViewsWithIds.put(R.id.textLayoutPassword, 14);
    sViewsWithIds.put(R.id.iconPasswordConfirm, 15);
    sViewsWithIds.put(R.id.textLayoutPasswordConfirm, 16);
    sViewsWithIds.put(R.id.iconInviteCode, 17);
    sViewsWithIds.put(R.id.textLayoutInviteCode, 18);
    sViewsWithIds.put(R.id.iconAdminCode, 19);
    sViewsWithIds.put(R.id.textLayoutAdminCode, 20);
    sViewsWithIds.put(R.id.textInputAdminCode, 21);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.footer, 22);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.buttonSignUp, 23);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener switchPrivacyPolicyandroidCheckedAttrChanged = new InverseBindingListener() {
    // Called when the switch is toggled; copies its checked state into agreedToTerms on the
    // current UserData.
    @Override
    public void onChange() {
      // Inverse of userData.agreedToTerms
      //         is userData.setAgreedToTerms((java.lang.Boolean) callbackArg_0)
      boolean callbackArg_0 = switchPrivacyPolicy.isChecked();
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      // With no UserData set, the new value is not stored anywhere; every listener below has the
      // same null guard.
      if (userDataJavaLangObjectNull) {
        userData.setAgreedToTerms(((boolean) (callbackArg_0)));
      }
    }
  };
  /**
   * Same pattern for the display-name field: its current text, as a String, goes to
   * setDisplayName.
   */
  private InverseBindingListener textInputDisplayNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of userData.displayName
      //         is userData.setDisplayName((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputDisplayName);
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      if (userDataJavaLangObjectNull) {
        userData.setDisplayName(((String) (callbackArg_0)));
      }
    }
  };
  /**
   * Email field, written through setEmail and guarded the same way.
   */
  private InverseBindingListener textInputEmailandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of userData.email
      //         is userData.setEmail((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputEmail);
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      if (userDataJavaLangObjectNull) {
        userData.setEmail(((String) (callbackArg_0)));
      }
    }
  };
  /**
   * The invite-code field is stored in the code property, not in a property named after the field.
   */
  private InverseBindingListener textInputInviteCodeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of userData.code
      //         is userData.setCode((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputInviteCode);
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      if (userDataJavaLangObjectNull) {
        userData.setCode(((String) (callbackArg_0)));
      }
    }
  };
  /**
   * Password field, written through setPassword.
   */
  private InverseBindingListener textInputPasswordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of userData.password
      //         is userData.setPassword((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputPassword);
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      if (userDataJavaLangObjectNull) {
        userData.setPassword(((String) (callbackArg_0)));
      }
    }
  };
  /**
   * Confirmation field, written to its own passwordConfirm property.
   */
  private InverseBindingListener textInputPasswordConfirmandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of userData.passwordConfirm
      //         is userData.setPasswordConfirm((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputPasswordConfirm);
      UserData userData = mUserData;
      boolean userDataJavaLangObjectNull = false;

      userDataJavaLangObjectNull = (userData) != (null);
      if (userDataJavaLangObjectNull) {
        userData.setPasswordConfirm(((String) (callbackArg_0)));
      }
    }
  };

  /**
   * Public entry point: mapBindings walks root and returns a 24-slot array, one slot per tagged or
   * id-bearing view, which the private constructor unpacks.
   */
  public CreateAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  /**
   * The literal 1 is the count of observable local fields; here that is only the UserData
   * registered as field 0 in setUserData. The casts take each view from its slot, for example slot
   * 23 is the sign-up button and slot 6 the switch.
   */
  private CreateAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[21]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[20]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[18]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[16]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the markers that mapBindings used to locate the root and the six bound views.
    this.mboundView0.setTag(null);
    this.switchPrivacyPolicy.setTag(null);
    this.textInputDisplayName.setTag(null);
    this.textInputEmail.setTag(null);
    this.textInputInviteCode.setTag(null);
    this.textInputPassword.setTag(null);
    this.textInputPasswordConfirm.setTag(null);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Marks the initial pass, so the first executeBindings both fills every view and installs the
    // listeners.
    invalidateAll();
  }

  /**
   * Sets mDirtyFlags to exactly 0x80 and drops any pending bits. That is enough for a full pass,
   * because every mask tested in executeBindings includes 0x80.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * True while any flag bit waits for executeBindings, which clears them all.
   */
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
    // Returns false for any id other than BR.userData, so a generic caller can tell this layout has no such
    // variable.
    boolean variableSet = true;
    // BR.userData: variable id of userData
    if (BR.userData == variableId) {
      // Any value of another type passed under BR.userData throws ClassCastException here.
      setUserData((com.evroto.collegewellnessprogram.models.UserData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUserData(@Nullable UserData UserData) {
    // Registers the new object as local field 0 and stops observing the previous one, so its
    // property changes reach onFieldChange; null only unregisters.
    updateRegistration(0, UserData);
    this.mUserData = UserData;
    synchronized(this) {
      // Bit 0x1 is in every read mask of executeBindings, so a new object refreshes all six views
      // in one pass.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its userData variable changed; this is separate from
    // scheduling the view update.
    notifyPropertyChanged(BR.userData);
    super.requestRebind();
  }

  /**
   * Only local field 0 exists. Returning true tells ViewDataBinding to schedule a rebind, while
   * false ignores the notice.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserData((com.evroto.collegewellnessprogram.models.UserData) object, fieldId);
    }
    return false;
  }
  /**
   * Turns a property id reported by the UserData into its dirty bit; for example, a change
   * reported with BR.password sets 0x8. Ids not listed return false, so no rebind is scheduled for
   * them.
   */
  private boolean onChangeUserData(UserData userData, int fieldId) {
    // whole object
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // displayName
    else if (fieldId == BR.displayName) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // email
    else if (fieldId == BR.email) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // password
    else if (fieldId == BR.password) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // passwordConfirm
    else if (fieldId == BR.passwordConfirm) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // code
    else if (fieldId == BR.code) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // agreedToTerms
    else if (fieldId == BR.agreedToTerms) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the pending bits in one locked step. A change that arrives while the views
    // are being updated then sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what a null userData yields, so any dirty text view gets null text and
    // the switch is unchecked.
    java.lang.String userDataDisplayName = null;
    com.evroto.collegewellnessprogram.models.UserData userData = mUserData;
    java.lang.String userDataPassword = null;
    boolean userDataAgreedToTerms = false;
    java.lang.String userDataPasswordConfirm = null;
    java.lang.String userDataEmail = null;
    java.lang.String userDataCode = null;

    // 0xff covers all eight flag bits, so this test passes whenever any work is pending.
    if ((dirtyFlags & 0xffL) != 0) {

        // Each mask is the property's own bit plus userData 0x1 and initial 0x80; 0x89 is 0x80
        // plus 0x8 plus 0x1. Traced: after only an email change, dirtyFlags is 0x4 and 0x89 and
        // 0x4 share no bit, so the password is neither read nor pushed, while the 0x85 tests
        // match.
        if ((dirtyFlags & 0x89L) != 0) {

                if (userData != null) {
                    // read userData.password
                    userDataPassword = userData.getPassword();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {

                if (userData != null) {
                    // read userData.passwordConfirm
                    userDataPasswordConfirm = userData.getPasswordConfirm();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

                if (userData != null) {
                    // read userData.email
                    userDataEmail = userData.getEmail();
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {

                if (userData != null) {
                    // read userData.displayName
                    userDataDisplayName = userData.getDisplayName();
                }
        }
        // 0xc1 is 0x80 plus 0x40 plus 0x1 for agreedToTerms; 0xa1 below is built the same way for
        // code with bit 0x20.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (userData != null) {
                    // read userData.agreedToTerms
                    userDataAgreedToTerms = userData.getAgreedToTerms();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                if (userData != null) {
                    // read userData.code
                    userDataCode = userData.getCode();
                }
        }
    }
    // View updates run after all reads. Each uses the same mask as its read, so a value is pushed
    // only when it was just read.
    if ((dirtyFlags & 0xc1L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchPrivacyPolicy, userDataAgreedToTerms);
    }
    // Listeners are attached only when 0x80 is set, that is, on the first pass or after
    // invalidateAll. The switch gets no plain OnCheckedChangeListener, only the inverse one that
    // writes agreedToTerms.
    if ((dirtyFlags & 0x80L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.switchPrivacyPolicy, (CompoundButton.OnCheckedChangeListener)null, switchPrivacyPolicyandroidCheckedAttrChanged);
            // Each text field gets a watcher whose only callback is its inverse listener, which
            // ties the field to one UserData setter.
            TextViewBindingAdapter.setTextWatcher(this.textInputDisplayName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputDisplayNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputInviteCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputInviteCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputPasswordConfirm, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordConfirmandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.textInputDisplayName, userDataDisplayName);
    }
    if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.textInputEmail, userDataEmail);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

            // The invite-code field displays the code property, matching the listener that writes
            // it.
            TextViewBindingAdapter.setText(this.textInputInviteCode, userDataCode);
    }
    if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.textInputPassword, userDataPassword);
    }
    if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.textInputPasswordConfirm, userDataPasswordConfirm);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userData
      flag 1 (0x2L): userData.displayName
      flag 2 (0x4L): userData.email
      flag 3 (0x8L): userData.password
      flag 4 (0x10L): userData.passwordConfirm
      flag 5 (0x20L): userData.code
      flag 6 (0x40L): userData.agreedToTerms
      flag 7 (0x80L): initial binding
    flag mapping end*/
}
