/*
 * Robolectric tests for the mental health resources screen. open() signs a user in, builds the
 * activity and waits until all four names are visible in the list. It then picks one card per name
 * by its text, so cards keeps the order of names. The tests check the on-screen order and which
 * cards show a call button. They also check that tapping a card opens its web address and that a
 * call button opens the dialer.
 */
package com.evroto.collegewellnessprogram

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J8: the resources in their order, a tap opens the URL, and click-to-call opens the dialer. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ResourcesTest {

    private val names = listOf("Campus Calm Line", "Peer Listening Network", "Sleep Well Program", "Mindful Minutes")

    private fun open(): Pair<MentalHealthResourcesActivity, List<View>> {
        signedInUser()
        val activity = Robolectric.buildActivity(MentalHealthResourcesActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The cards are looked up only after every name is drawn, because first() throws when no
        // child shows the name.
        waitUntil("resources") { names.all { it in visibleTexts(recycler) } }
        // Cards are matched by text rather than by child index, so cards[i] always belongs to
        // names[i], whatever order the recycler lays its children in.
        val cards = names.map { name ->
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in visibleTexts(it) }
        }
        return activity to cards
    }

    @Test
    fun listsResourcesInOrderAndOpensTheirUrl() {
        val (activity, cards) = open()
        assertEquals(names, visibleTexts(activity.findViewById(R.id.recycler)).filter { it in names })
        // Only the first two resources, Campus Calm Line and Peer Listening Network, have a shown
        // call button.
        assertEquals(listOf(true, true, false, false), cards.map { it.findViewById<View>(R.id.buttonClickToCall).isShown })

        cards[2].findViewById<View>(R.id.card).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://sleepwell.example.org"), intent.data)
    }

    @Test
    fun callDialsTheNormalisedNumberWithoutTheCallPermission() {
        val app = RuntimeEnvironment.getApplication()
        val (activity, cards) = open()
        // CALL_PHONE is denied after the screen is open. The click must therefore request no
        // permission and fall back to ACTION_DIAL, whose tel: URI is expected to hold digits only.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)

        cards[1].findViewById<View>(R.id.buttonClickToCall).performClick()
        assertNull(shadowOf(activity).lastRequestedPermission)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals(Uri.parse("tel:5550111"), intent.data)
    }
}
