/*
 * Wraps an AthleteAdvisorFormulation and passes its texts through accessor methods;
 * descriptionSpanner joins the long text with one line per rating band into a Spanner text block.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

import lt.neworld.spanner.Spanner

class RatingQuestion(@Expose var athleteAdvisorFormulation: AthleteAdvisorFormulation = AthleteAdvisorFormulation()) {

    fun text() = athleteAdvisorFormulation.text

    fun longText() = athleteAdvisorFormulation.longText

    fun fullDescription() = athleteAdvisorFormulation.fullDescription

    fun ratingDescriptions() = athleteAdvisorFormulation.ratingDescription

    /**
     * Reads entries 0 through 5 of the rating descriptions, with index 0 for the 9-10 band down to
     * index 5 for a score of 0; every line, the last included, ends with a newline.
     */
    fun descriptionSpanner(): Appendable =
            Spanner().append(longText()).append('\n')
                    .append("9-10 " + ratingDescriptions()[0]).append('\n')
                    .append("7-8 " + ratingDescriptions()[1]).append('\n')
                    .append("5-6 " + ratingDescriptions()[2]).append('\n')
                    .append("3-4 " + ratingDescriptions()[3]).append('\n')
                    .append("1-2 " + ratingDescriptions()[4]).append('\n')
                    .append("0 " + ratingDescriptions()[5]).append('\n')
}
