/*
 * Turns epoch seconds into a dd/MM/yyyy date. The value is multiplied by 1000 to get milliseconds,
 * so 86400 shows as 02/01/1970 in UTC.
 */
package com.evroto.collegewellnessprogram.util

import android.text.format.DateFormat

import java.util.Calendar
import java.util.Locale

fun Long.epochToDisplayDate(): String {
    val cal = Calendar.getInstance(Locale.getDefault())
    cal.timeInMillis = (this * 1000L)
    return DateFormat.format("dd/MM/yyyy", cal).toString()
}
