/*
 * Each extension sets one span over the whole text, from 0 to its length, and returns the same
 * instance, so calls chain as in text.bullet(16).center(). The bullet gap is given in pixels.
 */
package com.evroto.collegewellnessprogram.util

import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan

fun SpannableString.bullet(bulletGap: Int): SpannableString {
    this.setSpan(
        BulletSpan(bulletGap),
        0,
        this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

fun SpannableString.center(): SpannableString {
    this.setSpan(
        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
        0,
        this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}
