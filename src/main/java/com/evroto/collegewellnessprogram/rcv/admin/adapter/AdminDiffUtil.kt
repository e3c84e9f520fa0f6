/*
 * Tells a RecyclerView list of GroupWrapper items which rows stayed and which changed. Rows match
 * by id, and a matched row is redrawn when the two wrappers are not equal under equals.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper

object AdminDiffUtil : DiffUtil.ItemCallback<GroupWrapper>() {
    override fun areItemsTheSame(oldItem: GroupWrapper, newItem: GroupWrapper): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GroupWrapper, newItem: GroupWrapper): Boolean {
        return oldItem == newItem
    }
}
