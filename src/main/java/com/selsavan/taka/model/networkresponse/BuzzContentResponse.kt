/*
 * Holds a nullable text string and an untyped tags array for the generated JSON mapper.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BuzzContentResponse(
  @JvmField
  @JsonField(name = ["text"])
  var text: String? = null,
  @JvmField
  @JsonField(name = ["tags"])
  var tags: Array<Any?>? = null)
