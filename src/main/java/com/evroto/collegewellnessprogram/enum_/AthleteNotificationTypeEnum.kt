/*
 * Kinds of athlete notification, each with a fixed integer code.
 */
package com.evroto.collegewellnessprogram.enum_

enum class AthleteNotificationTypeEnum(val value: Int) {
    JOINED(0),
    GROUP_DELETED(1),
    REMOVED_FORM_GROUP(2),
    EDITED(3)
}
