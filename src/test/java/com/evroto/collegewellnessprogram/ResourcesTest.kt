package com.evroto.collegewellnessprogram

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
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

/** J8: the resources in their order, a tap opens the URL, and click-to-call with its permission flow. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ResourcesTest {

    private val names = listOf("Campus Calm Line", "Peer Listening Network", "Sleep Well Program", "Mindful Minutes")

    private fun open(): Pair<MentalHealthResourcesActivity, List<View>> {
        signedInUser()
        val activity = Robolectric.buildActivity(MentalHealthResourcesActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("resources") { names.all { it in visibleTexts(recycler) } }
        val cards = names.map { name ->
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in visibleTexts(it) }
        }
        return activity to cards
    }

    @Test
    fun listsResourcesInOrderAndOpensTheirUrl() {
        val (activity, cards) = open()
        assertEquals(names, visibleTexts(activity.findViewById(R.id.recycler)).filter { it in names })
        assertEquals(listOf(true, true, false, false), cards.map { it.findViewById<View>(R.id.buttonClickToCall).isShown })

        cards[2].findViewById<View>(R.id.card).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://sleepwell.example.org"), intent.data)
    }

    @Test
    fun callAsksForThePermissionThenDialsTheNormalisedNumber() {
        val app = RuntimeEnvironment.getApplication()
        val (activity, cards) = open()
        val call = cards[1].findViewById<View>(R.id.buttonClickToCall)

        call.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(MentalHealthResourcesActivity.CWP_PERM_REQUEST_CALL_PHONE, request.requestCode)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).nextStartedActivity.action)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(Manifest.permission.CALL_PHONE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(app).nextStartedActivity)
        waitUntil("denied snackbar") {
            "Permission Denied, Click to Call Functionality Will Not Work Correctly" in visibleTexts(activity.window.decorView)
        }

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        call.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals(Uri.parse("tel:5550111"), intent.data)
    }
}
