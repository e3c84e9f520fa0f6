/*
 * Robolectric test of the statistics screen. It waits until three statistics, matched by the start
 * of their text, are shown, and checks that one starting with Student athletes train is not. It
 * then checks that the list's card children sit in two columns.
 */
package com.evroto.collegewellnessprogram

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** J6: the statistics flagged for this app type, as cards in two columns. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class StatisticsTest {

    @Test
    fun showsThisAppTypesStatisticsInTwoColumns() {
        signedInUser()
        val activity = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val gened = listOf("1 in 3 college students", "Students who sleep 7", "Most students who talk")
        waitUntil("statistics") { gened.all { s -> visibleTexts(recycler).any { it.startsWith(s) } } }
        assertFalse(visibleTexts(recycler).any { it.startsWith("Student athletes train") })

        val cards = (0 until recycler.childCount).map { recycler.getChildAt(it) }.filterIsInstance<MaterialCardView>()
        // Only the three statistics expected for this app type are drawn as cards.
        assertEquals(3, cards.size)
        // Two distinct left edges among the three cards means they are laid out in two columns.
        assertEquals(2, cards.map { it.left }.distinct().size)
    }
}
