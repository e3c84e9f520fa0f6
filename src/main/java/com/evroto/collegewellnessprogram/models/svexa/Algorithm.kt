/*
 * Holds a scoring algorithm's configuration, built from a JSON response body by Deserializer
 * through the shared gson instance. Every field is marked @Expose, and all have defaults, so a
 * field missing from the JSON keeps its empty or zero value. questionConfiguration picks one
 * question setup out of the list by version.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.util.gson

class Algorithm(@Expose var version: Int = 0,
                @Expose var levelsMetadata: LevelsMetadata = LevelsMetadata(),
                @Expose var severityMetadata: LevelsMetadata = LevelsMetadata(),
                @Expose var questionsMetadata: LevelsMetadata = LevelsMetadata(),
                @Expose var levelConfigurations: ArrayList<LevelConfiguration> = arrayListOf(),
                @Expose var questionConfigurations: ArrayList<QuestionConfiguration> = arrayListOf(),
                @Expose var questions: ArrayList<AlgorithmQuestion> = arrayListOf(),
                @Expose var severityConfigurations: ArrayList<SeverityConfiguration> = arrayListOf(),

                @Expose var overviewInfoConfiguration: ArrayList<ArrayList<Int>> = arrayListOf()
) {
    /**
     * Returns the first entry whose version matches. With no match, such as asking for 3 among
     * versions 1 and 2, or with an empty list, it returns a new default QuestionConfiguration,
     * never null.
     */
    fun questionConfiguration(version: Int) : QuestionConfiguration {
        questionConfigurations.forEach {
            if (it.version == version) return it
        }

        return QuestionConfiguration()
    }

    object Deserializer: ResponseDeserializable<Algorithm> {
        override fun deserialize(content: String): Algorithm {
            return gson.fromJson<Algorithm>(content)
        }
    }
}
