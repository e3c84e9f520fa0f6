/*
 * Plain athlete record with a default value for every field.
 */
package com.evroto.collegewellnessprogram.models.admin

data class Athlete(
    var id: String = "",
    var displayName: String = "",
    var email: String = "test@mail.example",
    var dateOfLastReadiness: String = ""
)
