/*
 * Gson-mapped card control: id, descriptive text, owning entity, an attached function and
 * override, with JSON key "type" read into inputType.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CardDetailsControl(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("function") var function: CardDetailsControlFunction? = null,
    @SerializedName("override") var override: CardDetailsControlOverride? = null,
    @SerializedName("controlType") var controlType: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("entityType") var entityType: String? = null,
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("type") var inputType: String? = null,
) {
    // Raw JSON of the control's chartPacket and format fields; null until set.
    var chartPacketJson: String? = null
    /**
     * These properties are declared outside the constructor, so the data class's equals, hashCode,
     * copy and toString ignore both raw JSON fields.
     */
    var formatJson: String? = null

    companion object {
        /**
         * These key names match the two raw JSON fields, which carry no SerializedName.
         */
        const val JSON_FIELD_CHART_PACKET = "chartPacket"
        const val JSON_FIELD_FORMAT = "format"
        const val CONTROL_TYPE_VARIABLE = "VARIABLE"
    }
}
