/*
 * Holds only the latest version number, 0 when unset.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class Versions(@Expose var latestVersion : Int = 0)
