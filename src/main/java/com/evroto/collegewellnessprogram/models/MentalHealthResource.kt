/*
 * Describes one mental health resource: its name, description, phone, url and logo, plus creation
 * and update times as Firebase Timestamps.
 */
package com.evroto.collegewellnessprogram.models

import com.google.firebase.Timestamp

/**
 * Every parameter has a default, so an instance can be built with no arguments. The init block
 * copies each argument into the matching mutable property, and left-out timestamps take the moment
 * of construction.
 */
class MentalHealthResource (uuid: String = "",
                            created: Timestamp = Timestamp.now(),
                            description: String = "",
                            logo: String = "",
                            name: String = "",
                            phone: String = "",
                            updated: Timestamp = Timestamp.now(),
                            url: String = ""
) {
    var uuid: String = ""
    var created: Timestamp = Timestamp.now()
    var description: String = ""
    var logo: String = ""
    var name: String = ""
    var phone: String = ""
    var updated: Timestamp = Timestamp.now()
    var url: String = ""

    init {
        this.uuid = uuid
        this.created = created
        this.description = description
        this.logo = logo
        this.name = name
        this.phone = phone
        this.updated = updated
        this.url = url
    }

}
