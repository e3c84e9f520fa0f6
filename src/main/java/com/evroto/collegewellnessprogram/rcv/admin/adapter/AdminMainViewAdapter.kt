/*
 * Shows GroupWrapper items in a RecyclerView through ListAdapter, which diffs each submitted list
 * with AdminDiffUtil; every row inflates the same cell layout, and each holder receives the click
 * callback.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.AdminMainViewViewHolder

class AdminMainViewAdapter(
    private val onClick: (GroupWrapper) -> Unit
) : ListAdapter<GroupWrapper, AdminMainViewViewHolder>(AdminDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminMainViewViewHolder {
        // attachToRoot is false because RecyclerView adds the view to its parent itself; attaching
        // it here would fail.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.admin_main_view_cell, parent, false)
        return AdminMainViewViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: AdminMainViewViewHolder, position: Int) {
        val content = getItem(position)
        holder.bind(content)
    }

}
