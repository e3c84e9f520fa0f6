/*
 * Diffs the mixed header and invitation rows of PendingInvitationsListAdapter; only invitation
 * rows are compared, first by equal Invitation, then by id.
 */
package com.evroto.collegewellnessprogram.rcv.admin.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evroto.collegewellnessprogram.rcv.admin.InvitationSeparator

object PendingInvitationListDiffUtil : DiffUtil.ItemCallback<InvitationSeparator>() {
    /**
     * A pair with a separator row never matches, so each list update removes and reinserts headers
     * even when their status is unchanged.
     */
    override fun areItemsTheSame(oldItem: InvitationSeparator, newItem: InvitationSeparator): Boolean =
        oldItem is InvitationSeparator.InvitationContent && newItem is InvitationSeparator.InvitationContent && oldItem.content == newItem.content

    override fun areContentsTheSame(oldItem: InvitationSeparator, newItem: InvitationSeparator): Boolean =
        oldItem is InvitationSeparator.InvitationContent && newItem is InvitationSeparator.InvitationContent && oldItem.content.id == newItem.content.id
}
