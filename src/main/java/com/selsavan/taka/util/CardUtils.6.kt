package com.selsavan.taka.util

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.DavinciStyle
import com.selsavan.taka.model.SegmentGroup
import com.selsavan.taka.model.SerializedChartState
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableRecord
import com.selsavan.taka.model.contracts.VariableValue
import com.selsavan.taka.model.contracts.VariableValueRecord
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.services.PageService
import com.selsavan.taka.views.analyzer.Analyzer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class CardUtils {

    @Inject
    lateinit var pageService: PageService

    companion object {

        /**
         * Shows the generic request error to the user and logs the detail.
         */
        private fun requestCardAccessFailed(view: View, message: String) {
            Snackbar.make(view, R.string.pdp_request_error,
                Snackbar.LENGTH_LONG).show()
            Timber.wtf(message)
        }

        private fun handlePdpAccessRequest(view: View, message: String) {
            Snackbar.make(view, R.string.pdp_request_error,
                Snackbar.LENGTH_LONG).show()
            Timber.wtf(message)
        }

        fun sendCardAccessRequestBuzzMessage(messageText: Spannable, channelId: String) {
            val tags = messageText.getSpans(0, messageText.length, Buzz2Tag::class.java)
            // Each tag records where its span starts so its position lines up with the plain text
            // sent in the message content.
            tags.forEach { tag -> tag.setStart(messageText.getSpanStart(tag)) }
            val buzzMessageContent = Buzz2MessageContent(messageText.toString(), tags, null)
            val buzzRequest = AddBuzz2MessageRequest(channelId, buzzMessageContent, null)

            val lastMessage = BuzzUtils.getLastMessage(channelId)
            var messageIndex = 0
            if (lastMessage != null) {
                val lastIndex = lastMessage.messageIndex
                if (lastIndex != null) {
                    val lastMessageIndex = lastIndex.toInt()
                    // A last message with no pending send is already confirmed, so the new one
                    // takes the next index; a pending one keeps its index. For example, last index
                    // 7 gives 8 when sendPending is null and 7 otherwise.
                    messageIndex = if (lastMessage.sendPending == null) lastMessageIndex + 1 else lastMessageIndex
                }
            }

            // Posted with the index worked out above, so the message takes that position in the
            // channel.
            BuzzViewModel(DomoApplication.get()).postNewMessage(buzzRequest, messageIndex)
        }

        private fun handlePdpDrawableTouch(cardTitleView: TextView, view: View,
                                           event: MotionEvent): Boolean {
            // index 2 is the drawable on the right of the title
            val drawableRightBounds = cardTitleView.compoundDrawables[2].bounds
            val drawableRightEnd = drawableRightBounds.width()
            // A touch counts as on the right-hand drawable when rawX falls within the drawable's
            // width of the title's right edge; with right 500 and width 40, that means rawX >=
            // 460.
            if (event.rawX >= (cardTitleView.right - drawableRightEnd)) {
                // The whole gesture in that zone is consumed, but the message shows only on
                // ACTION_UP so it fires once per tap.
                if (event.action == MotionEvent.ACTION_UP) {
                    showPdpMessage(cardTitleView.context)
                }
                return true
            }
            return false
        }

        /**
         * Central utility method for adding the card specific JSON payload to an remote image url.
         * @param deviceScale The density scale of the device
         * @param locale The Java.util.Locale, sent with the chart request for charts not hosted by Davinci
         * @return The image url with an appended csrpayload parameter containing the view state of the card
         */
        @JvmStatic
        fun addCSRPostBodyPayload(deviceScale: Float,
                                  height: Int,
                                  width: Int,
                                  imageUrl: String,
                                  textColor: String?,
                                  backgroundId: Int,
                                  summaryNumberOnly: Boolean,
                                  davinci: Boolean,
                                  chartView: CardViewState?,
                                  urn: String?,
                                  uniqueCardId: String?,
                                  overridePeriods: Boolean?,
                                  isDarkMode: Boolean,
                                  acceptFilters: Boolean,
                                  acceptSegments: Boolean,
                                  acceptDateFilter: Boolean,
                                  cardLoadContext: CardLoadContext?,
                                  allowAllAppliedSegments: Boolean,
                                  davinciStyle: DavinciStyle?,
                                  locale: Locale): String {
            // Shadowed so the URL can be rebuilt; if encoding fails before the payload is
            // assigned, the input URL is returned as given.
            var imageUrl = imageUrl
            try {
                val builder = ChartRequest.ChartRequestBuilder()
                    .width(width)
                    .height(height)
                    .scale(deviceScale)
                    .summaryNumberOnly(summaryNumberOnly)

                val styleJson = davinciStyle?.let {
                    val gson = DomoApplication.getDefaultGson()
                    gson.toJson(davinciStyle)
                }
                builder.styles(styleJson)

                // Dark mode is sent only when no background id is set; -1 is treated as no
                // background throughout.
                val skinElements = ChartPacket(darkMode = isDarkMode && backgroundId == -1)

                // A custom text colour applies only to non-Davinci charts; Davinci charts get the
                // background id instead.
                if (!textColor.isNullOrBlank() && !davinci) {
                    skinElements.scaleLineColor = textColor
                    skinElements.textColor = textColor
                } else if (davinci) {
                    if (backgroundId != -1) {
                        builder.backgroundId(backgroundId)
                    }
                }
                builder.chartPacket(skinElements)
                builder.cardLoadContext(cardLoadContext)

                if (chartView != null) {

                    if (!davinci) {
                        builder.locale(locale.toString())
                    }
                    val queryOverridesBuilder = QueryOverrides.QueryOverridesBuilder()

                    if (acceptFilters) {
                        // The urn must be non-null whenever filters are accepted with a view
                        // state, or this throws.
                        val columnFilters = Analyzer.getEnabledFiltersAndSlicersExcludeCardIdArray(chartView, urn!!)
                        FilterUtils.forceLegacyOperatorNameOnColumnFilter(columnFilters)
                        normalizeDataType(columnFilters)
                        queryOverridesBuilder.filters(columnFilters)
                        queryOverridesBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(columnFilters))

                        // A calculated filter is keyed by its calculated field id instead of its
                        // column name.
                        for (filter in columnFilters!!) {
                            if (filter.isCalculation == true &&
                                !filter.calculatedFieldId().isNullOrEmpty()
                            ) {
                                filter.setColumn(filter.calculatedFieldId())
                            }
                        }
                    }

                    var chartState: SerializedChartState
                    // A null or empty chart state JSON yields a default state, whose missing chart
                    // type is then taken from the view state.
                    chartState = if (TextUtils.isEmpty(chartView.getChartStateJson())) {
                        SerializedChartState()
                    } else {
                        DomoApplication.getGsonWithTypeAdapters().fromJson(chartView.getChartStateJson(), SerializedChartState::class.java)
                    }
                    if (chartState.chartType == null) {
                        chartState.chartType = chartView.type
                    }

                    builder.chartState(chartState)
                    queryOverridesBuilder.variableOverridesFromViewState(chartView)
                    val pdpFilterGroupIds = Analyzer.getActivePdpFilterGroupIDsArray(chartView)
                    // A data control context is added only when at least one PDP filter group is
                    // active.
                    if (pdpFilterGroupIds.isNotEmpty()) {
                        val dataControlContext =
                            DataControlContext().apply {
                                filterGroupIds = pdpFilterGroupIds
                            }
                        queryOverridesBuilder.dataControlContext(dataControlContext)
                    }
                    if (acceptDateFilter) {
                        queryOverridesBuilder.dateRangeItemsFromCardViewState(chartView)
                        queryOverridesBuilder.overridePeriods(overridePeriods)
                    }

                    // Segments are sent only when the list of applied ids is non-empty.
                    if (chartView.getSegments() != null && acceptSegments) {
                        val segments =
                            getAppliedSegmentsList(chartView.getSegments()?.definitions, urn, allowAllAppliedSegments)
                                ?.toTypedArray()
                        if (!segments.isNullOrEmpty()) {
                            queryOverridesBuilder.segments(segments)
                        }
                    }
                    builder.queryOverrides(queryOverridesBuilder.build())
                }

                val chartRequest = builder.build()
                // Davinci URLs get the payload as their first query parameter, the others as an
                // extra one. The request JSON is UTF-8 encoded and Base64 with URL_SAFE and
                // NO_WRAP, so the value has no '+', '/' or line breaks.
                val payload = StringBuilder(imageUrl)
                    .append(if (davinci) "?" else "&")
                    .append("csrpayload=")
                    .append(
                        Base64.encodeToString(
                            DomoApplication.getGsonWithTypeAdapters().toJson(chartRequest).toByteArray(
                                Charset.forName("UTF-8")),
                            Base64.NO_WRAP or Base64.URL_SAFE))
                imageUrl = payload.toString()

                // The card id is appended raw after the encoded payload.
                if (uniqueCardId != null) {
                    imageUrl = "$imageUrl&uniqueCardId=$uniqueCardId"
                }
            } catch (e: UnsupportedEncodingException) {
                Timber.wtf(e, "Failed to create the chartstate view payload!!")
            }
            return imageUrl
        }

        @JvmStatic
        fun addCardToHome(card: Card?, activity: Activity) {
            if (card != null) {
                // This throws if the application component has no page service.
                val pageService = DomoApplication.getApplicationComponent().pageService!!
                pageService.addTileToHome("card",
                                          getCardId(card), card.title())
                Snackbar.make(activity.findViewById(android.R.id.content),
                              R.string.added_to_home,
                              Snackbar.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun getDocumentId(card: CardAndFullJoinDataView): String? {
            try {
                // Only cards that support history have a document id. Any failure is logged and
                // yields null.
                if (CardTypeUtil.supportsHistory(card)) {
                    val documentID = card.documentId()
                    if (!TextUtils.isEmpty(documentID)) {
                        // the document id is the first ':'-separated part, eg. card:100015:cardInfo -> card
                        return documentID!!.split(":".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0]
                    }
                }
            } catch (throwable: Throwable) {
                Timber.wtf(throwable, "failed to get document id from card : " + getCardId(card) + card.documentId())
            }

            return null
        }

        /**
         * Only the first matching row is used. Null when the query returns no cursor or no rows.
         */
        fun getAppVariableValue(appId: String, functionId: Long): VariableValue? {
            val cursor = DomoApplication.get().contentResolver
                .query(VariableValue.CONTENT_URI, null,
                       "valueAppId=? AND valueFunctionId=?",
                       arrayOf(appId, functionId.toString()), null)
            cursor?.use {
                if (it.moveToFirst()) {
                    return VariableValueRecord.buildFromCursor(it)
                }
            }
            return null
        }

        fun getCardDefaultVariable(cardId: String?, functionId: Long): PageCardVariable? {
            if (cardId == null) return null
            val cursor = DomoApplication.get().contentResolver
                .query(PageCardVariable.CONTENT_URI, null,
                       "cardId=? AND functionId=?",
                       arrayOf(cardId, functionId.toString()), null)

            cursor?.use {
                if (it.moveToFirst()) {
                    return PageCardVariableRecord.buildFromCursor(it)
                }
            }

            return null
        }

        @JvmStatic
        fun getCardId(card: Card?): String? {
            if (card == null) return null

            val cardId = card.id()
            if (!TextUtils.isEmpty(cardId)) {
                return cardId
            }
            if (card is CardAndFullJoinDataView) {
                val cardIdFromJoin = card.cardId()
                if (!TextUtils.isEmpty(cardIdFromJoin)) {
                    return cardIdFromJoin
                }
            }
            if (card is PageCardAndStatsView) {
                val cardIdFromStats = (card as PageCardAndStatsView).pageCardId()
                if (!TextUtils.isEmpty(cardIdFromStats)) {
                    return cardIdFromStats
                }
            }
            return null
        }

        @JvmStatic
        fun getCardTitle(urn: String?): String? {
            if (urn == null) return null

            // Empty titles are excluded, so the first row holds a usable title or there is none.
            val cursor = DomoApplication.get().contentResolver
                .query(Card.CONTENT_URI, arrayOf("title"),
                       "urn=? AND title!=\"\"",
                       arrayOf(urn), null)

            cursor?.use {
                if (it.moveToFirst()) {
                    return it.getString(0)
                }
            }

            return null
        }

        @JvmStatic
        fun getCardUrn(card: Card?): String? {
            if (card == null) return null

            val cardUrn = card.urn()
            if (!TextUtils.isEmpty(cardUrn)) {
                return cardUrn
            }
            if (card is CardAndFullJoinDataView) {
                val cardIdFromJoin = card.cardId()
                if (!TextUtils.isEmpty(cardIdFromJoin)) {
                    return cardIdFromJoin
                }
            }
            if (card is PageCardAndStatsView) {
                val cardIdFromStats = (card as PageCardAndStatsView).pageCardId()
                if (!TextUtils.isEmpty(cardIdFromStats)) {
                    return cardIdFromStats
                }
            }
            return null
        }

        @JvmStatic
        fun getDateRangeFilterJson(cardViewState: CardViewState?): String? {
            // Serialized with a plain Gson, without the type adapters used for the chart payload.
            return if (cardViewState?.getDateRangeFilter() != null) {
                Gson().toJson(cardViewState.getDateRangeFilter())
            } else null
        }

        @JvmStatic
        fun getCardColor(alpha: Float, color: Int): Int {
            // Alpha runs from 0 to 1 and replaces the colour's own alpha; 0.5 gives 127, since the
            // value is truncated.
            val a = (alpha * 255).toInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            return Color.argb(a, r, g, b)
        }

        fun getAppliedSegmentsList(segmentGroups: List<SegmentGroup>?, urn: String?,
                                   allowAllAppliedSegments: Boolean): ArrayList<Long>? {
            // Only applied segment groups take part.
            val allAppliedSegments = segmentGroups
                ?.filter { it.applied }?.toCollection(arrayListOf())

            val segmentIds = ArrayList<Long>()

            if (allAppliedSegments != null && allAppliedSegments.isNotEmpty()) {
                // With all segments allowed, every target id of every applied group is collected;
                // otherwise only targets keyed by a data source the urn's subscriptions use. The
                // same id can appear more than once.
                if (allowAllAppliedSegments) {
                    for (segmentGroup in allAppliedSegments) {
                        val segmentTargets = segmentGroup.segmentTargets
                        if (segmentTargets != null) {
                            for (segmentId in segmentTargets.values) {
                                segmentIds.add(segmentId)
                            }
                        }
                    }
                } else {
                    for (adapter in getSubscriptions(urn)) {
                        allAppliedSegments.forEach { segmentGroup ->
                            val segmentTargets = segmentGroup.segmentTargets
                            if (segmentTargets != null) {
                                val segmentId = segmentTargets[adapter.dataSourceId()]
                                if (segmentId != null) {
                                    try {
                                        segmentIds.add(segmentId)
                                    } catch (e: NumberFormatException) {
                                        Timber.wtf(e, "could not parse segment number to long: $segmentId")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Always a list, empty when there are no applied groups or no matching targets.
            return segmentIds
        }
    }
}
