/*
 * Robolectric test that walks a user with an incomplete profile through the settings wizard. Each
 * step is recognised by the action bar title and filled in by ticking a check box by its label and
 * pressing Save. Midway the test pauses and resumes the activity, then goes back one step, to
 * check that the Role step reloads and keeps what was stored. At the end it reads users/{uid} from
 * Firestore to check every saved field. It also checks that Finished starts the Dashboard as a new
 * task that clears the old one.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J14: the profile-completion wizard saves each step to users/{uid} and ends at the Dashboard. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SettingsReminderTest {

    /**
     * Set once the wizard is built; the helpers below all search this activity's window.
     */
    private lateinit var activity: SettingsReminderActivity

    /**
     * Lists a view and all its descendants, depth first with the parent before its children, so
     * tick and press can reach controls inside any fragment.
     */
    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Waits for more than one visible text in the nav host as well as the title, so the wait does
     * not end before the step's content is shown.
     */
    private fun step(title: String) = waitUntil("step $title") { activity.supportActionBar?.title == title && visibleTexts(activity.findViewById(R.id.settings_nav_host_fragment)).size > 1 }

    private fun tick(name: String) {
        waitUntil("choice $name") { views().any { it is CheckBox && it.text == name && it.isShown } }
        // single() fails if no shown check box, or more than one, carries the label.
        views().filterIsInstance<CheckBox>().single { it.text == name && it.isShown }.performClick()
        idleMain()
    }

    private fun save() {
        waitUntil("save action") { activity.findViewById<View>(R.id.action_save)?.isShown == true }
        activity.findViewById<View>(R.id.action_save).performClick()
    }

    /**
     * A button is pressed only if exactly one shown MaterialButton has this text.
     */
    private fun press(text: String) = views().filterIsInstance<MaterialButton>().single { it.text == text && it.isShown }.performClick()

    @Test
    fun wizardSavesEachStepAndFinishesAtTheDashboard() {
        val user = signedInUser(complete = false)
        val controller = Robolectric.buildActivity(SettingsReminderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SettingsReminderActivity::class.java)).setup()
        activity = controller.get()
        step("Update Your Settings")
        assertTrue("Please Update Your Settings" in visibleTexts(activity.window.decorView))
        press("Continue")

        step("Sports")
        assertNull("save is hidden until a sport is ticked", activity.findViewById<View>(R.id.action_save)?.takeIf { it.isShown })
        tick("Tennis"); save()
        step("Gender")
        tick("Non-binary"); save()
        step("Role")
        // This is the UserViewModel of the nav host's last child fragment, the Role step now on
        // screen. Its user() value is kept so that a reload can be detected.
        val reload = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.settings_nav_host_fragment)!!
            .childFragmentManager.fragments.last()).get(UserViewModel::class.java).user()
        val loaded = reload.value
        controller.pause().resume() // the app left and opened again, and the step loads the user again
        // The check compares identity, so a fresh object after resume shows that the user was
        // loaded again even when its contents are equal.
        waitUntil("user loaded again") { reload.value !== loaded }; idleMain()
        tick("Graduate"); save()
        step("Extracurricular")
        activity.onBackPressed() // back to the saved role, which stays shown until it is saved again
        step("Role")
        // Save is pressed only once Graduate shows as checked again, so the role saved is the
        // stored one and not a new tick.
        waitUntil("saved role") { views().any { it is CheckBox && it.text == "Graduate" && it.isChecked } }
        save()
        step("Extracurricular")
        tick("Debate Club"); save()
        step("Complete")

        val saved = await(fireStore.collection("users").document(user.id).get())
        // Each list field holds only the one item ticked, while gender is stored as a single
        // string.
        assertEquals(listOf("Tennis"), saved.get("sports"))
        assertEquals("Non-binary", saved.get("gender"))
        assertEquals(listOf("Graduate"), saved.get("userType"))
        assertEquals(listOf("Debate Club"), saved.get("extracurricular"))

        press("Finished")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)
        // Masking keeps only the two flags under test, so any other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
