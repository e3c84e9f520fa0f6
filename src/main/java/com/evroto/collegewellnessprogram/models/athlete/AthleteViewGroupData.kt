/*
 * Carries a group's display name, joined-date text and admin text between Android components as a
 * Parcelable. writeToParcel and CREATOR share one fixed order (name, joinedDate, admin), so
 * reordering either side swaps fields on read.
 */
package com.evroto.collegewellnessprogram.models.athlete

import android.os.Parcel
import android.os.Parcelable

class AthleteViewGroupData(var name: String = "Group Name", var joinedDate: String = "Joined: 01/01/2022", var admin: String = "Admin: John Doe") :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(joinedDate)
        parcel.writeString(admin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AthleteViewGroupData> {
        /**
         * Strings are read back in write order, and a null string in the parcel throws at the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): AthleteViewGroupData {
            return AthleteViewGroupData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AthleteViewGroupData?> {
            return arrayOfNulls(size)
        }
    }


}
