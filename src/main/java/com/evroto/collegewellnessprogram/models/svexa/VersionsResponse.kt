/*
 * Holds version numbers read from a JSON response that Fuel hands to the shared Gson instance
 * through Deserializer; each accessor returns the latest version of one section, and the
 * constructor defaults fill in any key the JSON omits.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.util.gson

class VersionsResponse (

    @Expose
    var ratingStrings: List<RatingStringsVersion> = emptyList(),
    @Expose
    var algorithm: Versions = Versions(),
    @Expose
    var levels: Versions = Versions(),
    @Expose
    var severity: Versions = Versions(),
    @Expose
    var questions: Versions = Versions()
) {

    /**
     * Takes the first entry whose stringType is "mhLink"; if no entry matches, including on an
     * empty list, the result is 0.
     */
    fun ratingStrings() =
        ratingStrings.firstOrNull { it.stringType == "mhLink" }?.latestVersion ?: 0

    fun algorithm() = algorithm.latestVersion

    fun levels() = levels.latestVersion

    fun severity() = severity.latestVersion

    fun questions() = questions.latestVersion

    object Deserializer : ResponseDeserializable<VersionsResponse> {
        override fun deserialize(content: String) = gson.fromJson<VersionsResponse>(content)
    }
}
