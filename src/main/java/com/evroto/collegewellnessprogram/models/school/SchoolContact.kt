/*
 * Holds one contact's details and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds a contact by reading
 * them back in that same order, so any field added or moved must change both sides together.
 */
package com.evroto.collegewellnessprogram.models.school

import android.os.Parcel
import android.os.Parcelable

class SchoolContact(var name: String = "",
                    var title: String = "",
                    var email: String = "",
                    var phone: String = "",
                    var description: String = "",
                    var commonsigns: List<String> = emptyList(),
                    var appointment_link: String = "",
                    var avatar: String? = "",
                    var order: Int = 0): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchoolContact> {
            override fun createFromParcel(source: Parcel): SchoolContact {
                // Each read must match the write order in writeToParcel exactly. The !! calls
                // throw if a string other than avatar, or the list, reads back as null, while
                // avatar alone may come back null.
                return SchoolContact(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.createStringArrayList()!!, source.readString()!!, source.readString(), source.readInt())
            }

            override fun newArray(size: Int): Array<SchoolContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(description)
        out.writeStringList(commonsigns)
        out.writeString(appointment_link)
        out.writeString(avatar)
        out.writeInt(order)
    }
}
