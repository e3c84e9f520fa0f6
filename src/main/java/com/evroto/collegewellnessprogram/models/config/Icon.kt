/*
 * Pairs a display text with a value, both empty unless set.
 */
package com.evroto.collegewellnessprogram.models.config

import com.google.gson.annotations.Expose

class Icon(
        @Expose var text: String = "",
        @Expose var value: String = "")
