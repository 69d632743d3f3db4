/*
 * Shared view of message and topic creation requests: target ids, first content, attachments and
 * permission settings.
 */
package com.selsavan.buzz.model.request

import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent

interface AddMessageRequest {
    val messageId: String?
    val channelId: String?
    val content: Buzz2MessageContent?
    val attachments: Array<Buzz2Attachment>?
    val permissionCount: Int
    val isInheritPermissions: Boolean
}
