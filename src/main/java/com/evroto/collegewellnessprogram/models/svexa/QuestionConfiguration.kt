/*
 * Describes one version of the question setup as Gson reads it: a start timestamp, how many
 * questions there are, their indexes and tags, and a mapping between tags and indexes.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuestionConfiguration(@Expose var version: Int = 0,
                                     @Expose var startDate: Long = 0L,
                                     @Expose var questionCount: Int = 0,
                                     @Expose @SerializedName("questionIdxs") var questionIndexes: ArrayList<Int> = ArrayList(),
                                     @Expose var questionTags: ArrayList<String> = ArrayList(),
                                     @Expose var tagIdxMapping: TagIndexMapping = TagIndexMapping())
