/*
 * Response wrapping a single message entity under the message key.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.db.entity.Buzz3Message
import com.google.gson.annotations.SerializedName

class Buzz2NewMessageResponse {
    @SerializedName("message")
    var message: Buzz3Message? = null
}
