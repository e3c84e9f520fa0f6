/*
 * Covers password reset by e-mail. One test reaches the screen from the sign-in button and submits
 * a registered address; the other builds it directly and walks the refusals. submit types the
 * address, taps Submit and runs the pending main-looper work, and the server's answer is waited
 * for. Assertions read the most recent MaterialDialog, which while a request runs is a "Sending
 * Email" progress dialog.
 */
package com.evroto.collegewellnessprogram

import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireAuth
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** J3: a password reset by e-mail, opened from sign-in. */
@RunWith(ManifestProvidersRunner::class)
class ForgotPasswordTest {

    private fun submit(screen: ForgotPasswordActivity, mail: String) {
        screen.findViewById<EditText>(R.id.textInputEmail).setText(mail)
        screen.findViewById<MaterialButton>(R.id.buttonSubmit).performClick()
        idleMain()
    }

    /**
     * Unlike the helper in CommonSignsTest, this one does not require the dialog to be showing, so
     * it still reports a dismissed progress dialog.
     */
    private fun latestDialogTitle() = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text?.toString()

    @Test
    fun knownAddressGetsInstructions() {
        // An account is created only to have a registered address, and then signed out.
        val user = signedInUser()
        fireAuth.signOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<MaterialButton>(R.id.buttonForgotPassword).performClick()
        val screen = startNext(login, ForgotPasswordActivity::class.java)

        submit(screen, user.email)
        waitUntil("instructions dialog") { latestDialogTitle() == "Forgot Password" }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(screen.getString(R.string.reset_pass_instructions), dialog.contentView!!.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        // Confirming the instructions dialog must close the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun badOrUnknownAddressIsRefused() {
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val email = screen.findViewById<EditText>(R.id.textInputEmail)

        // A single space counts as a missing address, not as an invalid one.
        submit(screen, " ")
        assertEquals("Email Address is Required", email.error?.toString())
        submit(screen, "someone@")
        assertEquals("A Valid Email Address is Required", email.error?.toString())

        // A fresh unique address has no account, so the reset request fails.
        submit(screen, uniqueEmail())
        val message = screen.getString(R.string.forgot_password_email_error)
        waitUntil("error snackbar") { message in visibleTexts(screen.window.decorView) }
        // The last dialog is still the progress dialog, now closed, so no instructions dialog
        // followed the failure.
        assertEquals("Sending Email", latestDialogTitle())
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        assertEquals(false, screen.isFinishing)
    }
}
