package com.evroto.collegewellnessprogram.util

/**
 * These are ARGB colours, as parsed from the school's colour codes. Each stays null when its code is
 * missing or unparsable, so that part keeps the app's own colour.
 */
class SchoolTheme(
    var primary: Int? = null,
    var primaryDark: Int? = null,
    var textColor: Int? = null
)
