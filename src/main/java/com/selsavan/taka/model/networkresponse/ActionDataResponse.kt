/*
 * Completion flag; it is false by default and null only on an explicit JSON null.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActionDataResponse(
  @JsonField(name = ["completed"]) @JvmField var completed: Boolean? = false
)
