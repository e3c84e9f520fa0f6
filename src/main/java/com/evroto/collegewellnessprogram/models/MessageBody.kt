package com.evroto.collegewellnessprogram.models

/**
 * The message part of a NotificationBody, sent as {"title": ..., "message": ...}.
 */
data class MessageBody(val title: String, val message: String)
