/*
 * Tests the screen of the user's school support systems through Robolectric. Each test signs in a
 * new user, builds the Dashboard and clicks its support button, and most tests then build the
 * activity that the click started. The tests check that contacts are listed in order and filtered
 * for the user's type, and they check the intents that the contact and crisis-plan buttons fire. A
 * user whose code matches no school must get a "No Access" dialog, and no activity may start.
 */
package com.evroto.collegewellnessprogram

import android.app.Activity
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J11: the support systems of the user's school, opened from the Dashboard's button. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SupportSystemsTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Texts come back in view-tree order, and only from shown views, so order checks follow the
     * layout and hidden views never count.
     */
    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)


    /**
     * The user must exist before the Dashboard is built, because the Dashboard waits for the
     * user's data before it shows its buttons. startNext fails the test if the click started no
     * activity or an activity of another class.
     */
    private fun openSupport(): UniversitySupportSystemsActivity {
        signedInUser()
        val dash = dashboard()
        click(dash, "Student Support Systems")
        return startNext(dash, UniversitySupportSystemsActivity::class.java)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next started
     * intent, or null once none is left.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun contactsInOrderForThisAppTypeWithTheirActions() {
        val support = openSupport()
        click(support, "Support Systems & Contacts")
        // Contacts load in the background, so the test waits for the third name before reading the
        // list.
        waitUntil("contacts") { "Dean of Students Office" in texts(support) }
        val names = listOf("Counseling Center", "Student Health Services", "Dean of Students Office", "Athletics Wellness Team")
        // Keeping only the known names checks two things at once: the first three appear in this
        // order, and "Athletics Wellness Team" does not appear for this user.
        assertEquals(names.take(3), texts(support).filter { it in names })

        click(support, "Counseling Center")
        assertTrue(texts(support).containsAll(listOf("Call", "Email", "Link to Resource")))
        click(support, "Call") // the dialer needs no phone permission
        started()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:5550101", it.dataString) }
        click(support, "Email")
        // The started intent wraps the email intent, so the type and recipients are read from its
        // EXTRA_INTENT.
        started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals("message/rfc822", it.type)
            assertArrayEquals(arrayOf("counseling@state-university.example.org"), it.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }
        click(support, "Link to Resource")
        assertEquals("https://care.state-university.example.org/appointments", started()!!.dataString)

        // Back returns from the contact's detail to the list, and idleMain(100) lets that change
        // run before the next click.
        support.onBackPressed(); idleMain(100)
        click(support, "Dean of Students Office")
        val detail = texts(support)
        assertTrue("Email" in detail)
        // This contact has only an email, so neither of the other two actions may be shown.
        assertFalse("Call" in detail || "Link to Resource" in detail)
    }

    @Test
    fun crisisPlanAndSeekingHelp() {
        val support = openSupport()
        click(support, "Mental Health Crisis Plan")
        waitUntil("crisis plan") { "Emergency Link" in texts(support) }
        // single fails if no text, or more than one text, starts this way.
        val plan = texts(support).single { it.startsWith("If you are in crisis") }
        // No '<' means any markup in the plan was rendered and not shown as raw tags.
        assertFalse(plan.contains('<'))
        assertTrue(plan.contains("Stay with someone you trust."))
        click(support, "Emergency Number") // no phone permission is needed to dial
        assertEquals("tel:5550100", started()!!.dataString)
        click(support, "Emergency Link")
        assertEquals("https://care.state-university.example.org/crisis", started()!!.dataString)
        // While this is on, starting an activity that nothing resolves throws, so the second click
        // checks that the screen stays up.
        shadowOf(app).checkActivities(true) // a device with no app that opens the link
        click(support, "Emergency Link")
        assertTrue("Emergency Link" in texts(support))
        // Turned off again, so this test's later clicks start activities as usual.
        shadowOf(app).checkActivities(false)

        support.onBackPressed(); idleMain(100)
        click(support, "Seeking Help FAQ's")
        assertTrue(texts(support).any { it.startsWith("What Does Seeking Help Look Like?") && "several visits" in it })
    }

    @Test
    fun noSchoolLocksTheButton() {
        // A code that matches no school.
        signedInUser(code = "NOSUCHCODE")
        val dash = dashboard()
        click(dash, "Student Support Systems")
        assertEquals("No Access", (ShadowDialog.getLatestDialog() as MaterialDialog).titleView.text.toString())
        // null: the locked button started nothing.
        assertNull(started())
    }
}
