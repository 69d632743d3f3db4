/*
 * Holds a JSON values string array, which is null when the key is missing.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class ValuesResponse {
  @SerializedName("values")
  var values: Array<String>? = null
}
