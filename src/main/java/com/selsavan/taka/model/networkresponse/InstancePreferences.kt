/*
 * Gson fills preferences from the "preferences" key; it stays null if the key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class InstancePreferences(
        @SerializedName("preferences")
        var preferences: Preferences? = null
)
