/*
 * Response holding attachments under the attachments key; the array stays null when the key is
 * absent.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.Buzz2Attachment
import com.google.gson.annotations.SerializedName

class Buzz2AttachmentResponse {
    @SerializedName("attachments")
    var attachments: Array<Buzz2Attachment>? = null
}
