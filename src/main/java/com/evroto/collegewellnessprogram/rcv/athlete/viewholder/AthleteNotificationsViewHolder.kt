/*
 * Renders one athlete notification row in a RecyclerView: bind stores the notification, fills the
 * message text, the formatted creation date and an unread label, then themes that label. The click
 * listener set once in init reads the stored notification, so a tap reports the item most recently
 * bound. Message text is built from the notification's type code, group name and optional admin
 * message.
 */
package com.evroto.collegewellnessprogram.rcv.athlete.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.enum_.AthleteNotificationTypeEnum
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import com.evroto.collegewellnessprogram.util.epochToDisplayDate
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class AthleteNotificationsViewHolder(itemView: View, val onClick: (AthleteNotification) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    private val text: TextView = itemView.findViewById(R.id.text)
    private val date: TextView = itemView.findViewById(R.id.dateTxt)
    private val isShownLbl: TextView = itemView.findViewById(R.id.isShownLbl)
    /**
     * Set only by bind; while null, before the first bind, the click listener ignores taps.
     */
    private var currentNotification: AthleteNotification? = null

    init {
        itemView.setOnClickListener {
            currentNotification?.let { item ->
                onClick(item)
            }
        }
    }

    fun bind(notification: AthleteNotification) {
        currentNotification = notification
        text.text = generateMessageForStatus(notification)
        // If created or its seconds is null, the date text is set to null and the view shows
        // nothing.
        date.text = notification.created?.seconds?.epochToDisplayDate()
        // The label shows only for notifications not yet marked shown; GONE also frees its space
        // in the layout.
        isShownLbl.visibility = if (notification.shown) View.GONE else View.VISIBLE
        schoolTheme?.let { setSchoolThemeForItem(it, it, isShownLbl) }
    }
    
    private fun generateMessageForStatus(athleteNotification: AthleteNotification): String {
        // Matches the stored type against each enum's value; e.g. a removal from group X with
        // message "See coach" yields "You were removed from group X. Admin of the group wrote you
        // a message: See coach". Unmatched types give an empty string.
        return when (athleteNotification.type) {
            AthleteNotificationTypeEnum.JOINED.value -> {
                "You've joined ${athleteNotification.groupName} group."
            }

            AthleteNotificationTypeEnum.REMOVED_FORM_GROUP.value -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append("You were removed from group ${athleteNotification.groupName}.")
                // The admin note is appended only when non-empty, so a removal without one ends
                // after the group sentence.
                if (athleteNotification.message.isNotEmpty()) {
                    stringBuilder.append(" Admin of the group wrote you a message: ${athleteNotification.message}")
                }
                stringBuilder.toString()
            }

            AthleteNotificationTypeEnum.GROUP_DELETED.value -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append("Group ${athleteNotification.groupName} was deleted.")
                if (athleteNotification.message.isNotEmpty()) {
                    stringBuilder.append(" Admin of the group wrote a message: ${athleteNotification.message}")
                }
                stringBuilder.toString()
            }

            AthleteNotificationTypeEnum.EDITED.value -> {
                "Group ${athleteNotification.groupName} was changed by admin."
            }

            else -> ""
        }
    }
}
