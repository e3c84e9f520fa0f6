/*
 * Drives the Common Signs screen under Robolectric against the shared Firestore data, checking the
 * sorted list, each sign's sections and pop-up, back navigation across a recreation, and the
 * config lock. Each test signs in first. The list test enters from the Dashboard and follows the
 * started intent, while the rotation test builds the activity directly. The lock test sets a flag
 * in the shared configs document and clears it in a finally block, so later tests find the screen
 * unlocked.
 */
package com.evroto.collegewellnessprogram

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J10: common signs, opened from the Dashboard's button. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CommonSignsTest {

    /**
     * Reads the whole window rather than one list, so the same helper serves both the sign list
     * and a sign's sections.
     */
    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)


    /**
     * Gives null when the latest dialog is not a MaterialDialog or has been dismissed, so a title
     * assertion passes only while that dialog is still up.
     */
    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.titleView?.text?.toString()

    @Test
    fun listSortedByTitleAndSignsOpenTheirSections() {
        signedInUser()
        val dash = dashboard()
        click(dash, "Common Signs")
        val signs = startNext(dash, CommonSignsActivity::class.java)
        // The "Important Message" dialog is expected as soon as the screen opens, before the list
        // has loaded.
        assertEquals("Important Message", dialogTitle())
        waitUntil("signs") { "Stress & Anxiety" in texts(signs) }
        val seed = listOf("Depression", "Sleeping Disorder", "Stress & Anxiety")
        // Filtering down to the three seeded titles ignores every other visible text and checks
        // that they appear in alphabetical order.
        assertEquals(seed, texts(signs).filter { it in seed })

        click(signs, "Sleeping Disorder")
        assertEquals("Signs of Sleeping Disorder", signs.supportActionBar!!.title)
        // The expected text ends in a newline, so every sign, the last included, is followed by
        // one in a single text.
        assertTrue(texts(signs).containsAll(listOf("Signs you may notice",
            "Lying awake for hours\nFeeling tired after a full night\n")))
        assertEquals("Important Message", dialogTitle())

        signs.onBackPressed(); idleMain(100)
        assertEquals("Common Signs", signs.supportActionBar!!.title)
        click(signs, "Depression")
        // The Depression pop-up has a different title from the other signs, so a sign can carry
        // its own dialog.
        assertEquals("Need Immediate Help?", dialogTitle())
        assertTrue(texts(signs).containsAll(listOf("Signs you may notice", "What can help",
            "Talk to someone you trust\nContact the Counseling Center\nKeep a regular sleep schedule\n")))
    }

    @Test
    fun backAfterRotationReturnsToTheListWithItsTitleThenLeaves() {
        signedInUser()
        val controller = Robolectric.buildActivity(CommonSignsActivity::class.java).setup()
        waitUntil("signs") { "Depression" in texts(controller.get()) }
        click(controller.get(), "Depression")

        // The recreated instance must restore the open sign and its title.
        val signs = controller.recreate().get()
        assertEquals("Signs of Depression", signs.supportActionBar!!.title)
        signs.onBackPressed(); idleMain(100)
        assertEquals("Common Signs", signs.supportActionBar!!.title)
        assertTrue("Sleeping Disorder" in texts(signs))
        // A second back from the list must finish the activity rather than be consumed.
        signs.onBackPressed()
        assertTrue(signs.isFinishing)
    }

    @Test
    fun lockedByConfig() {
        val values = fireStore.collection("configs").document("values")
        await(values.update("commonsigns_locked", true))
        try {
            signedInUser()
            val dash = dashboard()
            click(dash, "Common Signs")
            assertEquals("No Access", dialogTitle())
            // Null here means the click opened no screen at all.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        } finally {
            await(values.update("commonsigns_locked", false))
        }
    }
}
