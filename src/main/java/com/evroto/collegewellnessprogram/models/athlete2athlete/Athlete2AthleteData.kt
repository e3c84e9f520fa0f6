package com.evroto.collegewellnessprogram.models.athlete2athlete

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Data structure used as the parcelable of the athlete-to-athlete resources.
 *
 * @param headerResource Description and details of the page
 * @param resourcesList Individual resources
 */
class Athlete2AthleteData(
    var headerResource: Athlete2AthleteCategory? = null,
    var resourcesList: ArrayList<Athlete2AthleteResource> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the optional header, then the list size followed by each item
        val header = headerResource
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
        // The header block comes before the list, so createFromParcel must read them in that same
        // order.
        parcel.writeInt(resourcesList.size)
        for (resource in resourcesList) {
            resource.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<Athlete2AthleteData> {
        override fun createFromParcel(parcel: Parcel): Athlete2AthleteData {
            // Flag 0 means no header. Any other value means a category's three strings follow.
            val headerResource = if (parcel.readInt() == 0) null else Athlete2AthleteCategory.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Example: flag 1, three header strings, size 2, then two resource records. Size is
            // also used as the list's initial capacity.
            val resourcesList = ArrayList<Athlete2AthleteResource>(size)
            for (i in 0 until size) {
                resourcesList.add(Athlete2AthleteResource.CREATOR.createFromParcel(parcel))
            }
            return Athlete2AthleteData(headerResource, resourcesList)
        }

        override fun newArray(size: Int): Array<Athlete2AthleteData?> {
            return arrayOfNulls(size)
        }
    }
}
