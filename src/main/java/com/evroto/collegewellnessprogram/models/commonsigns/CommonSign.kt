/*
 * Carries one common sign, with its text, icon key, timestamps and nested sections, as a
 * Parcelable. writeToParcel emits fields in a fixed order and CREATOR.createFromParcel reads them
 * back in that order. Sections go out as a count followed by each section's fields, as
 * CommonSignSection does for its items. Both methods must change together, or every later read
 * shifts onto the wrong bytes.
 */
package com.evroto.collegewellnessprogram.models.commonsigns

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.evroto.collegewellnessprogram.R

class CommonSign(
    var created: Timestamp = Timestamp.now(),
    var description: String = "",
    var icon: String = "",
    var sections: List<CommonSignSection> = emptyList(),
    var title: String = "",
    var updated: Timestamp = Timestamp.now()
): Parcelable {

    // Drawable for the icon key; unknown keys fall back to the common signs icon
    val iconId get() = when(icon){
        "illicitdrugs" -> R.drawable.ic_illicit
        "sexualassaultno" -> R.drawable.ic_sexualassaultno
        "sleepingdisorder" -> R.drawable.ic_sleepingdisorder
        "depression" -> R.drawable.ic_depression
        "concussion" -> R.drawable.ic_concussion
        "bullseye" -> R.drawable.ic_stats_bullseye
        "eatingdisorder" -> R.drawable.ic_eatingdisorder
        "harassement" -> R.drawable.ic_harassment
        "crosshairs" -> R.drawable.ic_crosshairs
        "hexstar" -> R.drawable.ic_hexstar
        "sexualassaultstop" ->R.drawable.ic_sexualassaultstop
        "medwarning" -> R.drawable.ic_medwarning
        "alcoholabuse" -> R.drawable.ic_alcoholabuse
        "stressanxiety" -> R.drawable.ic_stressanxiety
        else ->  R.drawable.ic_commonsigns_colored
    }


    companion object CREATOR : Parcelable.Creator<CommonSign> {
        override fun createFromParcel(parcel: Parcel): CommonSign {
            // Arguments are positional and must follow the write order: created, description,
            // icon, sections, title, updated.
            return CommonSign(
                parcel.readParcelable(CommonSign::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.let {
                    val size = it.readInt()
                    val list = ArrayList<CommonSignSection>(size)
                    for (i in 0 until size) {
                        // Sections are written inline without a class name, so they are read
                        // through CREATOR directly rather than readParcelable; a stored count of 2
                        // reads two sections back to back.
                        val item = CommonSignSection.CREATOR.createFromParcel(it)
                        list.add(item)
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readParcelable(CommonSign::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<CommonSign?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the Timestamp with its class name, which is why the reader passes
        // a class loader.
        out.writeParcelable(created, flags)
        out.writeString(description)
        out.writeString(icon)
        out.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeParcelable(updated, flags)
    }
}
