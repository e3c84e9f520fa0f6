/*
 * Tells a RecyclerView list of Athlete rows apart by id and redraws a row whose old and new
 * Athlete are not equal under equals.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evroto.collegewellnessprogram.models.admin.Athlete

object AthleteListDiffUtil : DiffUtil.ItemCallback<Athlete>() {
    override fun areItemsTheSame(oldItem: Athlete, newItem: Athlete): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Athlete, newItem: Athlete): Boolean {
        return oldItem == newItem
    }
}
