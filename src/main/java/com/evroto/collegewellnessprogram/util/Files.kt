/*
 * Builds a unique PNG file name from the current time in milliseconds and a random UUID.
 */
package com.evroto.collegewellnessprogram.util

import java.util.UUID

fun getImageFileName(): String {
    return "${System.currentTimeMillis()}-${UUID.randomUUID()}.png"
}
