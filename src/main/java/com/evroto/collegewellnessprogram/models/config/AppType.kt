/*
 * Two build variants, each mapped to an analytics event name suffix.
 */
package com.evroto.collegewellnessprogram.models.config

enum class AppType {
    GenEd, Athlete
}

fun AppType.eventTag(): String = when (this) {
    AppType.GenEd -> "students"
    AppType.Athlete -> "athletes"
}
