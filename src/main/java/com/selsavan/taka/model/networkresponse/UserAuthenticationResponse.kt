/*
 * Holds a login reply parsed by Gson (user payload, session id and two-factor info) and can be
 * passed between Android components as a Parcelable. getAuthenticatedUser turns it into the app's
 * AuthenticatedUser, checking the sid before it looks at the user payload.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.CurrentUserDetails
import com.selsavan.taka.model.jsonadapters.LoginUserAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAuthenticationResponse(
        @field:SerializedName("user") var loginUserAdapter: LoginUserAdapter? = null,
        @field:SerializedName("sid") var sid: String? = null,
        @field:SerializedName("twoFactorInfo") var twoFactorInfo: TwoFactorInfo? = null) : Parcelable {
  /**
   * Returns an [AuthenticatedUser] that is compatible with the rest of the app from a login response.
   */
  fun getAuthenticatedUser(): AuthenticatedUser? {
    sid?.let {
      // A sid with this prefix wins over any user payload and always yields the same fixed
      // identity, name and role.
      if (it.startsWith(SAASAAS_PREFIX)) {
        return AuthenticatedUser(SAASAAS_ID, SAASAAS_NAME, null, SAASAAS_ROLE, null,
            CurrentUserDetails(null, SAASAAS_NAME, null, null, null, null))
      }
    }
    // Returns null when there is no user payload and the sid is absent or lacks the prefix.
    return loginUserAdapter?.let {
      val id = it.userId
      AuthenticatedUser(id, it.fullName, null, it.role, null,
          CurrentUserDetails(null, it.userName, null, null, null, null))
    }
  }

  companion object {
    private const val SAASAAS_ID = "SAAS_SAAS"
    private const val SAASAAS_NAME = "Example User"
    private const val SAASAAS_ROLE = "SAAS_SAAS"
    /**
     * Unlike the other constants, this one is public.
     */
    const val SAASAAS_PREFIX = "ss:ext:"
  }

}
