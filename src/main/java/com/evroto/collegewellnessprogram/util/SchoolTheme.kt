package com.evroto.collegewellnessprogram.util

import com.evroto.collegewellnessprogram.R

/**
 * These are colour resource IDs. primary and primaryDark default to the app colours, and textColor
 * has no default.
 */
class SchoolTheme(
    var primary: Int? = R.color.colorPrimary,
    var primaryDark: Int? = R.color.colorPrimaryDark,
    var textColor: Int? = null
)
