/*
 * Shows invitations grouped under status headers from a flat list of InvitationSeparator rows.
 * getItemViewType returns each row's layout, onCreateViewHolder inflates that layout, and
 * onBindViewHolder either labels a header or binds an invitation. One holder class serves both
 * kinds of row.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.enum_.InvitationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.rcv.admin.InvitationSeparator
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.InvitationsListViewHolder
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

class PendingInvitationsListAdapter(
    private val onResend: (Invitation) -> Unit,
    private val onReadMessage: (Invitation, Int) -> Unit
) : ListAdapter<InvitationSeparator, InvitationsListViewHolder>(PendingInvitationListDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationsListViewHolder {
        // viewType comes from getItemViewType, so it is the separator or invitation cell layout
        // and can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return InvitationsListViewHolder(view, onResend, onReadMessage)
    }

    override fun onBindViewHolder(holder: InvitationsListViewHolder, position: Int) {
        when(val item = getItem(position)) {
            is InvitationSeparator.SeparatorContent -> {
                // Header rows are filled here, not by the holder, so the separator layout must
                // contain separatorTxt.
                holder.itemView.findViewById<TextView>(R.id.separatorTxt).run {
                    // Maps the status value to a label; for example, a header built with
                    // InvitationStatusEnum.REJECTED.value reads "Rejected", and any other value
                    // leaves the label blank.
                    text = when(item.invitationStatus) {
                        InvitationStatusEnum.PENDING.value -> "Pending"
                        InvitationStatusEnum.REJECTED.value -> "Rejected"
                        InvitationStatusEnum.ACCEPTED.value -> "Accepted"
                        else -> ""
                    }
                    // With no schoolTheme set, the header keeps the styling from its layout.
                    schoolTheme?.also { setSchoolThemeForItem(it, theme = it, this) }
                }
            }
            is InvitationSeparator.InvitationContent -> {
                holder.bind(item.content)
            }
        }
    }

    // The view type is the layout resource inflated for the item
    override fun getItemViewType(position: Int): Int {
        return getItem(position).resource
    }
}
