/*
 * Binds one admin group row: the group's name, member, pending and notification counts go into
 * text views, and the group image is loaded from Firebase Storage through Glide. When a school
 * theme is set, it is applied to the notification badge, the icon and the arrow. currentGroup is
 * shared by bind, the click listener and the async image callbacks. The callbacks compare it by
 * identity, so a late result for a group this recycled row no longer shows does nothing. The row
 * ignores clicks until bind has run once.
 */
package com.evroto.collegewellnessprogram.rcv.admin.viewholder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class AdminMainViewViewHolder(itemView: View, val onClick: (GroupWrapper) -> Unit) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind, so a click before then is ignored. It also serves as the identity
     * key the download callbacks check.
     */
    private var currentGroup: GroupWrapper? = null
    private val groupIcon: ImageView = itemView.findViewById(R.id.groupImg)
    private val groupName: TextView = itemView.findViewById(R.id.groupNameLbl)
    private val membersCount: TextView = itemView.findViewById(R.id.numberOfMembers)
    private val pendingMembersCount: TextView = itemView.findViewById(R.id.numberOfPending)
    private val newNotificationsCount: TextView = itemView.findViewById(R.id.numberOfNewNotification)
    private val arrow: ImageView = itemView.findViewById(R.id.arrow)

    init {
        // Registered once at construction, this listener reads the group current at click time, so
        // rebinding a recycled row needs no new listener.
        itemView.setOnClickListener {
            currentGroup?.let { onClick(it) }
        }
    }

    fun bind(group: GroupWrapper) {
        currentGroup = group
        // The previous group's image and its pending load are dropped, so an empty path skips the
        // remote load and leaves the icon empty as laid out.
        Glide.with(groupIcon).clear(groupIcon)
        groupIcon.setImageDrawable(null)
        if (group.imagePath.isNotEmpty()) {
            try {
                // The download URL resolves asynchronously. Glide then loads the image from that
                // URL, unless the holder was bound to another group meanwhile.
                val storageRef = fireStorage.reference.child(group.imagePath)
                storageRef.downloadUrl
                    .addOnSuccessListener { uri ->
                        if (groupIcon.context != null && currentGroup === group) {
                            Glide.with(groupIcon.context)
                                .load(uri)
                                .placeholder(R.drawable.admin_icon)   // show while loading
                                .into(groupIcon)
                        }
                    }
                    .addOnFailureListener {
                        // A failed URL lookup shows the admin icon resource instead, but only
                        // while the row still shows the same group.
                        if (currentGroup === group) groupIcon.setImageResource(R.drawable.admin_icon)
                    }
            } catch (e: Exception) {
                // An exception thrown while building the storage reference is logged at info level
                // and leaves the icon empty. The name and counts below are still bound.
                Log.i("AdminMainViewViewHolder", "${e.message}")
            }
        }
        // GONE takes the badge out of the layout when the count is zero or less. For example, 0
        // hides it and 3 shows "3".
        if (group.notificationsCount > 0) {
            newNotificationsCount.visibility = View.VISIBLE
        } else {
            newNotificationsCount.visibility = View.GONE
        }
        groupName.text = group.name
        membersCount.text = group.membersCount.toString()
        pendingMembersCount.text = group.pendingCount.toString()
        newNotificationsCount.text = group.notificationsCount.toString()
        // The global is copied into a local so the null check smart-casts. The same theme is
        // passed as both of the first two arguments.
        val schoolTheme: SchoolTheme? = schoolTheme
        if (schoolTheme != null) {
            setSchoolThemeForItem(schoolTheme, schoolTheme, newNotificationsCount)
            setSchoolThemeForItem(schoolTheme, schoolTheme, groupIcon)
            setSchoolThemeForItem(schoolTheme, schoolTheme, arrow)
        }
    }
}
