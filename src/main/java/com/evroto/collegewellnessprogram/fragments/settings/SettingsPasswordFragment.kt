/*
 * Runs a change-password screen: the PasswordResetFields object is bound to the layout, its values
 * are validated when the update button is tapped, and then userViewModel.updatePassword is called
 * behind a progress dialog. The outcome comes back through the view model's user() and error()
 * LiveData, which are observed from onResume until onPause. A user() emission leads to success(),
 * which closes the dialog, disables the button, logs an event, shows a snackbar and pops the back
 * stack when that snackbar is dismissed. An error() emission leads to fail(), which closes the
 * dialog and shows the message.
 */
package com.evroto.collegewellnessprogram.fragments.settings

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.ResetPasswordBinding
import com.evroto.collegewellnessprogram.models.PasswordResetFields
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.hideKeyboard
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel

class SettingsPasswordFragment : Fragment() {

    companion object {
        const val TAG = "SettngsPwdFrg"
        fun newInstance() = SettingsPasswordFragment()
    }

    private lateinit var resetPasswordBinding : ResetPasswordBinding
    private lateinit var userViewModel: UserViewModel

    /**
     * This is the instance assigned to the binding's fields variable, and validation and the
     * update request read old, new and retype from it rather than from the views.
     */
    private val passwordResetFields = PasswordResetFields()

    /**
     * Because it is lazy, requireContext is called only on first use, after the fragment is
     * attached. Since it cannot be cancelled, it stays up until success or fail dismisses it.
     */
    private val dialog by lazy {
        MaterialDialog.Builder(requireContext())
            .title("Resetting Your Password")
            .progress(true, 0)
            .progressIndeterminateStyle(true)
            .cancelable(false)
            .build()
    }

    //region Base
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<ResetPasswordBinding>(inflater, R.layout.reset_password, container, false)
        .also { resetPasswordBinding = it }
        .root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this scopes the view model to this fragment, so it survives configuration
        // changes but is not shared with other fragments.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        resetPasswordBinding.fields = passwordResetFields

        // Tinting happens only when schoolTheme and the relevant colour are non-null; otherwise
        // the layout's own colours remain.
        schoolTheme?.let {theme ->
            val primaryColor = theme.primary
            primaryColor?.let {
                val color = ColorStateList.valueOf(it)
                requireView().findViewById<TextView>(R.id.textHeaderTitle).setTextColor(it)
                requireView().findViewById<ImageView>(R.id.iconPassword).imageTintList = color
                requireView().findViewById<ImageView>(R.id.iconNewPassword).imageTintList = color
                requireView().findViewById<ImageView>(R.id.iconRetypePassword).imageTintList = color
                // The footer is forced to white whenever a primary colour is present, regardless
                // of that colour's value.
                requireView().findViewById<ConstraintLayout>(R.id.footer).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                requireView().findViewById<MaterialButton>(R.id.buttonUpdate).backgroundTintList = color
            }

            val textColor = theme.textColor
            textColor?.let {
                requireView().findViewById<MaterialButton>(R.id.buttonUpdate).setTextColor(it)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.buttonUpdate).setOnClickListener {
            // The keyboard is hidden before validation so that the error state and any snackbar
            // are not covered.
            hideKeyboard(requireContext(), it)
            if (!checkFields()) return@setOnClickListener
            attemptPasswordReset()
        }
    }

    override fun onResume() {
        super.onResume()

        // Any user() emission is treated as success; the emitted value itself is ignored.
        userViewModel.user().observe(this, Observer {
            Log.i(TAG, "Password Reset Complete")
            success()
        })

        userViewModel.error().observe(this, Observer {
            Log.e(TAG, "Password Reset Failed: $it")
            fail(it)
        })
    }

    override fun onPause() {
        super.onPause()

        // Removing the observers here pairs with adding them in onResume, so repeated pause and
        // resume cycles do not stack duplicate observers.
        userViewModel.user().removeObservers(this)
        userViewModel.error().removeObservers(this)
    }

    //endregion

    //region Logic
    private fun checkFields() : Boolean {
        passwordResetFields.log()

        // Checks run in order (old, new, retype, then match) and stop at the first failure, so
        // with old and new both empty only the old field is flagged.
        if (passwordResetFields.old.isEmptyOrBlank()){
            with (requireView().findViewById<TextInputEditText>(R.id.textInputOldPassword)) {
                error = "Old Password is Required"
                requestFocusFromTouch()
            }
            return false
        }

        if (passwordResetFields.new.isEmptyOrBlank()){
            with (requireView().findViewById<TextInputEditText>(R.id.textInputNewPassword)) {
                error = "New Password is Required"
                requestFocusFromTouch()
            }
            return false
        }

        if (passwordResetFields.retype.isEmptyOrBlank()){
            with (requireView().findViewById<TextInputEditText>(R.id.textInputRetypePassword)) {
                error = "Confirmed New Password is Required"
                requestFocusFromTouch()
            }
            return false
        }

        // The comparison is exact, so "abc" and "abc " count as a mismatch and the error goes on
        // the retype field.
        if (passwordResetFields.new != passwordResetFields.retype) {
            with (requireView().findViewById<TextInputEditText>(R.id.textInputRetypePassword)) {
                error = "Confirmed New Password Does Not Match New Password"
                requestFocusFromTouch()
            }
            return false
        }

        return true
    }

    private fun attemptPasswordReset(){
        dialog.show()
        // The dialog is shown first and stays up until an observer calls success or fail.
        passwordResetFields.let { userViewModel.updatePassword(it.old, it.new) }
    }

    private fun success(){
        dialog.dismiss()
        // The button is disabled so a second update cannot start while the confirmation is shown.
        requireView().findViewById<MaterialButton>(R.id.buttonUpdate).isEnabled = false

        requireContext().also {
            Event.log(it, Bundle().apply {
                putString("action", "password")
                putString("password_update", "password change")
            })
        }

        // Leave the screen once the confirmation snackbar is gone
        Snackbar.make(requireView().findViewById<MaterialButton>(R.id.buttonUpdate),"Password Reset Successful!", Snackbar.LENGTH_SHORT)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>(){
                // onDismissed runs for every dismissal event (timeout, swipe or replacement), so
                // complete is reached in each case.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    complete()
                }
            }).show()
    }

    private fun fail(message: String){
        dialog.dismiss()
        // The button is left enabled so the user can correct the input and retry.
        Snackbar.make(requireView().findViewById<MaterialButton>(R.id.buttonUpdate),message, Snackbar.LENGTH_SHORT).show()
    }

    private fun complete(){
        // The snackbar callback can fire after the view is destroyed; in that case view is null
        // and nothing is popped.
        view?.let { Navigation.findNavController(it).popBackStack() }
    }
    //endregion
}
