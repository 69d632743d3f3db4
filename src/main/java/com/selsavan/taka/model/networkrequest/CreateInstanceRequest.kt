/*
 * Gson body for creating an instance from a user's name, email, password and form id.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * campaignId falls back to a fixed value when the caller leaves it out.
 */
data class CreateInstanceRequest(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("uniqueFormId")
    val uniqueFormId: String,
    @SerializedName("elqCampaignId")
    val campaignId: String = "9964"
)
