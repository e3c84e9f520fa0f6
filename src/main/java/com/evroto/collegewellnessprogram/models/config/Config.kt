/*
 * App configuration with a lock flag for common signs, two default sponsors, option lists for
 * profile fields and a list of icons.
 */
package com.evroto.collegewellnessprogram.models.config

import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.util.gson

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
class Config(
        @Expose var commonsigns_locked: Boolean = false,
        @Expose var default_sponsor: DefaultSponsor = DefaultSponsor(),
        @Expose var default_sponsor_gened: DefaultSponsor = DefaultSponsor(),
        @Expose var genders: List<String> = emptyList(),
        @Expose var icons: List<Icon> = emptyList(),
        @Expose var schoolyears: List<String> = emptyList(),
        @Expose var sports: List<String> = emptyList(),
        @Expose var extracurricular: List<String> = emptyList(),
        @Expose var usertypes: List<String> = emptyList()
) {
    /**
     * Serializes through the shared gson instance, so which fields appear depends on that
     * instance's settings.
     */
    fun logJson(): String = gson.toJson(this)
}
