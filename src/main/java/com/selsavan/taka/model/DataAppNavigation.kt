package com.selsavan.taka.model

import com.google.gson.annotations.SerializedName

/**
 * model class to represent a navigation item
 */
data class DataAppNavigation(
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("entity") var entity: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("visible") var visible: Boolean = true,
    @SerializedName("icon") var icon: NavigationIcon? = null
)
