package com.evroto.collegewellnessprogram.models.athlete

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import java.util.Date
import java.util.UUID

/**
 * @property id Unique identifier
 * @property athleteRef Firestore reference to the athlete's document
 * @property created Timestamp of when this was created
 * @property groupName Group name
 * @property message A simple message about the notification
 * @property shown If it has been shown
 * @property type Notification type
 */
data class AthleteNotification(
    @DocumentId
    var id: String = UUID.randomUUID().toString(),
    var athleteRef: DocumentReference? = null,
    var created: Timestamp = Timestamp(Date()),
    var groupName: String = "",
    var message: String = "",
    var shown: Boolean = false,
    var type: Int = 0
)
