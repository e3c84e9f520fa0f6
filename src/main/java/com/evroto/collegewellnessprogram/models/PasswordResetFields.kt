/*
 * Holds the old, new and retyped passwords of a password reset form as bindable properties, which
 * the init block fills from the constructor arguments.
 */
package com.evroto.collegewellnessprogram.models

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PasswordResetFields (old: String = "", new: String = "", retype: String = "") : BaseObservable() {

    @get:Bindable
    var old: String = ""

    @get:Bindable
    var new: String = ""

    @get:Bindable
    var retype: String = ""

    init {
        this.old = old
        this.new = new
        this.retype = retype
    }

    /**
     * Writes one Info line per field under the PassResetFields tag, showing each field only as
     * empty or as ****.
     */
    fun log() {
        Log.i("PassResetFields", "old: ${mask(old)}")
        Log.i("PassResetFields", "new: ${mask(new)}")
        Log.i("PassResetFields", "retype: ${mask(retype)}")
    }

    // Passwords are never written to the log in plain text
    private fun mask(value: String): String {
        return if (value.isEmpty()) "" else "****"
    }
}
