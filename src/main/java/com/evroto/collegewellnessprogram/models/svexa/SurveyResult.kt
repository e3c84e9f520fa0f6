/*
 * Models one scored survey entry read from the JSON keys DateKey, Score, Level and Trend; the
 * Deserializer parses a response body into a list of them.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.collegewellnessprogram.util.gson

class SurveyResult(@Expose @SerializedName("DateKey") var dateKey  : Int = 0, @Expose @SerializedName("Score") var score : Float = 0.0F, @Expose @SerializedName("Level") var level : Int = 0, @Expose @SerializedName("Trend") var trend : Int = 0) {
    /**
     * Scales the fraction to a whole percent, truncating toward zero: 0.759 gives 75.
     */
    fun getScoreInt() = (score*100).toInt()

    object Deserializer : ResponseDeserializable<List<SurveyResult>> {
        override fun deserialize(content: String): List<SurveyResult> = gson.fromJson(content)
    }
}
