package com.selsavan.taka.util

import com.google.gson.annotations.SerializedName

/**
 * Holds various details about an environment.
 */
data class CustomerEnvironment(@SerializedName("environment")
                               val environment: String?,
                               @SerializedName("locale")
                               val locale: String?,
                               @SerializedName("customer")
                               val customer: String?,
                               @SerializedName("domoappsDomain")
                               val domoappsDomain: String?,
                               @SerializedName("isSaaSaas")
                               val isSaaSaas: Boolean?)
