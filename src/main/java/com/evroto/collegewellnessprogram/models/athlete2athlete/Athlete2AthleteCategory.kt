/*
 * Describes one athlete-to-athlete category by its description, title and icon key, and moves
 * between components as a Parcelable. Two computed properties turn its strings into app values:
 * icon selects a drawable resource and title selects a logging action constant. Both lookups match
 * exact strings, so any change in spelling or case falls to the default branch. Parceling writes
 * and reads description, title and icon in that order.
 */
package com.evroto.collegewellnessprogram.models.athlete2athlete

import android.os.Parcel
import android.os.Parcelable
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.logging.Event

/**
 *
 * @param description Human friendly description
 * @param title Category name of text
 * @param icon Key of drawable used
 */
class Athlete2AthleteCategory(
    var description: String = "",
    var title: String = "",
    var icon: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gets resource id of icon
     */
    val iconId: Int
        get() {
            // Maps icon keys to drawables. For example, "title-allathletes" gives
            // R.drawable.ic_allathletes, while an empty or unknown key gives the generic
            // ic_athlete2athlete_colored.
            return when (icon) {
                "title-highschoolathletes" -> {
                    R.drawable.ic_highschoolathletes
                }
                "title-allathletes" -> {
                    R.drawable.ic_allathletes
                }
                "title-collegiatestudents" -> {
                    R.drawable.ic_collegiatestudents
                }
                "title-highschoolstudents" -> {
                    R.drawable.ic_highschoolstudents
                }
                "title-allstudents" -> {
                    R.drawable.ic_allstudents
                }
                "title-professionalathletes" -> {
                    R.drawable.ic_professionalathletes
                }
                "title-collegiateathletes" -> {
                    R.drawable.ic_collegiateathletes
                }
                else -> {
                    R.drawable.ic_athlete2athlete_colored
                }
            }
        }

    /**
     * Gets the logging tag for this category's title
     */
    public val logTag: String get() {
        // Each student title and its matching athlete title share one constant, so "Collegiate
        // Students" and "Collegiate Athletes" both give ACTION_FOR_BY_COLLEGE. Any other title
        // returns the literal "error" instead of an Event constant.
        return when (title) {
            "ALL Students", "ALL Athletes" -> {
                Event.ACTION_FOR_BY_ALL
            }
            "Collegiate Students", "Collegiate Athletes" -> {
                Event.ACTION_FOR_BY_COLLEGE
            }
            "High School Students", "High School Athletes" -> {
                Event.ACTION_FOR_BY_HS
            }
            "Professional Athletes" -> {
                Event.ACTION_FOR_BY_PRO
            }
            else -> {
                "error"
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Athlete2AthleteCategory> {
        /**
         * Constructor arguments are read in write order, and a null string in the parcel throws at
         * !!.
         */
        override fun createFromParcel(parcel: Parcel): Athlete2AthleteCategory {
            return Athlete2AthleteCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Athlete2AthleteCategory?> {
            return arrayOfNulls(size)
        }
    }
}
