/*
 * Tells ListAdapter how to compare AthleteNotification lists: two items are the same row when
 * their ids match, and a matched row is redrawn only when one of the six compared fields differs.
 */
package com.evroto.collegewellnessprogram.rcv.athlete.adapter

import androidx.recyclerview.widget.DiffUtil

import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification

object AthleteNotificationDiffUtil : DiffUtil.ItemCallback<AthleteNotification>() {
    override fun areItemsTheSame(
        oldItem: AthleteNotification,
        newItem: AthleteNotification
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: AthleteNotification,
        newItem: AthleteNotification
    ): Boolean {
        // A change to any field outside these six leaves the row unchanged on screen.
        return (oldItem.shown == newItem.shown
                && oldItem.created == newItem.created
                && oldItem.athleteRef == newItem.athleteRef
                && oldItem.groupName == newItem.groupName
                && oldItem.message == newItem.message
                && oldItem.type == newItem.type)
    }
}
