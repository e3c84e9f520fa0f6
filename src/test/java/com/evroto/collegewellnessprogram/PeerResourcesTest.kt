package com.evroto.collegewellnessprogram

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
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
        val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
        for ((button, resources) in shown) {
            waitUntil("$button button") { button in visibleTexts(list()) }
            textView(list(), button).performClick()
            waitUntil("$button resources") { resources.all { it in visibleTexts(list()) } }
            assertEquals(button, activity.supportActionBar!!.title)
            assertEquals(resources, visibleTexts(list()).filter { it in all })
            if (button == "High School Students") break
            activity.onBackPressed()
            assertEquals("2 Students - 4 Students", activity.supportActionBar!!.title)
        }
        (textView(list(), "Next Step Mentors").parent.parent as View).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://next-step-mentors.example.org"), intent.data)
    }

    private fun textView(root: View, text: String): View = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOf { runCatching { textView(root.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }
}
