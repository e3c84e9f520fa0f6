/*
 * Bundles a title and message with an array of codes; notificationType is fixed to custom.
 */
package com.evroto.collegewellnessprogram.models

class NotificationBody(title: String, message: String, codes: Array<String>) {
    val message : MessageBody = MessageBody(title, message)
    val codes : Array<String> = codes
    val notificationType : String = "custom"
}
