/*
 * Gson maps the JSON for one insight onto Insight. Its preheadline, headline and bullet points are
 * nested HighlightedText values, and each one carries a list of TextHighlight spans. Every
 * property is nullable, so a key missing from the JSON leaves that property null. Type, resource
 * type, feedback state and highlight type are plain Strings, and the companion objects hold the
 * string constants for them.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class Insight(
    @SerializedName("insightHash") val insightHash: Long?,
    @SerializedName("insightType") val insightType: String?,
    @SerializedName("insightResourceType") val insightResourceType: String?,
    @SerializedName("insightResourceId") val insightResourceId: String?,
    @SerializedName("insightResourceName") val insightResourceName: String?,
    @SerializedName("insightResourceProvider") val insightResourceProvider: String?,
    @SerializedName("dataLastUpdated") val dataLastUpdated: String?,
    @SerializedName("observedAt") val observedAt: Double?,
    @SerializedName("artifactId") val artifactId: String?,
    @SerializedName("contextHash") val contextHash: String?,
    @SerializedName("preheadline") val preheadline: HighlightedText?,
    @SerializedName("headline") val headline: HighlightedText?,
    @SerializedName("bulletPoints") val bulletPoints: List<HighlightedText>?,
    @SerializedName("score") val score: Double?,
    @SerializedName("insightFeedbackState") var insightFeedbackState: String?,
    var chartPacketJson: String?
) {
    companion object {
        const val TYPE_OUTLIER = "OUTLIER"
        const val TYPE_SEGMENT = "SEGMENT"
        const val TYPE_CORRELATIONS = "CORRELATIONS"
        const val TYPE_MARKETBASKET = "MARKETBASKET"
        const val RESOURCE_TYPE_DATASET = "DATASET"
        const val FEEDBACK_STATE_LIKE = "LIKE"
        const val FEEDBACK_STATE_UNLIKE = "UNLIKE"
        const val FEEDBACK_STATE_DISLIKE = "DISLIKE"
        const val FEEDBACK_STATE_UNDISLIKE = "UNDISLIKE"
    }

    data class HighlightedText(
        @SerializedName("value") val value: String?,
        @SerializedName("highlights") val highlights: List<TextHighlight>?
    )

    data class TextHighlight(
        @SerializedName("type") val type: String?,
        @SerializedName("start") val start: Int?,
        @SerializedName("length") val length: Int?
    ) {
        companion object {
            const val TYPE_BOLD = "BOLD"
            const val TYPE_BLUE = "BLUE"
            const val TYPE_COLUMN = "COLUMN"
            const val TYPE_VALUE = "VALUE"
        }
    }
}
