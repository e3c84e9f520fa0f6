/*
 * Holds one athlete-to-athlete resource entry: text fields such as name, handle, url and logo,
 * plus Firestore created and updated Timestamps that default to the moment of construction. It is
 * parceled field by field, with strings written by writeString and Timestamps written as nested
 * Parcelables. CREATOR rebuilds the entry by reading the same ten values in the same order.
 */
package com.evroto.collegewellnessprogram.models.athlete2athlete

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

class Athlete2AthleteResource(
    var category: String = "",
    var created: Timestamp = Timestamp.now(),
    var description: String = "",
    var handle: String = "",
    var logo: String = "",
    var name: String = "",
    var updated: Timestamp = Timestamp.now(),
    var url: String = "",
    var uuid: String = "",
    var title: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // Timestamp is written as a nested Parcelable, so the reader must call readParcelable at
        // this same position.
        parcel.writeParcelable(created, flags)
        parcel.writeString(description)
        parcel.writeString(handle)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeParcelable(updated, flags)
        parcel.writeString(url)
        parcel.writeString(uuid)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Athlete2AthleteResource> {
        override fun createFromParcel(parcel: Parcel): Athlete2AthleteResource {
            // Reading resolves Timestamp through this class's class loader. A null string trips !!
            // and a null Timestamp fails the cast, so every field must have been written non-null.
            return Athlete2AthleteResource(
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(Athlete2AthleteResource::class.java.classLoader) as Timestamp,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(Athlete2AthleteResource::class.java.classLoader) as Timestamp,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Athlete2AthleteResource?> {
            return arrayOfNulls(size)
        }
    }
}
