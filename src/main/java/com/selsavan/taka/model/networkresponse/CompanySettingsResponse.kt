/*
 * Holds company settings decoded by Gson, one nullable property per JSON key; every property
 * defaults to null, so keys missing from the response stay null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from its SerializedName key, not from the property name, so the
 * m-prefixed fields still match unprefixed keys.
 */
data class CompanySettingsResponse(
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("companyTitle") var companyTitle: String? = null,
    @SerializedName("whitelabeledProductName") var mWhiteLabelProductName: String? = null,
    @SerializedName("authorizedDomains") var authorizedDomains: String? = null,
    @SerializedName("logoUrl") var mLogoUrl: String? = null,
    @SerializedName("isDefaultLogo") var mIsDefaultLogo: Boolean? = null,
    @SerializedName("socialSignin") var mSocialSignIn: Boolean? = null,
)
