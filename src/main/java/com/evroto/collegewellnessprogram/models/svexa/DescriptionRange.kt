/*
 * Pairs a lower and an upper score bounding one band, each 0 when absent.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class DescriptionRange(@Expose var lowerScore: Int = 0,
                       @Expose var upperScore: Int = 0)
