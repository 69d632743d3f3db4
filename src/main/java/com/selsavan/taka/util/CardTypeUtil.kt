/*
 * Classifies cards into kinds such as chart, table, document, app, notebook and filter by
 * comparing their type strings against the constants below, mostly ignoring case. Most checks look
 * at both type() and badgeType(). Some also read metadataChartType() when the card is a Metadata.
 * getChartType prefers the Metadata chart type, and getCardType builds on it to pick one effective
 * type string, which the filter and word-cloud checks compare against. isMap by id and isFederated
 * look data up through ModelUtils; all other checks work only on the fields of the card they are
 * given.
 */
package com.selsavan.taka.util

import android.text.TextUtils
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.Metadata

object CardTypeUtil {
    const val SUPERTABLE = "supertable"
    const val TABLE = "table"
    const val BADGE_TABLE = "badge_table"
    const val BADGE_BASIC_TABLE = "badge_basic_table"
    const val BADGE_PIVOT_TABLE = "badge_pivot_table"

    const val BADGE_HEATMAP_TABLE = "badge_heatmap_table"

    const val BADGE_SINGLE_VALUE = "badge_singlevalue"
    const val BADGE_POP_MULTI_VALUE = "badge_pop_multi_value"
    const val BADGE_MULTI_VALUE = "badge_multi_value_cols"
    const val BADGE_RANGE_SELECTOR = "badge_range_selector"

    const val DRILL_VIEW = "drill_view"
    const val KPI = "kpi"
    const val CHART = "chart"

    const val POLL = "poll"
    const val ROOSTER = "rooster"
    const val DOMOAPP = "domoapp"
    /**
     * Notebook cards are recognized by the type string "text", not by the word notebook.
     */
    const val NOTEBOOK = "text"
    const val MASON = "mason"

    const val DOCUMENT = "document"
    const val IMAGE = "image"

    const val EMPTY = "empty"
    const val ERROR = "error"

    @JvmStatic
    fun isChart(card: Card?): Boolean {
        // Each of the three sources goes through the string overload, so a match on type, badge
        // type or Metadata chart type is enough; for a non-Metadata card the safe cast yields
        // null, which that overload treats as not a chart.
        return (card != null &&
                (isChart(card.type()) || isChart(card.badgeType()) || isChart((card as? Metadata)?.metadataChartType())))
    }

