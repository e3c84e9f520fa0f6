/*
 * Robolectric tests for the superadmin form that sends a push notification through a local HTTP
 * server. Each test starts NotificationServer and stores its address in the
 * ApiSettings.NOTIFICATION_BASE_URL system property before the activity is built. form() signs in
 * a superadmin and waits for the form layout. send() fills in the title and message and clicks
 * send. dialogAfter() waits for a newly shown MaterialDialog. The tests cover a successful send,
 * validation refusals that never reach the server, and the dialogs for a bad reply and for no
 * server at all.
 */
package com.evroto.collegewellnessprogram

import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.ApiSettings
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubserver.NotificationServer
import java.net.InetSocketAddress

/** J18: a superadmin sends a push notification to the school's codes through the notification API. */
@RunWith(ManifestProvidersRunner::class)
class SendNotificationTest {

    /**
     * JUnit makes a new test instance for each test method, so each test has its own server and
     * lastRequest starts out null.
     */
    private val server = NotificationServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty(ApiSettings.NOTIFICATION_BASE_URL, server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun form(): SendNotificationActivity {
        signedInUser(role = "superadmin")
        val activity = Robolectric.buildActivity(SendNotificationActivity::class.java).setup().get()
        waitUntil("form") { activity.findViewById<View>(R.id.activity_send_notifications_ll).isShown }
        return activity
    }

    private fun send(activity: SendNotificationActivity, title: String, message: String) {
        activity.findViewById<EditText>(R.id.activity_send_notifications_edt_title).setText(title)
        activity.findViewById<EditText>(R.id.activity_send_notifications_edt_message).setText(message)
        activity.findViewById<View>(R.id.activity_send_notifications_btn_send).performClick()
    }

    /**
     * previous is the dialog already handled. Requiring a different, showing instance keeps a
     * second send from matching the dialog left from the first; null accepts any showing dialog.
     */
    private fun dialogAfter(previous: Any?): MaterialDialog {
        waitUntil("dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Test
    fun superadminSendsToTheSchoolsEnabledCodes() {
        val activity = form()
        // 50 title characters and 300 message characters are the longest lengths accepted, since
        // the refusal test rejects 51 and 301.
        val title = "T".repeat(50)
        send(activity, title, "M".repeat(300))
        val dialog = dialogAfter(null)
        assertEquals(activity.getString(R.string.notification_success), dialog.contentView!!.text.toString())
        val request = server.lastRequest!!
        // The request must carry STATEU as its only code, the exact title, type custom and a
        // non-blank token.
        assertEquals(listOf("STATEU"), request.codes)
        assertEquals(title, request.title)
        assertEquals("custom", request.notificationType)
        assertTrue(request.token.isNotBlank())
        // Confirming the success dialog closes the form.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blankOrTooLongTitleOrMessageIsRefused() {
        val activity = form()
        val titleBox = activity.findViewById<TextInputLayout>(R.id.activity_send_notifications_til_title)
        val messageBox = activity.findViewById<TextInputLayout>(R.id.activity_send_notifications_til_message)
        // Each case must raise exactly one error. The shown list gathers the non-empty errors of
        // both boxes, so an error left on the other box from an earlier case fails the check. A
        // single space counts as a blank title.
        for ((title, message, error) in listOf(
            Triple(" ", "Hello", R.string.title_empty),
            Triple("T".repeat(51), "Hello", R.string.title_too_long),
            Triple("Hi", "", R.string.message_empty),
            Triple("Hi", "M".repeat(301), R.string.message_too_long))) {
            send(activity, title, message)
            // Gives the main thread time to settle before the errors are read.
            idleMain(300)
            val shown = listOf(titleBox.error, messageBox.error).filter { !it.isNullOrEmpty() }.map { it.toString() }
            assertEquals(listOf(activity.getString(error)), shown)
        }
        // After all four refusals, no request has reached the server and no dialog has been
        // opened.
        assertNull(server.lastRequest)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun serverErrorAndNoServerGetTheirDialogs() {
        // Port 0 binds a free local port. Every path answers status 200 with a plain-text body
        // that the app treats as a failed send, so the notification_error dialog is expected.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { exchange ->
            val reply = "push service unavailable".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        failing.start()
        System.setProperty(ApiSettings.NOTIFICATION_BASE_URL, "http://127.0.0.1:${failing.address.port}/")
        val activity = form()
        send(activity, "Hi", "Hello")
        val error = dialogAfter(null)
        // The property still points at this server once it is stopped, so the second send finds
        // nothing listening and leads to no_connection. dialogAfter(error) skips the dialog that
        // was already closed.
        failing.stop(0)
        assertEquals(activity.getString(R.string.notification_error), error.contentView!!.text.toString())
        error.getActionButton(DialogAction.POSITIVE).performClick()

        send(activity, "Hi", "Hello")
        assertEquals(activity.getString(R.string.no_connection), dialogAfter(error).contentView!!.text.toString())
    }
}
