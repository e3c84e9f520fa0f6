/*
 * Checks the "2 Students - 4 Students" screen, where a list of category buttons turns into that
 * category's resources, with a matching title, and back returns to the buttons. Every test first
 * confirms the dialog the screen opens with. Resources are told apart from other visible text by
 * filtering against the seeded names in all. textView finds a view by its exact text. The logo
 * test adds its own resource document and deletes it in finally.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.fireStorage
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

/** J9: "2 Students - 4 Students": each button shows the resources of its categories; a resource opens its URL. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class PeerResourcesTest {

    /**
     * Every seeded resource name. The last two never appear under the three buttons tested, so the
     * exact-list assertions also prove they stay hidden.
     */
    private val all = listOf("Open Door Circle", "Here For You Project", "Campus Companions", "Next Step Mentors",
        "Team Talk", "Locker Room Listen")

    @Test
    fun eachButtonShowsItsCategoriesResourcesAndAResourceOpensItsUrl() {
        signedInUser()
        val activity = Robolectric.buildActivity(Athlete2AthleteActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertEquals("2 Students - 4 Students", activity.supportActionBar!!.title)
        val shown = mapOf("ALL Students" to listOf("Open Door Circle", "Here For You Project"),
            "Collegiate Students" to listOf("Campus Companions"), "High School Students" to listOf("Next Step Mentors"))
        // Looked up on each use instead of being kept, so it always reads the current view.
        val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
        for ((button, resources) in shown) {
            waitUntil("$button button") { button in visibleTexts(list()) }
            textView(list(), button).performClick()
            waitUntil("$button resources") { resources.all { it in visibleTexts(list()) } }
            assertEquals(button, activity.supportActionBar!!.title)
            // Exact order, and no other seeded resource.
            assertEquals(resources, visibleTexts(list()).filter { it in all })
            // Stops on the last button so its list is still showing for the click below.
            if (button == "High School Students") break
            activity.onBackPressed()
            assertEquals("2 Students - 4 Students", activity.supportActionBar!!.title)
        }
        (textView(list(), "Next Step Mentors").parent.parent as View).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://next-step-mentors.example.org"), intent.data)
    }

    /** A card bound again, as scrolling does, shows no logo of the resource it showed before, also when that lookup ends late. */
    @Test
    fun aCardBoundToAResourceWithoutLogoShowsNone() {
        // A resource with no logo field, added only for this test.
        val doc = fireStore.collection("athlete2athletes").document("test-no-logo")
        await(doc.set(mapOf("uuid" to "no-logo", "category" to "ALL Students", "name" to "No Logo Group",
            "title" to "Peer support circles", "url" to "https://no-logo.example.org")))
        try {
            signedInUser()
            val activity = Robolectric.buildActivity(Athlete2AthleteActivity::class.java).setup().get()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
            val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
            waitUntil("buttons") { "ALL Students" in visibleTexts(list()) }
            textView(list(), "ALL Students").performClick()
            waitUntil("resources") { listOf("Open Door Circle", "No Logo Group").all { it in visibleTexts(list()) } }
            // The first attached row whose visible texts include the name.
            val card = { name: String -> (0 until list().childCount).map { list().getChildAt(it) }.first { name in visibleTexts(it) } }
            val withLogo = card("Open Door Circle")
            val logo = withLogo.findViewById<ImageView>(R.id.imageLogo)
            waitUntil("logo") { logo.drawable != null }
            @Suppress("UNCHECKED_CAST")
            val adapter = list().adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val (logoPosition, plainPosition) = listOf(withLogo, card("No Logo Group")).map { list().getChildAdapterPosition(it) }
            // Rebinding the logo card to the plain resource must clear its image at once.
            adapter.bindViewHolder(list().getChildViewHolder(withLogo), plainPosition)
            assertNull(logo.drawable)
            // Binds the logo resource, which starts its lookup, and then immediately rebinds the
            // plain one before that lookup ends.
            adapter.bindViewHolder(list().getChildViewHolder(withLogo), logoPosition)
            adapter.bindViewHolder(list().getChildViewHolder(withLogo), plainPosition)
            // Waiting on the same download URL, then idling, lets the stale lookup finish and
            // deliver its result.
            await(fireStorage.getReference("athlete2athletes/open-door-circle.png").downloadUrl)
            idleMain(300)
            // The stale lookup must not set its logo on a card now showing another resource.
            assertNull(logo.drawable)
        } finally {
            await(doc.delete())
        }
    }

    @Test
    fun backAfterRotationReturnsToTheButtonsWithTheirTitleThenLeaves() {
        signedInUser()
        val controller = Robolectric.buildActivity(Athlete2AthleteActivity::class.java).setup()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val list = { controller.get().findViewById<RecyclerView>(R.id.recycler) }
        waitUntil("buttons") { "ALL Students" in visibleTexts(list()) }
        textView(list(), "ALL Students").performClick()
        waitUntil("resources") { "Open Door Circle" in visibleTexts(list()) }

        val activity = controller.recreate().get()
        // The recreated activity keeps the open category and its title.
        assertEquals("ALL Students", activity.supportActionBar!!.title)
        activity.onBackPressed()
        idleMain()
        assertEquals("2 Students - 4 Students", activity.supportActionBar!!.title)
        // The buttons are reloaded after back, so they are waited for.
        waitUntil("buttons again") { "Collegiate Students" in visibleTexts(list()) }
        activity.onBackPressed()
        // A second back leaves the screen.
        assertTrue(activity.isFinishing)
    }

    /**
     * Depth-first search returning the first TextView whose text matches exactly. It throws
     * NoSuchElementException when there is none, and runCatching turns a miss in one child into a
     * try on the next.
     */
    private fun textView(root: View, text: String): View = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOf { runCatching { textView(root.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }
}
