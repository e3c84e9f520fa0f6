/*
 * Drives the sign-in form, checking that a known account reaches the Dashboard and that bad input
 * leaves the user on the screen. JUnit builds a new login activity for each test. Each test first
 * creates an account, signs it out, then submits through the form.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.widget.EditText
import com.evroto.collegewellnessprogram.api.fireAuth
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J2: sign-in with e-mail and password, and the refusals that keep the user on the screen. */
@RunWith(ManifestProvidersRunner::class)
class LoginTest {

    private val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    /**
     * Getters, so every read looks the field up on the current activity.
     */
    private val email get() = login.findViewById<EditText>(R.id.textInputEmail)
    private val password get() = login.findViewById<EditText>(R.id.textInputPassword)

    private fun signIn(mail: String, pass: String) {
        email.setText(mail); password.setText(pass)
        login.findViewById<MaterialButton>(R.id.buttonSignIn).performClick()
        idleMain()
    }

    @Test
    fun knownAccountReachesDashboard() {
        val user = signedInUser()
        fireAuth.signOut()

        signIn(user.email, user.password)
        // peek leaves the intent in place, so nextStartedActivity below still returns it.
        waitUntil("dashboard") { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        assertEquals(user.id, fireAuth.currentUser!!.uid)
        // No captured log message may contain the password.
        assertEquals(emptyList<String>(), ShadowLog.getLogs().map { it.msg }.filter { user.password in it })
    }

    @Test
    fun eachBadInputGetsItsMessageAndStays() {
        val user = signedInUser()
        fireAuth.signOut()

        // The email fails first, so the one-letter password is never checked.
        signIn("  ", "x")
        assertEquals("Email Address is Required", email.error?.toString())
        signIn("not-an-email", "x")
        assertEquals("A Valid Email Address is Required", email.error?.toString())
        // A password made of a single space counts as missing.
        signIn(user.email, " ")
        assertEquals("Password is Required", password.error?.toString())

        signIn(user.email, "wrong-password")
        waitUntil("error snackbar") {
            "Login failed, check email and password" in visibleTexts(login.window.decorView)
        }
        // A rejected sign-in must start nothing, sign nobody in and keep the screen open.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertNull(fireAuth.currentUser)
        assertEquals(false, login.isFinishing)
    }
}