    @JvmStatic
    fun isDomoApp(card: Card?): Boolean {
        return card != null && (DOMOAPP.equals(card.type(), ignoreCase = true) || DOMOAPP.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    fun isMap(cardId: String): Boolean {
        // Resolves the joined view for the id and delegates to the Card overload, which returns
        // false for a null card.
        return isMap(ModelUtils.getCardAndFullJoinDataView(cardId))
    }

    @JvmStatic
    fun isNotebook(card: Card?): Boolean {
        return card != null && (NOTEBOOK.equals(card.type(), ignoreCase = true) || NOTEBOOK.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    @Deprecated("Use {@link #isChart(Card)} instead")
    fun isChart(cardType: String?): Boolean {
        // Accepts chart, drill_view and kpi in any letter case; null is never a chart.
        return (cardType != null &&
                (CHART.equals(cardType, ignoreCase = true) || DRILL_VIEW.equals(cardType, ignoreCase = true)
                        || KPI.equals(cardType, ignoreCase = true)))
    }

    @JvmStatic
    fun isDomoApp(cardType: String?, metadataCardType: String?): Boolean {
        // A null argument compares unequal, so both arguments may be null and the result is then
        // false.
        return DOMOAPP.equals(cardType, ignoreCase = true) || DOMOAPP.equals(metadataCardType, ignoreCase = true)
    }

    @JvmStatic
    fun isNotebook(cardType: String?): Boolean {
        return cardType != null && NOTEBOOK.equals(cardType, ignoreCase = true)
    }

    fun isMap(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        val chartType = getChartType(card)
        // This is a substring match: a chart type such as "badge_world_map" passes, while a bare
        // "map" fails because it lacks the underscore.
        return chartType != null && chartType.contains("_map")
    }

    @JvmStatic
    fun getCardType(card: Card): String? {
        // Precedence is chart type, then badge type, then type, with empty strings skipped. For
        // example, chartType "" with badgeType "badge_slicer" yields "badge_slicer".
        return if (!TextUtils.isEmpty(getChartType(card))) {
            getChartType(card)
        } else if (!TextUtils.isEmpty(card.badgeType())) {
            card.badgeType()
        } else {
            card.type()
        }
    }

    @JvmStatic
    fun getChartType(card: Card): String? {
        // A non-null Metadata chart type wins even when it is empty. In that case the empty string
        // is returned instead of falling back to chartType().
        if (card is Metadata && card.metadataChartType() != null) {
            return card.metadataChartType()
        }
        return card.chartType()
    }

    @JvmStatic
    fun isBasicTable(card: CardAndFullJoinDataView?): Boolean {
        // Reads only the metadata chart type; type and badge type are not consulted.
        return if (card == null) false else BADGE_BASIC_TABLE.equals(card.metadataChartType(), ignoreCase = true)
    }

    @JvmStatic
    fun isDavinci(card: Card?): Boolean {
        // Davinci covers domoapp, mason, supertable, and notebooks that have no notebook JSON.
        return (card != null &&
                (isDomoApp(card) || isMason(card) || isSumoTable(card) || isDavinciNotebook(card)))
    }

    @JvmStatic
    fun isDavinciNotebook(card: Card?): Boolean {
        // A text card that carries notebook JSON is excluded here; only one without JSON counts.
        return isNotebook(card) && card?.notebookJson() == null
    }

    @JvmStatic
    fun isDavinciOrOldNotebook(cardType: String?, metadataCardType: String?): Boolean {
        // Unlike isDavinci, this string form cannot see notebook JSON, so any text-typed card
        // counts. Supertables are not included.
        return (DOMOAPP.equals(cardType, ignoreCase = true) || DOMOAPP.equals(metadataCardType, ignoreCase = true)
                || MASON.equals(cardType, ignoreCase = true) || MASON.equals(metadataCardType, ignoreCase = true)
                || NOTEBOOK.equals(cardType, ignoreCase = true) || NOTEBOOK.equals(metadataCardType, ignoreCase = true))
    }

    @JvmStatic
    fun isDocument(card: Card?): Boolean {
        return card != null && isDocumentCard(card.type(), card.badgeType())
    }

    @JvmStatic
    fun isDocumentCardWithValidId(card: Card?): Boolean {
        // Requires a Metadata card with a non-empty document id in addition to the document type.
        return card != null && card is Metadata && supportsHistory(card) && isDocument(card)
    }

    @JvmStatic
    fun isEmptyBadgeType(cardType: String?): Boolean {
        // Exact, case-sensitive comparison, unlike most checks here.
        return cardType != null && EMPTY == cardType
    }

    @JvmStatic
    fun isError(card: Card?): Boolean {
        return if (card == null) false else ERROR.equals(card.badgeType(), ignoreCase = true)
    }

    @JvmStatic
    fun isFederated(card: Card?): Boolean {
        // A null card or a null id returns false without querying ModelUtils.
        val id = card?.id() ?: return false
        return ModelUtils.isCardDatasourceFederated(id)
    }

    @JvmStatic
    fun isFilterCard(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        val cardType = getCardType(card)
        // These comparisons are case-sensitive against the effective type from getCardType. Any
        // type ending in "_selector", such as badge_range_selector, counts as a filter card.
        return ("badge_buttons" == cardType || "badge_slicer" == cardType
                || cardType != null && cardType.endsWith("_selector"))
    }

    @JvmStatic
    fun isFilterableCard(card: Card?): Boolean {
        // isTable counts supertables, so they are removed explicitly here.
        return (isTable(card) || isChart(card))
                && !isSumoTable(card)
    }

    @JvmStatic
    fun isGif(card: CardAndFullJoinDataView): Boolean {
        // The base64 image MIME type takes priority; the metadata file type is used only when that
        // is empty, and if both are empty the result is false.
        var type = card.base64ImageMimeType()
        if (TextUtils.isEmpty(type)) {
            type = card.metadataFileType()
        }
        return if (TextUtils.isEmpty(type)) false else "image/gif".equals(type, ignoreCase = true)
    }

    @JvmStatic
    fun isImage(card: Card?): Boolean {
        return card != null && (IMAGE.equals(card.type(), ignoreCase = true) || IMAGE.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    fun isMason(card: Card?): Boolean {
        return card != null && (MASON.equals(card.type(), ignoreCase = true) || MASON.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    fun isPhoenixTable(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        // Only type and badge type are checked for basic or pivot tables; the metadata chart type
        // is ignored.
        return (BADGE_BASIC_TABLE.equals(card.type(), ignoreCase = true) || BADGE_BASIC_TABLE.equals(card.badgeType(), ignoreCase = true)
                || BADGE_PIVOT_TABLE.equals(card.type(), ignoreCase = true) || BADGE_PIVOT_TABLE.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    fun isPivotTable(card: CardAndFullJoinDataView?): Boolean {
        return if (card == null) false else BADGE_PIVOT_TABLE.equals(card.metadataChartType(), ignoreCase = true)
    }

    @JvmStatic
    fun isPoll(card: Card?): Boolean {
        return card != null && (POLL.equals(card.type(), ignoreCase = true) || POLL.equals(card.badgeType(), ignoreCase = true))
    }

    @JvmStatic
    fun isPopCard(card: Card?): Boolean {
        val chartType: String? = if (card != null) {
            getChartType(card)
        } else {
            null
        }
        // A null card gives a null chart type and so false. The chart type "badge_pop_multi_value"
        // contains "_pop_" and matches.
        return chartType?.contains("_pop_") ?: false
    }

    @JvmStatic
    fun isRangeSelector(card: CardAndFullJoinDataView?): Boolean {
        return if (card == null) false else BADGE_RANGE_SELECTOR.equals(card.metadataChartType(), ignoreCase = true)
    }

    @JvmStatic
    fun isStringSuperTableType(string: String?): Boolean {
        return SUPERTABLE.equals(string, ignoreCase = true)
    }

    @JvmStatic
    fun isStringTableType(string: String?): Boolean {
        return TABLE.equals(string, ignoreCase = true) || BADGE_TABLE.equals(string, ignoreCase = true)
                || BADGE_HEATMAP_TABLE.equals(string, ignoreCase = true)
    }

    @JvmStatic
    fun isSumoTable(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        // The metadata chart type is consulted only when the card is a Metadata.
        return (isStringSuperTableType(card.type())
                || isStringSuperTableType(card.badgeType())
                || card is Metadata && isStringSuperTableType(card.metadataChartType()))
    }

    @JvmStatic
    fun isTable(card: Card?): Boolean {
        if (card == null) {
            return false
        }

        // Supertables count as tables before the ordinary table strings are tried.
        if (isSumoTable(card)) {
            return true
        }

        // Matches table, badge_table and badge_heatmap_table; basic and pivot tables are not
        // matched here.
        return (isStringTableType(card.type())
                || isStringTableType(card.badgeType())
                || card is Metadata && isStringTableType(card.metadataChartType()))
    }

    @JvmStatic
    fun isTextValueCard(card: Card?): Boolean {
        return (card != null &&
                (BADGE_SINGLE_VALUE.equals(card.type(), ignoreCase = true) || BADGE_SINGLE_VALUE.equals(card.badgeType(), ignoreCase = true)
                        || BADGE_POP_MULTI_VALUE.equals(card.type(), ignoreCase = true) || BADGE_POP_MULTI_VALUE.equals(card.badgeType(), ignoreCase = true)
                        || BADGE_MULTI_VALUE.equals(card.type(), ignoreCase = true) || BADGE_MULTI_VALUE.equals(card.badgeType(), ignoreCase = true)))
    }

    @JvmStatic
    fun isVideoDocCard(card: CardAndFullJoinDataView?): Boolean {
        // Requires a document card whose MIME type contains "video", for example "video/mp4"; a
        // null card or MIME type gives false.
        return isDocument(card) && card?.mimeType()?.contains("video") ?: false
    }

    @JvmStatic
    fun isWordCloud(card: Card?): Boolean {
        // Compares the resolved card type exactly, so letter case matters.
        return if (card == null) false else "badge_word_cloud" == getCardType(card)
    }

    @JvmStatic
    fun supportsAlerts(card: Card?): Boolean {
        // Because && binds tighter than ||, this means a chart, or a table that is not a
        // supertable.
        return card != null && (isChart(card) || isTable(card) && !isSumoTable(card))
    }

    @JvmStatic
    fun supportsHistory(metadata: Metadata?): Boolean {
        return metadata != null && !TextUtils.isEmpty(metadata.documentId())
    }

    fun isDocumentCard(cardType: String?, metadataCardType: String?): Boolean {
        // String form of isDocument; either argument may be null.
        return DOCUMENT.equals(cardType, ignoreCase = true) || DOCUMENT.equals(metadataCardType, ignoreCase = true)
    }

    fun isTableCard(cardType: String?, metadataCardType: String?): Boolean {
        // Unlike isTable, there is no Metadata chart type input, so only the two given strings
        // decide; supertables count as tables.
        return isStringTableType(cardType) || isStringTableType(metadataCardType)
                || isStringSuperTableType(cardType) || isStringSuperTableType(metadataCardType)
    }
}
