/*
 * Builds MyFirebaseMessagingService with Robolectric and calls its callbacks directly. The token
 * test waits until fcmToken appears on the user's document and checks that displayName survived
 * the write. The message test feeds two notification-style messages and asserts that nothing was
 * posted.
 */
package com.evroto.collegewellnessprogram

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19: the messaging service stores a new token on the signed-in user; this genEd build ignores messages. */
@RunWith(ManifestProvidersRunner::class)
class MessagingServiceTest {

    /**
     * A getter, so every read builds a new service. The tests read it once into a local.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    @Test
    fun newTokenIsStoredOnTheSignedInUser() {
        val user = signedInUser()
        val messaging = service
        // Firebase Messaging hands a new token to the service on its own worker thread.
        val worker = Thread { messaging.onNewToken("token-abc") }.apply { start() }
        waitUntil("token saved") {
            !worker.isAlive && await(fireStore.collection("users").document(user.id).get()).get("fcmToken") == "token-abc"
        }
        // displayName is still there, so storing the token left the rest of the document in place.
        assertEquals("Test Student", await(fireStore.collection("users").document(user.id).get()).get("displayName"))
    }

    @Test
    fun messagesPostNoNotificationInThisBuild() {
        val messaging = service
        for (title in listOf("Athlete Advisor Reminder", "Campus news")) {
            messaging.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("from", "123456789012"); putString("google.message_id", "m-$title")
                // The gcm.n.* keys give each message a notification title and body, so each one
                // could be displayed.
                putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", "Body")
            }))
        }
        idleMain()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Zero notifications for both messages.
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
