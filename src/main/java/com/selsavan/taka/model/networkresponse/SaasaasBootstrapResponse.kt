package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Response object from the Bootstrap endpoint
 */
data class SaasaasBootstrapResponse(
    @SerializedName("centerViewUrl")
    var mCenterViewUrl: String? = null,
    @SerializedName("customerHash")
    var mCustomerHash: String? = null,
    @SerializedName("ssoEnabled")
    var mSsoEnabled: Boolean? = null,
    @SerializedName("saasaas")
    var saasaasResponse: SaasaasResponse? = null,
    @SerializedName("ssEmail")
    var mSsEmail: String? = null,
    @SerializedName("domoappsDomain")
    var mDomoappsDomain: String? = null,
)
