/*
 * Carries a user's result between Android components as a Parcelable. writeToParcel writes color,
 * the response count, each key and value, then score, text and version, and CREATOR reads them
 * back in exactly that order, so both sides must change together.
 */
package com.evroto.collegewellnessprogram.models.svexa

import android.os.Parcel
import android.os.Parcelable

class UserResult(var color: String = "", var responses: HashMap<String, Int> = java.util.HashMap(), var score: Int = 0, var text: String = "", var version: Int = 0) : Parcelable {

    /**
     * Turns "0xFF8800" into "#FF8800"; a color without the prefix just gains a leading #.
     */
    fun colorParsed() = "#" + color.removePrefix("0x")


    fun percentage(): String{
        // A score of 72 yields "72%".
        return "" + score + "%"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags : Int) {
        out.writeString(color)
        out.writeInt(responses.size)
        for (entry in responses) {
            out.writeString(entry.key)
            out.writeInt(entry.value)
        }
        out.writeInt(score)
        out.writeString(text)
        out.writeInt(version)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserResult> = object : Parcelable.Creator<UserResult> {
            override fun createFromParcel(source: Parcel): UserResult {
                // Arguments are read left to right: the count sizes the map, then that many key
                // and value pairs are read before score, text and version.
                return UserResult(source.readString(), source.readInt().run {
                    val map = HashMap<String, Int>(this)
                    for (i in 0 until this)
                        map[source.readString()] = source.readInt()
                    map
                }, source.readInt(), source.readString(), source.readInt())
            }

            override fun newArray(size: Int): Array<UserResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
