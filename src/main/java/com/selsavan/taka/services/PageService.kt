/*
 * Keeps the local content-provider tables for pages, cards, filters, filter views, variables and
 * home tiles in step with the server. Most methods either enqueue a Retrofit call on pagesApi and
 * turn a successful response into a batch of ContentProviderOperation, or build such a batch
 * directly from local state. That batch goes to the analyzer, card or page provider authority.
 * Response handlers share add* and read* helpers that append to a list the caller owns, so list
 * order decides the result: deletes and "unapply" updates are queued ahead of the inserts that
 * replace them. Many loads first ask returnIfCacheEnforced with a key from the companion object
 * and return early when it answers true. Companion helpers clear per-page filter and variable rows
 * and stamp a page's last-access time, which clearStalePageSessions later reads to purge pages
 * idle for thirty minutes.
 */
package com.selsavan.taka.services

import com.selsavan.taka.extensions.isDarkMode
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.BatchResponse
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.AnalyzerContentProvider
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardPermissionInfo
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.ColumnType
import com.selsavan.taka.model.FunctionOverride
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.Operation
import com.selsavan.taka.model.PersistSettings
import com.selsavan.taka.model.ShareLimitInfo
import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.contracts.AppliedSegment
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardPageLookup
import com.selsavan.taka.model.contracts.CardPageLookupRecord
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.CardStatRecord
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.DataApp
import com.selsavan.taka.model.contracts.DataAppRecord
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewJsonCache
import com.selsavan.taka.model.contracts.FilterViewJsonCacheRecord
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.HomeNavigationTileView
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.HomeTileRecord
import com.selsavan.taka.model.contracts.Metadata
import com.selsavan.taka.model.contracts.MetadataRecord
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitionsRecord
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableRecord
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord
import com.selsavan.taka.model.contracts.PageFilterGroup
import com.selsavan.taka.model.contracts.PageFilterGroupRecord
import com.selsavan.taka.model.contracts.PageFilterRecord
import com.selsavan.taka.model.contracts.PageParentLookup
import com.selsavan.taka.model.contracts.PageParentLookupRecord
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.model.contracts.PageTileViewRecord
import com.selsavan.taka.model.contracts.Poll
import com.selsavan.taka.model.contracts.PollRecord
import com.selsavan.taka.model.contracts.Share
import com.selsavan.taka.model.contracts.ShareRecord
import com.selsavan.taka.model.contracts.Slicer
import com.selsavan.taka.model.contracts.Subscription
import com.selsavan.taka.model.contracts.SubscriptionRecord
import com.selsavan.taka.model.contracts.VariableCardMapping
import com.selsavan.taka.model.contracts.VariableCardMappingRecord
import com.selsavan.taka.model.contracts.VariableChartPacket
import com.selsavan.taka.model.contracts.VariableChartPacketRecord
import com.selsavan.taka.model.contracts.VariableValue
import com.selsavan.taka.model.contracts.VariableValueRecord
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.daterange.DateTimeRange
import com.selsavan.taka.model.jsonadapters.ResponseAdapter
import com.selsavan.taka.model.networkrequest.AddDashboardRequest
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest
import com.selsavan.taka.model.networkrequest.ChartRequest
import com.selsavan.taka.model.networkrequest.EmbedCardRequest
import com.selsavan.taka.model.networkrequest.InstallAppRequest
import com.selsavan.taka.model.networkrequest.SaveAsRequest
import com.selsavan.taka.model.networkrequest.UpdateCardMetadataRequest
import com.selsavan.taka.model.networkrequest.WorkFlowStartRequest
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.selsavan.taka.model.networkresponse.AnalyzerV3RequestResponse
import com.selsavan.taka.model.networkresponse.BatchResponseNested
import com.selsavan.taka.model.networkresponse.CardDetailsControl
import com.selsavan.taka.model.networkresponse.DashboardTypeResponse
import com.selsavan.taka.model.networkresponse.EmbedCardResponse
import com.selsavan.taka.model.networkresponse.FilterSettings
import com.selsavan.taka.model.networkresponse.MinMaxResponse
import com.selsavan.taka.model.networkresponse.NavigationPageResponse
import com.selsavan.taka.model.networkresponse.PageLayoutV4
import com.selsavan.taka.model.networkresponse.SharesDisplayResponse
import com.selsavan.taka.model.networkresponse.SharesProgressResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DailyDomoUtil
import com.selsavan.taka.util.FilterUtils
import com.selsavan.taka.util.PublicationGroupUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.GlobalScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

/**
 * Builds on BaseService, whose helpers (returnIfCacheEnforced, executeInBackground,
 * submitContentProviderOperations, the saveUpdate* methods and mContext) are called throughout
 * without being defined here. All shared state is in the injected fields and the content
 * providers; the class itself keeps no mutable fields of its own.
 */
class PageService : BaseService() {

    @Inject lateinit var appStoreService: AppStoreService
    /**
     * lateinit fields must be injected before any method touches them, otherwise Kotlin throws
     * UninitializedPropertyAccessException; context is used here only to reach its
     * ContentResolver.
     */
    @Inject lateinit var context: Context
    @Inject @Named("instance.prefs") lateinit var mPreferences: SharedPreferences
    @Inject lateinit var pageLayoutService: PageLayoutService
    /**
     * Every network call in this class goes through this API interface, so swapping it in tests
     * redirects all requests at once.
     */
    @Inject lateinit var pagesApi: Api.Pages
    @Inject lateinit var userService: UserService

    private val certificationPart: String
        get() = ",certification"

    /**
     * The getter builds a new provider object on each access; it matches a Page row by its id
     * column using the adapter's id as the single selection argument.
     */
    val pageArgumentProvider: BaseService.ArgumentProvider<PageRecord.Adapter>
        get() = object : BaseService.ArgumentProvider<PageRecord.Adapter> {
            override fun getSelection(entity: PageRecord.Adapter): String = "id=?"

            override fun getSelectionArgs(entity: PageRecord.Adapter): Array<String?> = arrayOf(entity.id())
        }

    /**
     * Returned as the alter-before-update hook when cards are saved; it drops the sortOrder key
     * from the values, so the update it is applied to does not write a sortOrder column. A null
     * ContentValues is simply ignored.
     */
    private fun removeSortOrderForUpdate(): BaseService.AlterContentValuesBeforeUpdate {
        return object : BaseService.AlterContentValuesBeforeUpdate {
            override fun update(contentValues: ContentValues?) {
                contentValues?.remove("sortOrder")
            }
        }
    }

    /**
     * Drops sortIndex only when the row's parentId is exactly the string "-100003"; for any other
     * parent, a missing parentId, or a null ContentValues, the values pass through unchanged.
     */
    fun removeSortOrderTopLevelPages(): BaseService.AlterContentValuesBeforeUpdate {
        return object : BaseService.AlterContentValuesBeforeUpdate {
            override fun update(contentValues: ContentValues?) {
                val parentId = contentValues?.getAsString("parentId")
                if ("-100003" == parentId) {
                    contentValues.remove("sortIndex")
                }
            }
        }
    }

    /**
     * Requests the full fixed parts list and allows the cache check; there is no callback, so the
     * caller learns nothing about success or failure.
     */
    fun loadCard(cardId: String, uniqueIdToSaveUnder: String?) {
        loadCardExtraParts(
            cardId, uniqueIdToSaveUnder,
            "metadata,drillPathURNs,dateInfo,datasources,slicers,certification,owners,subscriptions", true, null
        )
    }

    /**
     * Same parts list and cache rule as the overload above, but reports true on success or cache
     * hit and false on any failure.
     */
    fun loadCard(cardId: String, uniqueIdToSaveUnder: String?, callback: ((Boolean) -> Unit)?) {
        loadCardExtraParts(
            cardId, uniqueIdToSaveUnder,
            "metadata,drillPathURNs,dateInfo,datasources,slicers,certification,owners,subscriptions", true, callback
        )
    }

    /**
     * Lets the caller choose which parts to fetch; results are saved under each card's own urn
     * because uniqueIdToSaveUnder is null.
     */
    fun loadCardExtraParts(cardIds: String, parts: String, useCache: Boolean) {
        loadCardExtraParts(cardIds, null, parts, useCache, null)
    }

    /**
     * Delegates to the private worker with no fail callback, so only the Boolean callback hears
     * about errors.
     */
    fun loadCardExtraParts(
        cardIds: String,
        uniqueIdToSaveUnder: String?,
        parts: String,
        useCache: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        loadCardExtraParts(cardIds, uniqueIdToSaveUnder, parts, useCache, callback, null)
    }

    /**
     * Intended for a comma-joined list of card ids in cardIds, which is passed through unchanged
     * to requestParts and into the cache key.
     */
    fun loadCards(cardIds: String, useCache: Boolean, callback: ((Boolean) -> Unit)?) {
        loadCardExtraParts(
            cardIds, null,
            "metadata,drillPathURNs,dateInfo,datasources,slicers,certification,owners,subscriptions", useCache, callback
        )
    }

    fun loadCards(cardIds: String) {
        loadCardExtraParts(
            cardIds, null,
            "metadata,drillPathURNs,dateInfo,datasources,slicers,certification,owners,subscriptions", true, null
        )
    }

    /**
     * The only public overload that hands back the Retrofit Call, letting the caller cancel it;
     * the return is null when the cache check short-circuits and no request is made.
     */
    fun loadCards(
        cardIds: String,
        uniqueCardId: String?,
        useCache: Boolean,
        callback: ((Boolean) -> Unit)?,
        failCallback: (() -> Unit)?
    ): Call<Array<CardRecord.Adapter>>? {
        return loadCardExtraParts(
            cardIds, uniqueCardId,
            "metadata,drillPathURNs,dateInfo,datasources,slicers,certification,owners,subscriptions", useCache,
            callback, failCallback
        )
    }

    /**
     * Shared worker for every card load: fetches parts, splits nested JSON into their own tables,
     * then saves the card rows. Its return value is null on a cache hit and the enqueued Call
     * otherwise.
     */
    private fun loadCardExtraParts(
        cardIds: String, uniqueIdToSaveUnder: String?, parts: String, useCache: Boolean, callback: ((Boolean) -> Unit)?,
        failCallback: (() -> Unit)?
    ): Call<Array<CardRecord.Adapter>>? {
        // The key joins the prefix, ids, parts and unique id with no separator; a null unique id
        // prints as "null", so ids "12,34", parts "metadata" and no unique id give
        // "CardService_parts12,34metadatanull".
        val cacheKey = "$CACHE_KEY_CARD_PARTS$cardIds$parts$uniqueIdToSaveUnder"
        // On a cache hit the callback still reports true and the failure callback is never called,
        // so callers cannot tell a cache hit from a fresh load.
        if (returnIfCacheEnforced(useCache, cacheKey)) {
            callback?.invoke(true)
            return null
        }

        val req = pagesApi.requestParts(cardIds, parts)
        // Callbacks run when Retrofit delivers the response; nothing in this method waits for
        // them, so the method returns before any data is stored.
        req.enqueue(object : Callback<Array<CardRecord.Adapter>> {
            override fun onResponse(
                call: Call<Array<CardRecord.Adapter>>, response: Response<Array<CardRecord.Adapter>>
            ) {
                val cards = response.body()
                // A successful status with an empty body is treated as failure, the same as an
                // error status.
                if (response.isSuccessful && cards != null) {
                    val contentProviderOperations = ArrayList<ContentProviderOperation>()
                    for (card in cards) {
                        // The urn is overwritten before any read* helper runs because those
                        // helpers key metadata, poll, subscription and slicer rows by card.urn();
                        // reversing the order would file them under the server urn instead.
                        if (uniqueIdToSaveUnder != null) {
                            card.setUrn(uniqueIdToSaveUnder)
                        }
                        // Each read* helper appends its own insert/update pair and most of them
                        // clear their JSON field on the adapter, so they must run before the card
                        // rows are saved below or the raw JSON would be stored with the card.
                        readMetadata(contentProviderOperations, card)
                        readPoll(contentProviderOperations, card)
                        readShareData(contentProviderOperations, card)
                        readSubscriptionData(contentProviderOperations, card)
                        readBadgeType(contentProviderOperations, card)
                        // Slicers are saved separately through the analyzer authority in their own
                        // batch, not in the card-provider batch built in this loop.
                        saveSlicers(card, card.urn())
                    }
                    // The metadata, poll, share, subscription and badge operations collected for
                    // all cards go out as a single card-provider batch, and an empty list is
                    // skipped.
                    saveOperationsInCardProviderData(contentProviderOperations)
                    executeInBackground({
                        // Cards are matched on their urn column, and removeSortOrderForUpdate
                        // keeps an update from writing sortOrder into existing rows.
                        saveUpdateCurrentThread(
                            "urn",
                            cards.toList(),
                            Card.CONTENT_URI,
                            CardContentProvider.AUTHORITY,
                            removeSortOrderForUpdate()
                        )
                    })
                    // The success callback is invoked here directly, not passed to
                    // executeInBackground as a completion argument.
                    callback?.invoke(true)
                } else {
                    // On failure the fail callback runs before the Boolean callback, so code in
                    // the Boolean callback can rely on the fail callback having finished.
                    failCallback?.invoke()
                    callback?.invoke(false)
                }
            }

            override fun onFailure(call: Call<Array<CardRecord.Adapter>>, t: Throwable) {
                // only log if debug
                if (Timber.treeCount > 0) {
                    Timber.e(t, "Failed to load parts")
                }
                failCallback?.invoke()
                callback?.invoke(false)
            }
        })
        return req
    }

