/*
 * Models invitation list rows as a status header or an invitation, each carrying the layout the
 * adapter uses as view type.
 */
package com.evroto.collegewellnessprogram.rcv.admin

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.Invitation

sealed class InvitationSeparator(
    val resource: Int
) {
    class SeparatorContent(
        val invitationStatus: Int
    ) : InvitationSeparator(R.layout.separator)

    class InvitationContent(
        val content: Invitation
    ) : InvitationSeparator(R.layout.invitation_cell)
}
