/*
 * Groups the Gson-mapped request bodies for approval calls: an action carrying a version and
 * comment, a message whose content holds text and tags next to its attachments, and a count query
 * chosen by a key and a type.
 */
package com.selsavan.taka.model.networkrequest

import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2Tag
import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only namespaces the nested request classes.
 */
class ApprovalRequest {

    data class ActOnCoupaRequest(
        @SerializedName("version")
        var version: Int? = null,
        @SerializedName("comment")
        var comment: String?= null
    )

    data class BuzzMessage(
        @SerializedName("content")
        var content: BuzzMessageContent? = null,
        @SerializedName("attachments")
        var attachments: Array<Buzz2Attachment> = arrayOf()
    )

    data class BuzzMessageContent(
        @SerializedName("text")
        var text: String?= null,
        @SerializedName("tags")
        var tags: Array<Buzz2Tag>? = null
    )

    data class ApprovalCountRequest(
        @SerializedName("key")
        var key: String?= null,
        @SerializedName("type")
        var type: String? = null
    ){
        companion object {
            /**
             * Preset strings for the key and type fields above; they are sent exactly as written.
             */
            const val KEY_COUPA_COUNT = "coupaCount"
            const val TYPE_WAITING_ON_ME = "WaitingOnMe"
        }
    }
}
