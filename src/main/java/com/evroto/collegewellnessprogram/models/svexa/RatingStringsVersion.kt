package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

/**
 * class that represents which version of rating strings we are on
 */
class RatingStringsVersion(@Expose var stringType: String = "", @Expose var latestVersion: Int = 0)
