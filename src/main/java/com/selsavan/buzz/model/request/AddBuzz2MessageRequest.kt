/*
 * Gson body for posting a message to a channel through the AddMessageRequest view. The channel id
 * and message id are transient, so they stay available to the caller but are left out of the JSON.
 * Only content, attachments and the optional quoteId are serialized.
 */
package com.selsavan.buzz.model.request

import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.google.gson.annotations.SerializedName

class AddBuzz2MessageRequest internal constructor(
        @field:Transient var mChannelId: String?,
        @field:SerializedName("content") var mContent: Buzz2MessageContent,
        @field:SerializedName("attachments") var mAttachments: Array<Buzz2Attachment>?) : AddMessageRequest {

    @Transient
    var mMessageId: String? = null

    @SerializedName("quoteId")
    var mQuotedMessageId: String? = null

    override val messageId: String?
        get() = mMessageId

    override val channelId: String?
        get() = mChannelId

    override val content: Buzz2MessageContent?
        get() = mContent

    override val attachments: Array<Buzz2Attachment>?
        get() = mAttachments

    /**
     * A plain message carries no access list, so it reports zero permissions and always inherits
     * them.
     */
    override val permissionCount: Int
        get() = 0

    override val isInheritPermissions: Boolean
        get() = true

    fun setQuotedMessageId(quotedMessageId: String?) {
        mQuotedMessageId = quotedMessageId
    }
}
