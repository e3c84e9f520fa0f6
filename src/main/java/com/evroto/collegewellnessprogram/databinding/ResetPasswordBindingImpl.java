/*
 * Two-way binds the three password inputs of reset_password to a PasswordResetFields model.
 * setFields registers the model in observer slot 0, stores it, sets bit 0x1 and requests a rebind.
 * Change events from the model arrive through onFieldChange and onChangeFields, which turn them
 * into dirty bits. executeBindings reads only the getters the set bits require and writes them
 * into the inputs; on the refresh bit 0x8 it also attaches text watchers. Those watchers run the
 * three InverseBindingListener objects, which copy each input's current text back into the model
 * through its setter.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.PasswordResetFields;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots 4 through 13 of the bindings array. Slots 0 to 3 (the root ScrollView
    // and the three inputs) are located by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageForgotPassword, 4);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.textHeaderTitle, 5);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.iconPassword, 6);
    sViewsWithIds.put(R.id.textLayoutOldPassword, 7);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.iconNewPassword, 8);
    sViewsWithIds.put(R.id.textLayoutNewPassword, 9);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.iconRetypePassword, 10);
    sViewsWithIds.put(R.id.textLayoutRetypePassword, 11);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.footer, 12);
    sViewsWithIds.put(com.evroto.cwp.gened.R.id.buttonUpdate, 13);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener textInputNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
      // Runs on each text change of the new-password input once setTextWatcher has attached it,
      // reading the text as a String.
      @Override
      public void onChange() {
          // Inverse of fields.getNew()
          //         is fields.setNew((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNewPassword);
          // Reads mFields at call time, so the text goes to whichever model is current. With no
          // model the edit is simply not stored.
          com.evroto.collegewellnessprogram.models.PasswordResetFields fields = mFields;
          // fields != null
          boolean fieldsJavaLangObjectNull = false;



          fieldsJavaLangObjectNull = (fields) != (null);
          if (fieldsJavaLangObjectNull) {




              // Goes through the model's setter. Whether a rebind follows depends on which
              // property id the model then reports to onChangeFields.
              fields.setNew(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  private InverseBindingListener textInputOldPasswordandroidTextAttrChanged = new InverseBindingListener() {
      // Same round trip as the new-password listener, for the old-password input and setOld.
      @Override
      public void onChange() {
          // Inverse of fields.getOld()
          //         is fields.setOld((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputOldPassword);
          com.evroto.collegewellnessprogram.models.PasswordResetFields fields = mFields;
          // fields != null
          boolean fieldsJavaLangObjectNull = false;



          fieldsJavaLangObjectNull = (fields) != (null);
          if (fieldsJavaLangObjectNull) {




              // If the model reports BR.old, bit 0x2 schedules a rewrite of this input with the
              // same text. TextViewBindingAdapter.setText leaves unchanged text alone, so this
              // does not loop.
              fields.setOld(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  private InverseBindingListener textInputRetypePasswordandroidTextAttrChanged = new InverseBindingListener() {
      // Same round trip for the retype input and setRetype. A BR.retype event sets bit 0x4.
      @Override
      public void onChange() {
          // Inverse of fields.getRetype()
          //         is fields.setRetype((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputRetypePassword);
          com.evroto.collegewellnessprogram.models.PasswordResetFields fields = mFields;
          // fields != null
          boolean fieldsJavaLangObjectNull = false;



          fieldsJavaLangObjectNull = (fields) != (null);
          if (fieldsJavaLangObjectNull) {




              fields.setRetype(((java.lang.String) (callbackArg_0)));
          }
      }
  };

  public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates fourteen slots: 0 is the root, 1 the old-password input, 2 the new-password input,
    // 3 the retype input, and 4 to 13 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses one observer slot, for mFields. The casts must follow the base constructor's parameter
    // order; for example, slot 13 is the update button and slot 1 the old-password input.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // These inputs were located by tag, so their tags are cleared once the references are held.
    this.textInputNewPassword.setTag(null);
    this.textInputOldPassword.setTag(null);
    this.textInputRetypePassword.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x8, so the first pass fills all three inputs and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 matches every mask in executeBindings (0x9, 0xb, 0xd and 0x8), so all three texts
        // are rewritten and the watchers reattached.
        mDirtyFlags = 0x8L;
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
    // BR.fields is the only id accepted here. Other ids return false.
    if (BR.fields == variableId) {
      setFields((com.evroto.collegewellnessprogram.models.PasswordResetFields) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFields(@Nullable PasswordResetFields Fields) {
    // Moves the slot-0 registration to the new model before storing it, so events from a replaced
    // model stop reaching onFieldChange.
    updateRegistration(0, Fields);
    this.mFields = Fields;
    synchronized(this) {
        // Bit 0x1 is in the 0x9, 0xb and 0xd masks, so the next pass re-reads all three getters.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fields);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot, and it holds the model from setFields.
    switch (localFieldId) {
      case 0 :
        return onChangeFields((com.evroto.collegewellnessprogram.models.PasswordResetFields) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFields(com.evroto.collegewellnessprogram.models.PasswordResetFields Fields, int fieldId) {
    // fieldId 0 means the whole object changed and sets 0x1. BR.old and BR.retype set the old and retype
    // bits. Any other id returns false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.old) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.retype) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set during this pass are kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fieldsRetype = null;
    java.lang.String fieldsOld = null;
    java.lang.String fieldsNew = null;
    // Read once, so all three getters below use the same model reference.
    com.evroto.collegewellnessprogram.models.PasswordResetFields fields = mFields;

    // 0xf is the union of all four bits. With none set, no getter is called.
    if ((dirtyFlags & 0xfL) != 0) {



            // 0xd is 0x8, 0x4 and 0x1, so retype is re-read on refresh, model replacement or a
            // retype event. For example, flags of 0x4 give 0x4 & 0xd = 0x4.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (fields != null) {
                        // read fields.getRetype()
                        fieldsRetype = fields.getRetype();
                    }
            }
            // 0xb is 0x8, 0x2 and 0x1. Flags of 0x4 give 0x4 & 0xb = 0, so a retype event leaves
            // the old-password input untouched.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (fields != null) {
                        // read fields.getOld()
                        fieldsOld = fields.getOld();
                    }
            }
            // 0x9 is 0x8 and 0x1, so the new password is re-read only on refresh or model
            // replacement. It has no bit of its own.
            if (((dirtyFlags & 0x9L) != 0)) {

                    if (fields != null) {
                        // read fields.getNew()
                        fieldsNew = fields.getNew();
                    }
            }
    }
    // With a null model, fieldsNew stays null and the input receives null text.
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNewPassword, fieldsNew);
    }
    // Watchers are attached only on bit 0x8, which is set after construction or invalidateAll;
    // setFields alone does not reattach them. They keep working across model changes because each
    // listener reads mFields when it fires.
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNewPasswordandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputOldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputOldPasswordandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputRetypePassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputRetypePasswordandroidTextAttrChanged);
    }
    // Same mask as the old-password read above, so the view is written exactly when its value was
    // fetched.
    if ((dirtyFlags & 0xbL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputOldPassword, fieldsOld);
    }
    // Matches the retype read mask, so a null model clears the retype input on these bits.
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputRetypePassword, fieldsRetype);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fields
      flag 1 (0x2L): fields.old
      flag 2 (0x4L): fields.retype
      flag 3 (0x8L): null
    flag mapping end*/
}
