// Stand-in for com.google.firebase.Timestamp (ships with Cloud Firestore, which is not served here):
// a point in time as seconds and nanoseconds since the epoch, stored in Firestore documents and
// written to parcels by the models.
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp>, Parcelable {

    constructor(date: Date) : this(
        Math.floorDiv(date.time, 1000L),
        (Math.floorMod(date.time, 1000L) * 1_000_000L).toInt()
    )

    fun toDate(): Date = Date(seconds * 1000L + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp): Int =
        if (seconds == other.seconds) nanoseconds.compareTo(other.nanoseconds) else seconds.compareTo(other.seconds)

    override fun equals(other: Any?): Boolean =
        other is Timestamp && other.seconds == seconds && other.nanoseconds == nanoseconds

    override fun hashCode(): Int = 31 * seconds.hashCode() + nanoseconds

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }

    companion object {
        @JvmStatic
        fun now(): Timestamp = Timestamp(Date())

        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = object : Parcelable.Creator<Timestamp> {
            override fun createFromParcel(source: Parcel): Timestamp = Timestamp(source.readLong(), source.readInt())

            override fun newArray(size: Int): Array<Timestamp?> = arrayOfNulls(size)
        }
    }
}
