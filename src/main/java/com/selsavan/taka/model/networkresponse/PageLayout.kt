/*
 * Holds the shape of a page layout response that Gson builds from JSON. A PageLayout holds
 * containers. Each container has optional header text, a TemplateSet with mobile and landscape
 * Templates whose children give slot positions and sizes, and Content entries that carry per-card
 * display flags, interaction settings and a background. The @SerializedName annotations fix the
 * JSON keys, and in several places these differ from the Kotlin property names. Almost every
 * property is nullable, so code reading these objects must handle absent keys.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Root of the response: a layout id, a page URN, the containers to show and an optional page-wide
 * background.
 */
data class PageLayout(
    @SerializedName("layoutId")
    var id: Int?,
    @SerializedName("pageUrn")
    var urn: String?,
    @SerializedName("containers")
    var containers: List<Container>?,
    @SerializedName("background")
    var background: Background?
) {
    /**
     * One section of the page; its template says where slots go and its content list says what
     * fills them.
     */
    data class Container(
        @SerializedName("id")
        var id: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("headerContent")
        var headerContent: HeaderContent?,
        @SerializedName("template")
        var template: TemplateSet?,
        @SerializedName("content")
        var content: List<Content>?,
        @SerializedName("background")
        var background: Background?
    )

    data class HeaderContent(
        @SerializedName("title")
        var title: String?,
        @SerializedName("subtitle")
        var subtitle: String?
    )

    /**
     * Keeps separate templates for the mobile and landscape cases, and either may be null.
     */
    data class TemplateSet(
        @SerializedName("mobile")
        var mobile: Template?,
        @SerializedName("landscape")
        var landscape: Template?
    )

    data class Template(
        @SerializedName("aspectRatio")
        var aspectRatio: Float?,
        @SerializedName("height")
        var height: Int?,
        @SerializedName("width")
        var width: Int?,
        @SerializedName("children")
        var children: List<Child>?
    )

    /**
     * One slot in a template, given by x, y, width and height as plain integers; this file gives
     * no unit for them.
     */
    data class Child(
        @SerializedName("x")
        var x: Int?,
        @SerializedName("y")
        var y: Int?,
        @SerializedName("width")
        var width: Int?,
        @SerializedName("height")
        var height: Int?,
        @SerializedName("contentKey")
        var contentKey: Int?,
        @SerializedName("cardSuggestion")
        var cardSuggestion: String?
    )

    /**
     * Per-card settings: JSON "hideSummary" fills hideSummaryNumber. fitToFrame and hideWrench are
     * non-null Booleans, so no null check is needed when reading them.
     */
    data class Content(
        @SerializedName("id")
        var id: String?,
        @SerializedName("contentKey")
        var contentKey: Int?,
        @SerializedName("cardId")
        var cardId: kotlin.Long?,
        @SerializedName("cardUrn")
        var cardUrn: String?,
        @SerializedName("hideTitle")
        var hideTitle: Boolean?,
        @SerializedName("hideSummary")
        var hideSummaryNumber: Boolean?,
        @SerializedName("hideTimeframe")
        var hideTimeframe: Boolean?,
        @SerializedName("summaryNumberOnly")
        var summaryNumberOnly: Boolean?,
        @SerializedName("hideFooter")
        var hideFooter: Boolean?,
        @SerializedName("hideHeaderIcons")
        var hideHeaderIcons: Boolean?,
        @SerializedName("hideLastUpdated")
        var hideLastUpdated: Boolean?,
        @SerializedName("hideMargins")
        var hideMargins: Boolean?,
        @SerializedName("interaction")
        var interaction: Interaction?,
        @SerializedName("background")
        var background: Background?,
        @SerializedName("fitToFrame")
        var fitToFrame: Boolean,
        @SerializedName("hideWrench")
        var hideWrench: Boolean,
        @SerializedName("acceptFilters")
        var acceptFilters: Boolean? = null,
        @SerializedName("acceptSegments")
        var acceptSegments: Boolean? = null,
        @SerializedName("acceptDateFilter")
        var acceptDateFilter: Boolean? = null
    )

    data class Interaction(
        @SerializedName("type")
        var type: String?,
        @SerializedName("config")
        var config:InteractionConfig?
    ) {
        // Values expected in Interaction.type; callers compare the type string against these.
        companion object {
            const val TYPE_DRILL_IN_PLACE = "DRILL"
            const val TYPE_DISABLED = "DISABLED"
        }
    }

    data class InteractionConfig(
        @SerializedName("allowCardToCardInteractions")
        var allowCardToCardInteractions: Boolean?,
        @SerializedName("selectIndividualCards")
        var selectIndividualCards: Boolean?,
        @SerializedName("selectedCardUrns")
        var selectedCardUrns: List<String>?,
        @SerializedName("entityType")
        var entityType: String?,
        @SerializedName("entityId")
        var entityId: String?,
        @SerializedName("url")
        var url: String?
    )

    /**
     * JSON "selectedColor" fills backgroundColor and "id" fills backgroundId; -1 is the
     * constructor default for the id.
     */
    data class Background(
        @SerializedName("selectedColor")
        var backgroundColor: String?,
        @SerializedName("textColor")
        var textColor: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("src")
        var src: String?,
        @SerializedName("alpha")
        var alpha: Float?,
        @SerializedName("id")
        var backgroundId: Int = -1,
        @SerializedName("darkMode")
        var darkMode: Boolean?
    )
}
