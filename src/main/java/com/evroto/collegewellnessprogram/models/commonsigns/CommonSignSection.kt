/*
 * Holds one numbered section of a common sign, with its text and a list of items, and is parceled
 * inline inside CommonSign. The write side emits id, value, the item count, then each item. The
 * read side consumes the same sequence, so an empty list round-trips as a zero count.
 */
package com.evroto.collegewellnessprogram.models.commonsigns

import android.os.Parcel
import android.os.Parcelable

class CommonSignSection(
    var id: Int = 0,
    var value: String = "",
    var items: List<CommonSignSectionItem> = emptyList(),
): Parcelable{

    companion object CREATOR : Parcelable.Creator<CommonSignSection> {
        override fun createFromParcel(parcel: Parcel): CommonSignSection {
            return CommonSignSection(
                id = parcel.readInt(),
                value = parcel.readString()!!,
                 items = parcel.let {
                     val size = it.readInt()
                     val list = ArrayList<CommonSignSectionItem>(size)
                     for (i in 0 until size) {
                         val item = CommonSignSectionItem.CREATOR.createFromParcel(it)
                         list.add(item)
                     }
                     list
                 })
        }

        override fun newArray(size: Int): Array<CommonSignSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(value)
        // With zero items only the count is written, and the reader then builds an empty list.
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
    }

}
