/*
 * Names the resource a smart alert targets, plus optional chart query overrides; equality and
 * hashCode cover all three fields, while renderHashCode swaps in the overrides' render hash.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SmartAlertRequest(

    @SerializedName("resourceId")
    val resourceId: String,

    @SerializedName("resourceType")
    val resourceType: String,

    @SerializedName("chartQueryOverrides")
    var chartQueryOverrides: QueryOverrides? = null

){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SmartAlertRequest

        if (resourceId != other.resourceId) return false
        if (resourceType != other.resourceType) return false
        // Two null overrides count as equal, while null against non-null does not.
        if (chartQueryOverrides != other.chartQueryOverrides) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + resourceType.hashCode()
        // Null overrides add 0, keeping hashCode in step with equals treating two nulls as equal.
        result = 31 * result + (chartQueryOverrides?.hashCode() ?: 0)
        return result
    }

    // Like hashCode, but uses the overrides' render hash
    fun renderHashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + resourceType.hashCode()
        // Only this term differs from hashCode, so the two hashes agree whenever
        // chartQueryOverrides is null.
        result = 31 * result + (chartQueryOverrides?.renderHashCode() ?: 0)
        return result
    }
}
