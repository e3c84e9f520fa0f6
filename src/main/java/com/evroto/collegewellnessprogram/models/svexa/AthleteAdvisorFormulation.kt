/*
 * Holds text read from JSON: short and long wording, min and max descriptions, a full description
 * and a list of rating descriptions, each defaulting to empty.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class AthleteAdvisorFormulation(@Expose var text: String = "",
                                @Expose var longText: String = "",
                                @Expose var minDescription: String = "",
                                @Expose var maxDescriptions: String = "",
                                @Expose var fullDescription: String = "",
                                @Expose var ratingDescription: ArrayList<String> = arrayListOf())
