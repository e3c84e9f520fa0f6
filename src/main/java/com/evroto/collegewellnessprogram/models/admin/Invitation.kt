/*
 * Holds one invitation as a Firestore document; every field has a default, so the class can be
 * built with no arguments when reading.
 */
package com.evroto.collegewellnessprogram.models.admin

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import java.util.Date
import java.util.UUID

/**
 * respondedAt defaults to construction time just like created, so it holds a time even before any
 * response is recorded.
 */
data class Invitation(
    @DocumentId var id: String = UUID.randomUUID().toString(), // Firestore ID of invitation
    var adminGroupRef: DocumentReference? = null,
    var acceptedByUserRef: DocumentReference? = null,
    var created: Timestamp = Timestamp(Date()),
    var respondedAt: Timestamp = Timestamp(Date()),
    var code: String = "",
    var email: String = "",
    var status: Int = 0,
    var message: String = ""
)
