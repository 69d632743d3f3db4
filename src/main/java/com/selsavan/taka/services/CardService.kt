/*
 * Loads card data from the server and mirrors it into the card content provider, so screens
 * reading that provider pick up the changes. Most loaders first pass a key to
 * returnIfCacheEnforced and skip the network call when it returns true. The key is a CACHE_KEY_
 * prefix joined with ids or request hashes. Otherwise they choose the federated or normal cards
 * API through selectCardApi and enqueue a Retrofit call whose callback writes the results back.
 * Card info, title and favorite edits are written locally before the server call is made. Bulk
 * results become ContentProviderOperation lists, with deletes or resets placed ahead of inserts,
 * submitted to CardContentProvider.AUTHORITY; the companion builds such lists for segments and
 * variable controls without submitting them.
 */
package com.selsavan.taka.services

import com.selsavan.taka.services.linkRelatedCard as linkRelatedCardWithUndo
import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DateRangesInfo
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.PopAvailablePeriods
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.contracts.AppliedSegment
import com.selsavan.taka.model.contracts.AppliedSegmentRecord
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardPageLookup
import com.selsavan.taka.model.contracts.CardPageLookupRecord
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.CardStatRecord
import com.selsavan.taka.model.contracts.CardSyncState
import com.selsavan.taka.model.contracts.CardSyncStateRecord
import com.selsavan.taka.model.contracts.ContractUtils
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.LinkedCard
import com.selsavan.taka.model.contracts.LinkedCardRecord
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableRecord
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.contracts.SummaryNumber
import com.selsavan.taka.model.contracts.SummaryNumberRecord
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.model.contracts.VariableChartPacket
import com.selsavan.taka.model.contracts.VariableChartPacketRecord
import com.selsavan.taka.model.contracts.VariableValue
import com.selsavan.taka.model.contracts.VariableValueRecord
import com.selsavan.taka.model.networkrequest.AccessRequest
import com.selsavan.taka.model.networkrequest.CardCreationRequest
import com.selsavan.taka.model.networkrequest.CardDetailsRequest
import com.selsavan.taka.model.networkrequest.CardTitleRequest
import com.selsavan.taka.model.networkrequest.CardViewCountsIncrement
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.PopAvailableRequest
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.model.networkrequest.TableDataRequest
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest
import com.selsavan.taka.model.networkrequest.TableSumoRequest
import com.selsavan.taka.model.networkrequest.UpdateCardRequest
import com.selsavan.taka.model.networkrequest.UpdateImageVersionRequest
import com.selsavan.taka.model.networkrequest.UpdatedMetadata
import com.selsavan.taka.model.networkresponse.CardDetailsControl
import com.selsavan.taka.model.networkresponse.CardDetailsResponse
import com.selsavan.taka.model.networkresponse.ChartRenderResponse
import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse
import com.selsavan.taka.model.networkresponse.NotebookResponse
import com.selsavan.taka.model.networkresponse.TableChartOptions
import com.selsavan.taka.model.networkresponse.TableChartOptionsOverrides
import com.selsavan.taka.model.networkresponse.TableHeader
import com.selsavan.taka.model.networkresponse.TableHeaderResponse
import com.selsavan.buzz.model.TypeaheadItem
import com.selsavan.taka.model.networkresponse.TypeaheadResponse
import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.TrackedNetworkCall
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.PhoenixRequestResponseCache
import com.selsavan.taka.views.analyzer.Analyzer
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Lists
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.apache.commons.text.StringEscapeUtils
import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.stripHtmlTags

/**
 * A service that reads and writes card rows through the content resolver and talks to the cards,
 * pages and search APIs; its methods share the injected APIs and the per-instance chart render
 * cache below.
 */
@Instrumented
class CardService : SubscriptionAwareService() {

    /**
     * The standard cards API, used directly for calls that never go through selectCardApi, such as
     * favorites, access checks, stats and view counts.
     */
    @Inject
    @Named("cards.api")
    lateinit var cardsApi: Api.Cards

    /**
     * The alternative cards API that selectCardApi returns for cards that
     * ModelUtils.isCardDatasourceFederated reports as federated.
     */
    @Inject
    @Named("federated.cards.api")
    lateinit var federatedCardsApi: Api.Cards

    @Inject
    lateinit var pagesApi: Api.Pages

    @Inject
    lateinit var userService: com.selsavan.taka.services.UserService

    @Inject
    lateinit var searchApi: Api.Search

    /**
     * Chart render cache owned by this service instance; only loadChartRender uses it, passing the
     * cache decision and the chosen API into it.
     */
    private var phoenixCache = PhoenixRequestResponseCache()

    /**
     * Size names passed as strings to the card render endpoints, for example by loadNonChartRender
     * through its size argument.
     */
    interface CardSize {
        // Source retention means the annotation exists only in the source for checking and is
        // dropped from the compiled classes.
        @Retention(AnnotationRetention.SOURCE)
        annotation class ApiCardSize

        companion object {
            const val MEDIUM = "medium"
            const val SVG = "svg"
            const val LARGE = "large"
            const val PNG_WITH_LARGE_TEXT = "pngforppt"
        }
    }


    /**
     * Source-only marker annotation for search type strings such as TYPE_CARD and TYPE_PAGE.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchType

    /**
     * Runs the request synchronously with execute(), so the calling thread blocks until the
     * response arrives and IOException is thrown to the caller on network failure.
     */
    @Throws(IOException::class)
    fun loadView(viewId: String): Response<CardViewState> {
        val call = cardsApi.requestView(viewId)
        return call.execute()
    }

