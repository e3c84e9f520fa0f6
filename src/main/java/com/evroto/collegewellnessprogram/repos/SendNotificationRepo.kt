/*
 * Sends a notification through the Retrofit notification service and reduces the outcome to one of
 * three status codes.
 */
package com.evroto.collegewellnessprogram.repos

import com.evroto.collegewellnessprogram.api.NotificationApiService
import com.evroto.collegewellnessprogram.models.NotificationBody

class SendNotificationRepo {
    companion object {
        const val SUCCESS = 1
        const val NOT_SUCCESS = 2
        const val ERROR = 3
    }

    suspend fun sendNotification(
        idToken: String,
        title: String,
        message: String,
        codes: Array<String>
    ): Int {
        return try {
            val bearerToken = "Bearer $idToken"
            val notificationBody = NotificationBody(
                title,
                message,
                codes
            )

            val response = NotificationApiService.retrofitService.postNotification(
                bearerToken,
                notificationBody
            )

            // Only the exact reply "notifications sent" counts as SUCCESS. Any other reply gives
            // NOT_SUCCESS, and any thrown exception, such as a network or HTTP error, gives ERROR.
            if (response == "notifications sent") {
                SUCCESS
            } else NOT_SUCCESS
        } catch (e: Exception) {
            ERROR
        }
    }
}
