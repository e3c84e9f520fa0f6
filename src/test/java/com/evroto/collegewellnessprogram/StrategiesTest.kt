/*
 * Robolectric tests for the mental health strategies screen. open() signs in, builds the activity
 * and closes the Need Immediate Help? dialog that shows at once. linkOf() finds a card by its text
 * and returns its link button. The tests check the order of the headers, categories and resources,
 * and the web address a link opens. They also check that the link button follows the URL of the
 * resource bound to a card, and the snackbar shown for a link that cannot open. Two tests add a
 * genEd-only document to mhsresources and delete it in finally, so the other tests see the usual
 * list.
 */
package com.evroto.collegewellnessprogram

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J7: the two headers, each category followed by its resources for this app type, and a card's link. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class StrategiesTest {

    private fun open(): MentalHealthStrategiesActivity {
        signedInUser()
        val activity = Robolectric.buildActivity(MentalHealthStrategiesActivity::class.java).setup().get()
        // The crisis dialog must be the latest dialog right after setup; the cast fails otherwise.
        val crisis = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Need Immediate Help?", crisis.titleView.text.toString())
        crisis.getActionButton(DialogAction.POSITIVE).performClick()
        return activity
    }

    private fun linkOf(recycler: RecyclerView, name: String): View {
        val card = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in visibleTexts(it) }
        return card.findViewById(R.id.buttonLinkToResource)
    }

    @Test
    fun showsHeadersAndCategoriesWithTheirResourcesAndOpensALink() {
        val recycler = open().findViewById<RecyclerView>(R.id.recycler)
        waitUntil("strategies") { "Study Balance Planner" in visibleTexts(recycler) }
        // The repeated Link to Resource label is dropped, leaving the content text in display
        // order: two header lines, then each category's name and description followed by its
        // resources.
        val texts = visibleTexts(recycler).filter { it != "Link to Resource" }
        assertEquals(listOf(
            "Small daily habits protect your mental health: sleep, movement, time with friends and time to rest.",
            "Pick one strategy below and try it for a week.",
            "Calm Your Body", "Ways to settle stress in the moment.",
            "Breathing Basics", "A four-count breathing exercise you can do anywhere.",
            "Move More", "Ten-minute walks and stretches between classes.",
            "Organise Your Day", "Structure that leaves room for rest.",
            "Study Balance Planner", "Plan study blocks with breaks built in."), texts)

        linkOf(recycler, "Move More").performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://movemore.example.org"), intent.data)
    }

    @Test
    fun aCardWithoutLinkBoundToOneWithALinkShowsTheLinkButton() {
        val doc = fireStore.collection("mhsresources").document("test-no-link")
        // A genEd-only resource with an empty url, so its card has nothing to link to.
        await(doc.set(mapOf("category" to "Connect", "name" to "No Link", "url" to "", "genedApp" to true, "athleteApp" to false)))
        try {
            val recycler = open().findViewById<RecyclerView>(R.id.recycler)
            waitUntil("strategies") { listOf("No Link", "Move More").all { it in visibleTexts(recycler) } }
            val card = { name: String -> (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in visibleTexts(it) } }
            val link = card("No Link").findViewById<View>(R.id.buttonLinkToResource)
            // With an empty url, the link button is hidden.
            assertFalse(link.isShown)
            // Bound again to another resource, as a recycled card is while scrolling.
            @Suppress("UNCHECKED_CAST")
            (recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
                .bindViewHolder(recycler.getChildViewHolder(card("No Link")), recycler.getChildAdapterPosition(card("Move More")))
            assertTrue(link.isShown)
        } finally {
            await(doc.delete())
        }
    }

    @Test
    fun anInvalidLinkShowsTheSnackbar() {
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // A browser activity is registered for https view intents. checkActivities(true) makes
        // Robolectric fail a start that no activity resolves, so an https link opens while a
        // malformed one does not.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        shadowOf(app).checkActivities(true)
        val doc = fireStore.collection("mhsresources").document("test-bad-link")
        await(doc.set(mapOf("category" to "Connect", "name" to "Bad Link", "url" to "not a web address",
            "genedApp" to true, "athleteApp" to false)))
        try {
            val activity = open()
            val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
            waitUntil("strategies") { "Bad Link" in visibleTexts(recycler) }

            linkOf(recycler, "Breathing Basics").performClick()
            // A valid https link resolves to the registered browser and shows no snackbar.
            assertEquals(Uri.parse("https://breathing.example.org"), shadowOf(app).nextStartedActivity.data)
            assertFalse("Website URL is empty or invalid" in visibleTexts(activity.window.decorView))

            linkOf(recycler, "Bad Link").performClick()
            // The malformed url does not open, and the screen shows the invalid-URL snackbar.
            waitUntil("snackbar") { "Website URL is empty or invalid" in visibleTexts(activity.window.decorView) }
        } finally {
            await(doc.delete())
        }
    }
}
