/*
 * Shows MaterialDialog pop-ups: a crisis alert, an educational notice and several no-access
 * messages. Key phrases are set in red bold with spans. Paper stores flags that limit the crisis
 * alert to one automatic showing until it is reset. Every dialog is non-cancelable, so only its OK
 * button closes it.
 */
package com.evroto.collegewellnessprogram.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.UserData

import io.paperdb.Paper

const val CRISIS_POPUP_HAS_RUN = "crisis_popup_ran_before"
const val USER_INFO_POP_UP_SHOWN = "user_popup_shown"

fun Context.showCrisisPopUpIfNeeded(onPositive: () -> Unit = {}) {
    // Paper returns the default of false when the key has never been written, so the first run
    // shows the dialog.
    val hasRunCrisis: Boolean = Paper.book().read(CRISIS_POPUP_HAS_RUN, false)!!

    if (!hasRunCrisis) {
        showCrisisPopUp(this, onPositive)
        // show() returns without waiting, so the flag is stored as soon as the dialog appears.
        // onPositive runs later, from the OK button.
        Paper.book().write(CRISIS_POPUP_HAS_RUN, true)
    } else {
        // On later calls no dialog appears, and the caller's continuation runs at once.
        onPositive()
    }
}

/**
 * Always shows the alert with no flag check. onPositive runs only when OK is tapped.
 */
fun showCrisisPopUp(context: Context, onPositive: () -> Unit = {}) {
    val str = SpannableStringBuilder()
    str.append(context.getString(R.string.crisis_alert_text))

    val redSpan = ForegroundColorSpan(Color.RED)
    val boldSpan = StyleSpan(Typeface.BOLD)
    // Both bounds start at the length before the append, so both spans cover the whole appended
    // text. For a 10-character prefix, the 14-character quoted label spans 10 to 24.
    var spanStart = str.length
    var spanEnd = str.length
    str.append(" \"Crisis Help\"")
    // The exclusive end keeps text appended afterwards, such as " please see below", from picking
    // up the style.
    str.setSpan(boldSpan, spanEnd, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.setSpan(redSpan, spanStart, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.append(" please see below: \n\n")

    str.append("1) ")
    val redSpan2 = ForegroundColorSpan(Color.RED)
    val boldSpan2 = StyleSpan(Typeface.BOLD)
    // The start is taken after "1) ", so only the quoted phrase is red and bold.
    spanStart = str.length
    str.append("\"Dial 911\"")
    spanEnd = str.length
    str.setSpan(boldSpan2, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.setSpan(redSpan2, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.append(" if experiencing a (life/health/safety/risk) \n\n")

    str.append(context.getString(R.string.crisis_alert_bullet_2))
    str.append("3) Call/Text Hotline. To do this go to \"Mental Health Resources\"")

    // Copies the builder's text and spans into an immutable SpannedString for the dialog body.
    val content = SpannedString(str)
    MaterialDialog.Builder(context)
        .title("Need Immediate Help?")
        .content(content)
        .cancelable(false)
        .positiveText("OK")
        .onPositive { _, _ ->
            onPositive()
        }
        .build()
        .show()
}

/**
 * Resets the crisis popup ran before value
 */
fun resetCrisisPopUp() {
    // After this, the next showCrisisPopUpIfNeeded call shows the dialog again.
    Paper.book().write(CRISIS_POPUP_HAS_RUN, false)
}

/**
 * Shows the user info prompt if the user data needs it and records that it was shown
 */
fun showInfoPopupIfNeeded(context: Context, userData: UserData) {
    if (userData.needsInfoPrompt()) {
        userData.showInfoPrompt(context)
        // The flag is written right after the prompt is started.
        Paper.book().write(USER_INFO_POP_UP_SHOWN, true)
    }
}

/**
 * Resets the user pop up info ran before value
 */
fun resetInfoPopUp() {
    Paper.book().write(USER_INFO_POP_UP_SHOWN, false)
}

/**
 * Uses the same span pattern as the crisis alert. The styled range includes the trailing space,
 * and the dialog has no callback.
 */
fun educationalPopUp(context: Context) {
    val str = SpannableStringBuilder()
    str.append("This APP is intended as an ")
    val redSpan = ForegroundColorSpan(Color.RED)
    val boldSpan = StyleSpan(Typeface.BOLD)
    var spanStart = str.length
    var spanEnd = str.length
    str.append("\"Educational Tool\" ")
    str.setSpan(boldSpan, spanEnd, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.setSpan(redSpan, spanStart, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    str.append("not meant for self-diagnosis")

    val content = SpannedString(str)
    MaterialDialog.Builder(context)
        .title("Important Message")
        .content(content)
        .cancelable(false)
        .positiveText("OK")
        .build()
        .show()
}

/**
 * Each no-access dialog below shows fixed text and takes no callback, so callers get no signal
 * when it closes.
 */
fun showNoAccessDialog(context: Context) {
    MaterialDialog.Builder(context)
        .title("No Access")
        .content("Athlete Support Systems is available as part of the Branded Athlete MH LINK " +
                "version Contact CWP if interested in this tool.")
        .cancelable(false)
        .positiveText("OK")
        .build()
        .show()
}

fun showNoSelfAssessmentAccessDialog(context: Context) {
    MaterialDialog.Builder(context)
        .title("No Access")
        .content("Athlete Self-Assessment is available as part of the Branded Athlete MH LINK " +
                "version Contact CWP if interested in this tool.")
        .cancelable(false)
        .positiveText("OK")
        .build()
        .show()
}

fun showNoAccessAdminDialog(context: Context) {
    MaterialDialog.Builder(context)
        .title("No Access")
        .content("We're sorry but it does not appear your email is associated with a Subscribed " +
                "Sport Organization. Please be sure to use the email address or access code " +
                "associated with your organization to get registered.")
        .cancelable(false)
        .positiveText("OK")
        .build()
        .show()
}

/**
 * Shows exactly the same title and text as the admin variant.
 */
fun showNoAccessAthleteDialog(context: Context) {
    MaterialDialog.Builder(context)
        .title("No Access")
        .content("We're sorry but it does not appear your email is associated with a Subscribed " +
                "Sport Organization. Please be sure to use the email address or access code " +
                "associated with your organization to get registered.")
        .cancelable(false)
        .positiveText("OK")
        .build()
        .show()
}
