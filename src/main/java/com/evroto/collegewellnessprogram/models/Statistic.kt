/*
 * Holds one displayed statistic with its text, source, icon name and Firebase creation and update
 * times, and maps the icon name to a drawable.
 */
package com.evroto.collegewellnessprogram.models

import com.google.firebase.Timestamp
import com.evroto.collegewellnessprogram.R

class Statistic(created: Timestamp = Timestamp.now(), icon: String = "", source: String = "", statistic: String = "", updated: Timestamp = Timestamp.now()) {
    var created: Timestamp = Timestamp.now()
    var icon: String = ""
    var source: String = ""
    var statistic: String = ""
    var updated: Timestamp = Timestamp.now()

    init {
        this.created = created
        this.icon = icon
        this.source = source
        this.statistic = statistic
        this.updated = updated
    }

    /**
     * Worked out on each read: bullseye and every other icon name both resolve to
     * R.drawable.ic_stats_bullseye.
     */
    val imageResource : Int get() {
        return when (this.icon) {
            "bullseye" -> R.drawable.ic_stats_bullseye
            else -> R.drawable.ic_stats_bullseye
        }
    }
}
