/*
 * Holds one mental-health resource with athleteApp and genedApp flags, category, link, logo and
 * text; both timestamps default to construction time.
 */
package com.evroto.collegewellnessprogram.models.mentalhealthstrategies

import com.google.firebase.Timestamp

class MHSResources (
    var athleteApp: Boolean = false,
    var genedApp: Boolean = false,
    var category: String = "",
    var created: Timestamp = Timestamp.now(),
    var description: String = "",
    var logo: String = "",
    var name: String = "",
    var updated: Timestamp = Timestamp.now(),
    var url: String = "",
    var uuid: String = ""
) {
}
