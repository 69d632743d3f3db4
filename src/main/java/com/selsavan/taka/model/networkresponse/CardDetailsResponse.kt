/*
 * Top-level card details payload pairing segment definitions with an array of controls. Arrays
 * compare by identity, so equals and hashCode are overridden to compare controls element by
 * element through contentEquals and contentHashCode.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.SegmentDefinitions
import com.google.gson.annotations.SerializedName

/**
 * Card details response, holding the segment definitions and the controls.
 */
data class CardDetailsResponse(
    @SerializedName("segments") var segmentDefinitions: SegmentDefinitions? = null,
    @SerializedName("controls") var controls: Array<CardDetailsControl>? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardDetailsResponse

        if (segmentDefinitions != other.segmentDefinitions) return false
        // The local copy lets the compiler smart-cast the mutable var to non-null.
        val controls = controls
        if (controls != null) {
            // If this side has controls but the other has null, the two are unequal.
            val otherControls = other.controls ?: return false
            if (!controls.contentEquals(otherControls)) return false
        } else if (other.controls != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentDefinitions?.hashCode() ?: 0
        // Standard 31-multiplier combine where a null field adds 0, so both fields null gives 0.
        result = 31 * result + (controls?.contentHashCode() ?: 0)
        return result
    }
}
