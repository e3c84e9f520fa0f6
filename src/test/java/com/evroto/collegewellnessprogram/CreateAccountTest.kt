/*
 * Exercises the sign-up form by filling fields through helpers, tapping Sign Up, and then
 * inspecting field errors, snackbar text, the stored users document and the Dashboard intent.
 * JUnit builds a new instance for each test, so the screen property gives every test a fresh
 * activity and signs Firebase Auth out straight after setup. createdUser chains the steps: fill,
 * submit, wait for the success layout's Continue button, then read users/{uid} for the account now
 * signed in. fieldsAreCheckedInOrder fixes one field per submission, so each message can only
 * appear once every earlier check passes.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J4: account creation, its checks in order, the roles from the admin code, then success and the Dashboard. */
@RunWith(ManifestProvidersRunner::class)
class CreateAccountTest {

    /**
     * Signing out after setup makes every test start with no current user, whatever setup found.
     */
    private val screen = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        .also { fireAuth.signOut(); idleMain() }

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
    /**
     * Gives null when the field carries no error, so an assertion against a message fails if
     * validation never reached that field.
     */
    private fun error(id: Int) = screen.findViewById<EditText>(id).error?.toString()
    private fun signUp() {
        screen.findViewById<MaterialButton>(R.id.buttonSignUp).performClick()
        idleMain()
    }

    /**
     * With the default empty admin code the account is expected to get the role "user". The switch
     * is clicked rather than set, so calling fill twice on one screen would turn the
     * privacy-policy switch back off.
     */
    private fun fill(email: String, adminCode: String = "") {
        type(R.id.textInputDisplayName, "New Student")
        type(R.id.textInputEmail, email)
        type(R.id.textInputPassword, "secret123")
        type(R.id.textInputPasswordConfirm, "secret123")
        type(R.id.textInputInviteCode, "STATEU")
        type(R.id.textInputAdminCode, adminCode)
        screen.findViewById<SwitchCompat>(R.id.switchPrivacyPolicy).performClick()
    }

    /** Signs up and returns the users/{uid} document once the success screen shows. */
    private fun createdUser(email: String, adminCode: String = ""): Map<String, Any?> {
        fill(email, adminCode)
        signUp()
        // The Continue button exists only in the success layout, so its appearance marks a
        // finished sign-up and makes currentUser!! below hold.
        waitUntil("success screen") { screen.findViewById<MaterialButton>(R.id.buttonContinue) != null }
        return await(fireStore.collection("users").document(fireAuth.currentUser!!.uid).get()).data!!
    }

    @Test
    fun newAccountIsSavedThenContinueOpensDashboard() {
        val email = uniqueEmail()
        val doc = createdUser(email)
        // Comparing the five stored fields as one list reports every mismatch in a single failure.
        assertEquals(listOf("New Student", email, "STATEU", "user", true),
            listOf(doc["displayName"], doc["email"], doc["code"], doc["role"], doc["agreedToTerms"]))
        assertEquals(email, screen.findViewById<TextView>(R.id.textEmailValue).text.toString())

        screen.findViewById<MaterialButton>(R.id.buttonContinue).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        // Exact equality, so both flags must be set and no other.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun adminCodeGivesAdmin() {
        assertEquals("admin", createdUser(uniqueEmail(), "admin_code_10")["role"])
    }

    @Test
    fun superadminCodeGivesSuperadmin() {
        assertEquals("superadmin", createdUser(uniqueEmail(), "SUPERADMIN_CODE_1")["role"])
    }

    @Test
    fun fieldsAreCheckedInOrder() {
        // Creates an account only to get an e-mail that is already registered, then signs out so
        // the form runs the full sign-up path.
        val taken = signedInUser().email
        fireAuth.signOut()

        // A blank form reports only the first failing check, the display name.
        signUp()
        assertEquals("Display Name is Required", error(R.id.textInputDisplayName))
        type(R.id.textInputDisplayName, "New Student"); signUp()
        assertEquals("Email Address is Required", error(R.id.textInputEmail))
        type(R.id.textInputEmail, "new.student"); signUp()
        assertEquals("A Valid Email Address is Required", error(R.id.textInputEmail))
        // The taken address passes the format check and the next error is about the password, so
        // whether the address exists is not checked at this stage.
        type(R.id.textInputEmail, taken); signUp()
        assertEquals("Password is Required", error(R.id.textInputPassword))
        type(R.id.textInputPassword, "secret123"); signUp()
        assertEquals("Password Confirmation is Required", error(R.id.textInputPasswordConfirm))
        // A confirmation one character off from secret123 triggers the mismatch message.
        type(R.id.textInputPasswordConfirm, "secret124"); signUp()
        assertEquals("Confirmed Password Does Not Match First Password", error(R.id.textInputPasswordConfirm))
        type(R.id.textInputPasswordConfirm, "secret123"); signUp()
        waitUntil("terms snackbar") { "You must agree to the terms to continue" in visibleTexts(screen.window.decorView) }
        letSnackbarGo(screen, "You must agree to the terms to continue")
        // Refusing the terms must leave no account signed in.
        assertNull(fireAuth.currentUser)

        // All checks pass, but the e-mail already has an account: the sign-up fails and the form stays.
        screen.findViewById<SwitchCompat>(R.id.switchPrivacyPolicy).performClick(); signUp()
        waitUntil("sign-up error") { "Sign Up failed please try again" in visibleTexts(screen.window.decorView) }
        assertNull(fireAuth.currentUser)
        // Null because the success layout never replaced the form.
        assertNull(screen.findViewById(R.id.buttonContinue))
    }
}
