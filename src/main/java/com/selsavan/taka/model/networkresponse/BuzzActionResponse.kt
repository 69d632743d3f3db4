/*
 * Action response: a type string plus a nested completion payload, both null when absent.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BuzzActionResponse(
  @JsonField(name = ["data"]) @JvmField var data: ActionDataResponse? = null,
  @JsonField(name = ["type"]) @JvmField var type: String? = null
)
