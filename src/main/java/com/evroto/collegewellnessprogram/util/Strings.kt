/*
 * Checks strings for emptiness or whitespace, and builds random strings from 63 characters: plus,
 * letters and digits.
 */
package com.evroto.collegewellnessprogram.util

import kotlin.random.Random

fun String.isEmptyOrBlank(): Boolean =
    this.isEmpty() || this.isBlank()

/**
 * A length of zero or less gives an empty string, because the range is empty.
 */
fun getRandomString(length: Int): String {
    val charPool = "+abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    return (1..length)
        .map { charPool.random(Random) }
        .joinToString("")
}
