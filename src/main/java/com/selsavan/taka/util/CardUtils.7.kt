package com.selsavan.taka.util

import android.text.TextUtils
import androidx.annotation.Nullable
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.AnalyzerVariableExtensions
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.DynamicText
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.views.analyzer.Analyzer
import org.joda.time.DateTime
import java.util.Locale

class CardUtils {
    companion object {

        @JvmStatic
        @Nullable
        fun getId(card: Card?): String? {
            val urn = card?.urn()
            // TextUtils.isEmpty treats both null and "" as empty. In either case the id comes from
            // getCardId.
            return if (TextUtils.isEmpty(urn)) getCardId(card) else urn
        }

        @Suppress("ComplexMethod", "LongMethod")
        @JvmStatic
        fun getDynamicText(dynamicJson: String, card: CardAndFullJoinDataView, cardViewState: CardViewState?, isDescription: Boolean, pageId: String?, locale: Locale, callback: Action1<Any>?): String? {
            val gson = DomoApplication.getDefaultGson()
            val dynamicText = gson.fromJson(dynamicJson, DynamicText::class.java)

            var dateGrain = cardViewState?.dateGrainInterval
            val dateRangeFilter = cardViewState?.dateRangeFilter

            val filters = cardViewState?.let { Analyzer.getEnabledFiltersAndSlicers(it, false) }
            val segments = cardViewState?.segments

            val defaultGson = DomoApplication.getDefaultGson()

            var outString = ""
            // Entries are rendered in order into one string. An entry whose content is null or
            // empty falls back to its defaultText. A null text list leaves the output empty, so
            // the title or description is returned.
            dynamicText.text?.forEach { description ->
                val defaultText = description.defaultText ?: ""
                var addedContent: String? = null
                when (description.type) {
                    "TEXT" -> {
                        addedContent = description.text ?: ""
                    }

                    "DATA_SOURCE_DATA_LAST_UPDATED" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            // Only the first subscription is consulted for data source details.
                            val timestamp = subscriptionsList[0].lastUpdated()
                            if (timestamp != null) {
                                val dateTime = DateTime(timestamp.toLong())
                                addedContent = DateFormatUtils.getPrettyDateString(dateTime)
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATA_SOURCE_OWNER" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            addedContent = subscriptionsList[0].ownerDisplayName()
                            if (addedContent == null) {
                                // When the value is missing, the data source is requested so the
                                // callback can report it. This time the entry renders with its
                                // default text.
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATA_SOURCE_NAME" -> {
                        val subscriptionsList = getSubscriptions(card)
                        if (subscriptionsList.isNotEmpty()) {
                            addedContent = subscriptionsList[0].name()
                            if (addedContent == null) {
                                loadDataSource(subscriptionsList[0].dataSourceId(), callback)
                            }
                        }
                    }

                    "DATE_GRAIN" -> {
                        // The card's saved grain is used only when the view state has none.
                        // Because dateGrain is a var, the parsed value is reused by later
                        // DATE_GRAIN entries in this text.
                        if (dateGrain == null) {
                            val dateGrainJson = card.dateGrainJson()
                            val grain = defaultGson.fromJson(dateGrainJson, DateGrain::class.java)
                            dateGrain = grain?.dateTimeElement
                        }

                        val stringResourceId = DateFormatUtils.getGrainStringResource(dateGrain)
                        // A resource id of 0 means the grain has no label. addedContent stays null
                        // and defaultText is shown.
                        if (stringResourceId != 0) {
                            val application = DomoApplication.get()
                            addedContent = application.getString(stringResourceId)
                        }
                    }

                    "DATE_RANGE_FILTER_COLUMN" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)
                        addedContent = dateRange?.columnName
                    }

                    "DATE_RANGE_FILTER_DATE_TIME_RANGE" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)

                        // A date range filter from the view state takes precedence over the card's
                        // default filter.
                        val dateRangeFilterJson: String = if (dateRangeFilter != null) {
                            defaultGson.toJson(dateRangeFilter)
                        } else {
                            defaultGson.toJson(dateRange?.dateRangeFilter)
                        }
                        addedContent = DateFormatUtils.getDateRangeString(card.dateRangeJson(), dateRangeFilterJson, card.dateRangeMinMaxJson(), null, false)
                    }

                    "DATE_RANGE_FILTER_PERIODS" -> {
                        val dateRangeJson = card.dateRangeJson()
                        val dateRange = defaultGson.fromJson(dateRangeJson, DateRange::class.java)

                        val filter = dateRangeFilter ?: dateRange?.dateRangeFilter

                        val dateRangeStrings = DateFormatUtils.getCompareToStrings(filter)
                        if (dateRangeStrings.isNotEmpty()) {
                            addedContent = dateRangeStrings.joinToString(separator = ", ")
                        }
                    }

                    "FILTER" -> {
                        val filterStrings: ArrayList<String> = ArrayList()
                        var maxSize = description.valueCount
                        // A valueCount of null or 0 means the default cap of 20 values.
                        if (maxSize == null || maxSize == 0) {
                            maxSize = 20
                        }
                        var count = 0
                        // count is the number of values shown and is capped by maxSize. countFull
                        // is every value, shown or not. With a cap of 20 and 27 values in total,
                        // the text ends in " +7".
                        var countFull = 0

                        // add slicers with values that are not already among the enabled filters
                        val cardId = getCardUrn(card)
                        if (cardId != null) {
                            val slicers = getSlicers(cardId)
                            slicers.forEach { slicer ->
                                val match = filters?.firstOrNull { f -> f.column() == slicer.column() }
                                if (match == null) {
                                    val values = slicer.values()
                                    // Slicers are appended to the list of enabled filters so they
                                    // are rendered along with them. A slicer is added only if no
                                    // filter already uses its column and it has values. When there
                                    // is no view state, no slicers are added.
                                    if (values != null && values.isNotEmpty() && filters != null) {
                                        filters.add(slicer)
                                    }
                                }
                            }
                        }

                        if (filters != null) {
                            filters.forEach { filter ->
                                when {
                                    // Null or empty columns means every filter is listed.
                                    // Otherwise only filters on the named columns are listed.
                                    description.columns == null || description.columns?.isEmpty() == true -> {
                                        // The remaining budget is maxSize - count, which is zero
                                        // or negative once the cap is reached. Past the cap,
                                        // values are still added to countFull but no more text is
                                        // added.
                                        var filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    description.columns?.contains(filter.column()) == true -> {
                                        var filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }

                        if (filterStrings.isNotEmpty()) {
                            addedContent = filterStrings.joinToString(separator = ", ")
                            if (countFull > maxSize) {
                                addedContent += " +${countFull - maxSize}"
                            }
                        } else if (card.implicitFilters() != null && defaultText.isBlank()) {
                            val implicitFilters = getImplicitFilters(card)

                            implicitFilters.forEach { filter ->
                                when {
                                    description.columns == null || description.columns?.isEmpty() == true -> {
                                        val filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    description.columns?.contains(filter.column()) == true -> {
                                        val filterValues = getFilterValues(filter, maxSize - count, locale)
                                        if (filterValues != null) {
                                            if (count < maxSize) {
                                                filterStrings.add(filterValues.first)
                                                count += filterValues.second
                                            }
                                            countFull += filterValues.third
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            if (filterStrings.isNotEmpty()) {
                                addedContent = filterStrings.joinToString(separator = ", ")
                                if (countFull > maxSize) {
                                    addedContent += " +${countFull - maxSize}"
                                }
                            }
                        }
                    }

                    "SEGMENT_NAME" -> {
                        val segmentNames: ArrayList<String> = ArrayList()
                        segments?.definitions?.forEach {
                            if (it.applied) {
                                // Applied segments without a name are skipped. The same rule is
                                // applied to descriptions below.
                                segmentNames.let { arr -> it.name?.let { it1 -> arr.add(it1) } }
                            }
                        }
                        if (segmentNames.size > 0) {
                            addedContent = segmentNames.joinToString(separator = ", ")
                        }
                    }
                    "SEGMENT_DESCRIPTION" -> {
                        val segmentNames: ArrayList<String> = ArrayList()
                        segments?.definitions?.forEach {
                            if (it.applied) {
                                segmentNames.let { arr -> it.description?.let { it1 -> arr.add(it1) } }
                            }
                        }
                        if (segmentNames.size > 0) {
                            addedContent = segmentNames.joinToString(separator = ", ")
                        }
                    }
                    "VARIABLE_VALUE" -> {
                        description.variables?.let { variables ->
                            var cardVariables: ArrayList<Any?>? = null

                            // Values come from the view state's variables whose functionId is
                            // listed in the entry. They are kept in view state order.
                            val analyzerVariables = cardViewState?.variables
                            if (analyzerVariables != null) {
                                val values = ArrayList<AnalyzerVariable>()
                                analyzerVariables.forEach {
                                    if (variables.contains(it.functionId)) {
                                        values.add(it)
                                    }
                                }

                                cardVariables = ArrayList(values.size)
                                values.forEach { variable ->
                                    cardVariables?.add(AnalyzerVariableExtensions.getFormattedVariableValue(variable))
                                }
                            }

                            // if above returned null or no values, show local card default
                            if (cardVariables == null || cardVariables?.isEmpty() == true) {
                                cardVariables = ArrayList()
                                variables.forEach {
                                    val cardUrn: String? = getCardUrn(card)
                                    var pageCardVariable: PageCardVariable? = null

                                    if (pageId != null) {
                                        pageCardVariable = getPageDefaultVariable(pageId, it)
                                    }

                                    if (pageCardVariable == null) {
                                        pageCardVariable = getCardDefaultVariable(cardUrn, it)
                                    }

                                    if (pageCardVariable == null) {
                                        loadCardDetails(cardUrn, callback)
                                    }
                                    pageCardVariable?.defaultValue()?.let { s -> cardVariables?.add(s) }
                                }
                            }

                            // An empty list joins to "", so the entry falls back to its default
                            // text.
                            addedContent = cardVariables.joinToString(separator = ", ")
                        }
                    }
                }

                if (!addedContent.isNullOrEmpty()) {
                    description.prefix?.let {
                        outString += it
                    }
                    // Whitespace-only content is written as a single space, still placed between
                    // the prefix and the suffix.
                    outString = if (addedContent?.isBlank() == true) {
                        "$outString "
                    } else {
                        "$outString$addedContent"
                    }
                    description.suffix?.let {
                        outString += it
                    }
                } else {
                    if (defaultText.isNotBlank()) {
                        outString += defaultText
                    } else {
                        // With neither content nor default text, the output so far is trimmed so
                        // no stray spaces remain at either end.
                        outString = outString.trim()
                    }
                }
            }

            // if empty show title or desc
            if (outString.isEmpty()) {
                return if (isDescription) {
                    card.description()
                } else {
                    card.title()
                }
            }

            return outString.trim()
        }

    }
}
