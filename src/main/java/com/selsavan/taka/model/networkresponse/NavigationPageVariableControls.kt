package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * A page's variable controls, and for each variable's id the urns of the cards it applies to.
 */
data class NavigationPageVariableControls(
        @SerializedName("variableControls")
        var variableControls: Array<CardDetailsControl>? = null,

        @SerializedName("variableControlMappings")
        var variableControlMappings: Map<String, List<String>>? = null
)