    /**
     * Fetches the linked cards of cardId and hands them to saveUpdateDeleteInBackgroundLinkedCard
     * for storage under LinkedCard.CONTENT_URI; returns early when returnIfCacheEnforced accepts
     * the key CACHE_KEY_RELATED_CARDS + cardId.
     */
    fun loadRelatedCards(cardId: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_RELATED_CARDS + cardId)) {
            return
        }

        val call = cardsApi.requestLinkedCards(cardId)
        call.enqueue(object : Callback<Array<LinkedCardRecord.Adapter>> {
            override fun onResponse(call: Call<Array<LinkedCardRecord.Adapter>>,
                                    response: Response<Array<LinkedCardRecord.Adapter>>) {
                if (response.isSuccessful) {
                    // Each successful response is saved with a newly generated random UUID,
                    // together with the column name "linkedInstanceId" and
                    // RelatedCardsArgumentProvider, so repeated loads never reuse the same
                    // instance value.
                    saveUpdateDeleteInBackgroundLinkedCard(
                            response.body(),
                            UUID.randomUUID().toString(),
                            "linkedInstanceId",
                            null,
                            null,
                            LinkedCard.CONTENT_URI,
                            CardContentProvider.AUTHORITY,
                            RelatedCardsArgumentProvider(),
                            null,
                            null)


                } else {
                    // An unsuccessful HTTP status is wrapped in RetrofitError with its code and
                    // error body and logged; nothing is written locally in that case.
                    Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                            "CardService Failed to load Related cards $cardId")
                }
            }

            override fun onFailure(call: Call<Array<LinkedCardRecord.Adapter>>, t: Throwable) {
                Timber.wtf(t, "CardService Failed to load Related cards $cardId")
            }

        })

    }

    /**
     * Returns a new CardServiceCardArgumentProvider on every access rather than a shared instance;
     * saveStats passes it into saveUpdateInBackground.
     */
    val cardArgumentProvider: BaseService.ArgumentProvider<CardRecord.Adapter>
        get() = CardServiceCardArgumentProvider()

    /**
     * Writes title and description to the local card row matched by urn, then sends the same
     * values to the server; a null cardId does nothing.
     */
    fun updateCard(cardId: String?, title: String?, description: String?) {
        if (cardId == null) {
            return
        }

        executeInBackground(Runnable {
            // The local update runs before the server call, so the provider shows the new text at
            // once; CardServiceUpdateCardCallback receives the card id and this service for
            // handling the result.
            DomoApplication.get().contentResolver.update(Card.CONTENT_URI,
                    CardRecord.Adapter.Builder()
                            .title(title)
                            .description(description)
                            .build().contentValues, "urn=?", arrayOf(cardId))

            cardsApi.updateCardInfo(cardId, UpdateCardRequest(title, description)).enqueue(CardServiceUpdateCardCallback(cardId, this))
        })
    }

    /**
     * Both ids must be non-null and non-empty, otherwise nothing happens.
     */
    fun linkRelatedCard(sourceCardId: String?, targetCardId: String?, activity: Activity?) {
        if (sourceCardId == null || sourceCardId.isEmpty() || targetCardId == null || targetCardId.isEmpty()) {
            return
        }
        // The local link, the server call and the undo snackbar are the suspending linkRelatedCard's.
        GlobalScope.launch { linkRelatedCardWithUndo(sourceCardId, targetCardId, activity) }
    }

    /**
     * Removes a link on the server and deletes the local LinkedCard row only after the server
     * reports success; empty or null ids do nothing.
     */
    internal fun removeLinkedCard(sourceCardId: String?, targetCardId: String?) {
        if (sourceCardId == null || sourceCardId.isEmpty() || targetCardId == null || targetCardId.isEmpty()) {
            return
        }

        // The call runs synchronously inside the coroutine; an exception thrown by execute() is
        // logged and return@async ends the block, so the local row is kept.
        GlobalScope.async {
            val result = try {
                cardsApi.deleteLinkedCard(sourceCardId, targetCardId).execute()
            } catch (t: Throwable) {
                Timber.wtf(t, "Failed to remove link from source $sourceCardId and target $targetCardId")
                return@async
            }
            // The local delete matches both ids, so other links from the same source card stay in
            // place.
            if (result.isSuccessful) {
                DomoApplication.get().contentResolver.delete(LinkedCard.CONTENT_URI,
                        "sourceCardId=? and targetCardId=?", arrayOf(sourceCardId, targetCardId))

            } else {
                Timber.wtf(RetrofitError(result.code(), result.errorBody()),
                        "Failed to remove link from source $sourceCardId and target $targetCardId")
            }
        }
    }

    /**
     * Shows a failure snackbar on the activity and removes the local link row for the pair;
     * returns at once when activity.isGone is true.
     */
    internal fun showFailedToLink(sourceCardId: String?, targetCardId: String?, activity: Activity?) {
        if (activity.isGone) {
            return
        }

        if(activity != null) {
            // android.R.id.content is the root content view, which Snackbar needs as its anchor;
            // no snackbar is shown when it is not found.
            val rootView = activity.findViewById<View>(android.R.id.content)
            if (rootView != null) {
                Snackbar.make(rootView, activity.getString(R.string.failed_to_link_cards), Snackbar.LENGTH_LONG).show()
            }
        }

        // The locally inserted link for this source and target is deleted, so the provider no
        // longer lists the pair as linked.
        DomoApplication.get().contentResolver.delete(LinkedCard.CONTENT_URI,
                "sourceCardId=? and targetCardId=?", arrayOf(sourceCardId, targetCardId))

    }

    /**
     * Sends the access request and leaves the handling of onComplete and onError to
     * CardServiceRequestAccessCallback.
     */
    fun requestAccess(cardId: String, cardAccess: AccessRequest, onComplete: Runnable?, onError: Runnable?) {

        cardsApi.requestAccess(cardId, cardAccess).enqueue(
                CardServiceRequestAccessCallback(onComplete,onError)
        )
    }

    /**
     * Applies a favorite change locally: stores the new total count on the card, adds or removes
     * the card's CardPageLookup row under page id -100003, and sets the current user's CardStat
     * favorite flag. mContext must be set.
     */
    internal fun updateCardWithFavorite(id: String, totalFavoriteCount: Int, favorite: Boolean, track : Boolean) {
        val contentResolver = mContext!!.contentResolver
        val cardRecord = CardRecord.contentValuesBuilder()
                .favoriteUserCount(totalFavoriteCount)
                .build()
        // totalFavoriteCount is written as given; callers compute it from the stored count, for
        // example 4 becomes 5 when adding.
        contentResolver.update(Card.CONTENT_URI, cardRecord, "id=?", arrayOf(id))

        if (favorite) {
            contentResolver.insert(CardPageLookup.CONTENT_URI, CardPageLookupRecord.contentValuesBuilder()
                    .pageId("-100003")
                    .pageCardId(id)
                    .build())
        } else {
            contentResolver.delete(CardPageLookup.CONTENT_URI, "pageId=? and pageCardId=?", arrayOf("-100003", id))
        }

        if (DomoApplication.getCurrentUser() != null) {
            // The stat insert is followed by an update with the same card and user, so a row that
            // already exists for that pair also ends up with the new favorite value.
            val statRecord = CardStatRecord.contentValuesBuilder()
                    .userId(DomoApplication.getCurrentUser()!!.id)
                    .cardId(id)
                    .favorite(favorite)
                    .build()
            contentResolver.insert(CardStat.CONTENT_URI, statRecord)

            val userCardStatsRecord = CardStatRecord.contentValuesBuilder()
                    .favorite(favorite)
                    .build()
            val selectionValues = arrayOf(id, DomoApplication.getCurrentUser()!!.id)
            contentResolver.update(CardStat.CONTENT_URI, userCardStatsRecord, "cardId=? and userId=?", selectionValues)


            // Tracking is sent only when track is true and a current user exists; the action name
            // is card_favorite or card_unfavorite with the card id as prop.card_id.
            if(track) {
                val props = HashMap<String, String>()
                props["prop.card_id"] = id
                TrackingService.trackAction(if (favorite) "card_favorite" else "card_unfavorite",
                        props)
            }
        }
    }

    /**
     * Sends the chosen image revision for the card; the result goes to
     * CardServiceSetCurrentImageRevisionCallback with no local write here.
     */
    fun setCurrentImageRevision(cardId: String?, imageVersionRequest: UpdateImageVersionRequest) {
        cardsApi.setCurrentImageRevision(cardId, imageVersionRequest).enqueue(CardServiceSetCurrentImageRevisionCallback())
    }

    /**
     * The request is enqueued from within the Runnable given to executeInBackground, with null as
     * the completion Runnable; the outcome reaches checkGroupAccess through
     * CardServiceCheckGroupAccessCallback.
     */
    fun checkGroupAccessToCard(cardId: String, groupId: String, checkGroupAccess: UsersWithAccessCallback) {
        executeInBackground(Runnable {
            cardsApi.requestGroupsWithAccess(cardId, groupId).enqueue(
                    CardServiceCheckGroupAccessCallback(checkGroupAccess)
            )
        }, null)
    }

    /**
     * Same flow as the group check, but for one user id; the outcome reaches
     * onUserDoesNotHaveAccess through CardServiceCheckUserAccessCallback.
     */
    fun checkUserAccessToCard(cardId: String, userId: String, onUserDoesNotHaveAccess: UsersWithAccessCallback) {
        executeInBackground(Runnable {
            cardsApi.requestUsersWithAccess(cardId, userId).enqueue(
                    CardServiceCheckUserAccessCallback(onUserDoesNotHaveAccess)
            )
        }, null)
    }

    /**
     * Wraps documentId and fileType into UpdatedMetadata, whose third argument is null here, and
     * posts the new card to pageId; the caller's callback receives the created card.
     */
    fun createNewCard(pageId: String, description: String, type: String, documentId: String, title: String, fileType: String?,
                      callback: Callback<CardRecord.Adapter>) {
        val updatedMetadata = UpdatedMetadata(documentId, fileType, null)
        val cardCreationRequest = CardCreationRequest(title, description, type, updatedMetadata)
        cardsApi.createNewCard(pageId, cardCreationRequest).enqueue(callback)
    }

    fun createImageSizes(cardId: String?,
                         file: File,
                         mimeType: String?,
                         callback: Callback<CreateImageSizesResponse>?) {
        // A null mimeType falls back to "image/gif", so a file passed without a type is uploaded
        // as a GIF.
        val mediaType: MediaType = (mimeType ?: "image/gif").toMediaType()
        // asRequestBody reads the file when the request is written, so the file must still exist
        // when the enqueued call runs.
        val requestBody = file.asRequestBody(mediaType)
        cardsApi.createImageSizes(cardId, requestBody)
                .enqueue(CardServiceCreateImageSizesCallback(callback))
    }

    /**
     * Inserts a placeholder card row whose id and urn are both the given urn and whose badgeType
     * is "empty". mContext must be set.
     */
    fun createEmpty(urn: String) {
        mContext!!.contentResolver.insert(Card.CONTENT_URI, CardRecord.contentValuesBuilder()
                .id(urn)
                .urn(urn)
                .badgeType("empty")
                .build()
        )
    }

    /**
     * Reports one CARD_DETAILS view for the card to the server, then marks it viewed locally in
     * both the response and failure callbacks; a null id does nothing.
     */
    fun markViewed(id: String?) {
        if (id == null) {
            return
        }

        val cardIds = Lists.newArrayList(id)

        val cardViewCount = CardViewCountsIncrement("CARD_DETAILS", cardIds)

        cardsApi.incrementViewCounts(cardViewCount).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (!response.isSuccessful) {
                    val error: Throwable = RetrofitError(response.code(), response.errorBody())
                    // The message is formatted and logged only when at least one Timber tree is
                    // planted.
                    if (Timber.treeCount > 0) {
                        String.format(
                                "Failed to mark page as viewed : %s", id).let {
                            Timber.wtf(error, it)
                        }
                    }
                }
                // The card is marked viewed locally whether or not the server call succeeded.
                updateCardViewed(id, -1)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                if (Timber.treeCount > 0) {
                    String.format(
                            "Failed to mark page as viewed : %s", id).let {
                        Timber.wtf(t, it)
                    }
                }
                updateCardViewed(id, -1)
            }
        })
    }

    /**
     * Inserts, then updates, the current user's CardStat row with viewed=true; a newCount other
     * than -1 also overwrites the card's viewsTotal. markViewed always passes -1, so it never
     * changes the view total.
     */
    private fun updateCardViewed(id: String?, newCount: Int) {
        try {
            val resolver = mContext!!.contentResolver

            val currentUser = DomoApplication.getCurrentUser()
            // Without a current user there is no user id for the stat row, so nothing is written.
            if (currentUser == null) {
                return
            }
            //add card stats, and set view marker so the page will update.
            val cardStatsRecord = CardStatRecord.contentValuesBuilder()
                    .userId(currentUser.id)
                    .cardId(id)
                    .viewed(true)
                    .build()
            resolver.insert(CardStat.CONTENT_URI, cardStatsRecord)

            //update viewed so it reflects immediately.
            resolver.update(CardStat.CONTENT_URI, CardStatRecord.contentValuesBuilder()
                    .viewed(true)
                    .build(), "cardId=? and userId=?", arrayOf(id, currentUser.id))

            if (newCount != -1) {
                val updatedCardModel = CardRecord.contentValuesBuilder()
                        .viewsTotal(newCount)
                        .build()
                resolver.update(Card.CONTENT_URI, updatedCardModel, "id=?", arrayOf(id))
            }
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "failed to mark card as viewed...")
        }
    }

    /**
     * Reads favoriteUserCount for the card id; returns 0 when the query gives no cursor, the card
     * is missing, or the column is null.
     */
    private fun getCurrentCardCount(id: String): Int {
        val cursor = mContext!!.contentResolver.query(Card.CONTENT_URI, arrayOf("favoriteUserCount"), "id=?", arrayOf(id), null)

        // use closes the cursor even on the early return from inside the block.
        cursor?.use {
            if (cursor.moveToFirst()) {
                val card = CardRecord.wrapCursor(cursor)
                return card.favoriteUserCount() ?: 0
            }
        }
        return 0
    }

    /**
     * Optimistic favorite: the local count becomes the stored count plus one before the server
     * call, and the callback receives the count read before the change, for example 4 while the
     * row shows 5.
     */
    fun addFavorite(id: String) {
        val currentFavoriteCount = getCurrentCardCount(id)
        updateCardWithFavorite(id, currentFavoriteCount + 1, true, true)
        cardsApi.addToFavorites(id).enqueue(CardServiceAddFavoriteCallback(id, this, currentFavoriteCount))
    }


    /**
     * Mirror of addFavorite: the local count is stored count minus one, and
     * CardServiceRemoveFavoriteCallback receives the count read before the change.
     */
    fun removeFavorite(id: String) {
        val count = getCurrentCardCount(id)
        updateCardWithFavorite(id, count - 1, false, true)
        cardsApi.removeFromFavorites(id).enqueue(CardServiceRemoveFavoriteCallback(id, this, count))
    }

    /**
     * Requests the card's earliest and latest dates through the API selectCardApi picks; skipped
     * when returnIfCacheEnforced accepts CACHE_KEY_LOAD_CARD_DATE_MIN_MAX + cardId, with a null id
     * giving the text "null" in the key.
     */
    fun getCardMinMaxDates(cardId: String?, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CARD_DATE_MIN_MAX + cardId)) {
            return
        }
        executeInBackground(Runnable {
            selectCardApi(cardId).getCardMinMaxDates(cardId).enqueue(CardServiceGetCardMinMaxDatesCallback(cardId, this))
        })
    }

    /**
     * Every card call that can target a federated data source routes through here, so changing
     * this choice affects notebooks, details, renders, tables and summary numbers together.
     */
    private fun selectCardApi(cardId: String?) : Api.Cards {
        return if (ModelUtils.isCardDatasourceFederated(cardId)) {
            federatedCardsApi
        } else {
            cardsApi
        }
    }

    /**
     * Stores the date range and grain JSON on an existing card row; it is an update only, so
     * nothing is created when no row has that id.
     */
    fun setDateInfo(id: String, dateRangeJson: String, dateGrainJson: String) {
        val contentResolver = DomoApplication.get().contentResolver

        val record = CardRecord.Adapter.Builder()
                .dateRangeJson(dateRangeJson)
                .dateGrainJson(dateGrainJson)
                .build()

        contentResolver.update(Card.CONTENT_URI, record.contentValues, "id=?", arrayOf(id))
    }

    /**
     * Stores the PDP flag on an existing card row by id, also update only.
     */
    fun setPdpEnabled(id: String, pdpEnabled: Boolean) {
        val contentResolver = DomoApplication.get().contentResolver

        val record = CardRecord.Adapter.Builder()
                .isPdpEnabled(pdpEnabled)
                .build()

        contentResolver.update(Card.CONTENT_URI, record.contentValues, "id=?", arrayOf(id))
    }

    /**
     * Requests stats for the given ids over daysAgo days with no cache check;
     * CardServiceLoadStatsCallback receives the same id string.
     */
    fun loadStats(cardIds: String, daysAgo: Int) {
        cardsApi.requestStats(cardIds, daysAgo).enqueue(
                CardServiceLoadStatsCallback(this, cardIds)
        )
    }

    /**
     * Load card stats and users who liked/viewed it
     */
    fun loadStats(cardIds: String?, includeUsers: Boolean, useCache: Boolean) {
        // Unlike the other cache checks in this class, this one passes 1800000 as an extra
        // argument; the key also includes includeUsers, so loads with and without users are
        // tracked apart.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_STATS + cardIds + includeUsers, 1800000)) {
            return
        }
        cardsApi.requestStatsWithUsers(cardIds, includeUsers).enqueue(
                StatsCallback(this, cardIds))
    }

    /**
     * Joins the card ids with commas, for example ["a", "b"] becomes "a,b", and sends one pages
     * request for their data sources; DatasourceIdsCallback gets the joined string and the
     * optional action.
     */
    fun loadDatasourceIds(cardIds: Array<String>, action: Action1<Array<String?>>?) {
        val joinedCardIds = TextUtils.join(",", cardIds)
        pagesApi.requestDatasources(joinedCardIds).enqueue(
                DatasourceIdsCallback(this, joinedCardIds, action)
        )
    }

    /**
     * Loads every column header of a table card and replaces the stored TableColumn rows under
     * uniqueCardId; skipped when returnIfCacheEnforced accepts CACHE_KEY_LOAD_SUPER_TABLE_COLUMNS
     * + uniqueCardId.
     */
    fun loadTableColumnNames(urn: String, uniqueCardId: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_SUPER_TABLE_COLUMNS + uniqueCardId)) {
            return
        }

        cardsApi.requestAllTableColumns(urn).enqueue(object : Callback<TableHeaderResponse?> {
            override fun onResponse(call: Call<TableHeaderResponse?>,
                                    response: Response<TableHeaderResponse?>) {
                if (response.isSuccessful) {
                    val headers = response.body()
                    if (headers?.headers != null) {
                        var options: TableChartOptionsOverrides? = null
                        // Chart options are parsed only when present; the overrides come from the
                        // first component, and a missing component leaves options null instead of
                        // failing the save.
                        headers.chartOptions?.let { chartOptions ->
                            try {
                                options = DomoApplication.getDefaultGson().fromJson<TableChartOptions>(
                                        chartOptions, TableChartOptions::class.java
                                )?.components?.get(0)?.overrides
                            } catch (e: IndexOutOfBoundsException) {
                                // chart options without components
                            }
                        }

                        saveTableColumns(headers.headers!!, uniqueCardId, options)

                    } else {
                        // A successful response without headers clears the stored columns for this
                        // table, so stale columns are not kept; an unsuccessful response changes
                        // nothing.
                        mContext!!.contentResolver.delete(TableColumn.CONTENT_URI, "tableName=?", arrayOf(uniqueCardId))
                    }
                }
            }

            override fun onFailure(call: Call<TableHeaderResponse?>, t: Throwable) {
                Timber.wtf(t,
                        "CardService Failed loadTableColumnNames : $urn")
            }
        })
    }

    /**
     * Requests notebook HTML for the card and returns the enqueued call so the caller can cancel
     * it, or null when skipped or when building the call throws. uniqueCardId must be non-null,
     * because the cache key uses it with a non-null assertion.
     */
    fun loadNotebook(cardId: String,
                     uniqueCardId: String?,
                     cardViewState: CardViewState?,
                     useCache: Boolean,
                     networkObserver: NetworkObserver?,
                     callback: NotebookLoadCallback?,
                     cardLoadContext: CardLoadContext?=null): Call<NotebookResponse>? {
        // The key adds cardViewState.hashCode(), which is 0 for a null state, so each distinct
        // view state gets its own cache entry.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_NOTEBOOK +
                        uniqueCardId!! + cardViewState.hashCode())) {

            // On a cache hit the callback is still invoked, with a null path, so callers waiting
            // on it are not left pending.
            callback?.notebookLoaded(null)
            return null
        }
        //save that the process has started
        val record = CardSyncStateRecord.Adapter.Builder()
                .id(cardId)
                .imageLoaded(true)
                .tableDataLoaded(true)
                .syncing(true)
                .lastUpdated(DateTime.now().millis.toString())
                .failed(false)
                .build().contentValues
        val contentResolver : ContentResolver =  DomoApplication.get().contentResolver
        // The sync state row is inserted and then updated with the same values by id, so an
        // existing row is reset to syncing=true, failed=false and a fresh lastUpdated in
        // milliseconds.
        contentResolver.insert(CardSyncState.CONTENT_URI, record)
        contentResolver.update(CardSyncState.CONTENT_URI,  record, "id=?", arrayOf(cardId))
        // With a view state, its active filters, applied segments, slicer override flag and date
        // range items become query overrides; without one, the request carries only the load
        // context.
        val chartRequest = if (cardViewState != null) {
            val filterGroupIds = Analyzer.filterGroupIds(cardViewState)
            val filterGroupContext = DataControlContext()
            filterGroupContext.filterGroupIds = filterGroupIds

            val slicersAndFilters = Analyzer.activeFilterArray(cardViewState)
            val pdpWithSlicersAndFilters = QueryOverrides.QueryOverridesBuilder()
                    .filters(slicersAndFilters)
                    .segments(CardUtils.getAppliedSegmentsList(cardViewState.segments?.definitions, cardId)?.toTypedArray())
                    .overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(slicersAndFilters))
                    .dateRangeItemsFromCardViewState(cardViewState)
                    .build()
            ChartRequest.ChartRequestBuilder()
                    .queryOverrides(pdpWithSlicersAndFilters)
                    .cardLoadContext(cardLoadContext)
                    .build()
        } else {
            ChartRequest.ChartRequestBuilder()
                    .cardLoadContext(cardLoadContext)
                    .build()
        }
        // The observer is started before the call is built, and error() is signalled on it if
        // building or enqueuing throws.
        networkObserver?.start()
        return try {
            val call = selectCardApi(cardId).requestNotebookHtml(cardId, chartRequest)
            call.enqueue(NotebookCallback(cardId, uniqueCardId, this, networkObserver, callback))
            call
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) {
                Timber.e(t, "Failed to load notebook html")
            }
            networkObserver?.error()
            null
        }
    }

    /**
     * Fetches only the summary value and label for a card and stores them with setSummaryNumber;
     * skipped when returnIfCacheEnforced accepts CACHE_KEY_LOAD_SUMMARY_NUMBER + uniqueCardId.
     */
    fun loadChartSummaryNumber(useCache: Boolean,
                               cardUrn: String?,
                               uniqueCardId: String?,
                               cardViewState: CardViewState?,
                               cardLoadContext: CardLoadContext? = null,
                               exclusions: PageCardExclusion?,
                               locale: Locale) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_SUMMARY_NUMBER + uniqueCardId)) {
            return
        }

        // Filters from the view state are applied only when a view state exists and the exclusions
        // do not reject them; acceptFilters() returning null counts as accepting, only false
        // excludes.
        val chartRequest = if (cardViewState != null && (exclusions == null || exclusions.acceptFilters() != false)) {
            val filterGroupIds = Analyzer.filterGroupIds(cardViewState)
            val filterGroupContext = DataControlContext()
            filterGroupContext.filterGroupIds = filterGroupIds

            val slicersAndFilters = Analyzer.activeFilterArray(cardViewState)
            val pdpWithSlicersAndFilters = QueryOverrides.QueryOverridesBuilder()
                    .filters(slicersAndFilters)
                    .overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(slicersAndFilters))
                    .build()
            ChartRequest.ChartRequestBuilder()
                    .queryOverrides(pdpWithSlicersAndFilters)
                    .cardLoadContext(cardLoadContext)
                    .build()
        } else {
            ChartRequest.ChartRequestBuilder()
                    .cardLoadContext(cardLoadContext)
                    .build()
        }

        // The locale is sent in its toString form, for example en_US, and the last argument asks
        // for the summary rendering.
        selectCardApi(cardUrn).requestChartSummaryNumber(
                cardUrn, chartRequest, locale.toString(), "summary"
        ).enqueue(object : Callback<ChartRenderResponse?> {

            override fun onResponse(call: Call<ChartRenderResponse?>,
                                    response: Response<ChartRenderResponse?>) {
                if (response.isSuccessful) {
                    //response will have all the data we need
                    val summaryNumberResponse = response.body()
                    summaryNumberResponse?.let {
                        val summary = it.summary
                        // A response without a summary leaves the stored summary number unchanged.
                        if (summary != null) {
                            setSummaryNumber(cardUrn, uniqueCardId,
                                    summary.value,
                                    summary.label)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ChartRenderResponse?>, throwable: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(throwable, "Error getting summary info info")
                }
            }
        })
    }

    /**
     * Sets tabId on the Card row whose id equals the pageId argument, in a coroutine; nothing is
     * written when mContext is null.
     */
    fun setSelectedTab(tabId: String, pageId: String) {
        GlobalScope.async {
            val adapter = CardRecord.contentValuesBuilder()
                    .tabId(tabId)
                    .build()
            mContext?.contentResolver?.update(Card.CONTENT_URI, adapter, "id = ?", arrayOf(pageId))
        }
    }

    /**
     * Requests card details and passes them to action through CardDetailsCallback. The cache key
     * ends with the chart request's hashCode, or "0" when there is none, so different queries on
     * the same card are cached apart.
     */
    fun loadCardDetails(cardId: String?, useCache: Boolean, chartRequest: ChartRequest?, action: Action1<CardDetailsResponse>? = null) {
        val queryHash = (chartRequest?.hashCode() ?: 0).toString()
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CARD_DETAILS + cardId +
                        queryHash)) {
            // A cache hit still calls the action, with null, so the caller is notified either way.
            action?.run(null)
            return
        }

        val detailsReq = CardDetailsRequest(chartRequest)
        selectCardApi(cardId).getCardDetails(cardId, detailsReq)
                .enqueue(CardDetailsCallback(cardId, this, action,queryHash))
    }

    /**
     * Returns the enqueued call so it can be cancelled. The locale is sent with a hyphen, for
     * example en_US becomes en-US.
     */
    fun loadPopPeriods(popAvailableRequest: PopAvailableRequest, locale: Locale, onPopPeriodsLoaded: Action1<PopAvailablePeriods?>?): Call<PopAvailablePeriods> {
        val call = cardsApi.requestPopPeriods(popAvailableRequest, locale.toString().replace('_', '-'))
        call.enqueue(PopPeriodsCallback(onPopPeriodsLoaded))
        return call
    }

    /**
     * Builds a chart render request from the view state and drill filters and hands it, with the
     * cache decision, to the render cache. includeGraph must be non-null, as it is asserted below.
     */
    fun loadChartRender(cardUrn: String,
                        includeGraph: Boolean?,
                        drillFilters: Array<ColumnFilter?>?,
                        cardViewState: CardViewState,
                        width: Int,
                        height: Int,
                        callback: ChartInfoCallback,
                        useCache: Boolean,
                        summaryNumberOnly: Boolean = false,
                        uniqueId: String? = null,
                        cardLoadContext: CardLoadContext? = null,
                        chartPacket: ChartPacket? = null,
                        locale: Locale,
                        ): Call<ChartRenderResponse>? {

        // Drill filters have their operator names converted by FilterUtils before they are put
        // into the query overrides.
        FilterUtils.forceLegacyOperatorNameOnColumnFilter(drillFilters)

        // A zero width or height falls back to 300, so width 0 and height 480 is sent as 300 by
        // 480.
        val requestBuilder = ChartRequest.ChartRequestBuilder()
                .width(if (width == 0) 300 else width)
                .height(if (height == 0) 300 else height)
                .locale(locale.toString())
                .chartPacket(chartPacket)
        val queryOverrideBuilder = QueryOverrides.QueryOverridesBuilder()
        queryOverrideBuilder.filters(drillFilters)
                .dateRangeItemsFromCardViewState(cardViewState)
        val dateRange = cardViewState.dateRangeFilter
        // The date range is serialized only when present; the JSON then becomes part of the unique
        // card id used as the cache key.
        val dateRangeJson = dateRange?.let {
            DomoApplication.getGsonWithTypeAdapters().toJson(cardViewState.dateRangeFilter)
        }

        // overridePeriods is false when the view state overrides the date range and null
        // otherwise, so the flag is sent only in that case.
        queryOverrideBuilder.overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(drillFilters))
                .overridePeriods(if (cardViewState.overrideDateRange) false else null)

        val activeFilterGroupIds  = Analyzer.filterGroupIds(cardViewState)
        // A data control context is attached only when there are active filter group ids, so an
        // empty list adds nothing to the request.
        if (activeFilterGroupIds.isNotEmpty()) {
            val dataControlContext = DataControlContext()
            dataControlContext.filterGroupIds = activeFilterGroupIds
            queryOverrideBuilder.dataControlContext(dataControlContext)
        }
        // Segments are added only when definitions exist and at least one applied segment results
        // for this card.
        if (cardViewState.segments?.definitions != null) {
            CardUtils.getAppliedSegmentsList(cardViewState.segments?.definitions, cardUrn)?.let {
                if (it.isNotEmpty()) {
                    queryOverrideBuilder.segments(it.toTypedArray())
                }
            }
        }
        queryOverrideBuilder.variableOverridesFromViewState(cardViewState)

        requestBuilder.queryOverrides(queryOverrideBuilder.build())
        requestBuilder.summaryNumberOnly(summaryNumberOnly)

        // The graph extension is the only difference between the two lists; every other extension
        // is always requested.
        val extensions = if (includeGraph!!) {
            "extendedDateInfo,pdp,dataSource,summary,annotations,graph"
        } else {
            "extendedDateInfo,pdp,dataSource,summary,annotations"
        }
        // The unique card id combines urn, drill filters, filter groups, date range JSON and date
        // grain, so a change in any of them yields a new cache key for the render.
        val uniqueCardId = DynamicTable.getUniqueCardId(cardUrn, drillFilters, activeFilterGroupIds, dateRangeJson, cardViewState.dateGrainInterval, false)
        // The cache check result is passed in instead of returning early, so the render cache
        // decides what to do on a hit, and the callback is handled there too.
        return phoenixCache.requestChartRender(
                returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CHART_RENDER + uniqueCardId), cardUrn, selectCardApi(cardUrn),
                requestBuilder.build(), locale.toString(), extensions,
                callback, uniqueId, cardLoadContext)
    }

    /**
     * Loads the domain whitelist once per cache period, keyed only by
     * CACHE_KEY_LOAD_WHITELIST_DOMAINS since it does not depend on a card.
     */
    fun loadWhitelistDomains(useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_WHITELIST_DOMAINS)) {
            return
        }

        val call = cardsApi.loadWhitelistDomains()
        call.enqueue(CardServiceLoadWhitelistDomainsCallback())
    }

    /**
     * Builds the render callback, which receives the tracked call, the urn, this service, an
     * optional retry action and an optional onComplete callback.
     */
    private fun getCardRenderCallback(urn: String,
                                      call: TrackedNetworkCall<*>,
                                      retryAction: Action1<Void>?,
                                      onComplete: Callback<CardRecord.Adapter>?): Callback<CardRecord.Adapter> {
        return CardServiceGetCardRenderCallback(call, urn, this, retryAction, onComplete)
    }

    /**
     * Requests a non-chart rendering at the given size and returns a tracked wrapper for the call,
     * or null when skipped. The cache key includes the size, so each size of the same card is
     * cached apart.
     */
    fun loadNonChartRender(urn: String, size: String, useCache: Boolean): TrackedNetworkCall<CardRecord.Adapter>? {
        val key = CACHE_KEY_LOAD_RENDER + size + urn
        if (returnIfCacheEnforced(useCache, key)) {
            return null
        }
        val nonChartRenderCall = selectCardApi(urn).requestNonChartRender(urn, size)
        //create a tracked network call
        val trackedNetworkCall = NonChartRenderTrackedNetworkCall(nonChartRenderCall, urn, this, key)
        //use it as a callback
        val renderCallback = getCardRenderCallback(urn, trackedNetworkCall, null, null)
        nonChartRenderCall.enqueue(renderCallback)
        return trackedNetworkCall
    }

    /**
     * Rewrites the preview URL from the medium documents path to the large one, for example
     * /public/images/documents/medium/x.png becomes /public/images/documents/large/x.png; an empty
     * or null URL is left as it is.
     */
    internal fun forceUseOfLargePreviewImages(cardRenderResponse: CardRecord.Adapter) {
        val previewUrl = cardRenderResponse.previewUrl()
        if (!TextUtils.isEmpty(previewUrl)) {
            cardRenderResponse.setPreviewUrl(previewUrl!!.replace("/public/images/documents/medium/",
                    "/public/images/documents/large/"))
        }
    }

    /**
     * Tells observers of the card URI that data changed, without naming a specific observer.
     */
    internal fun notifyChange() {
        DomoApplication.get().contentResolver.notifyChange(Card.CONTENT_URI, null)
    }

    /**
     * Runs a global search of one type synchronously and maps the results to typeahead items;
     * returns null on an HTTP error, a null body or any exception. The calling thread blocks on
     * execute().
     */
    @Suppress("UNCHECKED_CAST")
    fun loadSearch(type: String, filter: String, count: Int, offset: Int): TypeaheadResponse? {
        try {
            val response = searchApi.requestSearchElastic(SearchRequest(count, true, null,
                    offset, filter, null, 100, null, 0,
                    arrayOf(type), null, "GLOBAL")).execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    val searchResults = result.searchResults
                    // Each search result becomes one item with its id, title as display name and
                    // type, in the same order as the results.
                    val items = arrayOfNulls<TypeaheadItem>(searchResults.size)
                    for (i in searchResults.indices) {
                        val searchResult = searchResults[i]
                        val item = TypeaheadItem()
                        item.id = searchResult.id
                        item.displayName = searchResult.title
                        item.type = searchResult.type
                        items[i] = item
                    }
                    val typeaheadResponse = TypeaheadResponse()
                    // A card type, matched ignoring case, fills the cards list; any other type
                    // fills the pages list.
                    if (type.equals(TYPE_CARD, ignoreCase = true)) {
                        typeaheadResponse.cards = items.filterNotNull().toTypedArray()
                    } else {
                        typeaheadResponse.pages = items.filterNotNull().toTypedArray()
                    }
                    return typeaheadResponse
                }
            } else {
                Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                        "Failed to load search for cards")
            }
        } catch (throwable: Throwable) {
            Timber.wtf(throwable, "Failed to load search for cards")
        }
        return null
    }

    /**
     * For each stat entry the card is saved, then access rows, favorites and views are written.
     * The card id is the urn, or the id when the urn is null. The card adapter must be non-null.
     */
    internal fun saveStats(cardStats: CardStatsTypeAdapter) {
        for (stat in cardStats.cardStatsTypeAdapters) {
            val cardToSave = stat.cardAdapter!!
            saveUpdateInBackground("id", cardToSave, Card.CONTENT_URI, CardContentProvider.AUTHORITY, null, null, cardArgumentProvider)
            val statProviderOperations = ArrayList<ContentProviderOperation>()
            var cardId = cardToSave.urn()
            if (cardId == null) {
                cardId = cardToSave.id()
            }
            // Access rows are submitted right away and delete every CardStat row for the card, so
            // they must run before the favorite and view operations queued in the next two calls.
            submitUsersWhoHaveAccess(stat, cardId)
            addAllUsersWhoHaveFavorited(stat, statProviderOperations, cardId)
            addAllUsersWhoHaveViewed(stat, statProviderOperations, cardId)
            // The favorite and view operations for one card go out together in a single submit,
            // after the access rows.
            if (statProviderOperations.size > 0) {
                submitContentProviderOperations(CardContentProvider.AUTHORITY, statProviderOperations)
            }
        }
    }

    /**
     * Replaces the card's stat rows with one access=true row per user, sent in batches. Example:
     * 4500 users give a delete plus 4500 inserts, sent as 2000, 2000 and 501 operations. An empty
     * or null user list leaves existing rows untouched.
     */
    private fun submitUsersWhoHaveAccess(stats: CardStatsTypeAdapter, cardId: String?) {
        var statProviderOperations = ArrayList<ContentProviderOperation>()
        val usersWithAccess = stats.usersWhoHaveAccess
        if (usersWithAccess != null && !usersWithAccess.isEmpty()) {
            // The delete sits at the front of the first batch, so it runs before any of the new
            // access rows are inserted.
            val statDelOperation = ContentProviderOperation.newDelete(CardStat.CONTENT_URI)
                    .withSelection("cardId=?", arrayOf(cardId))
                    .build()
            statProviderOperations.add(statDelOperation)
            for (i in usersWithAccess.indices) {
                val userId = usersWithAccess[i]
                val statInsertOperation = ContentProviderOperation.newInsert(CardStat.CONTENT_URI)
                        .withValues(CardStatRecord.contentValuesBuilder()
                                .access(true)
                                .cardId(cardId)
                                .userId(userId.toString())
                                .build())
                        .build()
                statProviderOperations.add(statInsertOperation)
                //submit in batches of 2000 operations
                if (statProviderOperations.size >= 2000) {
                    submitContentProviderOperations(CardContentProvider.AUTHORITY, statProviderOperations)
                    statProviderOperations = ArrayList()
                }
            }
            //submit the remaining operations
            if (statProviderOperations.size > 0) {
                submitContentProviderOperations(CardContentProvider.AUTHORITY, statProviderOperations)
            }
        }
    }

    /**
     * Uses the card id as the ID
     */
    private fun addAllUsersWhoHaveViewed(stats: CardStatsTypeAdapter, providerOperations: ArrayList<ContentProviderOperation>, cardId: String?) {
        val usersWhoHaveViewed = stats.usersWhoHaveViewed
        if (usersWhoHaveViewed != null && !usersWhoHaveViewed.isEmpty()) {
            for (i in usersWhoHaveViewed.indices) {
                val userId = usersWhoHaveViewed[i]
                val statInsertOperation = ContentProviderOperation.newInsert(CardStat.CONTENT_URI)
                        .withValues(CardStatRecord.contentValuesBuilder()
                                .viewed(true)
                                .cardId(cardId)
                                .userId(userId.toString())
                                .build())
                        .build()
                providerOperations.add(statInsertOperation)
                val statUpdateOperation = ContentProviderOperation.newUpdate(CardStat.CONTENT_URI)
                        .withValues(CardStatRecord.contentValuesBuilder()
                                .viewed(true)
                                .cardId(cardId)
                                .userId(userId.toString())
                                .build())
                        .withSelection("cardId=? and userId=?", arrayOf(cardId, userId.toString()))
                        .build()
                providerOperations.add(statUpdateOperation)
            }
        }
    }

    /**
     * Uses the card id as the ID
     */
    private fun addAllUsersWhoHaveFavorited(stats: CardStatsTypeAdapter, providerOperations: ArrayList<ContentProviderOperation>, cardId: String?) {
        val usersWhoHaveFavorited = stats.usersWhoHaveFavorited
        if (usersWhoHaveFavorited != null && !usersWhoHaveFavorited.isEmpty()) {
            /*
         * Steps:
         *   1. Erase favorites
         *   2. Create favorites
         */

            //erase favorites
            val statUpdateOperation = ContentProviderOperation.newUpdate(CardStat.CONTENT_URI)
                    .withValues(CardStatRecord.contentValuesBuilder()
                            .favorite(false)
                            .build())
                    .withSelection("cardId=?", arrayOf(cardId))
                    .build()
            providerOperations.add(statUpdateOperation)

            //add Favorite
            for (i in usersWhoHaveFavorited.indices) {
                val userId = usersWhoHaveFavorited[i]
                //create favorites
                val statInsertOperation = ContentProviderOperation.newInsert(CardStat.CONTENT_URI)
                        .withValues(CardStatRecord.contentValuesBuilder()
                                .favorite(true)
                                .cardId(cardId)
                                .userId(userId.toString())
                                .build())
                        .build()
                providerOperations.add(statInsertOperation)
                val statUpdateUniqueOperation = ContentProviderOperation.newUpdate(CardStat.CONTENT_URI)
                        .withValues(CardStatRecord.contentValuesBuilder()
                                .favorite(true)
                                .cardId(cardId)
                                .userId(userId.toString())
                                .build())
                        .withSelection("cardId=? and userId=?", arrayOf(cardId, userId.toString()))
                        .build()
                providerOperations.add(statUpdateUniqueOperation)
            }
        }
    }

    /**
     * Replaces every stored column of the table with the given headers in one batch: a delete by
     * tableName, then one insert per column. The chart overrides are copied onto every column.
     */
    private fun saveTableColumns(columns: Array<TableHeader>, tableId: String, chartOptionsOverrides: TableChartOptionsOverrides?) {
        val columnOperations = ArrayList<ContentProviderOperation>(columns.size)
        val clears = ContentProviderOperation.newDelete(TableColumn.CONTENT_URI)
                .withSelection("tableName=?", arrayOf(tableId))
                .build()
        columnOperations.add(clears)
        // sortOrder takes the header's position, so the first column gets 0 and display follows
        // the server's order.
        columns.forEachIndexed { index, column ->
            val columnAdapter = TableColumnRecord.Adapter.Builder()
                    .displayName(column.displayName)
                    .alias(column.alias)
                    .grouped(false)
                    .isCalculation(column.isCalculation)
                    .isAggregatable(column.isAggregatable)
                    .isEncrypted(column.isEncrypted)
                    .name(column.columnName)
                    .tableName(tableId)
                    .type(column.dataType)
                    .sortOrder(index)
                    .value(column.value)
                    .headerRowFillColorOverride(chartOptionsOverrides?.headerRowFillColor)
                    .headerRowFontColorOverride(chartOptionsOverrides?.headerRowFontColor)
                    .fontColorOverride(chartOptionsOverrides?.fontColor)
                    .build()

            val additionOperation = ContentProviderOperation.newInsert(TableColumn.CONTENT_URI)
                    .withValues(columnAdapter.contentValues)
                    .build()

            columnOperations.add(additionOperation)
        }

        // After the batch is stored, observers of the table URI with tableId appended are
        // notified.
        saveOperationsInCardProviderData(columnOperations, Runnable {
            mContext!!.contentResolver.notifyChange(Uri.withAppendedPath(DynamicTable.CONTENT_URI, tableId), null)
        })
    }

    /**
     * Submits the operations to the card provider through executeInBackground and then runs
     * onCompleteCallback; with an empty list nothing is submitted and the callback is not run.
     */
    internal fun saveOperationsInCardProviderData(subscriptionContentProviderOperations: ArrayList<ContentProviderOperation>,
                                                  onCompleteCallback: Runnable?) {
        if (subscriptionContentProviderOperations.size > 0) {
            executeInBackground(Runnable {
                submitContentProviderOperations(CardContentProvider.AUTHORITY, subscriptionContentProviderOperations)
            }, onCompleteCallback)
        }
    }

    /**
     * Writes the title locally and then sends it to the server synchronously inside the background
     * Runnable. Only IOException is caught, and the local title stays even when the request fails.
     */
    fun setCardTitle(cardId: String, title: String) {
        executeInBackground(Runnable {
            mContext!!.contentResolver.update(Card.CONTENT_URI,
                    CardRecord.contentValuesBuilder().title(title).build(),
                    "id=?", arrayOf(cardId))

            try {
                cardsApi.editCardTitle(cardId, CardTitleRequest(title)).execute()
            } catch (cause: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(cause, "Could not edit card title")
                }
            }
        })
    }

    /**
     * Loads table data for a card, reading the data source headers first when a data source id is
     * given. The cache key includes both hashes, which become "null" when absent, for example
     * prefix + cardId + uniqueCardId + "null" + "null".
     */
    fun loadSumoTableData(cardId: String,
                          uniqueCardId: String,
                          dataSourceId: String?,
                          tableSumoRequest: TableSumoRequest?,
                          dataControlContext: DataControlContext?,
                          useCache: Boolean,
                          callback: CardUtils.TableLoadedCallback? = null) {
        val requestHash = tableSumoRequest?.hashCode()
        val dataHash = dataControlContext?.hashCode()

        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_DATA_SOURCE_DATA + cardId + uniqueCardId + requestHash + dataHash)) {
            // On a cache hit the callback is still told the table loaded.
            callback?.tableLoaded()
            return
        }

        // Without a data source id the header step is skipped and the table data is requested
        // directly.
        if (dataSourceId == null) {
            loadSumoData(cardId, uniqueCardId, tableSumoRequest, dataControlContext, callback)
            return
        }

        cardsApi.requestDataSourceHeaders(dataSourceId).enqueue(
                CardServiceLoadSumoTableDataCallback(cardId, uniqueCardId, this, dataSourceId, tableSumoRequest, dataControlContext, callback))

    }

    /**
     * Sends the table request object when one is given, otherwise the data control context as
     * JSON; Gson turns a null context into the text "null".
     */
    internal fun loadSumoData(
            cardId: String,
            uniqueCardId: String,
            tableSumoRequest: TableSumoRequest?,
            dataControlContext: DataControlContext?,
            loadedCallback: CardUtils.TableLoadedCallback? = null
    ) {
        val callback = CardServiceLoadSumoDataCallback(cardId, this, uniqueCardId, loadedCallback)
        if (tableSumoRequest != null) {
            selectCardApi(cardId).requestTableSumo(cardId, tableSumoRequest).enqueue(callback)
        } else {
            selectCardApi(cardId).requestTableSumo(cardId,
                    DomoApplication.getDefaultGson().toJson(dataControlContext)).enqueue(callback)
        }
    }

    /**
     * Requests table data for a card; the observer is started before the call is enqueued and is
     * passed to the callback with the table callback.
     */
    fun loadTableData(cardId: String?,
                      uniqueCardId: String,
                      tableDataRequest: TableDataRequest,
                      useCache: Boolean,
                      onRequestCompleteCallback: NetworkObserver?,
                      callback: CardUtils.TableLoadedCallback?) {

        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_CARD_TABLE + uniqueCardId)) {
            callback?.tableLoaded()
            return
        }
        onRequestCompleteCallback?.start()
        selectCardApi(cardId).requestTableData(cardId, tableDataRequest).enqueue(CardServiceLoadTableDataCallback(cardId, this, uniqueCardId, onRequestCompleteCallback, callback))
    }

    /**
     * Same flow as loadTableData but for the end-of-drill table of the parent card, cached under
     * CACHE_KEY_LOAD_SUPER_TABLE + uniqueCardId.
     */
    fun loadTableDataEndOfDrill(parentCardId: String, uniqueCardId: String, endOfDrillRequest: TableEndOfDrillRequest, useCache: Boolean, onRequestCompleteCallback: NetworkObserver?, callback: CardUtils.TableLoadedCallback?) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_SUPER_TABLE + uniqueCardId)) {
            callback?.tableLoaded()
            return
        }
        onRequestCompleteCallback?.start()
        selectCardApi(parentCardId).requestTableDataEndOfDrill(parentCardId, endOfDrillRequest).enqueue(CardServiceLoadTableDataEndOfDrillCallback(parentCardId, this, uniqueCardId, onRequestCompleteCallback, callback))
    }

    /**
     * Loads date ranges info and returns the call so that it can be cancelled.
     */
    fun loadDateRangesInfo(dateRangesInfoLoaded: Action1<DateRangesInfo>?): Call<DateRangesInfo> {
        val call = cardsApi.requestDateRangesInfo()
        call.enqueue(DateRangesInfoCallback(dateRangesInfoLoaded))
        return call
    }

    /**
     * Inserts the data source row and then updates it by dataId with the same values, so an
     * existing row is overwritten too.
     */
    fun saveDataSource(dataSource: DataSourceRecord.Adapter) {
        val contentResolver = DomoApplication.get().contentResolver
        val contentValues = dataSource.contentValues
        contentResolver.insert(DataSource.CONTENT_URI, contentValues)
        contentResolver.update(DataSource.CONTENT_URI, contentValues, "dataId=?", arrayOf(dataSource.dataId()))
    }

    /**
     * Stores the cleaned summary value and label for uniqueId, writing only when no summary exists
     * yet or either text differs from the stored one.
     */
    fun setSummaryNumber(urn: String?, uniqueId: String?, value: String?, label: String?) {
        val summaryNumber = ModelUtils.getSummaryNumber(uniqueId)
        // Tags are stripped before entities are unescaped, so an escaped "&lt;5&gt;" ends up as
        // the text "<5>" rather than being removed as a tag. A null result is stored as "".
        val summaryValue = StringEscapeUtils.unescapeHtml4(value.stripHtmlTags()) ?: ""
        val summaryLabel = StringEscapeUtils.unescapeHtml4(label.stripHtmlTags()) ?: ""
        //only write when the stored summary changed
        if (summaryNumber == null || summaryNumber.summaryNumber() != summaryValue
                || summaryNumber.summaryNumberLabel() != summaryLabel) {
            val contentResolver = DomoApplication.get().contentResolver
            val contentValues = SummaryNumberRecord.Adapter.Builder()
                    .summaryCardId(uniqueId)
                    .summaryUrn(urn)
                    .summaryNumber(summaryValue)
                    .summaryNumberLabel(summaryLabel)
                    .build().contentValues
            // Only an insert is issued here; unlike most writes in this class no matching update
            // follows.
            contentResolver.insert(SummaryNumber.CONTENT_URI, contentValues)
        }
    }

    /**
     * Save the variable value in the background. A value equal to the default is deleted
     * unless persistVariables is set.
     */
    fun saveVariableValue(variable: AnalyzerVariable, persistVariables: Boolean = false) {
        // A variable with neither page nor card id has no row to match, so nothing is saved.
        if (variable.pageId == null && variable.cardId == null) {
            return
        }

        //Construct query and params
        val selectionClause: String
        val selectionParams = ArrayList<String>(2)
        // The match key has a priority order: appId, then pageId, then cardId. Example: appId "a1"
        // with pageId "p1" selects by valueAppId with arguments ["a1", functionId].
        when {
            variable.appId != null -> {
                selectionParams.add(variable.appId!!)
                selectionClause = "valueAppId=? AND valueFunctionId=?"
            }
            variable.pageId != null -> {
                selectionParams.add(variable.pageId!!)
                selectionClause = "valuePageId=? AND valueFunctionId=?"
            }
            else -> {
                selectionParams.add(variable.cardId!!)
                selectionClause = "valueCardId=? AND valueFunctionId=?"
            }
        }
        selectionParams.add(variable.functionId.toString())

        // The value is stored when it differs from the default or persistVariables is set;
        // otherwise the stored row is deleted, so an unset variable falls back to its default.
        if (!variable.valueEqualsDefault() || persistVariables) {
            //update the updated_on
            variable.lastModified = System.currentTimeMillis() / 1000
            //build content values and save them in background
            val values = VariableValueRecord.contentValuesBuilder()
                    .valuePageId(variable.pageId)
                    .valueCardId(variable.cardId)
                    .valueFunctionId(variable.functionId)
                    .valueDataType(variable.dataType)
                    .value(variable.value)
                    .valueAppId(variable.appId)
                    .lastModified(variable.lastModified)
                    .build()
            executeInBackground(Runnable {
                val contentResolver = mContext?.contentResolver
                if (contentResolver != null) {
                    if (persistVariables && variable.appId != null) {
                        //apps replace the previous value instead of updating it
                        contentResolver.delete(VariableValue.CONTENT_URI, selectionClause, selectionParams.toTypedArray())
                    }
                    contentResolver.insert(VariableValue.CONTENT_URI, values)
                    contentResolver.update(VariableValue.CONTENT_URI, values, selectionClause, selectionParams.toTypedArray())
                    // Saving a page variable clears isApplied on that page's applied filter views,
                    // since the current values no longer match a saved view.
                    variable.pageId?.let {
                        contentResolver.update(FilterView.CONTENT_URI, FilterViewRecord.contentValuesBuilder()
                                .isApplied(false)
                                .build(),
                                "pageUrn=? AND isApplied=1",
                                arrayOf(it)
                        )
                    }
                    // The page card variable view is notified after the write, so observers reload
                    // the merged variable values.
                    contentResolver.notifyChange(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null)
                }
            })


        } else {
            //If stored value is default, delete
            executeInBackground(Runnable {
                val contentResolver = mContext?.contentResolver
                if (contentResolver != null) {
                    contentResolver.delete(VariableValue.CONTENT_URI, selectionClause, selectionParams.toTypedArray())
                    variable.pageId?.let {
                        contentResolver.update(FilterView.CONTENT_URI, FilterViewRecord.contentValuesBuilder()
                                .isApplied(false)
                                .build(),
                                "pageUrn=? AND isApplied=1",
                                arrayOf(it)
                        )
                    }
                    contentResolver.notifyChange(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null)
                }
            })
        }
    }

    /**
     * Deletes every stored variable value of the card and notifies the variable view; does nothing
     * when mContext is null.
     */
    fun clearVariableValuesForCard(cardId: String) {
        executeInBackground(Runnable {
            val contentResolver = mContext?.contentResolver
            if (contentResolver != null) {
                contentResolver.delete(VariableValue.CONTENT_URI, "valueCardId=?", arrayOf(cardId))
                contentResolver.notifyChange(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null)
            }
        })
    }

    /**
     * Receives the stored notebook path, or null when the load was skipped by the cache.
     */
    interface NotebookLoadCallback {
        fun notebookLoaded(notebookPath: String?)
    }

    /**
     * Receives the chart render result through infoLoaded, with loadFailed signalling that no
     * result is available.
     */
    interface ChartInfoCallback {
        fun infoLoaded(info: ChartRenderResponse?)
        fun loadFailed()
    }

    companion object {
        private const val TAG = "CardService"

        @JvmStatic
        fun updateCardLoadAndSyncState(cardId: String?) {
            if (!TextUtils.isEmpty(cardId)) {
                BaseService.SERVICE_POOL_EXECUTOR.execute {
                    val contentResolver: ContentResolver = DomoApplication.get().contentResolver
                    // The Card row is matched by urn, while the sync state row below is matched by
                    // id with the same value.
                    contentResolver.query(Card.CONTENT_URI, arrayOf("loaded"), "urn=?", arrayOf(cardId), null)?.use {
                        if (it.moveToFirst() && it.getInt(0) != 1) {
                            val loadedState = CardRecord.Adapter.Builder()
                                    .loaded(true)
                                    .build()
                            contentResolver.update(Card.CONTENT_URI, loadedState.contentValues, "urn=?", arrayOf(cardId))
                        }
                    }
                    contentResolver.query(CardSyncState.CONTENT_URI, arrayOf("syncing"), "id=?", arrayOf(cardId), null)?.use {
                        if (it.moveToFirst() && it.getInt(0) == 1) {
                            val syncValue = CardSyncStateRecord.Adapter.Builder()
                                    .syncing(false)
                                    .build()
                            contentResolver.update(CardSyncState.CONTENT_URI, syncValue.contentValues, "id=?", arrayOf(cardId))
                        }
                    }
                }
            }
        }

        /**
         * Returns the name of the first group whose target values contain segmentId, or null when
         * none does or there are no definitions.
         */
        private fun getSegmentName(segmentId: Long, definitions: SegmentDefinitions): String? {
            definitions.definitions?.forEach { segmentGroup ->
                if (segmentGroup.segmentTargets?.values?.contains(segmentId) == true) {
                    return segmentGroup.name
                }
            }
            return null
        }

        /**
         * Appends one AppliedSegment insert per segment id to the caller's list without submitting
         * it. The data source keys only group the ids and are not stored, for example {ds1: [3,
         * 4]} gives two inserts.
         */
        fun getAppliedSegmentsProviderOperations(activeSegments: HashMap<String, List<Long>>,
                                                 cardId: String?,
                                                 pageId: String?,
                                                 contentProviderOperations: ArrayList<ContentProviderOperation>) {
            for (dataSource in activeSegments.keys) {
                val segmentIds = activeSegments[dataSource]
                if (segmentIds != null) {
                    for (id in segmentIds) {
                        val assignedSegment = AppliedSegmentRecord.contentValuesBuilder()
                                .cardId(cardId)
                                .pageId(pageId)
                                .segmentId(id)
                                .build()
                        val appliedSegmentBuilder = ContentProviderOperation.newInsert(AppliedSegment.CONTENT_URI).withValues(assignedSegment)
                        contentProviderOperations.add(appliedSegmentBuilder.build())

                    }
                }
            }
        }

        /**
         * Maps a data type name to a stored value type, ignoring case: "Date" gives DATE_VALUE,
         * "string" gives STRING_VALUE, and null or any other name, for example "number", gives
         * NUMERIC_VALUE.
         */
        fun normalizeVariableDataTypes(inDataType: String?): String {
            val dataType = inDataType?.lowercase(Locale.US)
            return when (dataType) {
                "string" -> "STRING_VALUE"
                "date" -> "DATE_VALUE"
                else -> {
                    //default to numeric
                    "NUMERIC_VALUE"
                }
            }
        }

        /**
         * Adds content provider operations for inserting / updating the variable control and its chart packet.
         */
        fun getVariableControlContentValues(control: CardDetailsControl,
                                            contentProviderOperations: ArrayList<ContentProviderOperation>,
                                            cardId: String?,
                                            pageId: String?,
                                            uniqueId: String?,
                                            index: Int) {

            val funcExpression = AnalyzerVariable.unEscapeVariableValue(control.function?.expression)
            var defaultValue = funcExpression
            control.override?.let {
                if (it.value != null) {
                    defaultValue = it.value
                }
            }
            // The control's own name wins over the function name, and inputType is stored in lower
            // case.
            val record = PageCardVariableRecord.contentValuesBuilder()
                    .cardId(cardId)
                    .pageId(pageId)
                    .identifier(control.id)
                    .functionId(control.function?.id)
                    .name(if (control.name != null) control.name else control.function?.name)
                    .defaultValue(defaultValue)
                    .dataType(normalizeVariableDataTypes(control.function?.dataType))
                    .formatJson(control.formatJson)
                    .inputType(control.inputType?.lowercase(Locale.US))
                    .isOverridden(control.override != null)
                    .variableOrder(index.toLong())
                    .build()
            val u = PageCardVariable.CONTENT_URI
            // The operation is matched by the control identifier, so a control that is already
            // stored is updated rather than duplicated.
            contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(u, record, contentProviderOperations, u, record)
                    .withSelection("identifier=?", arrayOf(control.id.toString())).build())
            // A chart packet is stored only when the control carries one, matched by control id
            // and uniqueId, so the same control can keep separate packets per unique id.
            if (control.chartPacketJson != null) {
                val chartPacketRecord = VariableChartPacketRecord
                        .contentValuesBuilder()
                        .vcIdentifier(control.id)
                        .uniqueId(uniqueId)
                        .chartJson(control.chartPacketJson)
                        .build()
                val chartUri = VariableChartPacket.CONTENT_URI
                contentProviderOperations.add(ContractUtils.buildInsertUpdateOperation(
                        chartUri,
                        chartPacketRecord,
                        contentProviderOperations,
                        chartUri,
                        chartPacketRecord)
                        .withSelection("vcIdentifier=? AND uniqueId=?", arrayOf(control.id.toString(), uniqueId)).build())
            }
        }

        /**
         * Search type names; loadSearch compares against TYPE_CARD ignoring case.
         */
        const val TYPE_PAGE = "PAGE"
        const val TYPE_CARD = "CARD"
        /**
         * Cache key prefixes; each method appends its ids or hashes, so two loads share an entry
         * only when all appended parts match.
         */
        private const val CACHE_KEY_RELATED_CARDS = "CardService_loadRelatedCards"
        private const val CACHE_KEY_LOAD_SUMMARY_NUMBER = "CardService_summarynumber"
        private const val CACHE_KEY_LOAD_CARD_DETAILS = "CardService_load_card_details"
        private const val CACHE_KEY_LOAD_NOTEBOOK = "CardService_loadNotebook"
        private const val CACHE_KEY_LOAD_CHART_RENDER = "CardService_load_chart_render"
        private const val CACHE_KEY_LOAD_STATS = "CardService_loadStats"
        private const val CACHE_KEY_LOAD_CARD_TABLE = "CardService_loadCardTable"
        private const val CACHE_KEY_LOAD_SUPER_TABLE_COLUMNS = "CardService_loadSuperTableColumns"
        private const val CACHE_KEY_LOAD_RENDER = "CardService_loadRender"
        private const val CACHE_KEY_LOAD_DATA_SOURCE_DATA = "CardService_loadDataSourceData"
        const val CACHE_KEY_LOAD_SUPER_TABLE = "CardService_loadSuperTable"
        private const val CACHE_KEY_LOAD_CARD_DATE_MIN_MAX = "CardService_loadCardDateMinMax"
        private const val CACHE_KEY_LOAD_WHITELIST_DOMAINS = "CardService_loadWhitelistDomains"

    }
}
