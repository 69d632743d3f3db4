/*
 * Carries a user's profile details, which Gson fills from JSON keys of the same names.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, and every property is
 * nullable, so any JSON key that is absent is left as null.
 */
@Parcelize
data class CurrentUserDetails(
    @SerializedName("title") @JvmField internal var title: String?,
    @SerializedName("email") @JvmField internal var email: String?,
    @SerializedName("phoneNumber") @JvmField internal var phoneNumber: String?,
    @SerializedName("pending") @JvmField internal var pending: Boolean?,
    @SerializedName("active") @JvmField internal var active: Boolean?,
    @SerializedName("created") @JvmField internal var created: String?
): Parcelable
