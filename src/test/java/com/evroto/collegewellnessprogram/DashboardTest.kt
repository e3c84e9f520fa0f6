/*
 * Drives DashboardActivity against the shared Firestore and Storage data for the test school. It
 * checks the greeting, the theme stored in Paper under "school_theme", the sponsor banner's link,
 * the button list and the screen each button opens, the config and school locks, and the crisis
 * and push pop-ups. Most tests write "crisis_popup_ran_before" first so that pop-up stays out of
 * the way. The pop-up test instead resets it and rebinds ProcessLifecycleOwner, so foreground and
 * background moves are seen. Tests that edit shared documents or Storage objects restore them in
 * finally blocks, and two of them reach private library fields by reflection to control timing.
 */
package com.evroto.collegewellnessprogram

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.resetCrisisPopUp
import com.google.android.material.button.MaterialButton
import com.google.firebase.storage.FirebaseStorage
import io.paperdb.Paper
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/** J5: the Dashboard, themed and sponsored by the user's school, with its buttons, locks and pop-ups. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DashboardTest {

    /**
     * A getter, so it always returns the running test's Application rather than one captured
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The Dashboard with the crisis pop-up already seen while the app is in the foreground. */
    private fun dashboardAfterCrisisPopUp(): DashboardActivity {
        // Written before the activity is built, so the Dashboard already finds the flag when it
        // starts.
        Paper.book().write("crisis_popup_ran_before", true)
        return dashboard()
    }

    /**
     * single fails when no button, or more than one, carries the label, so labels must be unique
     * across the whole window.
     */
    private fun button(activity: DashboardActivity, text: String): MaterialButton =
        findAll(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text == text }

    /**
     * Depth-first listing that includes the root itself, each parent before its children.
     */
    private fun findAll(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { findAll(v.getChildAt(it)) } else emptyList()

    /**
     * The cast throws if the latest dialog is some other type and gives null when no dialog has
     * been shown yet.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog?

    private fun bannerUrl(activity: DashboardActivity): String? {
        activity.findViewById<ImageView>(R.id.imageBanner).performClick()
        // nextStartedActivity consumes the intent, so each call to this helper sees only the
        // banner's own click.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    @Test
    fun greetsUserWithSchoolThemeSponsorAndButtons() {
        signedInUser()
        val activity = dashboardAfterCrisisPopUp()
        waitUntil("greeting") { activity.supportActionBar?.title == "Hello Test Student!" }

        // Parsed from the same hex string that the school document holds and that the next test
        // restores.
        val primary = Color.parseColor("#1E4D8C")
        assertEquals(primary, Paper.book().read<SchoolTheme>("school_theme")!!.primary)
        // The toolbar colour arrives after the school is fetched, so it is waited for rather than
        // read once.
        waitUntil("toolbar colour") {
            (activity.findViewById<Toolbar>(R.id.toolbar).background as? ColorDrawable)?.color == primary
        }
        // Exact order of the recycler's visible labels, with nothing extra allowed.
        assertEquals(listOf("Statistics", "Mental Health Strategies", "2 Students - 4 Students", "Mental Health Resources",
            "Common Signs", "Student Support Systems", "CWP's Mission & Information", "Settings"),
            visibleTexts(activity.findViewById(R.id.recycler)))
        assertEquals("https://campus-health-partners.example.org", bannerUrl(activity))
    }

    @Test
    fun schoolWithoutAColourKeepsTheAppsColours() {
        val school = fireStore.collection("schools").document("state-university")
        // An empty bg_color stands for a school without a colour. The finally block puts back the
        // value the other tests expect.
        await(school.update("bg_color", ""))
        try {
            signedInUser()
            val activity = dashboardAfterCrisisPopUp()
            waitUntil("greeting") { activity.supportActionBar?.title == "Hello Test Student!" }
            idleMain()
            // A colour resource id taken as a colour would be half transparent.
            assertEquals(0xFF, Color.alpha((activity.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color))
        } finally {
            await(school.update("bg_color", "#1E4D8C"))
        }
    }

    @Test
    fun eachButtonOpensItsScreen() {
        signedInUser()
        val activity = dashboardAfterCrisisPopUp()
        val screens = mapOf(
            "Statistics" to StatisticsActivity::class.java,
            "Mental Health Strategies" to MentalHealthStrategiesActivity::class.java,
            "2 Students - 4 Students" to Athlete2AthleteActivity::class.java,
            "Mental Health Resources" to MentalHealthResourcesActivity::class.java,
            "Common Signs" to CommonSignsActivity::class.java,
            "Student Support Systems" to UniversitySupportSystemsActivity::class.java,
            "CWP's Mission & Information" to AboutActivity::class.java,
            "Settings" to SettingsActivity::class.java)
        // Each started intent is consumed before the next click, and the label is passed as the
        // assertion message so a failure names the button.
        for ((text, screen) in screens) {
            button(activity, text).performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(text, screen.name, intent?.component?.className)
            if (screen == UniversitySupportSystemsActivity::class.java) {
                // Only Student Support Systems is also checked for the school it was given through
                // its navigation args.
                assertEquals("State University", UniversitySupportSystemsActivityArgs.fromBundle(intent.extras!!).schoolData.name)
            }
        }
    }

    @Test
    fun closingBeforeTheSchoolAndSponsorLogosArriveKeepsTheAppRunning() {
        signedInUser() // the school's logo and its sponsor's banner are downloaded
        Paper.book().write("crisis_popup_ran_before", true)
        // Storage's worker is held, so the logo's download URL resolves only after the Dashboard has closed.
        val worker = FirebaseStorage::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(fireStorage) as ExecutorService
        val hold = CountDownLatch(1)
        // The blocking task stays on the worker until the latch opens in the finally block.
        worker.execute { hold.await() }
        try {
            val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
            waitUntil("dashboard buttons") { "Settings" in visibleTexts(controller.get().window.decorView) }
            // The activity is destroyed while the held Storage work is still pending.
            controller.pause().stop().destroy()
        } finally {
            // Opened in finally, so even a failed wait frees the worker for later tests.
            hold.countDown()
        }
        // get() blocks until this empty task has run on the worker. No assertion follows, so the
        // test passes if the late callbacks run on the main looper without raising.
        worker.submit {}.get()
        idleMain(100)
    }

    @Test
    fun aSchoolIconThatCannotBeLoadedFallsBackToTheBundledIcon() {
        val school = fireStore.collection("schools").document("state-university")
        // The original logo path is kept so the finally block can restore it.
        val logo = await(school.get()).get("logo")
        val broken = "schools/state-university/not-an-image.png"
        // Uploads bytes that cannot decode as an image, to cover a file that exists but is
        // unusable.
        await(fireStorage.getReference(broken).putBytes("not an image".toByteArray()))
        try {
            signedInUser()
            // Two failures are tested: a path with no object behind it, and an object that is not
            // an image.
            for (path in listOf("schools/state-university/missing.png", broken)) {
                await(school.update("logo", path))
                val activity = dashboardAfterCrisisPopUp()
                // A non-null icon means the fallback drawable was set despite the failed load.
                waitUntil("bundled icon with $path") { button(activity, "Student Support Systems").icon != null }
            }
        } finally {
            await(school.update("logo", logo))
            await(fireStorage.getReference(broken).delete())
        }
    }

    @Test
    fun withoutSchoolDefaultSponsorShowsAndLockedButtonsSayNoAccess() {
        val values = fireStore.collection("configs").document("values")
        await(values.update("commonsigns_locked", true))
        try {
            signedInUser(code = "STATEUOLD") // a code the school has switched off
            val activity = dashboardAfterCrisisPopUp()
            // Without an active school the stored theme keeps the app's own primary colour.
            assertEquals(activity.getColor(R.color.colorPrimary), Paper.book().read<SchoolTheme>("school_theme")!!.primary)
            assertEquals("https://wellness-partners.example.org", bannerUrl(activity))
            for (text in listOf("Common Signs", "Student Support Systems")) {
                button(activity, text).performClick()
                idleMain()
                // Only the Common Signs flag is set, yet Student Support Systems is refused too in
                // this setup with no active school, and neither click may start an activity.
                assertNull(text, shadowOf(app).nextStartedActivity)
                val dialog = latestDialog()!!
                assertEquals("No Access", dialog.titleView.text.toString())
                dialog.getActionButton(DialogAction.POSITIVE).performClick()
                idleMain()
                // The positive button must dismiss the No Access dialog.
                assertFalse(dialog.isShowing)
            }
        } finally {
            await(values.update("commonsigns_locked", false))
        }
    }

    @Test
    fun withNobodySignedInTheButtonsStillShow() {
        fireAuth.signOut() // the session ended, e.g. on another screen, while the Dashboard fetches
        val activity = dashboardAfterCrisisPopUp()
        // The button list must not depend on a user being signed in.
        assertTrue("Common Signs" in visibleTexts(activity.findViewById(R.id.recycler)))
    }

    /** ProcessLifecycleOwner is a static singleton bound to the first test's Application: bind it to this one, idle. */
    private fun processLifecycleForThisApp() {
        val owner = ProcessLifecycleOwner.get()
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // Puts the counters and sent flags back to the values a newly built ProcessLifecycleOwner
        // holds, so earlier tests' activities are not counted.
        for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        }
        val initializer = AppInitializer.getInstance(app)
        // Re-initialises only when AppInitializer still holds another Application. It calls an
        // internal Kotlin function through reflection under its JVM name.
        if (AppInitializer::class.java.getDeclaredField("mContext").apply { isAccessible = true }.get(initializer) !== app) {
            ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
        }
    }

    @Test
    fun crisisPopUpShowsOnceWhileInForegroundThenThePushMessage() {
        signedInUser()
        processLifecycleForThisApp()
        // Unlike the other tests, this one writes no "crisis_popup_ran_before" and calls
        // resetCrisisPopUp, because it expects the pop-up to show.
        resetCrisisPopUp()
        // The extras mimic a tap on a push notification that opens the Dashboard.
        val push = Intent(app, DashboardActivity::class.java).putExtra("show_notification", true)
            .putExtra("notification_title", "Campus news").putExtra("notification_message", "Walk-in hours today")
        val controller = Robolectric.buildActivity(DashboardActivity::class.java, push).setup()
        val crisis = latestDialog()!!
        assertEquals("Need Immediate Help?", crisis.titleView.text.toString())
        // The crisis pop-up comes first. Only after it is confirmed does the push message appear.
        crisis.getActionButton(DialogAction.POSITIVE).performClick()
        idleMain()
        val message = latestDialog()!!
        assertEquals(listOf("Campus news", "Walk-in hours today"), listOf(message.titleView.text.toString(), message.contentView!!.text.toString()))
        message.getActionButton(DialogAction.POSITIVE).performClick()
        controller.pause().resume()
        idleMain()
        // An identity check: the latest dialog is still the dismissed push message, so pausing and
        // resuming in the foreground opened nothing new.
        assertTrue("no dialog again while still in the foreground", latestDialog() === message)

        controller.pause().stop()
        // Waits longer than the delay ProcessLifecycleOwner applies before reporting pause and
        // stop, so the app is seen as backgrounded.
        idleMain(1000)
        controller.restart().start().resume()
        idleMain()
        assertEquals("crisis pop-up again after the app was in the background", "Need Immediate Help?", latestDialog()!!.titleView.text.toString())
        latestDialog()!!.getActionButton(DialogAction.POSITIVE).performClick()
        idleMain()
        // After the crisis dialog is confirmed again, it is still the latest one and is closed, so
        // the push message was not shown a second time.
        assertFalse("the push message only once", latestDialog()!!.isShowing)
    }

    @Test
    fun incompleteProfileOpensTheReminderWizard() {
        signedInUser(complete = false)
        Paper.book().write("crisis_popup_ran_before", true)
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        waitUntil("reminder wizard") {
            // peek leaves the intent in place. The wizard is expected without any tap, as soon as
            // the profile is found incomplete.
            shadowOf(app).peekNextStartedActivity()?.component?.className == SettingsReminderActivity::class.java.name
        }
    }
}
