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

/**
 * Keeps the e-mail input and the email field in sync both ways. The field's value is pushed into
 * the input, and typed text is written back through the inverse listener below.
 */
public class ForgotPasswordBindingImpl extends ForgotPasswordBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.textLayoutEmail, 3);
    sViewsWithIds.put(R.id.buttonSubmit, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1: the email field is observed at slot 0 (see setEmail).
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textInputEmail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full rebind; it is also the only flag that installs the text watcher.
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
    if (BR.email == variableId) {
      setEmail((androidx.databinding.ObservableField<java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmail(@Nullable androidx.databinding.ObservableField<java.lang.String> Email) {
    // Observes the new field at local slot 0, so its changes reach onFieldChange.
    updateRegistration(0, Email);
    this.mEmail = Email;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.email);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmail(androidx.databinding.ObservableField<java.lang.String> Email, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> email = mEmail;
    java.lang.String emailGet = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (email != null) {
            // read email.get()
            emailGet = email.get();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEmail, emailGet);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEmailandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  private InverseBindingListener textInputEmailandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of email.get()
      //         is email.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEmail);
      // localize variables for thread safety
      // email
      androidx.databinding.ObservableField<java.lang.String> email = mEmail;
      // email != null
      boolean emailJavaLangObjectNull = false;

      emailJavaLangObjectNull = (email) != (null);
      // Text typed while no field is set is dropped.
      if (emailJavaLangObjectNull) {

        email.set(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /* flag mapping
      flag 0 (0x1L): email
      flag 1 (0x2L): null
    flag mapping end*/
}
