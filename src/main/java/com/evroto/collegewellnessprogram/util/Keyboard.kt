/*
 * Closes the soft keyboard of the window that view belongs to; the view supplies only its window
 * token.
 */
package com.evroto.collegewellnessprogram.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(ctx: Context, view: View) {
    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
