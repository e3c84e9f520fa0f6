/*
 * Signs a user in with an email and password, then sends them to the dashboard. Typed values live
 * in the LoginData object bound to the layout. The sign in button first runs checkLoginCredentials
 * and only then shows a blocking progress dialog and hands the data to UserViewModel.login.
 * Results come back through the view model's user and error LiveData, which this activity observes
 * only between onResume and onPause. A user closes the dialog and opens DashboardActivity, while
 * an error closes it and shows a Snackbar. A separate button opens ForgotPasswordActivity on top
 * of this screen.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.util.PatternsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.evroto.collegewellnessprogram.databinding.LoginBinding
import com.evroto.collegewellnessprogram.models.LoginData
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var loginBinding: LoginBinding

    private lateinit var userViewModel: UserViewModel
    /**
     * A single instance shared with the layout binding and passed to the view model, so the checks
     * and the login call see the same values.
     */
    private var loginData: LoginData = LoginData()

    /**
     * Not cancelable, so it stays up until one of the two observers added in onResume dismisses
     * it.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog.Builder(this)
                .title("Signing In")
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .cancelable(false)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loginBinding = DataBindingUtil.setContentView(this, R.layout.login)
        loginBinding.loginData = loginData
        // Scoped to this activity through ViewModelProvider, so the same UserViewModel survives
        // configuration changes while the activity is alive.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = "Sign In"
            setDisplayHomeAsUpEnabled(false)
        }

        findViewById<MaterialButton>(R.id.buttonSignIn).setOnClickListener {
            if (checkLoginCredentials()) {
                attemptLogin()
            }
        }

        findViewById<View>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        findViewById<MaterialButton>(R.id.buttonForgotPassword).setOnClickListener {
            launchForgotPassActivity()
        }
    }

    override fun onResume() {
        super.onResume()

        // Observers are added here and removed in onPause, so results are handled only while the
        // screen is resumed. Each one dismisses the progress dialog first.
        userViewModel.user().observe(
                this@LoginActivity,
                Observer<User> {
                    dialog.dismiss()
                    Log.i(TAG, "UserData: ${it.userData.logJson()}")
                    launchDashboardActivity()
                })
        userViewModel.error().observe(
                this@LoginActivity,
                Observer<String> {
                    dialog.dismiss()
                    showError(it)
                })
    }

    override fun onPause() {
        super.onPause()

        // Removing them pairs with the registration in onResume. Without it, every resume would
        // add another observer and a single result would be handled more than once.
        userViewModel.user().removeObservers(this@LoginActivity)
        userViewModel.error().removeObservers(this@LoginActivity)
    }

    private fun checkLoginCredentials(): Boolean {
        Log.i(TAG, "Login Data: ${loginData.log()}")

        if (loginData.email.isEmptyOrBlank()) {
            val textInputEmail = findViewById<TextInputEditText>(R.id.textInputEmail)
            textInputEmail.error = "Email Address is Required"
            textInputEmail.requestFocusFromTouch()
            return false
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(loginData.email).matches()) {
            val textInputEmail = findViewById<TextInputEditText>(R.id.textInputEmail)
            textInputEmail.error = "A Valid Email Address is Required"
            textInputEmail.requestFocusFromTouch()
            return false
        } else if (loginData.password.isEmptyOrBlank()) {
            val textInputPassword = findViewById<TextInputEditText>(R.id.textInputPassword)
            textInputPassword.error = "Password is Required"
            textInputPassword.requestFocusFromTouch()
            return false
        }

        return true
    }

    /**
     * The dialog is shown before the call so the screen stays blocked until an observer reacts to
     * the view model's result.
     */
    private fun attemptLogin() {
        dialog.show()
        userViewModel.login(loginData)
    }

    private fun showError(error: String) {
        Snackbar.make(findViewById<MaterialButton>(R.id.buttonSignIn), error, Snackbar.LENGTH_LONG).show()
    }

    private fun launchDashboardActivity() {
        Log.i(TAG, "launchDashboardActivity()")
        val intent = Intent(this@LoginActivity, DashboardActivity::class.java)
        // start the dashboard as a fresh task so back does not return to login
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun launchForgotPassActivity() {
        Log.i(TAG, "launchForgotPassActivity()")
        val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
        // No flags here, so LoginActivity stays below the reset screen and back returns to it.
        startActivity(intent)
    }

    companion object {
        const val TAG = "LoginAct"
    }
}
