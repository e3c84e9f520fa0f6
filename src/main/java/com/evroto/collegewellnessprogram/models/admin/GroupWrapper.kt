package com.evroto.collegewellnessprogram.models.admin

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import java.util.Date
import java.util.UUID

/**
 * Defaults on every property give Firestore its no-arg constructor; on read, the document ID
 * replaces the random UUID id.
 */
data class GroupWrapper(
    @DocumentId var id: String = UUID.randomUUID().toString(), // Firestore ID of wrapper
    var adminRef: DocumentReference? = null, // Ref to Admin document
    var created: Timestamp = Timestamp(Date()),
    var description: String = "", // Description of Group
    var imagePath: String = "", // Path of group image
    var membersRef: List<DocumentReference>? = null,
    var name: String = "", // Name of Group
    var membersCount: Int = 0,
    var pendingCount: Int = 0,
    var notificationsCount: Int = 0
)
