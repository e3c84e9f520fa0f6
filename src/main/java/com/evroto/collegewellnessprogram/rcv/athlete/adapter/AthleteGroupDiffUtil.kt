/*
 * Compares Group list items for a RecyclerView. Items with the same id count as the same row, and
 * the row is rebound when equals finds a difference.
 */
package com.evroto.collegewellnessprogram.rcv.athlete.adapter

import androidx.recyclerview.widget.DiffUtil

import com.evroto.collegewellnessprogram.models.admin.Group

object AthleteGroupDiffUtil : DiffUtil.ItemCallback<Group>() {
    override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
        return oldItem == newItem
    }
}
