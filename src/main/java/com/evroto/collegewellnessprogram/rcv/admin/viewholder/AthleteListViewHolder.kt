/*
 * Binds one athlete row, showing the athlete's display name and the date of last readiness, and
 * themes the arrow when a school theme is set. A click passes the most recently bound athlete to
 * onClick.
 */
package com.evroto.collegewellnessprogram.rcv.admin.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.Athlete
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class AthleteListViewHolder(itemView: View, val onClick: (Athlete) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Null until bind runs, so the click listener ignores taps before then.
     */
    private var athlete: Athlete? = null
    private val athleteName: TextView = itemView.findViewById(R.id.athleteNameTxt)
    private val dateOfLastReadiness: TextView = itemView.findViewById(R.id.athleteDateOfLastReadinessTxt)
    private val arrow: ImageView = itemView.findViewById(R.id.arrow)

    init {
        itemView.setOnClickListener {
            athlete?.let { onClick(it) }
        }
    }

    fun bind(athlete: Athlete) {
        this.athlete = athlete
        // An empty or blank name, such as "   ", is shown as "Unnamed athlete".
        athleteName.text = if (athlete.displayName.isEmptyOrBlank()) "Unnamed athlete" else athlete.displayName
        // The date is shown as the model holds it, with no formatting here.
        dateOfLastReadiness.text = athlete.dateOfLastReadiness
        // A local copy so the null check smart-casts.
        val schoolTheme: SchoolTheme? = schoolTheme
        if (schoolTheme != null) {
            setSchoolThemeForItem(schoolTheme, schoolTheme, arrow)
        }
    }
}
