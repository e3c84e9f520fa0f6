/*
 * Turns a submitted list of Group items into rows. onCreateViewHolder inflates the athlete group
 * cell for a new holder, and onBindViewHolder passes the item at each position to that holder's
 * bind, so a recycled holder shows whichever group it was bound to last.
 */
package com.evroto.collegewellnessprogram.rcv.athlete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.rcv.athlete.viewholder.AthleteGroupViewHolder

/**
 * Lists Group items using AthleteGroupDiffUtil. Every holder reports clicks through the one onClick
 * passed in here.
 */
class AthleteGroupAdapter(private val onClick: (Group) -> Unit) :
    ListAdapter<Group, AthleteGroupViewHolder>(AthleteGroupDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleteGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.athlete_group_main_view_cell, parent, false)
        return AthleteGroupViewHolder(view, onClick)

    }

    override fun onBindViewHolder(holder: AthleteGroupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
