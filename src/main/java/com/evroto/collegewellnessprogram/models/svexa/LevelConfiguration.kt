/*
 * Holds one versioned level setup, with its fields marked @Expose for Gson, and maps a level index
 * to its color string.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class LevelConfiguration(@Expose var version: Int = 0,
                                  @Expose var supportedQuestionVersions: ArrayList<Int> = ArrayList(),
                                  @Expose var numberOfLevels: Int = 0,
                                  @Expose var colors: ArrayList<String> = ArrayList(),
                                  @Expose var noRatingColor: String) {

    /**
     * Indexes colors directly, so an index outside 0 until colors.size throws; noRatingColor is
     * kept apart from this list.
     */
    fun getColorForIndex(index: Int): String {
        return colors[index]
    }
}
