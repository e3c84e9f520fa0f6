/*
 * Keeps the login form's email and password inputs in two-way sync with a LoginData value.
 * setLoginData, or a property change reported by the registered LoginData, sets bits in
 * mDirtyFlags and schedules executeBindings. That method takes and clears the bits under the
 * object's lock and writes only the fields whose bits are set into the text inputs. In the other
 * direction, text watchers installed on the first pass call the two InverseBindingListener fields,
 * which copy the typed text back into the current LoginData. Every read and write of mDirtyFlags
 * is guarded by synchronized(this).
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.cwp.gened.R;

public class LoginBindingImpl extends LoginBinding  {

    /**
     * Null because no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view reached only by id to its slot in the bindings array; slots 0 to 3 are
        // not listed and hold the root, the inner ConstraintLayout and the two text inputs read in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.imgHeader, 5);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.textWelcome, 6);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.iconEmail, 7);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.textLayoutEmail, 8);
        sViewsWithIds.put(R.id.iconPassword, 9);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.textLayoutPassword, 10);
        sViewsWithIds.put(com.evroto.collegewellnessprogram.R.id.buttonFooter, 11);
        sViewsWithIds.put(R.id.buttonSignIn, 12);
        sViewsWithIds.put(R.id.buttonForgotPassword, 13);
    }
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13, the highest being buttonForgotPassword at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the LoginData registration made in
        // setLoginData. Each cast follows the slot numbers above, e.g. buttonFooter is slot 11 and
        // the email input slot 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tags on the bound views now that they are held in fields; setRootTag then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textInputEmail.setTag(null);
        this.textInputPassword.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because the pass it schedules reads the inputs
        // and installs their text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone falls inside every mask tested in executeBindings
            // (0xf, 0xd, 0xb, 0x8), so one bit forces a full pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.loginData is the id that setLoginData notifies. Any other id returns false. A non-LoginData
        // value for it throws ClassCastException.
        if (BR.loginData == variableId) {
            setLoginData((com.evroto.collegewellnessprogram.models.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginData(@Nullable com.evroto.collegewellnessprogram.models.LoginData LoginData) {
        // Stops observing any previous LoginData and observes this one under local id 0, so its
        // later property changes reach onFieldChange.
        updateRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            // 0x1 lies in both 0xb and 0xd, so a new LoginData refreshes email and password
            // together; a null one sets both inputs to null text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered; any other id returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((com.evroto.collegewellnessprogram.models.LoginData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginData(com.evroto.collegewellnessprogram.models.LoginData LoginData, int fieldId) {
        // fieldId 0 means every property changed, so the whole variable is dirtied. BR.email and
        // BR.password set the email (0x2) and password (0x4) flags from the mapping below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other LoginData property ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both getters see the same object even if setLoginData runs
        // meanwhile.
        com.evroto.collegewellnessprogram.models.LoginData loginData = mLoginData;
        java.lang.String loginDataEmail = null;
        java.lang.String loginDataPassword = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8 and 0xb is 0x1|0x2|0x8. Example: a BR.email change sets only 0x2;
            // 0x2 & 0xd is 0, so the password is neither read nor set, while 0x2 & 0xb is 0x2, so
            // only the email is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (loginData != null) {
                    // read loginData.password
                    loginDataPassword = loginData.getPassword();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (loginData != null) {
                    // read loginData.email
                    loginDataEmail = loginData.getEmail();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEmail, loginDataEmail);
        }
        // Only the 0x8 bit from invalidateAll installs the watchers; a later LoginData (0x1) does
        // not reinstall them, and they still work because both listeners read mLoginData when
        // called.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPassword, loginDataPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Run by the email watcher on each text change; stores the current text through setEmail, and
     * if setEmail reports BR.email the next pass writes that same text back. With no LoginData
     * set, the typed text is dropped.
     */
    private InverseBindingListener textInputEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.email
            //         is loginData.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEmail);
            // localize variables for thread safety
            // loginData
            com.evroto.collegewellnessprogram.models.LoginData loginData = mLoginData;
            // loginData != null
            boolean loginDataJavaLangObjectNull = false;



            loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {


                loginData.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path for the password input through setPassword; again nothing is stored while
     * mLoginData is null.
     */
    private InverseBindingListener textInputPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.password
            //         is loginData.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPassword);
            // localize variables for thread safety
            // loginData != null
            boolean loginDataJavaLangObjectNull = false;
            // loginData
            com.evroto.collegewellnessprogram.models.LoginData loginData = mLoginData;


            loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {




                loginData.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
// flag mapping
//   flag 0 (0x1L): loginData
//   flag 1 (0x2L): loginData.email
//   flag 2 (0x4L): loginData.password
//   flag 3 (0x8L): null
// flag mapping end
