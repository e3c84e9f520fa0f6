package com.evroto.collegewellnessprogram

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)

    /** Clicks the shown view that carries [text], or its nearest clickable parent. */
    private fun click(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(activity.window.decorView) ?: throw AssertionError("no '$text' in ${texts(activity)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idleMain(100)
    }

    private fun dashboard(): DashboardActivity {
        signedInUser()
        val dash = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitUntil("dashboard buttons") { "Settings" in texts(dash) }
        return dash
    }

    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.titleView?.text?.toString()

    @Test
    fun listSortedByTitleAndSignsOpenTheirSections() {
        val dash = dashboard()
        click(dash, "Common Signs")
        val signs = startNext(dash, CommonSignsActivity::class.java)
        assertEquals("Important Message", dialogTitle())
        waitUntil("signs") { "Stress & Anxiety" in texts(signs) }
        val seed = listOf("Depression", "Sleeping Disorder", "Stress & Anxiety")
        assertEquals(seed, texts(signs).filter { it in seed })

        click(signs, "Sleeping Disorder")
        assertEquals("Signs of Sleeping Disorder", signs.supportActionBar!!.title)
        assertTrue(texts(signs).containsAll(listOf("Signs you may notice",
            "Lying awake for hours\nFeeling tired after a full night\n")))
        assertEquals("Important Message", dialogTitle())

        signs.onBackPressed(); idleMain(100)
        assertEquals("Common Signs", signs.supportActionBar!!.title)
        click(signs, "Depression")
        assertEquals("Need Immediate Help?", dialogTitle())
        assertTrue(texts(signs).containsAll(listOf("Signs you may notice", "What can help",
            "Talk to someone you trust\nContact the Counseling Center\nKeep a regular sleep schedule\n")))
    }

    @Test
    fun lockedByConfig() {
        val values = fireStore.collection("configs").document("values")
        await(values.update("commonsigns_locked", true))
        try {
            val dash = dashboard()
            click(dash, "Common Signs")
            assertEquals("No Access", dialogTitle())
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        } finally {
            await(values.update("commonsigns_locked", false))
        }
    }
}
