/*
 * Holds a school's display, contact and sponsor settings and flattens them into an Android Parcel
 * and back. writeToParcel and createFromParcel must stay in lockstep, because the reader takes
 * values by position, so adding, removing or reordering one field in either method shifts every
 * later read.
 */
package com.evroto.collegewellnessprogram.models.school

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

class School(
    var codes: Map<String, Boolean> = mapOf<String, Boolean>(),
    var bg_color: String = "",
    var created: Timestamp = Timestamp.now(),
    var crisis_plan: String = "",
    var emergency_link: String = "",
    var emergency_number: String = "",
    var logo: String = "",
    var mascot: String = "",
    var name: String = "",
    var sponsor: Sponsor = Sponsor(),
    var status: Boolean = false,
    var text_color: String = "",
    var updated: Timestamp = Timestamp.now(),
    var uuid: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The map goes out as a count followed by key and flag pairs, so {"X": true} is written as
        // 1, "X", 1.
        parcel.writeInt(codes.size)
        codes.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeString(bg_color)
        // writeParcelable also records the class, which readParcelable resolves through School's
        // class loader.
        parcel.writeParcelable(created, flags)
        parcel.writeString(crisis_plan)
        parcel.writeString(emergency_link)
        parcel.writeString(emergency_number)
        parcel.writeString(logo)
        parcel.writeString(mascot)
        parcel.writeString(name)
        // Sponsor is written inline with no class header, so the reader must call Sponsor.CREATOR
        // directly.
        sponsor.writeToParcel(parcel, flags)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(text_color)
        parcel.writeParcelable(updated, flags)
        parcel.writeString(uuid)
    }

    /**
     * Zero flags, since no field here carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<School> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): School {
            // Arguments follow constructor order, which matches the write order, and a null string
            // read here fails at its !!.
            return School(
                parcel.readInt().let { size ->
                    // Keys are stored as read from the parcel, even when null
                    LinkedHashMap<String?, Boolean>(size).apply {
                        // Reads exactly as many pairs as were counted, and LinkedHashMap keeps
                        // them in the order they were written.
                        repeat(size) {
                            val key = parcel.readString()
                            val value = parcel.readInt() != 0
                            this[key] = value
                        }
                    } as Map<String, Boolean>
                },
                parcel.readString()!!,
                parcel.readParcelable(School::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Sponsor.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(School::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        /**
         * Supplies a null-filled array of the given length for Parcel's array reads.
         */
        override fun newArray(size: Int): Array<School?> {
            return arrayOfNulls(size)
        }
    }

}
