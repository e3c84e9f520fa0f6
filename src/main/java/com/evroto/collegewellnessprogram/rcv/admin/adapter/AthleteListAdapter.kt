/*
 * Shows Athlete items in a RecyclerView through ListAdapter, which diffs each submitted list with
 * AthleteListDiffUtil; every row uses the athlete cell, and each holder gets the click callback.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.Athlete
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.AthleteListViewHolder

class AthleteListAdapter(
    private val onClick: (Athlete) -> Unit
) : ListAdapter<Athlete, AthleteListViewHolder>(AthleteListDiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleteListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.athlete_cell, parent, false)
        return AthleteListViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: AthleteListViewHolder, position: Int) {
        // getItem reads the list last committed by submitList, so positions match what the
        // RecyclerView currently shows.
        val athlete = getItem(position)
        holder.bind(athlete)
    }
}
