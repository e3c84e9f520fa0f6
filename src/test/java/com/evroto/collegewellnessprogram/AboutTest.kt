/*
 * Checks the About screen reached from the dashboard. Each of seven labelled buttons must open a
 * VIEW intent carrying the URL from its string resource. The sponsor banner must open the
 * sponsor's address once its image has loaded. button searches the shown views depth-first for a
 * TextView whose text matches exactly. clickOpens clicks, idles the main looper and then reads the
 * next activity the app asked for, returning its data only when the action is ACTION_VIEW.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J12: About, opened from the Dashboard's button: seven information links and the school's sponsor banner. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class AboutTest {

    private fun button(root: View, text: String): View? = when {
        // Hidden subtrees are skipped, so a label that exists but is not shown counts as missing.
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), text) }
        else -> null
    }

    private fun clickOpens(view: View?): String? {
        view!!.performClick()
        // The click may post its start request, so the looper runs before the recorded intent is
        // read.
        idleMain(100)
        // Any other intent, or none at all, gives null, which then fails the assertEquals against
        // the expected URL.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    @Test
    fun buttonsOpenTheirUrlsAndBannerShowsTheSchoolSponsor() {
        signedInUser()
        val dash = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitUntil("dashboard buttons") { button(dash.window.decorView, "Settings") != null }
        // The !! fails the test at once if that button is not shown.
        button(dash.window.decorView, "CWP's Mission & Information")!!.performClick()
        idleMain(100)
        val about = startNext(dash, AboutActivity::class.java)
        val root = about.window.decorView

        // Research is expected to open R.string.latest_news, while the six other labels each map
        // to their own URL resource.
        mapOf("Our Mission" to R.string.our_mission_url, "Services" to R.string.services_url,
            "Research" to R.string.latest_news, "Our Blog" to R.string.our_blog_url,
            "Contact Us" to R.string.contact_us_url, "Privacy Policy" to R.string.privacy_policy_url,
            "Resources" to R.string.resources_url
        ).forEach { (label, url) -> assertEquals(label, about.getString(url), clickOpens(button(root, label))) }

        val banner = about.findViewById<ImageView>(R.id.imageBanner)
        // The click is tried only once the banner holds a bitmap, so the school's sponsor image is
        // in place first.
        waitUntil("sponsor logo") { banner.drawable is BitmapDrawable }
        assertEquals("https://campus-health-partners.example.org", clickOpens(banner))
    }
}
