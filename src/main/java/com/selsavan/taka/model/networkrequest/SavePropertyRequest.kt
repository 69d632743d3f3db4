/*
 * Gson request body holding one string under the key "value".
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class SavePropertyRequest(
  @SerializedName("value") val value: String
)
