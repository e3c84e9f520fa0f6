/*
 * Pairs a rating question with its tag, index and score, plus a map from position to color
 * resource that setColorMap builds from severity values.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.evroto.collegewellnessprogram.R

/**
 * class that represents a question that has been completed
 */
class QuestionComplete(
        var question: RatingQuestion,
        var tag: String = "",
        var index: Int = 0,
        var score: Int = 0,
        var colorMap: HashMap<Int, Int> = HashMap()
) {

    fun setColorMap(list: List<Int>) {
        list.withIndex().forEach { (i, severity) ->
            val value = when (severity) {
                0 -> R.color.severityOne
                1 -> R.color.severityTwo
                2 -> R.color.severityThree
                else -> R.color.severityOne
            }
            // Existing keys are overwritten, but keys past the new list's length keep their old
            // colors.
            colorMap.put(i, value)
        }
    }
}
