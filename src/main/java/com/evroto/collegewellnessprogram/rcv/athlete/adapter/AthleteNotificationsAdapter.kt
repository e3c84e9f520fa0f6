/*
 * Binds a list of AthleteNotification items to rows and compares updates with
 * AthleteNotificationDiffUtil. Each created holder receives the onClick given to the adapter, and
 * each bind passes the item at that position to the holder.
 */
package com.evroto.collegewellnessprogram.rcv.athlete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import com.evroto.collegewellnessprogram.rcv.athlete.viewholder.AthleteNotificationsViewHolder

class AthleteNotificationsAdapter(private val onClick: (AthleteNotification) -> Unit) :
    ListAdapter<AthleteNotification, AthleteNotificationsViewHolder>(
        AthleteNotificationDiffUtil
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AthleteNotificationsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.athlete_view_notification_cell, parent, false)
        return AthleteNotificationsViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: AthleteNotificationsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
