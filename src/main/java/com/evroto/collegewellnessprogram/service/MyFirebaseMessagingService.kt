package com.evroto.collegewellnessprogram.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evroto.collegewellnessprogram.DashboardActivity
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.SurveyActivity
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.config.AppType

class MyFirebaseMessagingService : FirebaseMessagingService() {

    // Function to fetch the user data
    private fun fetchUser(): UserData? {
        val fUser = fireAuth.currentUser
        // Blocks until the read finishes, so this must never run on the main thread; a failed read
        // is thrown to the caller.
        val document = Tasks.await(fireStore.collection(USERS_COLLECTION)
            .document(fUser?.uid ?: "").get())
        // Without a signed-in user this returns null, whatever the read returned.
        return if (fUser == null) null else UserData.fromDocument(document)
    }

    // Function to save the user data
    private fun saveUser(user: UserData): Task<Void>? {
        val fUser = fireAuth.currentUser
        // Returns the pending write without waiting on it, or null when nobody is signed in.
        return if (fUser == null) null else fireStore.collection(USERS_COLLECTION)
            .document(fUser.uid).set(user.toDocument())
    }

    // Called when a new FCM token is generated for the device
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Any failure while fetching is logged and dropped, and the new token is then not stored.
        try {
            Log.i(TAG, "onNewToken()")
            val user = fetchUser()
            user?.let {
                // Update the user's FCM token and save the user data
                user.fcmToken = token
                // The write is not awaited, so a failed save is not caught below.
                saveUser(user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Called when a new message is received
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // FCM calls this for notification messages only while the app is in the foreground. Builds
        // of any other app type ignore every message.
        if (MyApp.appType == AppType.Athlete) {
            // Retrieve the notification title and body from the remote message
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body

            // Check if the notification contains a survey reminder
            if (title?.contains("Athlete Advisor Reminder", ignoreCase = true) == true) {
                // Handle the survey reminder notification
                handleSurveyReminderNotification(title, body)
            } else {
                // Handle a custom push notification
                handleCustomPushNotification(title, body)
            }
        }
    }

    // Function to handle a survey reminder notification
    private fun handleSurveyReminderNotification(title: String?, body: String?) {
        // Create a notification channel for survey reminder
        createSurveyReminderNotificationChannel()

        // Generate a unique ID for the notification
        val notificationId = System.currentTimeMillis().toInt()

        // Build and display the notification using the NotificationManager
        val notification = buildSurveyReminderNotification(title, body)
        // The ID comes from the clock truncated to Int, so each message gets its own entry. Two
        // messages in the same millisecond replace each other.
        NotificationManagerCompat.from(this).notify(notificationId, notification)
    }

    // Function to build the survey reminder notification
    private fun buildSurveyReminderNotification(title: String?, body: String?): Notification {
        // Create an intent to launch the survey activity
        val intent = Intent(this, SurveyActivity::class.java).apply {
            // SurveyActivity reads this flag to begin the survey at once.
            putExtra(SURVEY_START, true)
        }

        // Create a pending intent for the notification
        val pendingIntent: PendingIntent = createPendingIntent(intent)

        // Build the survey reminder notification
        return NotificationCompat.Builder(this, CHANNEL_SURVEY)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent) // Set the content intent
            .setAutoCancel(true) // Cancel the notification when the user taps it
            .build()
    }

    // Function to create a pending intent for the notification
    private fun createPendingIntent(intent: Intent): PendingIntent {
        // Each notification gets its own request code from the clock, as its ID does, so tapping an
        // older dashboard notification shows its own title and body. FLAG_IMMUTABLE is required
        // from Android 12. The parent stack makes Back return through the manifest's parent
        // activities.
        return TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(intent)
            .getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    // Function to create a notification channel for survey reminder
    private fun createSurveyReminderNotificationChannel() {
        // Notification channels are only available in Android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification channel
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel whose ID already exists only updates its name and description.
            // Its importance cannot be changed after creation.
            val channel = NotificationChannel(CHANNEL_SURVEY, "Survey Reminder", importance).apply {
                description = "Daily reminder for taking the daily assessment"
            }

            // Register the channel with the system
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
    }

    // Function to handle a custom push notification
    private fun handleCustomPushNotification(title: String?, body: String?) {
        // Create a notification channel for custom push notification
        createCustomPushNotificationChannel()

        // Generate a unique ID for the notification
        val notificationId = System.currentTimeMillis().toInt()

        // Build and display the notification using the NotificationManager
        val notification = buildCustomNotification(title, body)
        NotificationManagerCompat.from(this).notify(notificationId, notification)
    }

    // Function to create a notification channel for custom push notification
    private fun createCustomPushNotificationChannel() {
        // Notification channels are only available in Android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a notification channel
            val importance = NotificationManager.IMPORTANCE_HIGH
            // This runs on every message; repeated calls keep the first importance and only
            // refresh the texts.
            val channel = NotificationChannel(CHANNEL_CUSTOM, "Custom Notification", importance).apply {
                description = "Notification sent by admin to all members"
            }

            // Register the channel with the system
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
    }

    // Function to build the custom push notification
    private fun buildCustomNotification(title: String?, body: String?): Notification {
        // Create an intent to launch the dashboard activity
        val intent = createDashboardIntent(title, body)

        // Create a pending intent for the notification
        val pendingIntent: PendingIntent = createPendingIntent(intent)

        // Get the default notification sound
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Build the custom push notification
        return NotificationCompat.Builder(this, CHANNEL_CUSTOM)
            .setSound(soundUri) // Set the notification sound
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent) // Set the content intent
            .setAutoCancel(true) // Cancel the notification when the user taps it
            .build()
    }

    // Function to create an intent for launching the dashboard activity
    private fun createDashboardIntent(title: String?, body: String?): Intent {
        // DashboardActivity reads these keys. Title and body may be null when the message had no
        // notification part.
        return Intent(this, DashboardActivity::class.java).apply {
            putExtra(NOTIFICATION_SHOW, true)
            putExtra(NOTIFICATION_TITLE, title)
            putExtra(NOTIFICATION_MESSAGE, body)
        }
    }

    /**
     * These extra keys and channel IDs must match the values the activities read and the channels
     * already created on devices.
     */
    companion object {
        const val TAG = "FireBaseMsgService"
        const val USERS_COLLECTION = "users"
        const val CHANNEL_SURVEY = "survey_reminder"
        const val CHANNEL_CUSTOM = "custom_push"

        const val NOTIFICATION_SHOW = "show_notification"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_MESSAGE = "notification_message"
        const val SURVEY_START = "start_survey"
    }
}
