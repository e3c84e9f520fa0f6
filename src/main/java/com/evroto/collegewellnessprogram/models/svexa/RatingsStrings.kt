/*
 * Holds rating question texts plus per-version level labels and full descriptions, filled from
 * JSON by the nested Deserializer through the shared gson instance. getQuestionsComplete turns a
 * QuestionConfiguration's tag mapping into question entries, while the other getters pick an inner
 * list by version number.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.collegewellnessprogram.util.gson

class RatingsStrings(@Expose var questions: ArrayList<RatingQuestion> = ArrayList(), @Expose var levelTexts: ArrayList<ArrayList<String>> = ArrayList(), @Expose var fullDescriptions: ArrayList<ArrayList<String>> = ArrayList(),
                     @Expose var descriptionHeader: String = "") {

    /**
     * Builds nine entries in the fixed order load, muscle, mental, injury, illness, sleep, food,
     * mood, energy, each pairing the question at the mapped index with its tag and that index; an
     * index outside questions throws IndexOutOfBoundsException.
     */
    fun getQuestionsComplete(questionConfiguration: QuestionConfiguration): List<QuestionComplete> {
        val map = questionConfiguration.tagIdxMapping

        val ret = ArrayList<QuestionComplete>()
        ret.add(QuestionComplete(questions[map.load],"load", map.load))
        ret.add(QuestionComplete(questions[map.muscle],"muscle", map.muscle))
        ret.add(QuestionComplete(questions[map.mental],"mental", map.mental))
        ret.add(QuestionComplete(questions[map.injury],"injury", map.injury))
        ret.add(QuestionComplete(questions[map.illness],"illness", map.illness))
        ret.add(QuestionComplete(questions[map.sleep],"sleep", map.sleep))
        ret.add(QuestionComplete(questions[map.food],"food", map.food))
        ret.add(QuestionComplete(questions[map.mood],"mood", map.mood))
        ret.add(QuestionComplete(questions[map.energy],"energy", map.energy))
        return ret
    }

    /**
     * Version picks the outer list and level the inner one, so version 1, level 2 reads
     * levelTexts[1][2]; either index out of range throws.
     */
    fun getLevelText(version: Int, level: Int) : String{
        return levelTexts[version][level]
    }

    fun getAllLevels(version: Int): ArrayList<String>{
        return levelTexts[version]
    }

    fun getFullDescriptions(version: Int): ArrayList<String>{
        return fullDescriptions[version]
    }

    /**
     * Lets a Fuel request parse its body straight into RatingsStrings.
     */
    object Deserializer : ResponseDeserializable<RatingsStrings> {
        override fun deserialize(content: String) = gson.fromJson<RatingsStrings>(content)
    }
}
