/*
 * Gson model of a department whose mutable fields are filled after construction.
 */
package com.selsavan.taka.model.networkresponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class Department {
    @SerializedName("id")
    var id: String? = null

    /**
     * Stays false when the JSON lacks "locked".
     */
    @SerializedName("locked")
    var locked: Boolean = false

    /**
     * Null, not empty, when "stacks" is absent.
     */
    @SerializedName("stacks")
    var stacks: List<DepartmentStack>? = null

    @SerializedName("title")
    var title: String? = null
}
