package com.selsavan.taka.util

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.Aggregation
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DavinciStyle
import com.selsavan.taka.model.Font
import com.selsavan.taka.model.FontStyle
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.networkresponse.CardDetailsResponse
import com.google.gson.JsonArray
import com.squareup.phrase.Phrase
import java.util.Locale

class CardUtils {
    companion object {

    /**
     * Builds a [DavinciStyle] from the page theme's colors and fonts.
     * Returns null when the theme sets none of them.
     */
    private fun getDavinciStyle(style: PageLayoutFragment.Style?): DavinciStyle? {
        if (style == null) {
            return null;
        }

        var titleColor: String? = null
        var subtitleColor: String? = null
        var contentColor: String? = null
        var titleFont: Font? = null
        var subtitleFont: Font? = null
        var contentFont: Font? = null
        var headerFont: Font? = null

        style.theme?.colors?.let { colors ->

            val backgroundColorResolved = PageLayoutFragment.getBackgroundResolved(null, style.themeStyle?.backgroundColor, style.pageBackgroundColor, style.theme?.colors)

            style.themeStyle?.smartTextFontColor?.let {
                // The background is resolved once. Each reference color takes its light variant
                // only when that background is not dark.
                val shouldBeLightTheme = !ColorThemeValue.isDark(backgroundColorResolved)
                titleColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
            }

            style.themeStyle?.urlFontColor?.let {
                val shouldBeLightTheme = !ColorThemeValue.isDark(backgroundColorResolved)
                subtitleColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
            }
            style.themeStyle?.fontColor?.let {
                val shouldBeLightTheme = !ColorThemeValue.isDark(backgroundColorResolved)
                contentColor = ColorThemeValue.getColorFromReference(colors, it.value, it.opacity, shouldBeLightTheme)
            }
        }
        style.theme?.fonts?.let { fonts ->

            style.themeStyle?.contentHeaderFont?.value?.let {
                // A font id that the theme's font list does not contain leaves that font null.
                headerFont = fonts.firstOrNull { font -> font.id == it }
            }

            style.themeStyle?.contentTitleFont?.value?.let {
                titleFont = fonts.firstOrNull { font -> font.id == it }
            }

            style.themeStyle?.contentSubtitleFont?.value?.let {
                subtitleFont = fonts.firstOrNull { font -> font.id == it }
            }

            style.themeStyle?.contentTextFont?.value?.let {
                contentFont = fonts.firstOrNull { font -> font.id == it }
            }
        }

        if (titleColor == null && subtitleColor == null && contentColor == null
                && headerFont == null && titleFont == null && subtitleFont == null && contentFont == null) {
            return null
        }
        return DavinciStyle().apply {
            smartTextColor = titleColor
            urlTextColor = subtitleColor
            textColor = contentColor
            // All four FontStyle objects are always created. Fonts that were not found leave every
            // field null, and the size is passed on as a string.
            header = FontStyle().apply {
                fontFamily = headerFont?.family
                fontSize = headerFont?.size?.toString()
                fontWeight = headerFont?.weight
                fontStyle = headerFont?.style
            }
            title = FontStyle().apply {
                fontFamily = titleFont?.family
                fontSize = titleFont?.size?.toString()
                fontWeight = titleFont?.weight
                fontStyle = titleFont?.style
            }
            subTitle = FontStyle().apply {
                fontFamily = subtitleFont?.family
                fontSize = subtitleFont?.size?.toString()
                fontWeight = subtitleFont?.weight
                fontStyle = subtitleFont?.style
            }
            text = FontStyle().apply {
                fontFamily = contentFont?.family
                fontSize = contentFont?.size?.toString()
                fontWeight = contentFont?.weight
                fontStyle = contentFont?.style
            }
        }
    }

    /**
     * @param maxValues the maximum number of values to display. Set to 0 for no limit.
     * @return A Triple of (the text used to display the filter, the number of filter values shown, the total number of filter values)
     */
    private fun getFilterValues(filter: ColumnFilter, maxValues: Int, locale: Locale): Triple<String, Int, Int> {
        val formattedValues = filter.values()?.map {
            var value = it
            val doubleVal = it?.toDoubleOrNull()
            // A value that parses as a number is always formatted as a number, even in a date
            // column, so the date formatting only sees non-numeric strings.
            if (it != null && doubleVal != null) {
                value = NumberFormatUtils.getFormattedNumber(doubleVal) ?: ""
            } else if (AnalyzerUtils.isDateType(filter.dataType())) {
                value = DateFormatUtils.formatDateForLocale(value!!, filter.dataType() ?: "date", locale)
            } else if (value == null) {
                value = ""
            }
            return@map value ?: ""
        }?.toTypedArray()
        var seriesValues: String = ""
        var limitedValuesCount: Int = 0
        var totalValuesCount: Int = 0
        if (filter.operator() == "IN" || filter.operator() == "IS_MULTISELECT") {
            if (formattedValues == null) {
                seriesValues = ""
            } else {
                // Zero or a negative maxValues means no limit. For example, five values with
                // maxValues 3 give "a, b, c" with counts 3 and 5.
                val limitedValues = if (maxValues <= 0 || maxValues >= formattedValues.size) {
                    formattedValues
                } else {
                    formattedValues.copyOfRange(0, maxValues)
                }
                seriesValues = limitedValues.joinToString()
                limitedValuesCount = limitedValues.size
                totalValuesCount = formattedValues.size
            }
        } else if (filter.operator() == "BETWEEN") {
            seriesValues = ""
            // A range needs exactly two values. Any other count leaves empty text and both counts
            // at 0.
            if (formattedValues != null && formattedValues.size == 2) {
                seriesValues = Phrase.from(DomoApplication.get().applicationContext, R.string.dynamic_text_between)
                        .put("start", formattedValues[0])
                        .put("end", formattedValues[1]).format().toString()
                limitedValuesCount = 1
                totalValuesCount = 1
            }

        } else if (isValuesOperator(filter.operator()) && formattedValues != null && formattedValues.isNotEmpty()) {

            // Only the first value is shown, after the operator's symbol. The whole filter counts
            // as one value shown out of one.
            seriesValues = AnalyzerUtils.getOperationSymbol(Operation.enumForString(filter.operator())) +
                    " " + formattedValues[0]
            limitedValuesCount = 1
            totalValuesCount = 1

        } else {
            val resourceId = Operation.getDynamicStringResourceForOperator(Operation.enumForString(filter.operator()))
            // -1 means the operator has no display string. The text is then empty and both counts
            // stay 0.
            if (resourceId == -1 || formattedValues.isNullOrEmpty()) {
                seriesValues = ""
            } else {
                val limitedValues = if (maxValues <= 0 || maxValues >= formattedValues.size) {
                    formattedValues
                } else {
                    formattedValues.copyOfRange(0, maxValues)
                }
                seriesValues = Phrase.from(DomoApplication.get().applicationContext, resourceId)
                        .put("value", limitedValues?.joinToString())
                        .format().toString()
                limitedValuesCount = limitedValues.size
                totalValuesCount = formattedValues.size
            }
        }


        var abbreviation: Int? = if(filter.aggregation() != null) {
                Aggregation.enumForString(filter.aggregation())?.abbreviationResourceId
            } else { null }


        var operatorText: String = ""
        if(abbreviation != null) {
            operatorText = DomoApplication.get().applicationContext.getString(abbreviation).uppercase(locale)
        }

        var result = seriesValues

        // The aggregation abbreviation is upper-cased in the given locale and put before the
        // values. For example, "sum" and "10" give "SUM 10". With no abbreviation the values are
        // returned as they are.
        if(!operatorText.isBlank()) {
            result = operatorText + " "+  seriesValues
        }

        return Triple(result, limitedValuesCount, totalValuesCount)
    }

    /**
     * Parses the card's implicit filters JSON and collects the filters of every
     * entry that has a "subscription" object with a "filters" array.
     */
    private fun getImplicitFilters(card: CardAndFullJoinDataView): ArrayList<ColumnFilter> {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        // Gson returns null for null or empty JSON, so the forEach is skipped and an empty list
        // comes back.
        val filterArray = gson.fromJson(card.implicitFilters(), JsonArray::class.java)
        val result: ArrayList<ColumnFilter> = ArrayList()
        filterArray?.forEach { elem ->
            if (elem.asJsonObject.has("subscription")) {
                val subscription = elem.asJsonObject["subscription"].asJsonObject
                if (subscription.has("filters")) {
                    // Entries without a "subscription" object, or whose subscription has no
                    // "filters" array, add nothing.
                    subscription["filters"].asJsonArray?.forEach { filter ->
                        val gson = DomoApplication.getGsonWithTypeAdapters()
                        val columnFilter: ColumnFilter? = gson.fromJson(filter, ColumnFilter::class.java)
                        // Filters that Gson parses to null are dropped, so the list never holds
                        // nulls.
                        columnFilter?.let {
                            result.add(it)
                        }
                    }
                }
            }
        }

        return result
    }

    private fun getSubscriptionCount(cardId: String?): Int {
        // A null or empty id gives 0 without any subscription lookup.
        return if(TextUtils.isEmpty(cardId)) 0 else getSubscriptions(cardId).size
    }

    @JvmStatic
    private fun hideLoadingImage(loadingImage: ImageView?) {
        // A null view is accepted and ignored.
        if(loadingImage != null) {
            loadingImage.visibility = View.GONE
        }
    }

    @Suppress("UnusedPrivateMember")
    @JvmStatic
    private fun hidePreviewUnavailable(previewUnavailable: View?) {
        if (previewUnavailable != null) {
            previewUnavailable.visibility  = View.GONE
        }
    }

    private fun loadCardDetails(
            id: String?,
            callback: Action1<Any>?
    ) {
        // A null id returns at once and the callback is never called, so callers must not wait on
        // it.
        if(id == null) {
            return
        }

        // The response is passed to the callback untyped as Any, and a null callback drops it.
        DomoApplication.getApplicationComponent().cardService.loadCardDetails(id, false, null) { response: CardDetailsResponse ->
            callback?.run(response)
        }
    }

    private fun loadDataSource(id: String?, callback: Action1<Any>?) {
        if (id == null) {
            return
        }

        // Unlike the card details load, this passes true as the service's flag.
        DomoApplication.getApplicationComponent().dataSourceService.loadDataSource(id, true) { dataSource: DataSource ->
            callback?.run(dataSource)
        }
    }

    }
}
