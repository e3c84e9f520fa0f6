/*
 * Describes a sign-up text field's hint and optional icon as bindable properties, and lets the
 * field be passed through a Parcel.
 */
package com.evroto.collegewellnessprogram.models

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose

class SignUpTextEdit(hint: String? = "", icon: Int?) : BaseObservable(), Parcelable {

    @Expose
    @get:Bindable
    var hint: String? = ""

    @Expose
    @get:Bindable
    var icon: Int? = null

    init {
        this.hint = hint
        this.icon = icon
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hint)
        // Presence flag, followed by the value when set
        val icon = this.icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpTextEdit> {
        override fun createFromParcel(parcel: Parcel): SignUpTextEdit {
            // The hint is read first, then the presence flag. A flag of 0 gives a null icon and
            // skips the value read; any other flag reads the next int. For icon 5 the parcel holds
            // the hint, then 1, then 5.
            return SignUpTextEdit(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<SignUpTextEdit?> {
            return arrayOfNulls(size)
        }
    }
}
