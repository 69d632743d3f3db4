/*
 * Gson-mapped message text with its tags, image position, attachments and image.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

class Buzz2MessageContent(@SerializedName("text")val text: String?,
                          @SerializedName("tags")var tags: Array<Buzz2Tag>?,
                          @SerializedName("imagePosition")private val mImagePosition: String?,
                          ) {
    @SerializedName("attachments")
    var attachments: Array<Buzz2Attachment>? = null
        /**
         * Outside code can only read attachments; Gson fills it by reflection when parsing.
         */
        private set
    @SerializedName("image")
    var image: Buzz2Attachment? = null
}
