package com.selsavan.taka.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.model.networkrequest.TableDataRequest
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

class CardUtils {

    companion object {

        @JvmOverloads
        @JvmStatic
        fun loadRender(card: Card,
                       cardImageView: ImageView,
                       cardViewState: CardViewState?,
                       loadingImageView: ImageView?,
                       previewUnavailable: View?,
                       onBitmapLoadedCallback: LoaderViewHolder.BitmapLoadedListener?,
                       requestId: String,
                       toggleUpdatingContainer: Runnable?,
                       style: PageLayoutFragment.Style?,
                       uniqueCardId: String?,
                       overridePeriods: Boolean?,
                       cardLoadContext: CardLoadContext?,
                       locale: Locale) {
            val cardId: String?
            if (CardTypeUtil.isDocumentCardWithValidId(card)) {
                // The cast relies on isDocumentCardWithValidId having confirmed the card is a
                // CardAndFullJoinDataView.
                val cardAndFullDataView: CardAndFullJoinDataView = card as CardAndFullJoinDataView
                var fileType = cardAndFullDataView.base64ImageMimeType()
                // File type falls back in order: base64 image MIME type, then metadata file type,
                // then metadata description.
                if (TextUtils.isEmpty(fileType)) {
                    fileType = cardAndFullDataView.metadataFileType()
                }
                if (TextUtils.isEmpty(fileType)) {
                    fileType = cardAndFullDataView.metadataDescription()
                }
                DocumentUtils.loadDocumentImage(getDocumentId(cardAndFullDataView),
                    1,
                    cardAndFullDataView.previewUrl(),
                    fileType,
                    cardImageView,
                    onBitmapLoadedCallback)
                cardImageView.visibility = View.VISIBLE
                hidePreviewUnavailable(previewUnavailable)
                hideLoadingImage(loadingImageView)
                // The document path returns before loadPngPreview, so no LoadRenderCallback is
                // built and toggleUpdatingContainer is not run.
                return
            } else {
                // Any non-document card with a preview URL loads from that URL and skips the PNG
                // render.
                if (!TextUtils.isEmpty(card.previewUrl())) {
                    DocumentUtils.loadPreview(card.previewUrl(), cardImageView, onBitmapLoadedCallback)
                    hidePreviewUnavailable(previewUnavailable)
                    hideLoadingImage(loadingImageView)
                    return
                }
                cardId = getCardId(card)
            }

            // Reached only for non-document cards with no preview URL.
            loadPngPreview(
                cardId,
                cardImageView,
                previewUnavailable,
                requestId,
                cardViewState,
                CardTypeUtil.isDavinci(card),
                card,
                style,
                uniqueCardId,
                overridePeriods,
                cardLoadContext,
                locale,
                LoadRenderCallback(cardImageView,
                    loadingImageView,
                    toggleUpdatingContainer)
            )
        }

        @JvmStatic
        fun getTableDataRequest(card: Card,
                                cardLoadContext: CardLoadContext?): TableDataRequest {
            // Table cards request the "chart" view type and every other card requests "table".
            val viewType = if (CardTypeUtil.isTable(card)) "chart" else "table"
            var dateRangeFilterString: String? = null
            var dateRange: DateRange? = null
            val dateRangeJson = card.dateRangeJson()
            // Empty or null JSON leaves dateRange and its filter null. A JSON "null" body also
            // parses to null, so the safe calls below are needed.
            if (!TextUtils.isEmpty(dateRangeJson)) {
                val gson = DomoApplication.getGsonWithTypeAdapters()
                dateRange = gson.fromJson(dateRangeJson, DateRange::class.java)
                val dateRangeFilter = dateRange?.dateRangeFilter
                if (dateRangeFilter != null) {
                    dateRangeFilterString = gson.toJson(dateRangeFilter, DateRangeFilter::class.java)
                }
            }

            var dateTimeElement: String? = null
            val dateGrainJson = card.dateGrainJson()
            if (!TextUtils.isEmpty(dateGrainJson)) {
                val dateGrain =
                    DomoApplication.getGsonWithTypeAdapters().fromJson(dateGrainJson, DateGrain::class.java)
                dateTimeElement = dateGrain?.dateTimeElement
            }

            // The filter is written with the type-adapter Gson and read back with the default
            // Gson, so the overrides get a separately parsed instance. A null string yields a null
            // filter.
            val appliedDateRangeFilter = getDateRangeFilter(dateRangeFilterString)
            val queryOverrides = QueryOverrides.QueryOverridesBuilder(0)
                .dateTimeElement(dateTimeElement)
                .dateRangeFilter(appliedDateRangeFilter)
                .overrideDateRange(false,
                    if (dateRange == null) null else dateRange.dateRangeFilter,
                    null,
                    dateTimeElement)
                .build()
            return TableDataRequest.TableDataRequestBuilder(0).viewType(viewType)
                .formatData(false)
                .queryOverrides(queryOverrides)
                .cardLoadContext(cardLoadContext)
                .build()
        }

        /**
         * Same date range and grain parsing as getTableDataRequest, but the parsed filter is
         * passed on directly, without the serialize-and-reparse round trip.
         */
        private fun getTableDataEndOfDrillRequest(card: Card): TableEndOfDrillRequest {
            var dateRange: DateRange? = null
            val dateRangeJson = card.dateRangeJson()
            if (!TextUtils.isEmpty(dateRangeJson)) {
                dateRange = DomoApplication.getGsonWithTypeAdapters().fromJson(dateRangeJson, DateRange::class.java)
            }

            var dateTimeElement: String? = null
            val dateGrainJson = card.dateGrainJson()
            if (!TextUtils.isEmpty(dateGrainJson)) {
                val dateGrain =
                    DomoApplication.getGsonWithTypeAdapters().fromJson(dateGrainJson, DateGrain::class.java)
                dateTimeElement = dateGrain?.dateTimeElement
            }

            val queryOverrides = QueryOverrides.QueryOverridesBuilder(0)
                .dateTimeElement(dateTimeElement)
                .dateRangeFilter(dateRange?.dateRangeFilter)
                .overrideDateRange(false,
                    if (dateRange == null) null else dateRange.dateRangeFilter,
                    null,
                    dateTimeElement)
                .build()
            return TableEndOfDrillRequest(false, queryOverrides)
        }

        @JvmStatic
        private fun getDateRangeFilter(dateRangeFilterString: String?): DateRangeFilter? {
            var dateRangeFilter: DateRangeFilter? = null
            if (dateRangeFilterString != null) {
                dateRangeFilter = DomoApplication.getDefaultGson()
                    .fromJson(dateRangeFilterString, DateRangeFilter::class.java)
            }
            return dateRangeFilter
        }

        @JvmStatic
        private fun convertStreamToString(inputStream: InputStream?): String? {
            // A null stream returns null, not an empty string.
            inputStream ?: return null
            val stringBuilder = StringBuilder(4096)
            val buffer = CharArray(1024)
            try {
                // use closes the reader, and with it the wrapped stream, even when a read throws.
                // read returns -1 at end of stream.
                InputStreamReader(inputStream, "UTF-8").use { inputStreamReader -> var totalCharactersRead = inputStreamReader.read(buffer)
                    while (totalCharactersRead != -1) {
                        stringBuilder.append(buffer, 0, totalCharactersRead)
                        totalCharactersRead = inputStreamReader.read(buffer)
                    }
                }
            } catch (e: IOException) {
                // On an IOException the text read so far is returned, possibly empty.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        private fun getAdjustedSVGCardSize(context: Context,
                                           cardSize: String?,
                                           width: Int,
                                           height: Int,
                                           isPortrait: Boolean): String {
            var density = context.resources.displayMetrics.density
            // Landscape sizes are computed with half the screen density
            if (!isPortrait) {
                // Example: density 2.0 becomes 1.0 in landscape. Width 1080 px stays 1080, and
                // height 1920 px with a 112 px nav bar gives 1808. In portrait the width would be
                // 540.
                density /= 2f
            }
            // toInt truncates toward zero.
            val adjustedCardWidth = (width / density).toInt()
            val adjustedCardHeight =
                ((height - context.resources.getDimension(R.dimen.card_focus_nav_height)) / density).toInt()
            // The format is "size:width:height". A null cardSize renders as "null" in the
            // template.
            return "$cardSize:$adjustedCardWidth:$adjustedCardHeight"
        }
    }
}
