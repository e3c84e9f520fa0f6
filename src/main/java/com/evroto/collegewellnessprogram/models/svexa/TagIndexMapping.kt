/*
 * Holds one integer index for each of nine question tags, load through energy, every index
 * defaulting to 0.
 */
package com.evroto.collegewellnessprogram.models.svexa

import com.google.gson.annotations.Expose

class TagIndexMapping(@Expose var load: Int = 0, @Expose var muscle: Int = 0, @Expose var mental: Int = 0, @Expose var injury: Int = 0,
                      @Expose var illness: Int = 0, @Expose var sleep: Int = 0, @Expose var food: Int = 0, @Expose var mood: Int = 0, @Expose var energy: Int = 0)