    /**
     * JvmOverloads generates Java overloads for the two optional overrides. The method turns the
     * page's current selections into an applied PERSONALIZED filter view and also sends the
     * selected segment ids to the server.
     */
    @JvmOverloads
    fun saveCurrentPageFilters(
        pageId: String,
        dateTimeRangeOverride: AnalyzerV3DateTimeRange? = null,
        graphByOverride: String? = null
    ) {
        val contentResolver = DomoApplication.get().contentResolver
        val appliedSegments = ArrayList<Long>()
        // Collects the filterGroupId of every selected PageFilterGroup row of the page; if the
        // query returns no cursor the list stays empty and an empty segment list is sent.
        contentResolver.query(
            PageFilterGroup.CONTENT_URI, null, "pageId=? and selected=?", arrayOf(pageId, "1"), null
        )?.use {
            if (it.moveToFirst()) {
                do {
                    val groupId = PageFilterGroupRecord.wrapCursor(it).filterGroupId()
                    appliedSegments.add(groupId.toLong())
                } while (it.moveToNext())
            }
        }

        val operations = ArrayList<ContentProviderOperation>()
        // Only the first applied filter view row is read; with no applied view previousView is
        // null.
        val previousView = contentResolver.query(
            FilterView.CONTENT_URI, null, "pageUrn=? AND isApplied=1", arrayOf(pageId), null
        )?.use {
            if (it.moveToFirst()) {
                FilterViewRecord.buildFromCursor(it)
            } else null
        }

        // For an applied PERSONALIZED view this keeps its analyzer id so the update below targets
        // the same row; every other path replaces it with a fresh UUID in the else branch.
        var newAnalyzerId = previousView?.analyzerId() ?: UUID.randomUUID().toString()

        // an applied personalized view is updated in place, anything else is replaced by a new personalized view
        val update: Boolean
        if (previousView != null && previousView.type() == "PERSONALIZED") {
            update = true
        } else {
            // A new view needs its own analyzer id, and the queued unapply of all the page's views
            // runs before the insert queued later, so only the new view ends up applied.
            newAnalyzerId = UUID.randomUUID().toString()
            operations.add(ContentProviderOperation.newUpdate(FilterView.CONTENT_URI)
                .withValues(FilterViewRecord.contentValuesBuilder().isApplied(false).build())
                .withSelection("pageUrn=?", arrayOf(pageId))
                .build())
            update = false
        }

        // Copying the previous view carries over its filters, date range and grain; with no
        // previous view the adapter starts empty and only the fields set below are filled.
        val filterAdapter = if (previousView != null) {
            FilterViewRecord.Adapter.copy(previousView)
        } else {
            FilterViewRecord.Adapter()
        }

        //Pass "clear_date_grain" to clear the graphBy property
        if (graphByOverride != null) {
            // "clear_date_grain" is a sentinel: it nulls graphBy instead of storing the literal
            // text, while a null override leaves the copied graphBy untouched.
            if (graphByOverride == "clear_date_grain") {
                filterAdapter.setGraphBy(null)
            } else {
                filterAdapter.setGraphBy(graphByOverride)
            }
        }

        if (dateTimeRangeOverride != null) {
            val gson = DomoApplication.getDefaultGson()
            // The override is stored as JSON serialized with the default Gson, replacing any date
            // range copied from the previous view.
            filterAdapter.setDateTimeRangeJson(gson.toJson(dateTimeRangeOverride, AnalyzerV3DateTimeRange::class.java))
        }
        // Scope, name and default flag are reset because a personalized view belongs to the page
        // and is never the named default; isApplied true marks it as the one in effect.
        filterAdapter.setScope(null)
        filterAdapter.setAnalyzerId(newAnalyzerId)
        filterAdapter.setName(null)
        filterAdapter.setIsDefault(false)
        filterAdapter.setIsApplied(true)
        filterAdapter.setType("PERSONALIZED")
        filterAdapter.setPageUrn(pageId)
        // Fire-and-forget: success is ignored and failure is only logged, so local rows are
        // written below whatever the server answers.
        pagesApi.saveFilterGroupsV3(pageId, appliedSegments).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {}
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                Timber.wtf(t, "Failed to save page filters")
            }
        })

        if (update) {
            val contentValues = filterAdapter.contentValues
            // The explicit null put makes the update clear the graphBy column, which the adapter's
            // content values may not carry when the value is null.
            if (graphByOverride == "clear_date_grain") {
                contentValues.put("graphBy", null as String?)
            }
            // Matching on both page and analyzer id updates just the existing personalized row and
            // leaves the page's other views as they are.
            operations.add(ContentProviderOperation.newUpdate(FilterView.CONTENT_URI)
                .withSelection("pageUrn=? AND analyzerId=?", arrayOf(pageId, newAnalyzerId))
                .withValues(contentValues)
                .build())
        } else {
            operations.add(ContentProviderOperation.newInsert(FilterView.CONTENT_URI).withValues(filterAdapter.contentValues).build())
        }

        // Both branches share one batch on the analyzer authority, so the earlier unapply and the
        // insert or update run in the order queued.
        saveOperationsInBackground(AnalyzerContentProvider.AUTHORITY, operations, null)

        // Stamps the page's last-access time, which keeps clearStalePageSessions from purging its
        // filters for the next thirty minutes.
        setPageAccessed(pageId)
    }

    /**
     * Writes a personalized filter view and its filters, variable overrides and segments locally,
     * reusing the same add* helpers that process a server filter response; nothing is sent to the
     * network.
     */
    @JvmOverloads
    fun createPersonalFilterView(
        pageId: String,
        filters: Array<ColumnFilter>? = null,
        dateRangeFilter: DateRangeFilter? = null,
        dateGrainInterval: String? = null,
        overrideDateRange: Boolean? = null,
        functionOverrides: Map<String, FunctionOverride>? = null,
        segmentIds: List<Long>? = null
    ) {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        var dateJson: String? = null
        var dateTimeRange: DateTimeRange? = null
        // Without a date range filter dateJson stays null and the view is stored with no date
        // range JSON, while the request object below still receives a range built from a null
        // dateTimeRange.
        if (dateRangeFilter != null) {
            dateTimeRange = dateRangeFilter.dateTimeRange
            val analyzerV3DateTimeRange = AnalyzerV3DateTimeRange(dateTimeRange, overrideDateRange)
            dateJson = gson.toJson(analyzerV3DateTimeRange, AnalyzerV3DateTimeRange::class.java)
        }

        // Analyzer id "0" is the same fallback addAppliedFilterView uses when a body has no
        // analyzer id; the owner is the current user, or null when no user is signed in.
        val filterAdapter = FilterViewRecord.Adapter.Builder()
            .ownerId(DomoApplication.getCurrentUser()?.id)
            .analyzerId("0")
            .type("PERSONALIZED")
            .scope("PAGE")
            .pageUrn(pageId)
            .isDefault(false)
            .isApplied(true)
            .dateTimeRangeJson(dateJson)
            .graphBy(dateGrainInterval)
            .displayOrder(0)
            .build()

        val searchV3 = AnalyzerV3RequestResponse(
            filters,
            null,
            AnalyzerV3DateTimeRange(dateTimeRange, overrideDateRange),
            filterAdapter,
            null,
            functionOverrides,
            segmentIds
        )

        // Order matters: addFiltersV3 queues a delete of the page's filters before its inserts,
        // and addAppliedFilterView unapplies every other view before inserting this one.
        val operations = ArrayList<ContentProviderOperation>()
        addFiltersV3(searchV3, operations, pageId)
        addVariableOverrides(searchV3, operations, pageId)
        addAppliedSegments(searchV3, operations, pageId)
        addAppliedFilterView(searchV3, operations, pageId)

        submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, operations)
    }

    /**
     * Replaces the signed-in user's favorite cards with the server list, both as CardStat favorite
     * flags and as CardPageLookup rows under page id "-100003". Returns without writing anything
     * when there is no current user.
     */
    fun addFavorites(navigationPageResponse: NavigationPageResponse) {
        val cards = navigationPageResponse.favorites
        val cardPageLookupOperations = ArrayList<ContentProviderOperation>()
        val user = DomoApplication.getCurrentUser() ?: return
        // userId is forced non-null with !! when building the first selection, so a user object
        // without an id throws a NullPointerException there.
        val userId = user.id

        //delete all favs of the user, the current ones are marked again below
        cardPageLookupOperations.add(ContentProviderOperation.newUpdate(CardStat.CONTENT_URI)
            .withValues(CardStatRecord.contentValuesBuilder().favorite(false).build())
            .withSelection("userId=?", arrayOf(userId!!))
            .build())

        //now insert all of the new favs
        val instanceId = UUID.randomUUID().toString()
        // A null favorites list still leaves the reset above in the batch, so every favorite flag
        // is cleared while the existing lookup rows remain, because the cleanup delete is only
        // added inside this block.
        if (cards != null) {
            cards.forEachIndexed { i, favorite ->
                val id = favorite.toString()
                val values = CardStatRecord.contentValuesBuilder()
                    .userId(userId)
                    .cardId(id)
                    .favorite(true)
                    .build()

                // Insert followed by an update on the same key: a new row gets the values from the
                // insert, and an existing row still gets them from the update.
                cardPageLookupOperations.add(ContentProviderOperation.newInsert(CardStat.CONTENT_URI).withValues(values).build())
                cardPageLookupOperations.add(ContentProviderOperation.newUpdate(CardStat.CONTENT_URI).withValues(values)
                    .withSelection("cardId=? and userId=?", arrayOf(id, userId))
                    .build())

                //store the card in the favorites page too
                cardPageLookupOperations.add(ContentProviderOperation
                    .newInsert(CardPageLookup.CONTENT_URI)
                    .withValues(CardPageLookupRecord.contentValuesBuilder()
                        .pageId("-100003")
                        .pageCardId(id)
                        .build())
                    .build())

                // Every lookup touched in this pass gets the new instanceId and its list position
                // as sortOrder, so favorites keep the server order: the third card in the list
                // gets sortOrder 2.
                cardPageLookupOperations.add(ContentProviderOperation
                    .newUpdate(CardPageLookup.CONTENT_URI)
                    .withValues(CardPageLookupRecord.contentValuesBuilder()
                        .sortOrder(i)
                        .instanceId(instanceId)
                        .build())
                    .withSelection("pageId=? and pageCardId=?", arrayOf("-100003", id))
                    .build())

                // Inserts a Card row holding only id and urn, both set to the favorite id.
                cardPageLookupOperations.add(ContentProviderOperation
                    .newInsert(Card.CONTENT_URI)
                    .withValues(CardRecord.contentValuesBuilder()
                        .id(id)
                        .urn(id)
                        .build())
                    .build())
            }

            //clean up any remaining favorites that were not updated during this call
            cardPageLookupOperations.add(
                ContentProviderOperation
                    .newDelete(CardPageLookup.CONTENT_URI)
                    .withSelection("pageId=? and instanceId!=?", arrayOf("-100003", instanceId))
                    .build()
            )
        }

        // The whole batch runs off the calling thread against the card authority; no completion
        // callback is given.
        executeInBackground({
            submitContentProviderOperations(CardContentProvider.AUTHORITY, cardPageLookupOperations)
        }, null)
    }

    /**
     * Replaces all filters stored for pageId with those in body, merging filters on the same
     * column and, when persistence applies, copying them to the other pages. Operations are only
     * appended; the caller submits the list.
     */
    fun addFiltersV3(
        body: AnalyzerV3RequestResponse,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        pageId: String,
        persistentFilterPages: Array<String>? = null,
        persistSettings: PersistSettings? = null
    ) {
        // Read directly from the resolver before the delete below is even queued, so it still sees
        // the old rows and their disabled state.
        val previousDisabledFilterColumns = getPreviousDisabledColumns(pageId)

        // Queued first so that every insert added later in the list lands in an emptied table for
        // this page.
        contentProviderOperations.add(
            ContentProviderOperation.newDelete(PageFilter.CONTENT_URI).withSelection(
                "pageId=?", arrayOf(pageId)
            )
                .build()
        )

        // no filters responses from server
        val filters = body.filters
        // An empty list leaves the delete in the caller's batch, so the page loses all filters;
        // observers are notified now, before that batch is submitted. A null list adds no
        // notification and no inserts.
        if (filters != null && filters.isEmpty()) {
            DomoApplication.get().contentResolver.notifyChange(PageFilter.CONTENT_URI, null)
            return
        }

        body.filters?.let { columnFilters ->
            // filters on the same column are merged into one, joining their data source ids
            val mergedFilters = columnFilters.groupingBy { it.columnDataFilter?.column() }.reduce { _, merged, filter ->
                if (!filter.dataSourceId().isNullOrEmpty()) {
                    merged.setDataSourceId(merged.dataSourceId() + "," + filter.dataSourceId())
                }
                merged
            }

            // The cast may give null, and filterNotNull drops those entries, so the index i below
            // counts only real filters and becomes each one's sortOrder.
            val filterList = mergedFilters.map { it.value.columnDataFilter as ColumnDataFilterRecord.Adapter? }

            // A filter is persisted when persistence is enabled and either no persisted column
            // list is set, which means every column, or its column is in that list.
            filterList.filterNotNull().forEachIndexed { i, columnDataFilter ->
                val presentToAll = persistSettings?.persistFiltersEnabled == true && (
                    persistSettings.persistedColumns.isNullOrEmpty() || isPersistentColumn(columnDataFilter, persistSettings.persistedColumns)
                )

                // In this branch the filter is written only to the pages in persistentFilterPages,
                // so the current page receives it only if it is also in that array.
                if (presentToAll && persistentFilterPages != null && persistentFilterPages.isNotEmpty()) {
                    for (persistentPageId in persistentFilterPages) {
                        // Drop any old persistent filters for this column
                        contentProviderOperations.add(
                            ContentProviderOperation.newDelete(PageFilter.CONTENT_URI)
                                .withSelection("pageId=? AND column=? AND dataType=?", arrayOf(persistentPageId, columnDataFilter.column(), columnDataFilter.dataType()))
                                .build()
                        )
                        // Normalizing per target page sets that page's id, a fresh uniqueId and
                        // the shared sortOrder before the insert captures the values.
                        normalizeFilter(columnDataFilter, body.details?.dataSources, persistentPageId, i, previousDisabledFilterColumns)
                        columnDataFilter.setIsPersistent(true)
                        // Other pages get their filter views unapplied, since a persisted filter
                        // now differs from whatever view they had applied; the current page's
                        // views are left to the caller.
                        if (pageId != persistentPageId) {
                            contentProviderOperations.add(
                                ContentProviderOperation
                                    .newUpdate(FilterView.CONTENT_URI)
                                    .withValues(FilterViewRecord.contentValuesBuilder().isApplied(false).build())
                                    .withSelection("pageUrn=?", arrayOf(persistentPageId))
                                    .build()
                            )
                        }
                        contentProviderOperations.add(
                            ContentProviderOperation.newInsert(PageFilter.CONTENT_URI)
                                .withValues(columnDataFilter.contentValues).build()
                        )
                    }
                } else {
                    // Non-persistent filters go only to the current page and keep the disabled
                    // state they had before.
                    normalizeFilter(columnDataFilter, body.details?.dataSources, pageId, i, previousDisabledFilterColumns)
                    contentProviderOperations.add(
                        ContentProviderOperation.newInsert(PageFilter.CONTENT_URI)
                            .withValues(columnDataFilter.contentValues).build()
                    )
                }
            }
        }
    }

    /**
     * Puts the page at index 0 so it appears first; the list must be mutable and other entries
     * shift down by one.
     */
    fun addPageToGlobalHome(allPages: MutableList<PageRecord.Adapter>, adapter: PageRecord.Adapter) {
        allPages.add(0, adapter)
    }

    /**
     * Queues variable controls and variable-to-card mappings from the response, then fetches chart
     * packets for the controls in the background. Control rows are appended to the caller's list;
     * the chart fetch writes its own batch.
     */
    fun addPageVariables(
        body: AnalyzerV3RequestResponse,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        pageId: String,
        appId: String?
    ) {
        val variablesToQueue = ArrayList<Long>()

        // The index i is passed to CardService, which receives the control's position in the
        // response.
        body.details?.variableControls?.variableControls?.forEachIndexed { i, variableControl ->
            CardService.getVariableControlContentValues(variableControl, contentProviderOperations, null, pageId, null, i)
            variableControl.id?.let { variablesToQueue.add(it.toLong()) }
        }

        body.details?.variableControls?.variableControlMappings?.forEach {
            // Mapping keys that are not numeric are skipped, as are variables mapped to no cards.
            val variableId = it.key.toLongOrNull()
            val cardIds = it.value

            if (variableId != null && cardIds.isNotEmpty()) {
                // Card ids are joined with a trailing comma, so cards 5 and 7 are stored as
                // "5,7,".
                val values = VariableCardMappingRecord.contentValuesBuilder()
                    .mappingPageId(pageId)
                    .mappingIdentifier(variableId)
                    .cardIdList(cardIds.joinToString(",", postfix = ","))
                    .build()

                contentProviderOperations.add(
                    ContentProviderOperation.newInsert(
                        VariableCardMapping.CONTENT_URI
                    )
                        .withValues(values)
                        .build()
                )
            }
        }

        if (variablesToQueue.isNotEmpty()) {
            executeInBackground({
                // mContext comes from BaseService and is read once into a local so the null check
                // and the dark-mode read see the same value.
                val currentContext = mContext
                val chartRequest = ChartRequest.ChartRequestBuilder()
                    .chartPacket(ChartPacket(darkMode = currentContext != null && currentContext.isDarkMode))
                    .locale(DomoApplication.get().resources.defaultLocale.toString())
                    .build()

                // useCache false bypasses the per-variable skip in loadBulkVariableChartStates, so
                // every queued variable is requested.
                loadBulkVariableChartStates(pageId, variablesToQueue, chartRequest, false, appId)
            })
        }
    }

    /**
     * Turns each function override with a parsed value into a VariableValue row for the page and
     * app; overrides whose parsed expression has no value are skipped.
     */
    fun addVariableOverrides(
        body: AnalyzerV3RequestResponse,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        pageId: String,
        persistentFilterPages: Array<String>? = null,
        persistSettings: PersistSettings? = null,
        dataAppId: String? = null
    ) {
        // Hydrate variable values
        body.functionOverrides?.keys?.forEach { functionId ->
            body.functionOverrides!![functionId]?.let {
                val value = it.parsedExpression?.value
                if (value != null) {
                    // Keys of functionOverrides must be numeric strings, because toLong throws
                    // NumberFormatException otherwise; lastModified is stored in whole seconds.
                    val variableValue = VariableValueRecord.contentValuesBuilder()
                        .valueFunctionId(functionId.toLong())
                        .valuePageId(pageId)
                        .valueAppId(dataAppId)
                        .valueDataType(CardService.normalizeVariableDataTypes(it.parsedExpression!!.exprType))
                        .lastModified(System.currentTimeMillis() / 1000)
                        .value(value)
                        .build()

                    contentProviderOperations.add(ContentProviderOperation.newInsert(VariableValue.CONTENT_URI).withValues(variableValue).build())
                    // The update matches on page and function id only, so a row stored for the
                    // same page and function under a different app id is overwritten as well.
                    contentProviderOperations.add(ContentProviderOperation.newUpdate(VariableValue.CONTENT_URI).withValues(variableValue)
                        .withSelection("valuePageId=? AND valueFunctionId=?", arrayOf(pageId, functionId))
                        .build())
                }
            }
        }
    }

    /**
     * Carries the response's date range over to the other persistent pages through
     * PageFragment.applyDateFilters; it does nothing unless a range exists, date persistence is
     * enabled and at least one persistent page is given.
     */
    private fun applyPersistentDateRangesFromFilterView(
        analyzerV3RequestResponse: AnalyzerV3RequestResponse,
        persistentFilterPages: Array<String>?,
        persistSettings: PersistSettings?,
        pageId: String
    ) {
        val dateRange = analyzerV3RequestResponse.dateTimeRange?.dateTimeRange
        if (dateRange != null && persistSettings?.persistDateEnabled == true &&
            persistentFilterPages != null && persistentFilterPages.isNotEmpty()) {
            // Apply persistent date ranges to the other pages
            for (persistentPageId in persistentFilterPages) {
                // The current page is skipped; each other page gets its own new DateRangeFilter
                // carrying the same dateTimeRange.
                if (persistentPageId != pageId) {
                    val filter = DateRangeFilter()
                    filter.dateTimeRange = analyzerV3RequestResponse.dateTimeRange?.dateTimeRange
                    PageFragment.applyDateFilters(persistentPageId, filter, true, null)
                }
            }
        }
    }

    /**
     * Filters of the page that have been disabled, so their disabled state can be kept.
     */
    private fun getPreviousDisabledColumns(pageId: String): List<PageFilter> {
        // Returning from inside use still closes the cursor; when the query yields no cursor the
        // method falls through to an empty list.
        context.contentResolver
            .query(
                PageFilter.CONTENT_URI,
                null,
                "pageId=?",
                arrayOf(pageId),
                null
            )?.use {
                val previousDisabledFilterColumns = ArrayList<PageFilter>()
                if (it.moveToFirst()) {
                    do {
                        val filter = PageFilterRecord.buildFromCursor(it)

                        val isEnabled = filter.isEnabled()
                        //a filter without an enabled state counts as enabled
                        if (isEnabled != null && !isEnabled) {
                            previousDisabledFilterColumns.add(filter)
                        }
                    } while (it.moveToNext())
                }

                return previousDisabledFilterColumns
            }

        return emptyList()
    }

    /**
     * Starts from the defaults and adds feature-gated types; ArrayUtils returns new arrays, so the
     * shared default array is never modified. With both features on, "buzz" comes first and
     * "free_domo_shared_cards" last.
     */
    internal fun getSupportedTileTypes(): Array<String> {
        var supportedTiles = DEFAULT_SUPPORTED_TILES
        if (FeatureService.isBuzzEnabled()) {
            supportedTiles = ArrayUtils.addAll(arrayOf("buzz"), *supportedTiles)
        }

        if (FeatureService.isFeatureEnabled("freemium-share-restrictions")) {
            supportedTiles = ArrayUtils.add(supportedTiles, "free_domo_shared_cards")
        }

        return supportedTiles
    }

    /**
     * Concatenates prefix, variable id and unique id with no separator, e.g. variable 42 and
     * unique id "-7" give "PageService_loadVariables42-7".
     */
    private fun getVariableCacheKey(variableId: Long, uniqueId: String): String {
        return CACHE_KEY_LOAD_VARIABLES + variableId + uniqueId
    }

    /**
     * Queues rows for one variable control: optionally the page variable definition and app value,
     * and always its chart packet under uniqueId.
     */
    fun getVariableChartPacketOperations(
        pageId: String?,
        uniqueId: String,
        control: CardDetailsControl,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        savePageCardVariable: Boolean,
        appId: String?
    ) {
        if (savePageCardVariable) {
            // The stored default prefers the control's override value and falls back to the
            // unescaped function expression; the name prefers the control name over the function
            // name.
            val variableValue = AnalyzerVariable.unEscapeVariableValue(control.function?.expression)
            val dataType = CardService.normalizeVariableDataTypes(control.function?.dataType)

            val pageCardVariable = PageCardVariableRecord.contentValuesBuilder()
                .pageId(pageId)
                .identifier(control.id)
                .functionId(control.function?.id)
                .name(control.name ?: control.function?.name)
                .defaultValue(control.override?.value ?: variableValue)
                .dataType(dataType)
                .formatJson(control.formatJson)
                .appId(appId)
                .build()

            contentProviderOperations.add(ContentProviderOperation.newInsert(PageCardVariable.CONTENT_URI).withValues(pageCardVariable).build())
            // The update matches only on identifier, so the same control's row is rewritten
            // whichever page is passed.
            contentProviderOperations.add(ContentProviderOperation.newUpdate(PageCardVariable.CONTENT_URI).withValues(pageCardVariable)
                .withSelection("identifier=?", arrayOf(control.id.toString()))
                .build())

            if (appId != null) {
                val functionId = control.function?.id
                if (functionId != null) {
                    // only set the app's variable value when the app has none yet
                    if (CardUtils.getAppVariableValue(appId, functionId.toLong()) == null) {
                        val appVariableValue = VariableValueRecord.contentValuesBuilder()
                            .valuePageId(pageId)
                            .valueFunctionId(control.function?.id)
                            .valueDataType(dataType)
                            .value(control.override?.value ?: variableValue)
                            .valueAppId(appId)
                            .lastModified(System.currentTimeMillis() / 1000)
                            .build()

                        contentProviderOperations.add(ContentProviderOperation.newInsert(VariableValue.CONTENT_URI).withValues(appVariableValue).build())
                        contentProviderOperations.add(ContentProviderOperation.newUpdate(VariableValue.CONTENT_URI).withValues(appVariableValue)
                            .withSelection("valueFunctionId=? AND valueAppId=?", arrayOf(control.function?.id.toString(), appId))
                            .build())
                    }
                }
            }
        }

        // Chart packets are keyed by control id plus uniqueId, letting one control keep separate
        // packets, e.g. for different chart requests.
        val variableChartPacket = VariableChartPacketRecord.contentValuesBuilder()
            .vcIdentifier(control.id)
            .uniqueId(uniqueId)
            .chartJson(control.chartPacketJson)
            .build()

        contentProviderOperations.add(ContentProviderOperation.newInsert(VariableChartPacket.CONTENT_URI).withValues(variableChartPacket).build())
        contentProviderOperations.add(ContentProviderOperation.newUpdate(VariableChartPacket.CONTENT_URI).withValues(variableChartPacket)
            .withSelection("vcIdentifier=? AND uniqueId=?", arrayOf(control.id.toString(), uniqueId))
            .build()
        )
    }

    /**
     * A null list means no persisted columns, so the answer is false; otherwise the first match
     * under ColumnType.isSameColumn returns true.
     */
    private fun isPersistentColumn(activeFilter: ColumnDataFilterRecord.Adapter, persistentColumns: Array<ColumnType>?): Boolean {
        persistentColumns ?: return false
        for (columnType in persistentColumns) {
            if (ColumnType.isSameColumn(columnType, activeFilter)) {
                return true
            }
        }
        return false
    }

    /**
     * If a column filter has been disabled for the user that disabled state is kept.
     */
    private fun normalizeFilter(
        columnDataFilter: ColumnDataFilterRecord.Adapter,
        dataSources: Array<PageFilterDataSourceRecord.Adapter>?,
        pageId: String,
        sortOrder: Int,
        previousDisabledFilterColumns: List<PageFilter>
    ) {
        // filters without a data source or on calculated columns are checked for beast modes
        if (columnDataFilter.dataSourceId().isNullOrEmpty()
            || columnDataFilter.column()?.startsWith("calculation_") == true
        ) {
            // Reached when the filter has no data source or its column starts with "calculation_";
            // the else-if does the same check for a calculated date join column, so any of the
            // three conditions runs it.
            AnalyzerUtils.checkIfBeastMode(
                dataSources, columnDataFilter, pageId
            )
        } else if (columnDataFilter.dateJoinColumn()?.startsWith("calculation_") == true) {
            AnalyzerUtils.checkIfBeastMode(
                dataSources, columnDataFilter, pageId
            )
        }

        // Runs after the check above, so an empty id still triggers the calculation check before
        // it is set to "all".
        if (columnDataFilter.dataSourceId().isNullOrEmpty()) {
            columnDataFilter.setDataSourceId("all")
        }

        // Numeric IN filters with more than one value become multiselect; a single value, or no
        // values, keeps IN.
        if (columnDataFilter.dataType() == "numeric"
            && columnDataFilter.operator() == Operation.IN.toString()
        ) {
            val values = columnDataFilter.values()
            if (values != null && values.size > 1) {
                columnDataFilter.setOperator(Operation.IS_MULTISELECT.toString())
            }
        }

        // Every call sets a fresh uniqueId and re-enables the filter; the loop below then switches
        // it off again when it matches a previously disabled filter.
        columnDataFilter.setPageId(pageId)
        columnDataFilter.setUniqueId(UUID.randomUUID().toString())
        columnDataFilter.setIsEnabled(true)
        columnDataFilter.setSortOrder(sortOrder)

        // a column filter that was disabled before stays disabled
        for (filter in previousDisabledFilterColumns) {
            // A previous filter without a date join column matches on column name; one with a date
            // join column matches only on the date join column. The first match disables and
            // stops.
            if (filter.dateJoinColumn() == null && filter.column() == columnDataFilter.column()
                || filter.dateJoinColumn() != null && filter.dateJoinColumn() == columnDataFilter.dateJoinColumn()
            ) {
                columnDataFilter.setIsEnabled(false)
                return
            }
        }
    }

    /**
     * Notifies the page, page tile, home navigation tile and home tile URIs, so any list backed by
     * one of these refreshes.
     */
    fun notifyChangePage() {
        val resolver = DomoApplication.get().contentResolver
        resolver.notifyChange(Page.CONTENT_URI, null)
        resolver.notifyChange(PageTileView.CONTENT_URI, null)
        resolver.notifyChange(HomeNavigationTileView.CONTENT_URI, null)
        resolver.notifyChange(HomeTile.CONTENT_URI, null)
    }

    /**
     * Applies a filter view given as JSON: optionally caches the JSON, replaces the page's
     * personalized view, variable values and applied segments, then writes the view's filters and
     * submits one analyzer batch.
     */
    fun processFilterViewJson(
        filterViewJson: String,
        pageId: String,
        analyzerId: String,
        saveToFVCache: Boolean,
        persistentFilterPages: Array<String>? = null,
        persistSettings: PersistSettings? = null,
        dataAppId: String? = null,
        onComplete: (() -> Unit)? = null
    ) {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        // Insert/update pair keyed by analyzerId, so a cached JSON string is replaced rather than
        // duplicated.
        if (saveToFVCache) {
            val cacheValues = FilterViewJsonCacheRecord.contentValuesBuilder()
                .analyzerId(analyzerId)
                .json(filterViewJson)
                .build()

            contentProviderOperations.add(ContentProviderOperation.newInsert(FilterViewJsonCache.CONTENT_URI).withValues(cacheValues).build())
            contentProviderOperations.add(ContentProviderOperation.newUpdate(FilterViewJsonCache.CONTENT_URI).withValues(cacheValues)
                .withSelection("analyzerId=?", arrayOf(analyzerId))
                .build())
        }

        val body = DomoApplication
            .getGsonWithTypeAdapters()
            .fromJson(filterViewJson, AnalyzerV3RequestResponse::class.java)

        // When Gson yields null, as it does for empty input, nothing is submitted, the cache
        // operations above are dropped, and onComplete is never called.
        if (body != null) {
            // These deletes and the unapply run ahead of the add* helpers in the same batch, so
            // stale personalized views, variable values and segments are gone before the new ones
            // are inserted.
            contentProviderOperations
                .add(ContentProviderOperation
                    .newDelete(FilterView.CONTENT_URI)
                    .withSelection("pageUrn=? AND type=?", arrayOf(pageId, "PERSONALIZED"))
                    .build())

            contentProviderOperations
                .add(ContentProviderOperation
                    .newUpdate(FilterView.CONTENT_URI)
                    .withValues(FilterViewRecord.contentValuesBuilder().isApplied(false).build())
                    .withSelection("pageUrn=?", arrayOf(pageId))
                    .build())

            contentProviderOperations
                .add(ContentProviderOperation
                    .newDelete(VariableValue.CONTENT_URI)
                    .withSelection("valuePageId=?", arrayOf(pageId))
                    .build())

            contentProviderOperations
                .add(ContentProviderOperation
                    .newDelete(AppliedSegment.CONTENT_URI)
                    .withSelection("pageId=?", arrayOf(pageId))
                    .build())

            // Saved right away, outside the batch, with a null title and deploy state.
            savePagePlaceholder(pageId, null, null)

            addFiltersV3(body, contentProviderOperations, pageId, persistentFilterPages, persistSettings)
            addVariableOverrides(body, contentProviderOperations, pageId, persistentFilterPages, persistSettings, dataAppId)
            addAppliedFilterView(body, contentProviderOperations, pageId)
            addAppliedSegments(body, contentProviderOperations, pageId)

            // onComplete is handed to the submission, so it follows the batch rather than running
            // when this method returns.
            submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, contentProviderOperations, { onComplete?.invoke() }, null)

            // Runs after the batch is handed off, so other pages receive the date range even if
            // the caller's onComplete has not run yet.
            applyPersistentDateRangesFromFilterView(body, persistentFilterPages, persistSettings, pageId)
        }
    }

    /**
     * Clears the badge type of the card when it has none.
     */
    fun readBadgeType(contentProviderOperations: ArrayList<ContentProviderOperation>, cardAdapter: CardRecord.Adapter) {
        // StringUtils.isEmpty treats both null and "" as empty; the explicit null makes the insert
        // and the urn-keyed update clear badgeType on the stored card.
        if (StringUtils.isEmpty(cardAdapter.badgeType())) {
            val values = cardAdapter.contentValues
            values.put("badgeType", null as String?)

            contentProviderOperations.add(ContentProviderOperation.newInsert(Card.CONTENT_URI).withValues(values).build())
            contentProviderOperations.add(ContentProviderOperation.newUpdate(Card.CONTENT_URI).withValues(values)
                .withSelection("urn=?", arrayOf(cardAdapter.urn()))
                .build()
            )
        }
    }

    fun readMetadata(metadataContentProviderOperations: ArrayList<ContentProviderOperation>, cardAdapter: CardRecord.Adapter) {
        val metadataJson = cardAdapter.metadataJson()
        // An empty or missing metadata string skips parsing, but the JSON field is still cleared
        // below.
        if (!TextUtils.isEmpty(metadataJson)) {
            val gson = DomoApplication.getDefaultGson()

            val metadataAdapter = gson.fromJson(metadataJson, MetadataRecord.Adapter::class.java)

            if (metadataAdapter != null) {
                // Metadata rows are keyed by the card urn, which is why card loads set the urn
                // before calling this.
                metadataAdapter.setMetadataCardId(cardAdapter.urn())

                val values = metadataAdapter.contentValues
                if (values.size() > 0) {
                    metadataContentProviderOperations.add(ContentProviderOperation.newInsert(Metadata.CONTENT_URI).withValues(values).build())
                    metadataContentProviderOperations.add(ContentProviderOperation.newUpdate(Metadata.CONTENT_URI).withValues(values)
                        .withSelection("metadataCardId=?", arrayOf(metadataAdapter.metadataCardId()))
                        .build()
                    )
                }
            }
        }
        // Always cleared, so the card row saved afterwards carries no raw metadata JSON.
        cardAdapter.setMetadataJson(null)
    }

    fun readPoll(pollContentProviderOperations: ArrayList<ContentProviderOperation>, cardAdapter: CardRecord.Adapter) {
        val pollJson = cardAdapter.pollJson()
        if (!TextUtils.isEmpty(pollJson)) {
            val parser = JsonParser()
            // JsonParser must yield an object here; JSON whose top level is an array or a
            // primitive makes the cast throw ClassCastException.
            val obj = parser.parse(cardAdapter.pollJson()!!) as JsonObject
            val gson = DomoApplication.getDefaultGson()
            val pollAdapter = gson.fromJson(obj, PollRecord.Adapter::class.java)
            if (pollAdapter != null) {
                pollAdapter.setPollCardId(cardAdapter.urn())
                // The raw poll JSON is kept on the poll row, while the card adapter loses it
                // below.
                pollAdapter.setPollDataJson(pollJson)

                val values = pollAdapter.contentValues
                if (values.size() > 0) {
                    pollContentProviderOperations.add(ContentProviderOperation.newInsert(Poll.CONTENT_URI).withValues(values).build())
                    pollContentProviderOperations.add(ContentProviderOperation.newUpdate(Poll.CONTENT_URI).withValues(values)
                        .withSelection("pollCardId=?", arrayOf(pollAdapter.pollCardId()))
                        .build())
                }
            }
        }
        cardAdapter.setPollJson(null)
    }

    fun readShareData(shareRecordContentProviderOperations: ArrayList<ContentProviderOperation>, cardAdapter: CardRecord.Adapter) {
        val shareRecordJson = cardAdapter.shareRecordJson()
        if (!TextUtils.isEmpty(shareRecordJson)) {
            val gson = DomoApplication.getDefaultGson()

            val adapter = gson.fromJson(shareRecordJson, ShareRecord.Adapter::class.java)
            if (adapter != null) {
                val values = adapter.contentValues
                if (values.size() > 0) {
                    // Rows are matched on shareCardId and recipientId as they came in the JSON;
                    // unlike metadata and poll, the card urn is not copied into the share row.
                    shareRecordContentProviderOperations.add(ContentProviderOperation.newInsert(Share.CONTENT_URI).withValues(values).build())
                    shareRecordContentProviderOperations.add(ContentProviderOperation.newUpdate(Share.CONTENT_URI).withValues(values)
                        .withSelection("shareCardId=? and recipientId=?",
                            arrayOf(adapter.shareCardId(), adapter.recipientId().toString())
                        )
                        .build())
                }
            }
        }
        cardAdapter.setShareRecordJson(null)
    }

    /**
     * Saves the data sources of the card and marks the card as sample data or federated data.
     */
    fun readSubscriptionData(subscriptionContentProviderOperations: ArrayList<ContentProviderOperation>, cardAdapter: CardRecord.Adapter) {
        // Unlike the other read* helpers, this one leaves datasourcesJson on the card adapter.
        val datasourcesJson = cardAdapter.datasourcesJson()

        if (!TextUtils.isEmpty(datasourcesJson)) {
            val gson = DomoApplication.getDefaultGson()

            val subscriptionRecord = gson.fromJson(
                datasourcesJson,
                Array<SubscriptionRecord.Adapter>::class.java
            )
            if (subscriptionRecord != null && subscriptionRecord.isNotEmpty()) {
                var isSample = false
                var isFederated = false

                // Each data source row is keyed by card urn and data source id; a card is marked
                // sample if any source is sample data and federated if any source has provider
                // type "domo-federateddata".
                for (adapter in subscriptionRecord) {
                    adapter.setSubscriptionCardId(cardAdapter.urn())
                    val values = adapter.contentValues

                    if (adapter.isSampleData() == true) {
                        isSample = true
                    }

                    if (adapter.providerType() == "domo-federateddata") {
                        isFederated = true
                    }

                    if (values.size() > 0) {
                        subscriptionContentProviderOperations.add(ContentProviderOperation.newInsert(Subscription.CONTENT_URI).withValues(values).build())
                        subscriptionContentProviderOperations.add(ContentProviderOperation.newUpdate(Subscription.CONTENT_URI).withValues(values)
                            .withSelection("subscriptionCardId=? and dataSourceId=?",
                                arrayOf(adapter.subscriptionCardId(), adapter.dataSourceId().toString())
                            )
                            .build())
                    }
                }

                // Reached only for a non-empty array; with no data sources the card's existing
                // flags are left unchanged.
                cardAdapter.setDatasourceIsSampleData(isSample)
                cardAdapter.setDatasourceIsFederated(isFederated)
            }
        }
    }

    /**
     * Replaces the whole home tile table with the server list without filtering by supported tile
     * type, unlike loadHomeTiles.
     */
    private fun requestSaasaasHome(networkObserver: NetworkObserver?) {
        pagesApi.requestSaasaasTiles().enqueue(object : Callback<Array<HomeTileRecord.Adapter>> {
            override fun onResponse(call: Call<Array<HomeTileRecord.Adapter>>, response: Response<Array<HomeTileRecord.Adapter>>) {
                val tiles = response.body()
                if (response.isSuccessful && tiles != null) {
                    val operations = ArrayList<ContentProviderOperation>()
                    // The unconditional delete runs first in the batch, so tiles the server no
                    // longer returns disappear.
                    operations.add(ContentProviderOperation.newDelete(HomeTile.CONTENT_URI).build())
                    for (tile in tiles) {
                        operations.add(ContentProviderOperation.newInsert(HomeTile.CONTENT_URI).withValues(tile.contentValues).build())
                    }
                    submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
                    notifyChangePage()
                    networkObserver?.finish()
                } else {
                    networkObserver?.error()
                }
            }

            override fun onFailure(call: Call<Array<HomeTileRecord.Adapter>>, t: Throwable) {
                networkObserver?.error()
                // A transport failure still notifies page observers, so they re-read the tables
                // they already have.
                notifyChangePage()
            }
        })
    }

    /**
     * Appends only an insert of a page row with this id and the localized title; no update is
     * paired with it.
     */
    fun saveFreeShareLimitPagePlaceholder(contentProviderOperations: MutableList<ContentProviderOperation>) {
        val pageAdapter = PageRecord.Adapter.Builder().id("free_domo_shared_cards")
            .title(DomoApplication.get().getString(R.string.remaining_shared_cards))
            .build()
        contentProviderOperations.add(
            ContentProviderOperation.newInsert(Page.CONTENT_URI).withValues(pageAdapter.contentValues).build()
        )
    }

    /**
     * Stores the free-share page with its usage info as JSON, then its cards and their page
     * lookups.
     */
    private fun saveFreeSharedCards(sharesDisplayResponse: SharesDisplayResponse, sharesProgressResponse: SharesProgressResponse) {
        val operations = ArrayList<ContentProviderOperation>()

        val instanceId = UUID.randomUUID().toString()

        val gson = DomoApplication.getDefaultGson()
        // Missing count or limit become 0, so a response with neither stores a 0 of 0 usage
        // alongside the slots.
        val pageInfo = gson.toJson(
            ShareLimitInfo(sharesProgressResponse.count ?: 0, sharesProgressResponse.limit ?: 0, sharesDisplayResponse.slots)
        )

        val pageAdapter = PageRecord.Adapter.Builder().id("free_domo_shared_cards")
            .title(DomoApplication.get().getString(R.string.remaining_shared_cards))
            .pageInfo(pageInfo)
            .build()

        val pageValues = pageAdapter.contentValues
        operations.add(ContentProviderOperation.newInsert(Page.CONTENT_URI).withValues(pageValues).build())
        operations.add(ContentProviderOperation.newUpdate(Page.CONTENT_URI).withValues(pageValues)
            .withSelection("id=?", arrayOf("free_domo_shared_cards"))
            .build())

        submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)

        // save the cards in the stack
        val cards = sharesDisplayResponse.cards
        // Capacity is sized to the card count, or 0 when the response has no cards.
        val cardAdapters = ArrayList<CardRecord.Adapter>(cards?.size ?: 0)
        val lookups = ArrayList<CardPageLookupRecord.Adapter>()
        if (cards != null) {
            for (i in cards.indices) {
                val card = cards[i]
                val compGson = DomoApplication.getDefaultGson()
                val permissionInfo = compGson.toJson(
                    CardPermissionInfo(card.permissionLevel, card.owner?.displayName, card.ownerId)
                )
                val cardAdapter = CardRecord.Adapter.Builder()
                    .urn(card.id)
                    .id(card.id)
                    .title(card.title)
                    .userOwnerIds(card.ownerId)
                    .type(card.type)
                    .cardInfo(permissionInfo)
                    .build()
                cardAdapters.add(cardAdapter)

                // All lookups share one instanceId and take their list position as sortOrder,
                // which savePageContent receives together with that instanceId.
                val lookup = CardPageLookupRecord.Adapter.Builder()
                    .instanceId(instanceId)
                    .pageId(pageAdapter.id())
                    .pageCardId(cardAdapter.urn())
                    .sortOrder(i)
                    .build()
                lookups.add(lookup)
            }
        }
        // The id passed here equals pageAdapter.id(), so lookups and the page row refer to the
        // same page.
        savePageContent(instanceId, cardAdapters.toTypedArray(), lookups, "free_domo_shared_cards", null)

        DomoApplication.get().contentResolver.notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI, null)
    }

    private fun saveOperationsInAnalyzerProviderData(contentProviderOperations: ArrayList<ContentProviderOperation>) {
        // An empty list is skipped, so no background work is scheduled when a card had no slicers.
        if (contentProviderOperations.size > 0) {
            executeInBackground({
                submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, contentProviderOperations)
            }, null)
        }
    }

    fun saveOperationsInCardProviderData(contentProviderOperations: ArrayList<ContentProviderOperation>) {
        // Same empty-list rule for the card authority; callers hand over the list and should not
        // modify it afterwards because it is submitted later on another thread.
        if (contentProviderOperations.size > 0) {
            executeInBackground({
                submitContentProviderOperations(CardContentProvider.AUTHORITY, contentProviderOperations)
            }, null)
        }
    }

    /**
     * Saves the card-to-page lookups of one page and the card rows themselves, each through
     * saveUpdateDeleteInBackground.
     */
    fun savePageContent(
        instanceId: String,
        cards: Array<CardRecord.Adapter>,
        cardLookups: List<CardPageLookupRecord.Adapter>,
        id: String,
        onComplete: Runnable?
    ) {
        //create mapping for page to card.
        saveUpdateDeleteInBackground(
            cardLookups.toTypedArray(),
            instanceId, "instanceId",
            id, "pageId",
            CardPageLookup.CONTENT_URI,
            CardContentProvider.AUTHORITY,
            object : BaseService.ArgumentProvider<CardPageLookupRecord.Adapter> {
                override fun getSelection(entity: CardPageLookupRecord.Adapter): String = "pageCardId=?"

                override fun getSelectionArgs(entity: CardPageLookupRecord.Adapter): Array<String?> = arrayOf(entity.pageCardId())
            },
            null,
            null
        )

        //save the actual card data
        saveUpdateDeleteInBackground(
            cards,
            null, "instanceId",
            null, null,
            Card.CONTENT_URI,
            CardContentProvider.AUTHORITY,
            object : BaseService.ArgumentProvider<CardRecord.Adapter> {
                override fun getSelection(entity: CardRecord.Adapter): String = "urn=?"

                override fun getSelectionArgs(entity: CardRecord.Adapter): Array<String?> = arrayOf(entity.urn())
            },
            onComplete,
            removeSortOrderForUpdate()
        )
    }

    fun savePagePlaceholder(pageId: String, title: String?, deployState: String?, filterSettings: FilterSettings? = null) {
        // An empty page id is ignored, and the row is saved with only the fields given here.
        if (!TextUtils.isEmpty(pageId)) {
            val page = PageRecord.Adapter.Builder()
                .id(pageId)
                .title(title)
                .deployState(deployState)
            if (filterSettings != null) {
                val gson = DomoApplication.getDefaultGson()
                // Filter settings are stored as JSON serialized with the default Gson.
                page.filterSettingsJson(gson.toJson(filterSettings))
            }
            save(listOf(page.build()))
        }
    }

    fun saveSegmentDefinitions(
        body: AnalyzerV3RequestResponse,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        pageId: String
    ) {
        // When the response has no segment definitions the page's stored definitions are left
        // untouched; otherwise they are deleted and rewritten.
        if (body.details?.segmentDefinitions != null) {
            contentProviderOperations.add(ContentProviderOperation.newDelete(PageCardSegmentDefinitions.CONTENT_URI)
                .withSelection("pageId=?", arrayOf(pageId))
                .build())

            val gson = DomoApplication.getGsonWithTypeAdapters()
            val jsonForm = gson.toJson(body.details?.segmentDefinitions)

            if (!jsonForm.isNullOrEmpty()) {
                val values = PageCardSegmentDefinitionsRecord.contentValuesBuilder()
                    .pageId(pageId)
                    .segmentJson(jsonForm)
                    .build()

                contentProviderOperations.add(ContentProviderOperation
                    .newInsert(PageCardSegmentDefinitions.CONTENT_URI)
                    .withValues(values)
                    .build())
            }
        }
    }

    /**
     * A null card or a null slicer list returns before anything is queued, so old slicers stay; an
     * empty list deletes them and inserts nothing.
     */
    fun saveSlicers(cardAdapter: CardRecord.Adapter?, uniqueIdToSaveUnder: String?) {
        if (cardAdapter == null) {
            return
        }
        val slicers = cardAdapter.slicers() ?: return

        val operations = ArrayList<ContentProviderOperation>()

        operations.add(ContentProviderOperation
            .newDelete(Slicer.CONTENT_URI)
            .withSelection("cardId=?", arrayOf(uniqueIdToSaveUnder))
            .build())

        // Each slicer gets its list position, the save-under id and a new uniqueId, and its values
        // are flattened to JSON before the content values are taken.
        slicers.forEachIndexed { index, slicerAdapter ->
            slicerAdapter.setSortOrder(index)
            slicerAdapter.setCardId(uniqueIdToSaveUnder)
            slicerAdapter.setUniqueId(UUID.randomUUID().toString())
            val gson = DomoApplication.getDefaultGson()
            slicerAdapter.setValuesJson(gson.toJson(slicerAdapter.values()))
            operations
                .add(ContentProviderOperation
                    .newInsert(Slicer.CONTENT_URI)
                    .withValues(slicerAdapter.contentValues)
                    .build())
        }

        saveOperationsInAnalyzerProviderData(operations)
    }

    /**
     * Rereads the page's stored filters, recomputes their calculation-field flags from the
     * response's data sources, and queues updates keyed by uniqueId without inserting or deleting
     * any filter.
     */
    fun setBeastModeColumnNames(
        body: AnalyzerV3RequestResponse,
        contentProviderOperations: ArrayList<ContentProviderOperation>,
        pageId: String
    ) {
        val filters = ArrayList<ColumnDataFilterRecord.Adapter>()
        DomoApplication.get().contentResolver.query(
            PageFilter.CONTENT_URI, null, "pageId=?", arrayOf(pageId), null
        )?.use {
            if (it.moveToFirst()) {
                do {
                    filters.add(ColumnDataFilterRecord.Adapter.copy(ColumnDataFilterRecord.buildFromCursor(it)))
                } while (it.moveToNext())
            }
        }

        // Every column of every data source is passed to AnalyzerUtils for every filter, so the
        // work grows with filters times columns.
        for (filter in filters) {
            body.details?.dataSources?.forEach { dataSource ->
                dataSource.columns()?.forEach { column ->
                    AnalyzerUtils.setIsCalculationField(column, filter, true)
                }
            }
        }

        for (filter in filters) {
            contentProviderOperations.add(ContentProviderOperation.newUpdate(PageFilter.CONTENT_URI)
                .withValues(filter.contentValues)
                .withSelection("uniqueId=?", arrayOf(filter.uniqueId()))
                .build())
        }
    }

    /**
     * Makes body the only applied filter view of the page; operations are only appended, and the
     * caller submits them.
     */
    fun addAppliedFilterView(body: AnalyzerV3RequestResponse, contentProviderOperations: ArrayList<ContentProviderOperation>, pageId: String) {
        // A body without an analyzer id is stored and updated under "0", the id
        // createPersonalFilterView uses.
        val analyzerId = body.analyzerId() ?: "0"

        // the previous personalized view of the page is replaced
        if (body.type() == "PERSONALIZED") {
            contentProviderOperations.add(
                ContentProviderOperation
                    .newDelete(FilterView.CONTENT_URI)
                    .withSelection("pageUrn=? AND type=?", arrayOf(pageId, "PERSONALIZED"))
                    .build())
        }

        // unapply ALL others
        contentProviderOperations.add(ContentProviderOperation
            .newUpdate(FilterView.CONTENT_URI)
            .withValues(FilterViewRecord.contentValuesBuilder().isApplied(false).build())
            .withSelection("pageUrn=?", arrayOf(pageId))
            .build())

        // The flag is set on body itself, so the insert and update built from its content values
        // both carry isApplied true.
        body.setIsApplied(true)
        contentProviderOperations.add(ContentProviderOperation
            .newInsert(FilterView.CONTENT_URI)
            .withValues(body.contentValues).build())

        // without a date grain the graphBy column is cleared
        val builder = ContentProviderOperation
            .newUpdate(FilterView.CONTENT_URI)
            .withValues(body.contentValues)
            .withSelection("analyzerId=?", arrayOf(analyzerId))

        // A null grain is written as an explicit null so the update clears a graphBy left over
        // from an earlier view.
        if (body.graphBy() == null) {
            builder.withValue("graphBy", null)
        }

        contentProviderOperations.add(builder.build())
    }

    /**
     * Replaces the page's applied segments: the delete always runs first, and segments are
     * re-added only when the body has at least one id.
     */
    fun addAppliedSegments(body: AnalyzerV3RequestResponse, contentProviderOperations: ArrayList<ContentProviderOperation>, pageId: String) {
        contentProviderOperations.add(
            ContentProviderOperation
                .newDelete(AppliedSegment.CONTENT_URI)
                .withSelection("pageId=?", arrayOf(pageId))
                .build()
        )

        if (body.segmentIds?.isNotEmpty() == true) {
            val appliedSegmentMap = HashMap<String, List<Long>>()
            // All ids are filed under the "all" key before CardService builds the rows.
            appliedSegmentMap["all"] = body.segmentIds!!
            CardService.getAppliedSegmentsProviderOperations(appliedSegmentMap, null, pageId, contentProviderOperations)
        }
    }

    /**
     * Passes every field of the view state straight to createPersonalFilterView, so the state
     * becomes the page's applied personalized view.
     */
    fun addCardViewStateAsFilterView(cardViewState: CardViewState, pageId: String) {
        createPersonalFilterView(
            pageId,
            cardViewState.filters,
            cardViewState.dateRangeFilter,
            cardViewState.dateGrainInterval,
            cardViewState.overrideDateRange,
            cardViewState.functionOverrides,
            cardViewState.segmentIds
        )
    }

    /**
     * A null parent returns before anything happens, so the observer receives no start, finish or
     * error.
     */
    fun addDashboard(pages: List<String>, parent: String?, networkObserver: NetworkObserver) {
        if (parent == null) {
            return
        }

        // One request per page id, each with an empty second argument and the shared parent.
        val requests = Array(pages.size) { i -> AddDashboardRequest(pages[i], "", parent) }
        pagesApi.addDashboard(requests).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable?) {
                networkObserver.error()
                Timber.wtf(t, "Could not add dashboards")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    load(false, networkObserver)
                } else {
                    // An error status goes through onFailure with a null throwable, so the
                    // observer sees error() for both kinds of failure.
                    onFailure(call, null)
                }
            }
        })
    }

    /**
     * Appends a tile after the current last one and then sends the whole tile order; a null id or
     * name returns without touching the table or the network.
     */
    fun addTileToHome(tileType: String, id: String?, name: String?, networkObserver: NetworkObserver? = null) {
        if (name == null) {
            return
        }

        if (id == null) {
            return
        }

        val contentResolver = context.contentResolver

        var sortOrder = 0

        // Reads only the highest tileSortOrder; with a highest value of 4 the new tile gets 5, and
        // with no tiles it gets 0.
        contentResolver.query(
            HomeTile.CONTENT_URI, arrayOf("tileSortOrder"), null, null,
            "tileSortOrder DESC LIMIT 1"
        )?.use {
            if (it.moveToFirst()) {
                sortOrder = it.getInt(0) + 1
            }
        }

        val tile = HomeTileRecord.Adapter.Builder()
            .tileId(id)
            .tileType(tileType)
            .tileTitle(name)
            .tileSortOrder(sortOrder)
            .build()

        val operations = ArrayList<ContentProviderOperation>(1)
        operations
            .add(ContentProviderOperation
                .newInsert(HomeTile.CONTENT_URI)
                .withValues(tile.contentValues)
                .build()
            )
        // The insert is submitted before the order is read back for the server, so the new tile is
        // expected to be in the list sent.
        submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
        saveHomeTileOrderRemote(networkObserver)
    }

    /**
     * Applies a stored filter view by reading its cached JSON from FilterViewJsonCache; neither
     * branch fetches from the network. The cache check only decides how many cached rows are
     * processed.
     */
    fun applyFilterView(
        useCache: Boolean,
        pageId: String,
        analyzerId: String,
        persistentFilterPages: Array<String>? = null,
        persistSettings: PersistSettings? = null,
        dataAppId: String? = null,
        onComplete: (() -> Unit)? = null
    ) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_PAGE_FILTER_VIEW_LOAD + analyzerId)) {
            executeInBackground({
                // On a cache hit every row for the analyzer id is processed, each call receiving
                // onComplete, so onComplete runs once per row; with no rows it runs once directly.
                context.contentResolver.query(
                    FilterViewJsonCache.CONTENT_URI,
                    null,
                    "analyzerId=?",
                    arrayOf(analyzerId),
                    null
                )?.use { cursor ->
                    setPageAccessed(pageId)
                    // setPageAccessed runs inside the use block, so it is skipped when the query
                    // returns no cursor.
                    if (cursor.moveToFirst()) {
                        do {
                            val json = FilterViewJsonCacheRecord.wrapCursor(cursor).json()
                            processFilterViewJson(
                                json, pageId, analyzerId, false,
                                persistentFilterPages, persistSettings, dataAppId, onComplete
                            )
                        } while (cursor.moveToNext())
                    } else {
                        onComplete?.invoke()
                    }
                }
            })
        } else {
            // This branch stamps the page before querying and processes only the first cached row.
            executeInBackground({
                setPageAccessed(pageId)
                context.contentResolver.query(
                    FilterViewJsonCache.CONTENT_URI,
                    null,
                    "analyzerId=?",
                    arrayOf(analyzerId),
                    null
                )?.use { cursor ->
                    val fvLoadCallback: (String?) -> Unit = { onComplete?.invoke() }
                    if (cursor.moveToFirst()) {
                        // The !! throws if the cached row has a null json column.
                        val json = FilterViewJsonCacheRecord.wrapCursor(cursor).json()!!
                        processFilterViewJson(json, pageId, analyzerId, false, persistentFilterPages, persistSettings, dataAppId) {
                            fvLoadCallback(json)
                        }
                    } else {
                        // With no cached row the callback runs at once with nothing applied; if
                        // the query returns no cursor onComplete is never called.
                        fvLoadCallback(null)
                    }
                }
            })
        }
    }

    fun assignPage(pageId: String?, userId: String?, onComplete: (() -> Unit)?, onError: (() -> Unit)?) {
        if (userId != null && pageId != null || onError == null) {
            val install = InstallAppRequest(userId)
            pagesApi.installApp(install, pageId).enqueue(AssignPageCallback(onComplete, onError))
            return
        }
        onError?.invoke()
    }

    /**
     * A fresh list is handed to the callback object, which receives it together with the caller's
     * callback.
     */
    fun checkPageAccess(pageId: String, callback: UsersWithAccessCallback?) {
        val accessResponse = ArrayList<AccessResponse>()
        pagesApi.getPageAccess(pageId).enqueue(PageAccessCallback(callback, accessResponse))
    }

    fun clearDepartments() {
        executeInBackground({
            // Deletes, in the background, every lookup row whose parentId is "-100006".
            context.contentResolver.delete(PageParentLookup.CONTENT_URI, "parentId=?", arrayOf("-100006"))
        })
    }

    /**
     * One delete per tile by tileId on the calling thread; tile type is not part of the match.
     */
    fun deleteHomeTiles(tiles: List<PageTileViewRecord.Adapter>) {
        val contentResolver = context.contentResolver
        for (i in tiles.indices) {
            val tile = tiles[i]
            contentResolver.delete(HomeTile.CONTENT_URI, "tileId=?", arrayOf(tile.tileId()))
        }
    }

    fun embedCard(cardId: String, isPublic: Boolean, cardViewState: CardViewState, onCompleteCallback: ((String?) -> Unit)?) {
        // Six flags are all true and only visibility varies: "SEARCHABLE" for public embeds, "OFF"
        // otherwise.
        val request = EmbedCardRequest(
            cardViewState, true, true, true, true, true, true,
            if (isPublic) "SEARCHABLE" else "OFF"
        )
        pagesApi.embedCard(cardId, request).enqueue(EmbedCardCallback(onCompleteCallback))
    }

    fun favoriteApp(dataAppId: String, isFavorited: Boolean) {
        // Updates only the local DataApp row from a GlobalScope coroutine; no request is sent to
        // the server.
        GlobalScope.launch {
            val values = ContentValues()
            values.put("isFavorite", isFavorited)
            context.contentResolver.update(DataApp.CONTENT_URI, values, "dataAppId=?", arrayOf(dataAppId))
        }
    }

    fun favoritePage(id: String) {
        // The local lookup is written first so the UI reflects the favorite at once; success and
        // failure both trigger a full page reload with useCache false.
        context.contentResolver.insert(
            PageParentLookup.CONTENT_URI,
            PageParentLookupRecord.contentValuesBuilder()
                .pageId(id)
                .parentId("-100003")
                .build()
        )

        pagesApi.favoritePage(id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                load(false, null)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                load(false, null)
            }
        })
    }

    /**
     * Returns the first matching row, or null when nothing matches or no cursor is returned.
     */
    fun getDataApp(dataAppId: String?): DataApp? {
        context.contentResolver.query(DataApp.CONTENT_URI, null, "dataAppId=?", arrayOf(dataAppId), null)?.use {
            if (it.moveToFirst()) {
                return DataAppRecord.buildFromCursor(it)
            }
        }
        return null
    }

    fun getDataAppAccess(dataAppId: String?) {
        // A null id does nothing; otherwise requestDataApp fetches the app and stores it, and its
        // returned value is discarded.
        GlobalScope.launch {
            if (dataAppId != null) {
                requestDataApp(dataAppId)
            }
        }
    }

    fun getEmbeddedCard(cardId: String, onCompleteCallback: (EmbedCardResponse) -> Unit) {
        pagesApi.getEmbeddedCard(cardId).enqueue(object : Callback<EmbedCardResponse> {
            override fun onResponse(call: Call<EmbedCardResponse>, response: Response<EmbedCardResponse>) {
                // The callback runs only on success with a body; error statuses are ignored and
                // transport failures are only logged.
                if (response.isSuccessful && response.body() != null) {
                    onCompleteCallback(response.body()!!)
                }
            }

            override fun onFailure(call: Call<EmbedCardResponse>, t: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.e(t, "Failed to get an embedded card")
                }
            }
        })
    }

    /**
     * Uses execute(), which blocks, so this must not be called on the main thread. Returns the
     * body on success and null on an error status or IOException.
     */
    fun getIndustries(): Map<String, String>? {
        try {
            val response = pagesApi.requestIndustries().execute()
            if (response.isSuccessful) {
                return response.body()
            }
            Timber.wtf("Failed request for industry list " + response.errorBody()!!)
        } catch (e: IOException) {
            Timber.wtf(e, "Exception getting industry list")
        }

        return null
    }

    /**
     * Blocking for the same reason as getIndustries; loadIndustry wraps it in executeInBackground.
     */
    fun getIndustry(): DashboardTypeResponse? {
        try {
            val response = pagesApi.requestDashboardType().execute()
            if (response.isSuccessful) {
                return response.body()
            }
            Timber.wtf("Failed request to get dashboard type " + response.errorBody()!!)
        } catch (e: IOException) {
            Timber.wtf(e, "Exception getting dashboard type")
        }

        return null
    }

    /**
     * Returns false when the app has no local row.
     */
    fun isFavoriteDataApp(dataAppId: String): Boolean {
        context.contentResolver.query(DataApp.CONTENT_URI, null, "dataAppId=?", arrayOf(dataAppId), null)?.use {
            if (it.moveToFirst()) {
                return DataAppRecord.buildFromCursor(it).isFavorite()
            }
        }
        return false
    }

    /**
     * networkObserver.start is called only after the cache check, so a cache hit leaves the
     * observer untouched.
     */
    fun load(useCache: Boolean, networkObserver: NetworkObserver?) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_PAGE_LOAD)) {
            return
        }

        networkObserver?.start()
        pagesApi.request(true).enqueue(PageServiceLoadCallback(this, networkObserver))
    }

    /**
     * Requests chart packets for the listed variables in one call and stores them under a uniqueId
     * derived from chartRequest.
     */
    fun loadBulkVariableChartStates(
        pageId: String,
        idList: List<Long>,
        chartRequest: ChartRequest,
        useCache: Boolean,
        appId: String?
    ) {
        val variableIds = ArrayList<Long>()
        // Equal chart requests hash to the same id, so packets for the same variable and request
        // share cache keys and rows.
        val uniqueId = chartRequest.hashCode().toString()
        for (variableId in idList) {
            // The cache check is evaluated for each id even when useCache is false, but an id is
            // skipped only when both it and useCache are true.
            if (returnIfCacheEnforced(true, getVariableCacheKey(variableId, uniqueId)) && useCache) {
                continue
            }
            variableIds.add(variableId)
        }
        // When every id was skipped no request is sent.
        if (variableIds.isEmpty()) {
            return
        }

        pagesApi.requestVariablesChartPacket(variableIds, chartRequest).enqueue(
            object : Callback<List<CardDetailsControl>> {
                override fun onResponse(
                    call: Call<List<CardDetailsControl>>,
                    response: Response<List<CardDetailsControl>>
                ) {
                    val controls = response.body()
                    if (response.isSuccessful && controls != null) {
                        val contentProviderOperations = ArrayList<ContentProviderOperation>()
                        for (control in controls) {
                            // Each control is saved with savePageCardVariable true, so its page
                            // variable definition and, for an app, its default value are written
                            // as well.
                            getVariableChartPacketOperations(pageId, uniqueId, control, contentProviderOperations, true, appId)
                        }
                        submitContentProviderOperations(PageContentProvider.AUTHORITY, contentProviderOperations)
                    }
                }

                override fun onFailure(call: Call<List<CardDetailsControl>>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.e(t, "Could not load variable values")
                    }
                }
            }
        )
    }

    /**
     * Blocking call; returns null when the status is not successful, the body is null, or an
     * IOException occurs.
     */
    fun loadCardAnalyzerColumnValues(cardId: String, request: AnalyzerValuesRequest): Array<String>? {
        try {
            val response = pagesApi.requestCardAnalyzerColumnValues(cardId, request).execute()
            if (response.isSuccessful) {
                val valueResponse = response.body() ?: return null

                return valueResponse.values
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The caller's callback receives the raw response; nothing is stored locally.
     */
    fun loadCardAnalyzerMinMaxAvg(cardId: String, request: AnalyzerValuesRequest, cb: Callback<MinMaxResponse>) {
        pagesApi.requestCardAnalyzerMinMaxAvg(cardId, request).enqueue(cb)
    }

    fun loadCardAnalyzerMinMaxDate(cardId: String, request: AnalyzerValuesRequest, cb: Callback<MinMaxResponse>) {
        pagesApi.requestCardAnalyzerMinMaxDate(cardId, request).enqueue(cb)
    }

    /**
     * The cache key uses uniqueIdToSaveUnder, while the request uses cardId, so two save-under ids
     * for one card are fetched separately.
     */
    fun loadCardSubscription(cardId: String, uniqueIdToSaveUnder: String, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_CARD_SUBSCRIPTIONS + uniqueIdToSaveUnder)) {
            return
        }

        pagesApi.requestSubscriptions(cardId).enqueue(LoadCardSubscriptionCallback(this, cardId, uniqueIdToSaveUnder))
    }

    /**
     * Keyed by the raw cardIds string, so the same ids in a different order make a different key;
     * a null value prints as "null".
     */
    fun loadCardSubscriptions(cardIds: String?, useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_CARD_SUBSCRIPTIONS + cardIds)) {
            return
        }

        pagesApi.requestSubscriptions(cardIds).enqueue(LoadCardSubscriptionsCallback(this, cardIds))
    }

    fun loadDepartments(useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_DEPARMENT_LOAD)) {
            return
        }

        // Page observers are notified once the departments callback calls this Runnable.
        val onComplete: () -> Unit = {
            DomoApplication.get().contentResolver.notifyChange(Page.CONTENT_URI, null)
        }
        pagesApi.requestDepartments().enqueue(LoadDepartmentsCallback(Runnable { onComplete() }, this))
    }

    fun loadFreeSharedCards(onComplete: (() -> Unit)?) {
        // One batch request carries both GET calls; their answers come back as nested responses
        // told apart by type below.
        val builder = BatchRequest.BatchRequestBuilder()
        builder.add("/api/content/v1/free/shares/display", "GET")
        builder.add("/api/content/v1/free/shares/progress", "GET")
        pagesApi.requestFreeSharedCards(builder.build()).enqueue(
            object : Callback<Array<BatchResponse<BatchResponseNested>>> {
                override fun onFailure(call: Call<Array<BatchResponse<BatchResponseNested>>>, t: Throwable) {
                    onComplete?.invoke()
                }

                override fun onResponse(
                    call: Call<Array<BatchResponse<BatchResponseNested>>>,
                    response: Response<Array<BatchResponse<BatchResponseNested>>>
                ) {
                    if (response.isSuccessful) {
                        // The loop keeps the last display and the last progress answer it sees.
                        val responses = response.body()!!
                        var display: SharesDisplayResponse? = null
                        var progress: SharesProgressResponse? = null

                        for (batchResponse in responses) {
                            val nested = batchResponse.response
                            if (nested is SharesDisplayResponse) {
                                display = nested
                            } else if (nested is SharesProgressResponse) {
                                progress = nested
                            }
                        }

                        // Nothing is saved unless both parts came back, yet onComplete below runs
                        // in every case, including failures.
                        if (display != null && progress != null) {
                            saveFreeSharedCards(display, progress)
                        }
                    }
                    onComplete?.invoke()
                }
            }
        )
    }

    fun loadHomeTiles(useCache: Boolean, networkObserver: NetworkObserver?) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_HOME_LOAD)) {
            return
        }

        networkObserver?.start()
        if (DomoApplication.isSaasSaasUser()) {
            requestSaasaasHome(networkObserver)
        } else {
            pagesApi.requestHomeTiles().enqueue(object : Callback<Array<HomeTileRecord.Adapter>> {
                override fun onResponse(call: Call<Array<HomeTileRecord.Adapter>>, response: Response<Array<HomeTileRecord.Adapter>>) {
                    val tiles = response.body()
                    if (response.isSuccessful && tiles != null) {
                        // Tiles whose type is not supported are dropped, and the delete at the
                        // head of the batch removes every old tile first.
                        val supportedTileTypes = getSupportedTileTypes()
                        val operations = ArrayList<ContentProviderOperation>()
                        operations.add(ContentProviderOperation.newDelete(HomeTile.CONTENT_URI).build())
                        for (tile in tiles) {
                            if (supportedTileTypes.contains(tile.tileType())) {
                                // The free-share placeholder page is inserted in the same batch
                                // just before its tile, so the tile's page row exists once the
                                // batch applies.
                                if (tile.tileType() == "free_domo_shared_cards") {
                                    saveFreeShareLimitPagePlaceholder(operations)
                                }
                                operations.add(ContentProviderOperation.newInsert(HomeTile.CONTENT_URI).withValues(tile.contentValues).build())
                            }
                        }
                        submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
                        networkObserver?.finish()
                    } else {
                        networkObserver?.error()
                    }
                }

                override fun onFailure(call: Call<Array<HomeTileRecord.Adapter>>, t: Throwable) {
                    networkObserver?.error()
                }
            })
        }
    }

    fun loadIndustry() {
        // Runs in the background because getIndustry blocks; any failure resets both preferences
        // to null.
        executeInBackground({
            val dashboardTypeResponse = getIndustry()
            if (dashboardTypeResponse == null) {
                //reset industry
                Prefs.selectedIndustryId = null
                Prefs.selectedIndustryName = null
            } else {
                Prefs.selectedIndustryId = dashboardTypeResponse.selected
                Prefs.selectedIndustryName = dashboardTypeResponse.selectedLabel
            }
        })
    }

    fun loadPage(id: String, useCache: Boolean, networkObserver: NetworkObserver?, onAppDeniedAction: Action1<String>?) {
        val cacheKey = CACHE_KEY_LOAD_PAGE_STACK + id

        // Unlike load, a cache hit here tells the observer cacheUsed instead of leaving it
        // untouched.
        if (returnIfCacheEnforced(useCache, cacheKey)) {
            networkObserver?.cacheUsed()
            return
        }

        networkObserver?.start()

        // Fetches the page with the nested parts it needs; PageLoadCallback receives the cache key
        // and the denied-app action.
        pagesApi.requestPage(id, "drillPathURNs,shareRecord,metadata,slicers,owners,dateInfo,subscriptions,datasources,certification")
            .enqueue(PageLoadCallback(this, id, networkObserver, cacheKey, onAppDeniedAction))
    }

    /**
     * Blocking, with the same null-on-failure rules as loadCardAnalyzerColumnValues.
     */
    fun loadPageAnalyzerColumnValues(pageId: String, request: AnalyzerStackDatasourcesRequest): Array<String>? {
        try {
            val response = pagesApi.requestAnalyzerColumnValues(pageId, request).execute()
            if (response.isSuccessful) {
                val valueResponse = response.body() ?: return null

                return valueResponse.values
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun loadPageAnalyzerMinMaxAvg(
        pageId: String,
        request: AnalyzerValuesRequest,
        datasourceId: String,
        cb: Callback<MinMaxResponse>
    ) {
        // Takes the data source id as its own argument, unlike the date variant, which passes only
        // the request.
        pagesApi.requestAnalyzerMinMaxAvg(pageId, datasourceId, request).enqueue(cb)
    }

    fun loadPageAnalyzerMinMaxDate(pageId: String, request: AnalyzerStackDatasourcesRequest, cb: Callback<MinMaxResponse>) {
        pagesApi.requestAnalyzerMinMaxDate(pageId, request).enqueue(cb)
    }

    /**
     * Loads a page's named filter views, stores them, and can apply the default one before
     * reporting back.
     */
    fun loadPageFilterViews(
        useCache: Boolean,
        pageId: String,
        applyDefaultFilterView: Boolean,
        onCompleteCallback: ((Array<FilterViewRecord.Adapter>?) -> Unit)? = null
    ) {
        // The cache window is passed in milliseconds: 1800 seconds times 1000 is 1,800,000. On a
        // hit the callback gets null rather than cached views.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_PAGE_FILTER_VIEWS_LOAD + pageId, THIRTY_MINUTES_IN_SECONDS * 1000)) {
            onCompleteCallback?.invoke(null)
            return
        }

        pagesApi.requestNamedFilterViews(pageId).enqueue(object : Callback<Array<FilterViewRecord.Adapter>> {
            override fun onResponse(call: Call<Array<FilterViewRecord.Adapter>>, response: Response<Array<FilterViewRecord.Adapter>>) {
                val responseViews = response.body()
                if (response.isSuccessful && responseViews != null) {
                    executeInBackground({
                        val operations = ArrayList<ContentProviderOperation>()
                        for (filterView in responseViews) {
                            // Each view is stamped with pageUrn so later lookups and unapply
                            // updates by page find it; rows are inserted only, never updated here.
                            filterView.setPageUrn(pageId)
                            operations.add(ContentProviderOperation.newInsert(FilterView.CONTENT_URI)
                                .withValues(filterView.contentValues)
                                .build())
                        }
                        submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, operations)

                        // The first view flagged default is applied; when defaults are not wanted,
                        // or none exists, the callback runs right after the insert batch.
                        val defaultView = if (applyDefaultFilterView) responseViews.firstOrNull { it.isDefault() == true } else null
                        if (defaultView != null) {
                            // The same useCache flag is passed on, so it also selects which branch
                            // applyFilterView takes.
                            applyFilterView(useCache, pageId, (defaultView as FilterView).analyzerId()) {
                                onCompleteCallback?.invoke(responseViews)
                            }
                        } else {
                            onCompleteCallback?.invoke(responseViews)
                        }
                    })
                } else {
                    onCompleteCallback?.invoke(null)
                    if (Timber.treeCount > 0) {
                        Timber.e("Could not load filter views for page")
                    }
                }
            }

            override fun onFailure(call: Call<Array<FilterViewRecord.Adapter>>, t: Throwable) {
                onCompleteCallback?.invoke(null)
                if (Timber.treeCount > 0) {
                    Timber.e("Could not load filter views for page")
                }
            }
        })
    }

    /**
     * Fetches page filters and either replaces all stored filter state or, when saveFilters is
     * false, only refreshes the calculation-field flags of stored filters.
     */
    fun loadPageFiltersV3(
        useCache: Boolean,
        pageId: String,
        saveFilters: Boolean,
        appId: String?,
        onComplete: (() -> Unit)? = null
    ) {
        // On a cache hit onComplete runs before the access stamp and no request is made.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_PAGE_FILTERS_LOAD + pageId)) {
            onComplete?.invoke()
            setPageAccessed(pageId)
            return
        }

        pagesApi.requestStackFiltersV3(pageId).enqueue(object : Callback<AnalyzerV3RequestResponse> {
            // A transport failure is logged only; onComplete is not called in this case, nor for
            // an error status.
            override fun onFailure(call: Call<AnalyzerV3RequestResponse>, t: Throwable) {
                Timber.wtf(t, "Failed to get page filters!")
            }

            override fun onResponse(
                call: Call<AnalyzerV3RequestResponse>,
                response: Response<AnalyzerV3RequestResponse>
            ) {
                if (response.isSuccessful) {
                    executeInBackground({
                        val analyzerV3RequestResponse = response.body()
                        if (analyzerV3RequestResponse != null) {
                            val contentProviderOperations = ArrayList<ContentProviderOperation>()
                            if (saveFilters) {
                                // Order is significant: filters, variable values, page variables,
                                // segment definitions, applied segments, and last the applied
                                // filter view, whose unapply and insert run after the rest of the
                                // batch.
                                addFiltersV3(analyzerV3RequestResponse, contentProviderOperations, pageId)
                                addVariableOverrides(analyzerV3RequestResponse, contentProviderOperations, pageId, dataAppId = appId)
                                addPageVariables(analyzerV3RequestResponse, contentProviderOperations, pageId, appId)
                                saveSegmentDefinitions(analyzerV3RequestResponse, contentProviderOperations, pageId)
                                addAppliedSegments(analyzerV3RequestResponse, contentProviderOperations, pageId)
                                addAppliedFilterView(analyzerV3RequestResponse, contentProviderOperations, pageId)
                            } else {
                                setBeastModeColumnNames(analyzerV3RequestResponse, contentProviderOperations, pageId)
                            }
                            submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, contentProviderOperations)
                        }
                        // Runs once the batch is handed off, also when the body is null.
                        onComplete?.invoke()
                    })
                } else {
                    val retroError = RetrofitError(response.code(), response.errorBody())
                    Timber.wtf(retroError, "Failed to get page filters!")
                }
            }
        })
        // Runs right after enqueueing, before any response arrives.
        setPageAccessed(pageId)
    }

    fun loadPagesForCard(cardId: String, callback: Callback<Array<CardRecord.Adapter>>) {
        // Requests only the "pages" part and passes the caller's callback straight through;
        // nothing is stored here.
        pagesApi.requestParts(cardId, "pages").enqueue(callback)
    }

    fun loadSaasaasBootstrap(useCache: Boolean) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_SAASAAS_LOAD)) {
            return
        }

        pagesApi.saasaasBootstrap().enqueue(PageServiceLoadSaasaasBootstrapCallback(this))
    }

    /**
     * Loads the chart packet of one variable under the caller's uniqueId; a null variableId does
     * nothing.
     */
    fun loadSingleVariableChartState(
        pageId: String?,
        variableId: Long?,
        chartRequest: ChartRequest,
        uniqueId: String,
        useCache: Boolean,
        appId: String?
    ) {
        if (variableId != null) {
            if (returnIfCacheEnforced(useCache, getVariableCacheKey(variableId, uniqueId))) {
                return
            }

            val variableIds = listOf(variableId)
            pagesApi.requestVariablesChartPacket(variableIds, chartRequest).enqueue(
                object : Callback<List<CardDetailsControl>> {
                    override fun onResponse(
                        call: Call<List<CardDetailsControl>>,
                        response: Response<List<CardDetailsControl>>
                    ) {
                        val responseBody = response.body()

                        if (responseBody != null && response.isSuccessful) {
                            val contentProviderOperations = ArrayList<ContentProviderOperation>()
                            // With a null pageId no operations are built, yet an empty batch is
                            // still submitted.
                            pageId?.let {
                                for (chartControl in responseBody) {
                                    getVariableChartPacketOperations(it, uniqueId, chartControl, contentProviderOperations, true, appId)
                                }
                            }
                            submitContentProviderOperations(PageContentProvider.AUTHORITY, contentProviderOperations)
                        }
                    }

                    override fun onFailure(call: Call<List<CardDetailsControl>>, t: Throwable) {
                        if (Timber.treeCount > 0) {
                            Timber.e(t, "Could not load variable values")
                        }
                    }
                }
            )
        }
    }

    /**
     * Runs on the caller's resolver and thread.
     */
    fun removeAppliedSegmentsForPage(contentResolver: ContentResolver, pageId: String) {
        contentResolver.delete(
            AppliedSegment.CONTENT_URI, "pageId=?",
            arrayOf(pageId)
        )
    }

    /**
     * Deletes by id and type together, then sends the resulting order to the server.
     */
    fun removeTileFromHome(tileId: String?, tileType: String, networkObserver: NetworkObserver? = null) {
        val operations = ArrayList<ContentProviderOperation>(1)
        operations
            .add(ContentProviderOperation
                .newDelete(HomeTile.CONTENT_URI)
                .withSelection("tileId=? and tileType=?", arrayOf(tileId, tileType))
                .build()
            )

        submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
        saveHomeTileOrderRemote(networkObserver)
    }

    fun requestAccess(pageId: String, onComplete: (() -> Unit)?, onError: (() -> Unit)?) {
        // Callers learn only success or failure; the response body is not read.
        pagesApi.requestAccess(pageId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    onComplete?.invoke()
                } else {
                    onError?.invoke()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                onError?.invoke()
            }
        })
    }

    /**
     * Suspends until Retrofit answers; on success the app is inserted into DataApp before being
     * returned, and error or exception results both give null.
     */
    suspend fun requestDataApp(dataAppId: String): DataApp? {
        val call = pagesApi.requestDataApp(dataAppId)
        return when (val response = call.awaitResult()) {
            is Result.Ok -> {
                val contentResolver = context.contentResolver
                contentResolver.insert(DataApp.CONTENT_URI, response.value.contentValues)
                response.value
            }
            is Result.Error -> null
            is Result.Exception -> null
        }
    }

    suspend fun requestDataAppDataSources(dataAppId: String): List<DataSource>? {
        val call = pagesApi.requestDataSources(dataAppId)
        return when (val response = call.awaitResult()) {
            is Result.Ok -> response.value
            is Result.Error, is Result.Exception -> null
        }
    }

    /**
     * Replaces every stored data app with the server list; on error the existing rows stay and the
     * problem is only logged.
     */
    suspend fun requestDataApps(useCache: Boolean = false) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_DATA_APPS)) {
            return
        }

        val call = pagesApi.requestDataApps()
        when (val response = call.awaitResult()) {
            is Result.Ok -> {
                val operations = ArrayList<ContentProviderOperation>()
                // The delete without a selection runs first in the batch, so apps missing from the
                // response are removed.
                operations.add(ContentProviderOperation
                    .newDelete(DataApp.CONTENT_URI)
                    .build())
                response.value.forEach {
                    operations.add(ContentProviderOperation
                        .newInsert(DataApp.CONTENT_URI)
                        .withValues(it.contentValues)
                        .build())
                }

                submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
            }
            is Result.Error -> {
                if (Timber.treeCount > 0) {
                    Timber.e(response.exception, "Error loading data apps")
                }
            }
            is Result.Exception -> {
                if (Timber.treeCount > 0) {
                    Timber.e(response.exception, "Exception loading data apps")
                }
            }
        }
    }

    /**
     * Saves on the calling thread, matching rows by id, with no alter-before-update hook.
     */
    fun save(pages: List<ResponseAdapter>) {
        saveUpdateCurrentThread("id", pages, Page.CONTENT_URI, PageContentProvider.AUTHORITY, null)
    }

    fun saveAsNewPage(urn: String, saveAsRequest: SaveAsRequest, cb: Callback<CardRecord.Adapter>?) {
        // Changes the request's filters before sending, so the caller's SaveAsRequest comes back
        // altered.
        FilterUtils.forceLegacyOperatorNameOnColumnFilter(saveAsRequest.filters)

        pagesApi.saveAs(urn, saveAsRequest).enqueue(object : Callback<CardRecord.Adapter> {
            override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
                // cb is called for successful responses and transport failures; an error status is
                // only logged.
                if (response.isSuccessful) {
                    cb?.onResponse(call, response)
                } else if (Timber.treeCount > 0) {
                    try {
                        Timber.e("Couldn't save page %s", response.errorBody()!!.string())
                    } catch (e: IOException) {
                        // nothing to log
                    }
                }
            }

            override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.e("Failed to get new info for saved page %s", t.message)
                }

                cb?.onFailure(call, t)
            }
        })
    }

    /**
     * Sends the local tile order to the server, listing tiles by tileSortOrder with only id and
     * type, so the array position carries the order.
     */
    fun saveHomeTileOrderRemote(connectionNetworkObserver: NetworkObserver?) {
        connectionNetworkObserver?.start()

        val tiles = ArrayList<HomeTileRecord.Adapter>()

        context.contentResolver.query(
            HomeTile.CONTENT_URI,
            null,
            null,
            null,
            "tileSortOrder"
        )?.use {
            if (it.moveToFirst()) {
                do {
                    val tile = HomeTileRecord.wrapCursor(it)
                    tiles.add(
                        HomeTileRecord.Adapter.Builder()
                            .tileId(tile.tileId())
                            .tileType(tile.tileType())
                            .build()
                    )
                } while (it.moveToNext())
            }
        }

        pagesApi.updateHomeTileOrder(tiles.toTypedArray()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    connectionNetworkObserver?.finish()
                } else {
                    connectionNetworkObserver?.error()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                connectionNetworkObserver?.error()
            }
        })
    }

    /**
     * Updates existing tiles by id and does not insert; a tile without a row is not created.
     */
    fun saveHomeTiles(tiles: List<PageTileViewRecord.Adapter>) {
        val contentResolver = context.contentResolver
        for (i in tiles.indices) {
            val tile = tiles[i]
            val values = HomeTileRecord.contentValuesBuilder()
                .tileId(tile.tileId())
                .tileSortOrder(tile.tileSortOrder())
                .tileType(tile.tileType())
                .tileTitle(tile.tileTitle())
                .build()
            contentResolver.update(HomeTile.CONTENT_URI, values, "tileId=?", arrayOf(tile.tileId()))
        }
    }

    fun setIndustry(id: String): Boolean {
        try {
            // The id is sent as a text/plain body; true only for a successful status.
            val response = pagesApi.setDashboardType(id.toRequestBody("text/plain".toMediaType())).execute()
            if (response.isSuccessful) {
                return true
            }
            Timber.wtf("Failed request to set industry " + response.errorBody()!!)
        } catch (e: IOException) {
            Timber.wtf(e, "Exception setting industry")
        }

        return false
    }

    fun setLockedState(pageId: String, locked: Boolean?, networkObserver: NetworkObserver?) {
        networkObserver?.start()
        // Built by string template, so a null locked value sends {"locked":null}.
        val json = "{\"locked\":$locked}"
        pagesApi.updatePage(pageId, json.toRequestBody("application/json".toMediaType()))
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        // The local row changes only after the server accepts the change.
                        val values = ContentValues()
                        values.put("locked", locked)
                        context.contentResolver.update(Page.CONTENT_URI, values, "id=?", arrayOf(pageId))
                        networkObserver?.finish()
                    } else {
                        networkObserver?.error()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    networkObserver?.error()
                }
            })
    }

    /**
     * parametersJson must be a JSON array of parameters; null or unparsable input makes the !!
     * below throw. Returns the HTTP status for success and error responses, and null on an
     * exception.
     */
    suspend fun startWorkflow(id: String, parametersJson: String?, messageName: String?): Int? {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        val workflowParameters: Array<PageLayoutV4.WorkflowParameter>? =
            gson.fromJson(parametersJson, Array<PageLayoutV4.WorkflowParameter>::class.java)

        // Keeps parameter order; a repeated name keeps its last value.
        val requestParams = LinkedHashMap<String, Any>()
        for (p in workflowParameters!!) {
            requestParams[p.name] = p.value
        }

        return when (val workflowResponse = pagesApi.startWorkflow(WorkFlowStartRequest(id, messageName, requestParams)).awaitResult()) {
            is Result.Ok -> workflowResponse.response.code
            is Result.Error -> workflowResponse.response.code()
            is Result.Exception -> null
        }
    }

    /**
     * Clears an applied named view: unapplies every view of the page and drops its segments,
     * filters, variable values and date range; onComplete is given to executeInBackground whether
     * or not anything was cleared.
     */
    fun unApplyFilterView(pageId: String, onComplete: Runnable) {
        executeInBackground({
            val resolver = DomoApplication.get().contentResolver

            // use accepts a nullable cursor, hence the null check; moveToNext on a fresh cursor
            // reports whether any row exists.
            val hasExistingFilterView = resolver.query(
                FilterView.CONTENT_URI,
                null,
                "pageUrn=? AND isApplied=1 AND type!=?",
                arrayOf(pageId, "PERSONALIZED"),
                null
            ).use {
                it != null && it.moveToNext()
            }

            // If applied FilterView was not found do nothing
            if (hasExistingFilterView) {
                resolver.update(
                    FilterView.CONTENT_URI,
                    FilterViewRecord.contentValuesBuilder().isApplied(false).build(),
                    "pageUrn=?", arrayOf(pageId)
                )

                removeAppliedSegmentsForPage(resolver, pageId)
                deleteFiltersForPage(resolver, pageId)
                clearVariableValues(resolver, pageId)

                // resets the date range filter of the page
                PageFragment.applyDateFilters(pageId, null, false, null)
                setPageAccessed(pageId)
            }
        }, onComplete)
    }

    fun unfavoritePage(id: String) {
        // The local lookup is removed before the request; whatever the outcome, the page list is
        // reloaded with useCache false.
        context.contentResolver.delete(
            PageParentLookup.CONTENT_URI,
            "pageId=? AND parentId=?",
            arrayOf(id, "-100003")
        )
        pagesApi.unfavoritePage(id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                load(false, null)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                load(false, null)
            }
        })
    }

    fun updateCardMetadata(
        cardId: String?,
        callback: Callback<CardRecord.Adapter>?,
        updateCardMetadataRequest: UpdateCardMetadataRequest
    ) {
        // On success the returned card's metadata is saved; the caller's callback gets the
        // response whether or not it succeeded.
        pagesApi.updateCardMetadata(cardId, updateCardMetadataRequest).enqueue(object : Callback<CardRecord.Adapter> {
            private fun failure(call: Call<CardRecord.Adapter>, t: Throwable) {
                callback?.onFailure(call, t)
                Timber.wtf(t, "NavigationService Failed updateCardMetadata : $cardId")
            }

            override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
                failure(call, t)
            }

            override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    val operations = ArrayList<ContentProviderOperation>()
                    readMetadata(operations, body!!)
                    saveOperationsInCardProviderData(operations)
                }
                callback?.onResponse(call, response)
            }
        })
    }

    /**
     * Deletes removed tiles, appends added ones with consecutive sort orders from startSortOrder,
     * then sends the order to the server.
     */
    fun updateHomeTiles(
        addedIds: List<String>,
        deletedIds: List<String>,
        startSortOrder: Int,
        connectionNetworkObserver: NetworkObserver
    ) {
        var listPosition = startSortOrder

        // Capacity is the sum of both lists, the exact number of operations queued.
        val operations = ArrayList<ContentProviderOperation>(addedIds.size + deletedIds.size)

        //delete operations
        for (i in deletedIds.indices) {
            operations
                .add(ContentProviderOperation
                    .newDelete(HomeTile.CONTENT_URI)
                    .withSelection("tileId=?", arrayOf(deletedIds[i]))
                    .build()
                )
        }

        //insert operations
        for (i in addedIds.indices) {
            val addedTile = HomeTileRecord.Adapter.Builder()
                .tileId(addedIds[i])
                .tileSortOrder(listPosition)
                .build()

            // Sort orders count up from the start, so start 3 with two added tiles gives 3 and 4.
            listPosition++

            val tileId = addedTile.tileId()
            val tileType = addedTile.tileType()

            // The checks run in this order, so a subpage of a publication becomes "stack" before
            // the publication-id check can apply.
            if (DailyDomoUtil.isDailyDomo(tileId)) {
                addedTile.setTileType("dailydomo")
            } else if (PublicationGroupUtil.isSubpageOfPublicationId(tileId)) {
                addedTile.setTileType("stack")
            } else if (PublicationGroupUtil.isPublicationId(tileId)) {
                addedTile.setTileType("publication_group")
            } else if ("buzz" == tileId) {
                addedTile.setTileType("buzz")
            } else if ("power_up" != tileType && "power_up" != tileType) {
                addedTile.setTileType("stack")
            }

            operations
                .add(ContentProviderOperation
                    .newInsert(HomeTile.CONTENT_URI)
                    .withValues(addedTile.contentValues)
                    .build()
                )
        }

        // The submit is skipped when both lists are empty, but the order is still sent to the
        // server.
        if (operations.size > 0) {
            submitContentProviderOperations(PageContentProvider.AUTHORITY, operations)
        }
        saveHomeTileOrderRemote(connectionNetworkObserver)
    }

    /**
     * The local row changes first; the request's result is ignored, so a failed request leaves the
     * local value as set.
     */
    fun updatePageVisibility(pageId: String, pageVisisble: Boolean) {
        val contentResolver = context.contentResolver
        val update = ContentValues()
        update.put("pageVisible", pageVisisble)

        contentResolver.update(
            Page.CONTENT_URI,
            update,
            "id=?",
            arrayOf(pageId)
        )

        pagesApi.updatePageVisibility(pageId, pageVisisble).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }

    companion object {
        /**
         * Cache keys are prefixes; most callers append a page, card or variable id so each entity
         * is cached on its own.
         */
        private const val CACHE_KEY_CARD_PARTS = "CardService_parts"
        private const val CACHE_KEY_CARD_SUBSCRIPTIONS = "CardService_subscriptions"
        private const val CACHE_KEY_DATA_APPS = "PageService_dataApps"
        private const val CACHE_KEY_DEPARMENT_LOAD = "PageService_load_department"
        private const val CACHE_KEY_HOME_LOAD = "PageService_loadHome"
        private const val CACHE_KEY_LOAD_PAGE_STACK = "PageService_loadStack"
        private const val CACHE_KEY_LOAD_VARIABLES = "PageService_loadVariables"
        private const val CACHE_KEY_PAGE_FILTERS_LOAD = "PageService_load_filters"
        private const val CACHE_KEY_PAGE_FILTER_VIEWS_LOAD = "PageService_load_filterViews"
        private const val CACHE_KEY_PAGE_FILTER_VIEW_LOAD = "PageService_load_filterView"
        private const val CACHE_KEY_PAGE_LOAD = "PageService_load"
        private const val CACHE_KEY_SAASAAS_LOAD = "Saasaas_load"
        private const val TAG = "NavigationService"
        /**
         * 1800 seconds; used directly for stale-session cutoffs and multiplied by 1000 for the
         * filter-view cache window.
         */
        private const val THIRTY_MINUTES_IN_SECONDS = 60 * 30
        /**
         * Tile types kept by loadHomeTiles unless a feature adds "buzz" or
         * "free_domo_shared_cards".
         */
        private val DEFAULT_SUPPORTED_TILES =
            arrayOf(
                "card",
                "stack",
                "power_up",
                "project",
                "publication_group",
                "dailydomo"
            )

        @JvmStatic
        fun clearStalePageSessions(pageId: String? = null) {
            // The cutoff is computed at call time in seconds: at 10,000 seconds it is "8200".
            // Pages with a null access time fail the comparison and are kept.
            val staleBefore = (System.currentTimeMillis() / 1000L - THIRTY_MINUTES_IN_SECONDS).toString()
            GlobalScope.launch {
                val contentResolver = DomoApplication.get().contentResolver
                val stalePageIds = ArrayList<String>()
                contentResolver.query(Page.CONTENT_URI, arrayOf("id"), "${Page.LAST_ACCESS}<?", arrayOf(staleBefore), null)?.use {
                    while (it.moveToNext()) {
                        stalePageIds.add(it.getString(0))
                    }
                }
                // Only non-persistent filters are deleted, so persisted filters survive while the
                // page's variable values are all cleared.
                for (stalePageId in stalePageIds) {
                    deleteFiltersForPageExcludePersistent(contentResolver, stalePageId)
                    clearVariableValues(contentResolver, stalePageId)
                }
            }
        }

        @JvmStatic
        fun clearVariableValues(contentResolver: ContentResolver, pageId: String?) {
            if (pageId == null) {
                return
            }
            // The variable view is notified explicitly, as it is a different URI from the deleted
            // table.
            contentResolver.delete(VariableValue.CONTENT_URI, "valuePageId=?", arrayOf(pageId))
            contentResolver.notifyChange(PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI, null)
        }

        @JvmStatic
        fun deleteFiltersForPage(contentResolver: ContentResolver, pageId: String) {
            contentResolver.delete(PageFilter.CONTENT_URI, "pageId=?", arrayOf(pageId))
        }

        @JvmStatic
        fun deleteFiltersForPageExcludePersistent(contentResolver: ContentResolver, pageId: String) {
            // Rows with isPersistent null or 0 are deleted and rows with 1 stay.
            contentResolver.delete(
                PageFilter.CONTENT_URI, "pageId=? AND (isPersistent IS NULL OR isPersistent=?)",
                arrayOf(pageId, "0")
            )
        }

        @JvmStatic
        fun getPersistentFilters(contentResolver: ContentResolver, pageId: String): ArrayList<PageFilter> {
            val filters = ArrayList<PageFilter>()
            contentResolver.query(
                PageFilter.CONTENT_URI,
                null,
                "pageId=? AND (isPersistent=?)",
                arrayOf(pageId, "1"),
                null
            )?.use {
                if (it.moveToFirst()) {
                    do {
                        filters.add(PageFilterRecord.buildFromCursor(it))
                    } while (it.moveToNext())
                }
            }

            return filters
        }

        /**
         * Returns every variable value of the page; it does not filter by any persistence flag.
         */
        fun getPersistentVariables(pageId: String): List<VariableValue> {
            val variableValues = ArrayList<VariableValue>()
            DomoApplication.get().contentResolver.query(
                VariableValue.CONTENT_URI, null, "valuePageId=?",
                arrayOf(pageId), null
            )?.use {
                if (it.moveToFirst()) {
                    do {
                        variableValues.add(VariableValueRecord.buildFromCursor(it))
                    } while (it.moveToNext())
                }
            }

            return variableValues
        }

        /**
         * Each value is inserted with its own resolver call; no update is paired, so what happens
         * to an existing row is left to the provider.
         */
        fun savePersistentVariables(variables: List<VariableValue>) {
            for (v in variables) {
                val values = VariableValueRecord.contentValuesBuilder()
                    .valuePageId(v.valuePageId())
                    .valueCardId(v.valueCardId())
                    .valueFunctionId(v.valueFunctionId())
                    .valueDataType(v.valueDataType())
                    .value(v.value())
                    .valueAppId(v.valueAppId())
                    .lastModified(v.lastModified())
                    .build()
                DomoApplication.get().contentResolver.insert(
                    VariableValue.CONTENT_URI,
                    values
                )
            }
        }

        @JvmStatic
        fun setPageAccessed(pageId: String?) {
            if (pageId == null) {
                return
            }
            GlobalScope.launch {
                val values = ContentValues()
                values.put(Page.LAST_ACCESS, System.currentTimeMillis() / 1000)
                DomoApplication.get().contentResolver.update(Page.CONTENT_URI, values, "id=?", arrayOf(pageId))
            }
        }
    }
}
