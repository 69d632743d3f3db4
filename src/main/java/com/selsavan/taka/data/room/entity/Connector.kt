/*
 * Describes one connector record that Room keeps as a row of the connector table and Gson maps to
 * and from JSON through the SerializedName keys. The nested section classes give typed shapes that
 * line up with the JSON key constants, while the entity itself holds those parts as plain strings.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = Connector.TABLE_NAME)
data class Connector(

    @PrimaryKey
    @SerializedName(COLUMN_ID)
    var id: String = "",

    @SerializedName(JSON_LABEL)
    var label: String? = "",

    @SerializedName("publishedStart")
    var publishedStart: Long? = null,

    @SerializedName("producer")
    var producer: String? = null,

    @SerializedName(JSON_DESCRIPTION)
    var description: String? = null,

    @SerializedName(value = "translationMap")
    @Ignore

    var translationMap: HashMap<String, String>? = HashMap(),
    var tagsJson: String? = null,
    var usageJson: String? = null,
    var effort: Int? = null,
    var details: String? = null,
    var capabilitiesJson: String? = null,
    var versionString: String? = null,
    var faqJson: String? = null
) {
    /**
     * Only COLUMN_ID, JSON_LABEL and JSON_DESCRIPTION are referenced by this file's annotations.
     */
    companion object {
        const val TABLE_NAME = "connector"
        const val COLUMN_ID = "id"
        const val JSON_TAGS = "tags"
        const val JSON_USAGE = "usage"
        const val JSON_POWERUP = "powerup"
        const val JSON_DESCRIPTION = "description"
        const val JSON_VIEW = "view"
        const val JSON_VERSION = "version"
        const val JSON_CAPABILITIES = "capabilities"
        const val JSON_FAQS = "faqs"
        const val JSON_LABEL = "label"
    }

    /**
     * Every field is nullable, so a key missing from the JSON leaves null rather than failing.
     */
    data class UsageSection(var industry: String?, var industryCount: Float?)
    data class VersionSection(var major: String?, var minor: String?)
    data class TagsSection(var label: String?, var value: String?)
    data class PowerUpSection(var difficulty: Int?)
    data class ViewSection(var summary: ViewSummarySection?)
    data class ViewSummarySection(var details: String?)
    data class CapabilitiesSection(var label: String?, var enabled: Boolean?)
    data class FaqSection(var question: String?, var answer: Array<FaqAnswer>?)
    data class FaqAnswer(var answer: String?)
}
