/*
 * Gson model for an outgoing push payload, with optional fields where the body is sent under the
 * JSON key "message".
 */
package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

class PushPayloadRequest(
  @SerializedName("title")
  var title: String? = null,
  @SerializedName("message")
  var body: String? = null,
  @SerializedName("category")
  var category: String? = null,
  @SerializedName("data")
  var data: Map<String, Any>? = null
)
