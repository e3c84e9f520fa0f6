/*
 * Robolectric tests for the settings screen and what it writes to users/{uid} in Firestore. A
 * fresh signed-in user and a SettingsActivity that is already set up are made for each test
 * instance. The helpers find a shown label anywhere in the window and climb to its clickable
 * parent to tap it. They also save through the menu, wait for the saved message and go back to the
 * main list, and wait for a MaterialDialog that shows given text. The tests cover profile choices,
 * password change, the association and admin codes, the notification schedule, and the restart
 * after logout.
 */
package com.evroto.collegewellnessprogram

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.fragments.settings.SettingsMainFragment
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** J13: each setting is saved to users/{uid} with its message; password, codes, notification schedule and logout. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsTest {

    /**
     * These initialisers run again for every test. signedInUser() comes first, so the activity is
     * built for that user.
     */
    private val user = signedInUser()
    private val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
    private val settings = controller.get()

    private fun texts() = visibleTexts(settings.window.decorView)
    private fun doc() = await(fireStore.collection("users").document(user.id).get())
    /**
     * The primary navigation fragment is the nav host. main() casts its first child, so it works
     * only while the main settings screen is that child.
     */
    private fun main() = settings.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.first() as SettingsMainFragment

    /**
     * Searches depth first for a TextView whose whole text equals text. A hidden view ends the
     * search in its subtree, so only what is on screen can match.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        view is TextView && view.text.toString() == text -> view
        else -> null
    }

    /** Clicks the card or check box that shows [text]. */
    private fun tap(text: String) {
        waitUntil(text) { find(settings.window.decorView, text) != null }
        var view = find(settings.window.decorView, text)!!
        // Labels sit inside a card or check box row, so the walk climbs from the label to the
        // first clickable ancestor, which handles the tap.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idleMain()
    }

    /**
     * Each save waits for its own message and then goes back, so the next tap starts from the main
     * list.
     */
    private fun save(message: String) {
        shadowOf(settings).clickMenuItem(R.id.action_save)
        waitUntil(message) { message in texts() }
        letSnackbarGo(settings, message)
        settings.onBackPressed()
        idleMain()
    }

    private fun dialog(text: String): MaterialDialog {
        // Only a showing MaterialDialog whose window shows the text counts, so an older or
        // dismissed dialog does not end the wait.
        waitUntil(text) {
            (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }
                ?.let { text in visibleTexts(it.window!!.decorView) } == true
        }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    private fun MaterialDialog.submit(input: String) {
        inputEditText!!.setText(input)
        getActionButton(DialogAction.POSITIVE).performClick()
        idleMain()
    }

    @Test
    fun sportsGenderRoleAndExtracurricularAreSaved() {
        // The saved sports are expected as Soccer then Tennis, so ticking Tennis adds to the sport
        // the user already has.
        tap("Sports"); tap("Tennis"); save("Sports Saved!")
        tap("Gender"); tap("Male"); save("Gender Saved!")
        tap("Role")
        waitUntil("roles") { "Coach" in texts() }
        assertTrue(texts().containsAll(listOf("Student", "Undergraduate", "Graduate", "Transfer", "Staff", "Faculty")))
        // Coach is listed under its own label; the combined label Staff - Coach must not appear.
        // The saved role list is then Student and Coach.
        assertFalse("Staff - Coach" in texts())
        tap("Coach"); save("Role Saved!")
        tap("Extracurricular"); tap("Band"); save("Extracurricular Activities Saved!")

        val saved = doc()
        assertEquals(listOf("Soccer", "Tennis"), saved.get("sports"))
        assertEquals("Male", saved.get("gender"))
        assertEquals(listOf("Student", "Coach"), saved.get("userType"))
        assertEquals(listOf("Band"), saved.get("extracurricular"))
    }

    /** On a short screen, e.g. a phone in landscape, the stored gender's row is below the fold and is not drawn
     *  (a row drawn checked reports itself as tapped), so only the stored value itself can be what Save sends. */
    @Test
    @Config(qualifiers = "h240dp")
    fun genderSavedWithoutATapKeepsTheStoredOne() {
        // The stored gender is changed straight in Firestore before the step opens, so Save must
        // send Prefer not to say back unchanged.
        await(fireStore.collection("users").document(user.id).update("gender", "Prefer not to say"))
        waitUntil("list") { "Sports" in texts() }
        // Navigating directly to the gender screen means no row is ever tapped.
        Navigation.findNavController(settings, R.id.settings_nav_host_fragment).navigate(R.id.settingsGenderFragment)
        waitUntil("genders") { "Female" in texts() }
        save("Gender Saved!")
        assertEquals("Prefer not to say", doc().get("gender"))
    }

    @Test
    fun passwordChangeRefusesMismatchAndWrongOldThenTheNewOneSignsIn() {
        tap("Password")
        val retype = settings.findViewById<EditText>(R.id.textInputRetypePassword)
        fun submit(old: String, new: String, again: String) {
            settings.findViewById<EditText>(R.id.textInputOldPassword).setText(old)
            settings.findViewById<EditText>(R.id.textInputNewPassword).setText(new)
            retype.setText(again)
            settings.findViewById<View>(R.id.buttonUpdate).performClick()
            idleMain()
        }
        // The first attempt fails on the form itself, with an error on the retype box. The second
        // reaches Auth with a wrong old password and gets the refusal snackbar. The third succeeds
        // and returns to the main list.
        submit(user.password, "changed99", "changed98")
        assertEquals("Confirmed New Password Does Not Match New Password", retype.error?.toString())
        submit("not-my-password", "changed99", "changed99")
        val refusal = "Password reset failed make sure your old password is correct"
        waitUntil("refusal") { refusal in texts() }
        letSnackbarGo(settings, refusal)
        submit(user.password, "changed99", "changed99")
        waitUntil("success") { "Password Reset Successful!" in texts() }
        waitUntil("back on the main screen") { "Association Code" in texts() }

        fireAuth.signOut()
        // The sign-in with the old password must fail, so the test waits only for it to complete
        // and then checks the result, instead of using await.
        val old = fireAuth.signInWithEmailAndPassword(user.email, user.password)
        waitUntil { old.isComplete }
        assertFalse(old.isSuccessful)
        await(fireAuth.signInWithEmailAndPassword(user.email, "changed99"))
        // The new password signs in as the same uid.
        assertEquals(user.id, fireAuth.currentUser!!.uid)
    }

    @Test
    fun associationCodeTakesFourToSixteenLettersOrDigitsUppercased() {
        tap("Association Code")
        val code = dialog("Association Code")
        assertEquals("STATEU", code.inputEditText!!.hint.toString()) // the current code is shown as the hint
        // ab-12 is within the allowed length but has a hyphen. It gets the character error and the
        // dialog stays open, while 3 or 17 characters instead disable the positive button.
        code.submit("ab-12")
        assertEquals("Must be 4 to 16 characters with only letters and numbers", code.inputEditText!!.error?.toString())
        assertTrue(code.isShowing)
        for (wrongLength in listOf("abc", "a".repeat(17))) {
            code.inputEditText!!.setText(wrongLength)
            assertFalse(code.getActionButton(DialogAction.POSITIVE).isEnabled)
        }
        // A valid mixed-case code is stored uppercased: newCode7 becomes NEWCODE7.
        code.submit("newCode7")
        waitUntil("saved") { "Updated Code!" in texts() }
        assertFalse(code.isShowing)
        assertEquals("NEWCODE7", doc().get("code"))
    }

    /** The Admin Code button is shown only in the athlete build; this genEd build hides it, so its own
     *  click path (onUpdateAdminCodeClicked, then updateUserRole) is driven directly. */
    @Test
    fun adminCodeChangesTheRoleAndRefusesInvalidCodes() {
        waitUntil("list") { "Logout" in texts() }
        assertFalse("Admin Code" in texts())
        val main = main()
        fun enter(code: String) {
            // Reflection calls the non-public click handler, which opens the become_admin dialog.
            SettingsMainFragment::class.java.getDeclaredMethod("onUpdateAdminCodeClicked")
                .apply { isAccessible = true }.invoke(main)
            dialog(settings.getString(R.string.become_admin)).submit(code)
        }
        fun role(code: String) = SettingsMainFragment::class.java
            .getDeclaredMethod("updateUserRole", String::class.java).apply { isAccessible = true }.invoke(main, code)

        // AB-12 fails the dialog's own check and shows Code invalid!. notacode passes that check
        // but is not a known code, so the invalid-code dialog appears and the role stays user.
        enter("AB-12")
        assertEquals("Code invalid!", (ShadowDialog.getLatestDialog() as MaterialDialog).inputEditText!!.error?.toString())
        enter("notacode")
        dialog("Invalid code, please enter correct code")
        assertEquals("user", doc().get("role"))

        // UserViewModel's codes hold '_', which the dialog's letters-or-digits check refuses; the role
        // change is driven from the step the dialog hands over to.
        role("ADMIN_CODE_1")
        dialog("Your account now has admin privileges")
        assertEquals("admin", doc().get("role"))
        // The test waits for no dialog after the superadmin change, only for the stored role. A
        // later admin code is then refused, and superadmin is kept.
        role("SUPERADMIN_CODE_1")
        waitUntil("superadmin") { doc().get("role") == "superadmin" }
        role("ADMIN_CODE_2")
        dialog("You already have admin privileges")
        assertEquals("superadmin", doc().get("role"))
    }

    /**
     * Reached by navigating as the athlete build's Notifications button does (hidden in genEd). In a zone whose
     * offset today is not that of 1 January 1970, the time is stored at today's offset.
     */
    @Test
    fun notificationScheduleIsSavedAndNoDayGetsAWarning() {
        val deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore")) // +07:30 in 1970, +08:00 today
        try { notificationSchedule() } finally { TimeZone.setDefault(deviceZone) }
    }

    private fun notificationSchedule() {
        waitUntil("list") { "Logout" in texts() }
        Navigation.findNavController(settings, R.id.settings_nav_host_fragment).navigate(R.id.settingsNotificationFragment)
        val time = { settings.findViewById<TextView>(R.id.textTimeValue) }
        waitUntil("schedule") { time()?.text?.isNotBlank() == true }

        settings.findViewById<View>(R.id.timeLayout).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The picker is set to 8:44 and the screen is expected to show 08:30 AM, so the chosen
        // time is rounded down to the half hour.
        picker.updateTime(8, 44)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("08:30 AM", time().text.toString())
        // Each day's switch is clicked once, leaving every day off, so Save raises the Warning
        // dialog, which is accepted.
        for (day in listOf(R.id.switchEnableNotificationsMon, R.id.switchEnableNotificationsTue,
                R.id.switchEnableNotificationsWed, R.id.switchEnableNotificationsThu, R.id.switchEnableNotificationsFri,
                R.id.switchEnableNotificationsSat, R.id.switchEnableNotificationsSun)) {
            settings.findViewById<View>(day).performClick()
        }
        settings.findViewById<View>(R.id.buttonSave).performClick()
        dialog("Warning").getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil("saved") { "Notification settings saved!" in texts() }

        // The local 08:30 is shifted by today's offset into minutes of the day, then written as
        // hours*100+minutes. In Singapore the offset is 480 minutes: 510-480=30,
        // floorMod(30,1440)=30, and the stored value is 0*100+30=30. floorMod keeps negative
        // shifts within 0..1439.
        val minutes = Math.floorMod(8 * 60 + 30 - TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000, 24 * 60)
        waitUntil("stored") { (doc().get("notificationTime") as Number).toLong() == (minutes / 60 * 100 + minutes % 60).toLong() }
        val saved = doc()
        assertEquals(true, saved.get("notificationEnabled"))
        // Every entry in notificationDays must be false.
        assertEquals(setOf(false), (saved.get("notificationDays") as Map<*, *>).values.toSet())
    }

    @Test
    fun logoutSignsOutAndRestartsAtWelcome() {
        // The main fragment is kept before logout so it can be taken out of Auth's listeners in
        // finally.
        val main = main()
        try {
            tap("Logout")
            dialog(settings.getString(R.string.log_out_message)).getActionButton(DialogAction.POSITIVE).performClick()
            val app = RuntimeEnvironment.getApplication()
            // peek leaves the restart intent queued, so its flags can be read next.
            waitUntil("restart") { shadowOf(app).peekNextStartedActivity() != null }
            assertNull(fireAuth.currentUser)
            val restart = shadowOf(app).peekNextStartedActivity()
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                restart.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            // Starting the splash screen with no one signed in must lead on to WelcomeActivity.
            startNext(settings, SplashActivity::class.java)
            idleMain(600)
            assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // The fragment stays registered with the shared Auth stand-in (the app never removes it):
            // take it out so later sign-outs in this JVM do not restart the app again.
            controller.destroy()
            (FirebaseAuth::class.java.getDeclaredField("listeners").apply { isAccessible = true }
                .get(fireAuth) as MutableCollection<*>).remove(main)
        }
    }
}
