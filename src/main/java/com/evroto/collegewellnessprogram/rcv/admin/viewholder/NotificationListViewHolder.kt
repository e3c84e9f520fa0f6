/*
 * Renders one admin notification row: bind stores the NotificationWrapper, builds the row text
 * from its type, user and message, formats the creation time, and shows a label while the
 * notification has not been shown. The click listener is set once at construction and reads
 * whatever wrapper the last bind stored, so a recycled holder reports its current item. On each
 * bind, school theme styling is applied to the label when a theme is available.
 */
package com.evroto.collegewellnessprogram.rcv.admin.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.enum_.AdminNotificationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper
import com.evroto.collegewellnessprogram.util.epochToDisplayDate
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class NotificationListViewHolder(itemView: View, val onClick: (NotificationWrapper) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    private val text: TextView = itemView.findViewById(R.id.text)
    private val date: TextView = itemView.findViewById(R.id.dateTxt)
    private val isShownLbl = itemView.findViewById<TextView>(R.id.isShownLbl)
    /**
     * Null until the first bind; the click listener checks it, so a tap before binding does
     * nothing.
     */
    private var notificationWrapper: NotificationWrapper? = null

    init {
        itemView.setOnClickListener {
            notificationWrapper?.let {
                onClick(it)
            }
        }
    }

    fun bind(notification: NotificationWrapper) {
        notificationWrapper = notification
        text.text = generateMessageForStatus(notification)
        date.text = "${notificationWrapper?.adminNotification?.created?.seconds?.epochToDisplayDate()} "

        // A missing notification or a missing shown flag counts as shown, which hides the label.
        val isShown = (notificationWrapper?.adminNotification?.shown ?: true)

        isShownLbl.visibility = if (!isShown) View.VISIBLE else View.GONE

        // Theming runs only when schoolTheme is non-null.
        schoolTheme.apply {
            this?.let {
                this.setSchoolThemeForItem(this, isShownLbl)
            }
        }
    }

    private fun generateMessageForStatus(notificationWrapper: NotificationWrapper): String {
        val userName = notificationWrapper.user.run {
            if (this.displayName.isNotEmpty())
                displayName
            else if (this.email.isNotEmpty())
                email
            else
                "unnamed user"
        }

        val message = notificationWrapper.adminNotification?.message.orEmpty()

        // Each branch compares the stored type with one enum value; a null adminNotification or an
        // unmatched type yields an empty string. Only LEFT and ACCEPTED use the user's name,
        // REJECTED names only the responding email, and FILLED_IN shows the message alone.
        return when {
            notificationWrapper.adminNotification?.type == AdminNotificationStatusEnum.LEFT.value -> {
                StringBuilder(184).apply {
                    append("User $userName left group")
                    if (message.isNotEmpty()) append("\n\nAnd left message: $message")
                }.toString()
            }
            notificationWrapper.adminNotification?.type == AdminNotificationStatusEnum.ACCEPTED.value -> {
                StringBuilder(184).apply {
                    append("Invitation send to ${notificationWrapper.adminNotification!!.respondingEmail} was accepted by $userName")
                    if (message.isNotEmpty()) append("\n\nAnd left message: $message")
                }.toString()
            }
            notificationWrapper.adminNotification?.type == AdminNotificationStatusEnum.REJECTED.value -> {
                StringBuilder(184).apply {
                    append("Invitation send to ${notificationWrapper.adminNotification!!.respondingEmail} was rejected")
                    if (!message.isNullOrEmpty()) append("\n\nWith message: $message")
                }.toString()
            }
            notificationWrapper.adminNotification?.type == AdminNotificationStatusEnum.FILLED_IN.value -> {
                StringBuilder(512).apply {
                    append(message)
                }.toString()
            }
            else -> {
                ""
            }
        }
    }
}
