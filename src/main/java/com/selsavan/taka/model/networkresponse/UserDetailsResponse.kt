/*
 * Gson maps the JSON key userDetails onto users, which stays null when the key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.google.gson.annotations.SerializedName

data class UserDetailsResponse(
  @field:SerializedName("userDetails")
  var users: List<UserAdapter>? = null
)
