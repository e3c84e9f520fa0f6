package com.evroto.collegewellnessprogram.rcv.athlete.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class AthleteGroupViewHolder(itemView: View, val onClick: (Group) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    private var currentGroup: Group? = null
    private val groupIcon: ImageView = itemView.findViewById(R.id.groupImg)
    private val groupName: TextView = itemView.findViewById(R.id.groupNameLbl)
    private val arrow: ImageView = itemView.findViewById(R.id.arrow)

    /**
     * The listener is set once per holder and reads currentGroup at click time, so it reports the
     * group bound last. Clicks before the first bind do nothing.
     */
    init {
        itemView.setOnClickListener {
            currentGroup?.let { item ->
                onClick(item)
            }
        }
    }

    fun bind(group: Group) {
        currentGroup = group

        // Drop the previous group's image and its pending load; without a path the icon stays
        // empty as laid out.
        Glide.with(groupIcon).clear(groupIcon)
        groupIcon.setImageDrawable(null)
        // Load group image from storage
        if (group.imagePath.isNotEmpty()) {
            // The storage path resolves to a download URL asynchronously. admin_icon shows while
            // Glide loads, and is set directly if the URL lookup fails. A result that arrives after
            // the holder was bound to another group is dropped.
            fireStorage.reference.child(group.imagePath).downloadUrl
                .addOnSuccessListener { downloadUrl ->
                    if (currentGroup !== group) return@addOnSuccessListener
                    Glide.with(groupIcon)
                        .load(downloadUrl)
                        .placeholder(R.drawable.admin_icon)
                        .into(groupIcon)
                }
                .addOnFailureListener {
                    // If image loading fails, set default image
                    if (currentGroup === group) groupIcon.setImageResource(R.drawable.admin_icon)
                }
        }

        groupName.text = group.name

        // Apply school theme to this view
        schoolTheme?.let {
            // The same theme value is passed as both arguments.
            setSchoolThemeForItem(it, it, groupIcon)
            setSchoolThemeForItem(it, it, arrow)
        }
    }
}
