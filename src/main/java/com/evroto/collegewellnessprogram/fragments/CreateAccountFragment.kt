/*
 * Shows a sign-up form bound to a UserData object and validates it when the button is pressed. It
 * then sets a role from the admin code field and asks the UserViewModel to create the account.
 * Results arrive through the view model's user and error LiveData, which are observed only between
 * onResume and onPause. Success dismisses the progress dialog and passes the email to the hosting
 * context, which must implement CreateAccountListener. Failure dismisses the dialog and shows a
 * snackbar. Validation reads userData, the object the layout is bound to, while the admin code is
 * read directly from its text field.
 */
package com.evroto.collegewellnessprogram.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CreateAccountBinding
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel

class CreateAccountFragment : Fragment(){

    /**
     * This is built lazily because requireContext only works once the fragment is attached. It is
     * not cancelable, so it stays up until the user or error observer dismisses it.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog.Builder(requireContext())
                .title("Creating Your Account")
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .build()
    }

    private lateinit var userViewModel: UserViewModel

    /**
     * This one instance is given to the layout and passed to create on every attempt, so role is
     * overwritten each time the button is pressed.
     */
    private val userData = UserData()
    private lateinit var createAccountBinding: CreateAccountBinding
    private var listener: CreateAccountListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        createAccountBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.create_account,
                container,
                false)

        return createAccountBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model lives only as long as the fragment.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        createAccountBinding.userData = userData

        requireView().findViewById<MaterialButton>(R.id.buttonSignUp).setOnClickListener {
            Log.i(TAG, "UserData: ${userData.logJson()}")
            // Nothing is sent unless every check passes.
            if(checkUserFields()) {
                val code = createAccountBinding.textInputAdminCode.text.toString()
                val isAdmin = userViewModel.isUserAdmin(code)
                val isSuperadmin = userViewModel.isUserSuperadmin(code)
                // Admin is checked first, so a code both checks accept yields "admin". A code only
                // isUserSuperadmin accepts yields "superadmin", and no match yields "user".
                userData.role = isAdmin
                    .let { if(it) "admin" else null }
                        ?: (isSuperadmin
                            .let { if(it) "superadmin" else null } ?: "user")
                attemptSignUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing again after a pause delivers the latest value the LiveData still holds, so a
        // result that arrived while paused is handled here on resume.
        userViewModel.user().observe(this) { res ->
            dialog.dismiss()
            listener?.onSignUpComplete(res.userData.email)
        }

        userViewModel.error().observe(this) { error ->
            dialog.dismiss()
            showError(error)
        }
    }

    override fun onPause() {
        super.onPause()
        userViewModel.user().removeObservers(this)
        userViewModel.error().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, or attaching fails with an exception.
        if (context is CreateAccountListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Checks if each of the input fields contains the information that
     * we are looking for. If one of the field does not, then it will
     * return false
     */
    private fun checkUserFields(): Boolean {
        // Checks run in form order and stop at the first failure, so only one field shows an error
        // and takes focus at a time.
        if (userData.displayName.isEmptyOrBlank()) {
            requireView().findViewById<TextInputEditText>(R.id.textInputDisplayName).apply {
                error = "Display Name is Required"
                requestFocusFromTouch()
            }
            return false
        }
        if (userData.email.isEmptyOrBlank()) {
            requireView().findViewById<TextInputEditText>(R.id.textInputEmail).apply {
                error = "Email Address is Required"
                requestFocusFromTouch()
            }
            return false
        }
        // This runs only for a non-blank email. matches() must cover the whole string, not just
        // contain an address somewhere.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(userData.email).matches()) {
            requireView().findViewById<TextInputEditText>(R.id.textInputEmail).apply {
                error = "A Valid Email Address is Required"
                requestFocusFromTouch()
            }
            return false
        }
        if (userData.password.isEmptyOrBlank()) {
            requireView().findViewById<TextInputEditText>(R.id.textInputPassword).apply {
                error = "Password is Required"
                requestFocusFromTouch()
            }
            return false
        }
        if (userData.passwordConfirm.isEmptyOrBlank()) {
            requireView().findViewById<TextInputEditText>(R.id.textInputPasswordConfirm).apply {
                error = "Password Confirmation is Required"
                requestFocusFromTouch()
            }
            return false
        }
        // An exact string comparison, so case and spaces must match.
        if (userData.password != userData.passwordConfirm) {
            requireView().findViewById<TextInputEditText>(R.id.textInputPasswordConfirm).apply {
                error = "Confirmed Password Does Not Match First Password"
                requestFocusFromTouch()
            }
            return false
        }

        // The switch has no error text, so a snackbar anchored to it reports the missing
        // agreement.
        if (!userData.agreedToTerms) {
            Snackbar.make(
                    requireView().findViewById<SwitchCompat>(R.id.switchPrivacyPolicy),
                    "You must agree to the terms to continue",
                    Snackbar.LENGTH_LONG).show()
            return false
        }

        return true
    }

    /**
     * Attempts to sign up the user
     */
    private fun attemptSignUp() {
        // The dialog is shown before create so it is up when a result or error arrives, and either
        // observer dismisses it.
        dialog.show()

        userViewModel.create(userData)
    }

    /**
     * Shows an error message to the user
     * @param error Error message String
     */
    private fun showError(error: String) {
        Snackbar.make(
                requireView().findViewById<MaterialButton>(R.id.buttonSignUp),
                error,
                Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The host activity implements this and receives the email of the newly created account.
     */
    interface CreateAccountListener {
        fun onSignUpComplete(email: String)
    }

    companion object {
        const val TAG = "CreateActFrg"

        fun newInstance(): CreateAccountFragment = CreateAccountFragment()
    }
}
