/*
 * Holds one question's value range, severity levels and the score bands for rating descriptions,
 * read from JSON.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class AlgorithmQuestion(
        @Expose var valueRange: ArrayList<Int> = arrayListOf(),
        @Expose var severityLevel: ArrayList<Int> = arrayListOf(),
        @Expose var ratingDescriptionRange: ArrayList<DescriptionRange> = arrayListOf()
)
