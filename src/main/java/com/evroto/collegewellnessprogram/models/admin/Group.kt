/*
 * Firestore-mappable group record that links an admin and member documents by reference; every
 * property has a default, so no-argument construction works.
 */
package com.evroto.collegewellnessprogram.models.admin

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import java.util.Date
import java.util.UUID

data class Group(
    @DocumentId
    var id: String = UUID.randomUUID().toString(),

    var adminRef: DocumentReference? = null,
    var created: Timestamp = Timestamp(Date()),
    var description: String = "",
    var imagePath: String = "",
    var membersRef: List<DocumentReference>? = null,
    var name: String = "",
)
