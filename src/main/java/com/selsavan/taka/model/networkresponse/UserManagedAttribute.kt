/*
 * A Gson-bound key paired with a nullable Boolean flag.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

class UserManagedAttribute {
  @SerializedName("key")
  var key: String? = null

  @SerializedName("value")
  var value: Boolean? = null
}
