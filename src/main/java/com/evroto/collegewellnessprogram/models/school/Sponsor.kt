/*
 * Holds a sponsor's display settings and carries them through an Android Parcel, writing and
 * reading the four fields in the same fixed order.
 */
package com.evroto.collegewellnessprogram.models.school

import android.os.Parcel
import android.os.Parcelable

class Sponsor(var enabled: Boolean = false,
              var logo: String = "",
              var name: String = "",
              var url: String = ""): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sponsor> {
            override fun createFromParcel(source: Parcel): Sponsor {
                return Sponsor(source.readInt() != 0, source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Sponsor?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // enabled goes out as an int, 1 or 0, and createFromParcel turns any non-zero value back
        // into true.
        out.writeInt(if (enabled) { 1 } else { 0 })
        out.writeString(logo)
        out.writeString(name)
        out.writeString(url)
    }
}
