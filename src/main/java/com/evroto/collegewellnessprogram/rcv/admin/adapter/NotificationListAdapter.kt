/*
 * Shows NotificationWrapper items in a RecyclerView through ListAdapter, which diffs each
 * submitted list with NotificationListDiffUtil; every row uses the notification cell, and the
 * holder binds the item at each position.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.NotificationListViewHolder

class NotificationListAdapter(
    private val onClick: (NotificationWrapper) -> Unit
) : ListAdapter<NotificationWrapper, NotificationListViewHolder>(NotificationListDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_cell, parent, false)
        // Holders are created once and then recycled, so the callback passed here is shared by
        // every row the holder later shows.
        return NotificationListViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: NotificationListViewHolder, position: Int) {
        val notificationWrapper = getItem(position)
        holder.bind(notificationWrapper)
    }
}
