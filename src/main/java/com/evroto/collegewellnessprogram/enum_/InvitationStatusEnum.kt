/*
 * Invitation states with integer codes, starting at zero for PENDING.
 */
package com.evroto.collegewellnessprogram.enum_

enum class InvitationStatusEnum(val value: Int) {
    PENDING(0),
    ACCEPTED(1),
    REJECTED(2)
}
