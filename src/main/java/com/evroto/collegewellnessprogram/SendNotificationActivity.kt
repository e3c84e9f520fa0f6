/*
 * Lets the current user write a push notification title and message and send it to the enabled
 * codes of their school. onCreate sets up a chain of observers. Loading the user starts a school
 * fetch. The loaded school fills the header and disclaimer and reveals the form. The send view
 * model's response code then chooses the result dialog. On send, both fields are checked locally,
 * an ID token is requested, and only its success callback sends the notification.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.afollestad.aesthetic.Aesthetic
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.repos.SendNotificationRepo
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.SchoolViewModel
import com.evroto.collegewellnessprogram.viewmodels.SendNotificationViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel

class SendNotificationActivity : AppCompatActivity() {

    private lateinit var notificationViewModel: SendNotificationViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var schoolViewModel: SchoolViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_notification)
        setSupportActionBar(findViewById(R.id.activity_send_notifications_toolbar))
        supportActionBar?.title = getString(R.string.send_notification_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initTheme()
        // The view models must exist before the observers below are registered, because reading an
        // unset lateinit property throws.
        initViewModels()

        findViewById<MaterialButton>(R.id.activity_send_notifications_btn_send).setOnClickListener { handleSendNotification() }

        // Each user emission triggers a school fetch keyed by that user's code, so the school
        // observer fires after the user observer.
        userViewModel.user().observe(this, Observer{ user ->
            fetchUserSchool(user)
        })

        schoolViewModel.school().observe(this, Observer { school ->
            displaySchoolNameInHeaderAndDisclaimer(school)
            // The form is revealed on any school emission, including a null school.
            findViewById<LinearLayout>(R.id.activity_send_notifications_ll).visibility = View.VISIBLE
        })

        notificationViewModel.responseCodeLiveData.observe(this, Observer { responseCode ->
            handleNotificationResponseCode(responseCode)
        })

        // Called last so every observer is already registered when the user data arrives.
        fetchData()
    }

    private fun initViewModels() {
        notificationViewModel = ViewModelProvider(this).get(SendNotificationViewModel::class.java)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        schoolViewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)
    }

    private fun initTheme() {
        // Without a saved school theme the method returns here, and the default colors from the
        // layout stay.
        val theme = getSchoolTheme() ?: return
        setSchoolTheme(this, theme)

        // Each missing theme color falls back to an app color on its own. For example, a theme
        // with a primary color but no textColor gives white button text on the school's primary
        // color.
        val primaryText = theme.textColor ?: getColor(R.color.colorWhite)
        val primary = theme.primary ?: getColor(R.color.colorPrimary)
        val primaryDark = theme.primaryDark ?: getColor(R.color.colorPrimaryDark)

        findViewById<TextInputLayout>(R.id.activity_send_notifications_til_title).boxStrokeColor = primary
        findViewById<TextInputEditText>(R.id.activity_send_notifications_edt_title).highlightColor = primary
        findViewById<TextInputLayout>(R.id.activity_send_notifications_til_message).boxStrokeColor = primary

        findViewById<MaterialButton>(R.id.activity_send_notifications_btn_send).setBackgroundColor(primary)
        findViewById<MaterialButton>(R.id.activity_send_notifications_btn_send).setTextColor(primaryText)

        window.statusBarColor = primaryDark
        window.navigationBarColor = primaryDark
    }

    private fun handleSendNotification() {
        val title = findViewById<TextInputEditText>(R.id.activity_send_notifications_edt_title).text.toString()
        val body = findViewById<TextInputEditText>(R.id.activity_send_notifications_edt_message).text.toString()
        // Both values are read from the current LiveData snapshot. schoolId is null until the user
        // has loaded, and a null schoolId leads to the wrong-code dialog instead of a send.
        val schoolId = userViewModel.user().value?.userData?.code
        val codes = schoolViewModel.school().value?.codes
        val allowedCodes = ArrayList<String>()

        // Only entries flagged true become recipients, so {A=true, B=false} gives [A]. If the
        // school has not loaded, the list stays empty but the send still goes ahead when schoolId
        // is set.
        codes?.forEach { (code, enabled) ->
            if (enabled) {
                allowedCodes.add(code)
            }
        }

        // Both fields are rechecked on every press, so an earlier message is replaced by the
        // current result.
        findViewById<TextInputLayout>(R.id.activity_send_notifications_til_title).error = getTitleError(title)
        findViewById<TextInputLayout>(R.id.activity_send_notifications_til_message).error = getMessageError(body)

        // Uses the same limits as getTitleError and getMessageError, so a change to one limit must
        // be made in both places.
        if (isNotificationBodyCorrect(title, body)) {
            if (schoolId != null) {
                // The token arrives asynchronously. sendNotification runs only in the success
                // callback, and a failure shows just a toast.
                userViewModel.getIdToken(
                    { authToken ->
                        notificationViewModel.sendNotification(authToken, title, body, allowedCodes.toTypedArray())
                    },
                    {
                        Toast.makeText(this@SendNotificationActivity, "No ID Token", Toast.LENGTH_SHORT).show()
                    }
                )
            } else {
                showErrorWrongCodeDialog()
            }
        }
    }

    private fun getTitleError(title: String) =
            when {
                // Length is checked before blankness, so a title of 60 spaces reports "too long"
                // rather than "empty".
                title.length > 50 -> getString(R.string.title_too_long)
                title.isBlank() -> getString(R.string.title_empty)
                else -> ""
            }

    private fun getMessageError(message: String) =
            when {
                message.length > 300 -> getString(R.string.message_too_long)
                message.isBlank() -> getString(R.string.message_empty)
                else -> ""
            }

    /**
     * Both limits are inclusive: a 50-character title and a 300-character body pass.
     */
    private fun isNotificationBodyCorrect(title: String, body: String) =
            title.length <= 50 && title.isNotBlank() && body.length <= 300 && body.isNotBlank()

    private fun showErrorWrongCodeDialog() {
        showErrorDialog(getString(R.string.notification_code_not_qualified))
    }

    private fun handleNotificationResponseCode(responseCode: Int?) {
        // NOT_SUCCESS is a send error, ERROR no connection. Null and any other value are ignored
        // with no dialog.
        when (responseCode) {
            // Only a successful send is logged as an event.
            SendNotificationRepo.SUCCESS -> {
                logSentNotification()
                showNotificationSentSuccessfullyDialog()
            }
            SendNotificationRepo.NOT_SUCCESS -> showErrorTryAgainDialog()
            SendNotificationRepo.ERROR -> showNoConnectionDialog()
        }
    }

    private fun logSentNotification() {
        val loggerBundle = Bundle()
        loggerBundle.putString("action", "push_notifications")
        loggerBundle.putString("push_notification_send", "push_notifications")
        Event.log(this, loggerBundle)
    }

    private fun showNotificationSentSuccessfullyDialog() {
        // Pressing OK on this dialog leaves the screen through the back action.
        MaterialDialog.Builder(this)
            .title("Success")
            .content(getString(R.string.notification_success))
            .positiveText(getString(R.string.ok))
            .onPositive { _, _ ->
                onBackPressed()
            }
            .show()
    }

    private fun showErrorTryAgainDialog(): MaterialDialog {
        return showErrorDialog(getString(R.string.notification_error))
    }

    private fun showNoConnectionDialog(): MaterialDialog {
        return showErrorDialog(getString(R.string.no_connection))
    }

    /**
     * Returns the dialog already shown, and its OK callback does nothing further.
     */
    private fun showErrorDialog(message: String): MaterialDialog {
        return MaterialDialog.Builder(this)
            .title(getString(R.string.error))
            .content(message)
            .positiveText(getString(R.string.ok))
            .onPositive { _, _ -> }
            .show()
    }

    private fun fetchUserSchool(user: User) {
        // The user's code is passed on as the school id to fetch.
        val schoolId = user.userData.code
        schoolViewModel.fetchUserSchool(schoolId)
    }

    private fun displaySchoolNameInHeaderAndDisclaimer(school: School?) {
        // A null school falls back to a fixed label. The disclaimer resource has the name appended
        // directly, with no separator added.
        val schoolName = school?.name ?: "School name unknown"
        val disclaimer = getString(R.string.notification_disclaimer) + schoolName
        findViewById<TextView>(R.id.activity_send_notifications_tv_school).text = schoolName
        findViewById<TextView>(R.id.activity_send_notifications_tv_disclaimer).text = disclaimer
    }

    private fun fetchData() {
        userViewModel.fetch()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
