/*
 * Lists the dialog situations as plain constants: removals, invitation and group errors,
 * confirmations and success results.
 */
package com.evroto.collegewellnessprogram.util

/**
 * Constants carry no data, and reordering them changes each constant's ordinal.
 */
enum class DialogForAction {
    REMOVE_ATHLETE,
    REMOVE_GROUP,
    REMOVE_INVITATION,
    REMOVE_NOTIFICATION,
    VALIDATE_ATHLETE_EMAIL,
    READ_MESSAGE,
    INVALID_INVITATION_CODE,
    INVITATION_CODE_NOT_EXIST,
    ATHLETE_ALREADY_IN_THE_GROUP,
    GROUP_NOT_EXIST,
    GROUP_EDIT_SUCCESS,
    SEND_INVITATION,
    LEAVE_GROUP,
    GROUP_CREATED,
    SUCCESS_JOINED_GROUP,
    REJECT_INVITATION,
    SUCCESS_LEAVE_GROUP,
}
