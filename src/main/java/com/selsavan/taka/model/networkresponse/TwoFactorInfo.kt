package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The second factor a sign-in still needs: the token to send back with the code, and the masked phone number
 * the code went to.
 */
@Parcelize
data class TwoFactorInfo(
        @field:SerializedName("token") var token: String? = null,
        @field:SerializedName("phoneMask") var phoneMask: String? = null) : Parcelable
