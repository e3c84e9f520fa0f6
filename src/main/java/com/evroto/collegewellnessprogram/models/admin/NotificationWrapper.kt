/*
 * Pairs an admin notification with a user's data in one read-only value.
 */
package com.evroto.collegewellnessprogram.models.admin

import com.evroto.collegewellnessprogram.models.UserData

data class NotificationWrapper(
   val adminNotification: AdminNotification,
   val user: UserData
)
