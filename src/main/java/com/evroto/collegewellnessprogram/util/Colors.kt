/*
 * Darkens a packed ARGB color int by scaling its red, green and blue channels to 70 percent,
 * keeping alpha unchanged.
 */
package com.evroto.collegewellnessprogram.util

import android.graphics.Color

import androidx.annotation.ColorInt

import kotlin.math.min
import kotlin.math.roundToInt

@ColorInt
fun @receiver:ColorInt Int.darker(): Int {
    // With factor 0.7, a red of 255 becomes 178.5, which rounds to 179.
    val factor = 0.7
    return Color.argb(
        Color.alpha(this),
        min((Color.red(this) * factor).roundToInt(), 255),
        min((Color.green(this) * factor).roundToInt(), 255),
        min((Color.blue(this) * factor).roundToInt(), 255)
    )
}
