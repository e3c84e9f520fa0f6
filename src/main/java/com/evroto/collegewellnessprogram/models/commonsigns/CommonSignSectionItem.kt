/*
 * Holds one id and text entry of a section and parcels them as an int followed by a string, the
 * exact pair createFromParcel reads back.
 */
package com.evroto.collegewellnessprogram.models.commonsigns

import android.os.Parcel
import android.os.Parcelable

class CommonSignSectionItem(
    var id: Int = 0,
    var value: String = ""
) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonSignSectionItem>{
        /**
         * Reads in write order; changing one side alone misaligns every later field in the
         * enclosing section.
         */
        override fun createFromParcel(parcel: Parcel): CommonSignSectionItem {
            return CommonSignSectionItem(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommonSignSectionItem?> {
           return arrayOfNulls(size)
        }

    }


}
