/*
 * Collects an email address, checks it locally and asks Firebase Authentication to send a password
 * reset message to it. The email field is handed to the layout binding in onCreate, and its
 * current value is read when the submit button is clicked. checkEmailInput must pass before
 * sendResetEmail runs. While the request is pending, a non-cancelable progress dialog blocks the
 * screen. The completion listener dismisses it before showing either a confirmation dialog that
 * closes the screen or a Snackbar error.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.evroto.collegewellnessprogram.databinding.ForgotPasswordBinding
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank

class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var forgotPasswordBinding: ForgotPasswordBinding

    /**
     * Starts as an empty string, so pressing submit before typing fails the required check.
     */
    private val email: ObservableField<String> = ObservableField("")

    /**
     * Built on first use by lazy, once the activity exists. cancelable(false) keeps it up until
     * the request's completion listener dismisses it.
     */
    private val loadingDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
                .title("Sending Email")
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forgotPasswordBinding = DataBindingUtil.setContentView(this, R.layout.forgot_password)
        forgotPasswordBinding.email = email

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = "Forget Password"
            setDisplayHomeAsUpEnabled(true)
        }

        findViewById<MaterialButton>(R.id.buttonSubmit).setOnClickListener {
            if (checkEmailInput()) {
                sendResetEmail()
            }
        }
    }

    /**
     * Checks run in order and the first failure wins. Blank input gets the required message;
     * otherwise the text must match the platform email pattern, so "student@" gets the valid
     * address message. On failure the error is set on the field and focus moves there; it returns
     * true only when both checks pass.
     */
    private fun checkEmailInput(): Boolean {
        // do Email Verification
        val emailText = email.get() ?: ""
        if (emailText.isEmptyOrBlank()) {
            val textInputEmail = findViewById<TextInputEditText>(R.id.textInputEmail)
            textInputEmail.error = "Email Address is Required"
            textInputEmail.requestFocusFromTouch()
            return false
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(emailText).matches()) {
            val textInputEmail = findViewById<TextInputEditText>(R.id.textInputEmail)
            textInputEmail.error = "A Valid Email Address is Required"
            textInputEmail.requestFocusFromTouch()
            return false
        }

        return true
    }

    private fun sendResetEmail() {
        //send password reset email
        Log.i(TAG, "Email ${email.get()}")
        loadingDialog.show()

        email.get()?.let {
            // The listener runs once the Firebase task completes, whether it succeeded or failed,
            // which is why the dialog is dismissed before branching.
            FirebaseAuth.getInstance().sendPasswordResetEmail(it)
                    .addOnCompleteListener { task ->
                        loadingDialog.dismiss()
                        if (task.isSuccessful) {
                            Log.i(TAG, "Password Reset Email Success")
                            showEmailSentDialog()
                        } else {
                            Log.i(TAG, "Password Reset Failed")
                            // The same string resource is shown for every failure; the task's
                            // exception is not inspected.
                            val errorMessage = getString(R.string.forgot_password_email_error)
                            showError(errorMessage)
                        }
                    }
        }
    }

    private fun showEmailSentDialog() {
        MaterialDialog.Builder(this)
                .title("Forgot Password")
                .content(getString(R.string.reset_pass_instructions))
                .positiveText("OK")
                .onPositive { _, _ ->
                    Log.d(TAG, "Finished, go back to login")
                    // Closes this screen. When it was opened from LoginActivity, which starts it
                    // without extra flags, this returns to the sign in screen.
                    onBackPressed()
                }
                .show()

    }

    private fun showError(error: String) {
        // The submit button is used only as the view the Snackbar attaches to.
        Snackbar.make(findViewById<MaterialButton>(R.id.buttonSubmit), error, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        const val TAG = "FrgtPsswdAct"
    }
}
