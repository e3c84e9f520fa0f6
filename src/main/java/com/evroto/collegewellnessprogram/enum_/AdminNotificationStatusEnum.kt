/*
 * Statuses an admin notification can carry, each with a fixed integer code.
 */
package com.evroto.collegewellnessprogram.enum_

enum class AdminNotificationStatusEnum(val value: Int) {
    ACCEPTED(0),
    REJECTED(1),
    LEFT(2),
    FILLED_IN(3)
}
