/*
 * Describes a severity scale: version, supported question versions, level count and colors,
 * defaulting to zero or empty.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class SeverityConfiguration(@Expose var version : Int = 0, @Expose var supportedQuestionVersions : ArrayList<Int> = ArrayList(), @Expose var numberOfSeverityLevels : Int = 0, @Expose var colors : ArrayList<String> = ArrayList())
