/*
 * Firestore-mappable admin notification record; every property has a default, so an instance can
 * be created with no arguments.
 */
package com.evroto.collegewellnessprogram.models.admin

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import java.util.Date
import java.util.UUID

data class AdminNotification(
    @DocumentId
    var id: String = UUID.randomUUID().toString(),

    var adminGroupRef: DocumentReference? = null,
    var respondingUserRef: DocumentReference? = null,
    var created: Timestamp = Timestamp(Date()),
    var shown: Boolean = false,

    var message: String = "",
    var type: Int = 0,

    var respondingEmail: String = "",
)
