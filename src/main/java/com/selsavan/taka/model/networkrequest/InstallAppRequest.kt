package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * Installs an app page for one user.
 */
data class InstallAppRequest(
        @SerializedName("userId")
        val userId: String?,
)
