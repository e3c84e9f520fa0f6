/*
 * Tells ListAdapter how to diff notification lists: rows match when their adminNotification
 * objects are equal, and are redrawn only when the shown flag differs.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper

object NotificationListDiffUtil : DiffUtil.ItemCallback<NotificationWrapper>() {
    override fun areItemsTheSame(oldItem: NotificationWrapper, newItem: NotificationWrapper): Boolean {
        return oldItem.adminNotification == newItem.adminNotification
    }

    override fun areContentsTheSame(oldItem: NotificationWrapper, newItem: NotificationWrapper): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched.
        return oldItem.adminNotification.shown == newItem.adminNotification.shown
    }
}
