/*
 * Gson-exposed record of the available level configuration versions and the latest version number.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class LevelsMetadata(@Expose var versions: ArrayList<Int> = ArrayList(),
                              @Expose var latestVersion: Int = 0)
