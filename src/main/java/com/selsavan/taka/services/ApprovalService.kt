/*
 * Fetches approval, certification, template, activity and ranking data and copies the results into
 * content-provider tables that the UI reads. Public suspend methods build a call and send it
 * through request or requestWithCache, which hands a successful body to a parse method. Each parse
 * method turns the response into a batch of ContentProviderOperations, usually an insert followed
 * by an update on the same key, and passes it to saveOperations, which submits the batch and
 * notifies observers. A cached call's key names both a RequestCache entry and a
 * network-call-status row. That row is marked in progress before the call and finished after it.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.StringDef
import com.selsavan.buzz.model.response.Buzz2MessageResponse
import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.domoutils.RequestCache
import com.selsavan.domoutils.extensions.parseDateTimeOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.ApprovalContentProvider
import com.selsavan.taka.model.GraphQLRequest
import com.selsavan.taka.model.contracts.ApprovalAllActivity
import com.selsavan.taka.model.contracts.ApprovalCategory
import com.selsavan.taka.model.contracts.ApprovalCategoryRecord
import com.selsavan.taka.model.contracts.ApprovalComment
import com.selsavan.taka.model.contracts.ApprovalCreationDraft
import com.selsavan.taka.model.contracts.ApprovalCreationDraftRecord
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalHomeData
import com.selsavan.taka.model.contracts.ApprovalHomeDataRecord
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatus
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatusRecord
import com.selsavan.taka.model.contracts.ApprovalPageLookup
import com.selsavan.taka.model.contracts.ApprovalPageLookupRecord
import com.selsavan.taka.model.contracts.ApprovalRank
import com.selsavan.taka.model.contracts.ApprovalRankRecord
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.TemplateDetails
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.model.networkrequest.ApprovalTemplateRequest
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.ApprovalGraphQLUtil
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.GroupUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import org.joda.time.DateTime
import retrofit2.Call
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.await
import timber.log.Timber

/**
 * Each public action or fetch returns the library's Result so callers can tell success, HTTP error
 * and exception apart. Parsed data goes to the database rather than being returned.
 */
@Instrumented
class ApprovalService : BaseService() {

    /**
     * Injected with lateinit, so calling any network method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: Api.Approval
    /**
     * Holds the freshness entries that returnIfCacheEnforced checks; requestWithCache drops an
     * entry when its call fails.
     */
    @Inject
    lateinit var requestCache: RequestCache
    /**
     * Used only by loadGroup to fetch groups.
     */
    @Inject
    lateinit var userApi: Api.Users

    /**
     * Bundles the three arguments that requestWithCache passes to returnIfCacheEnforced. The key
     * also becomes the id of the network-call-status row. Callers here set only useCache and key,
     * so duration always keeps its default.
     */
    data class Cache(val useCache: Boolean = false, val key: String = "",
                     val duration: Int = 60000)

    /**
     * Limits annotated String parameters to the TITLE and DATE constants in the companion object.
     */
    @StringDef(TITLE, DATE)
    annotation class SortBy

    /**
     * Wraps a GraphQL body in the generic request so GraphQL callers need not build the Call
     * lambda themselves.
     */
    private suspend fun request(graphQLRequest: GraphQLRequest,
                                onSuccess: (suspend (ApprovalResponse) -> Unit)? = null): Result<ApprovalResponse> {
        return request(apiCall = { api.sendGraphQLRequest(graphQLRequest) }, onSuccess = onSuccess)
    }

    /**
     * GraphQL counterpart of the generic cached request; it returns null when the cache check
     * skips the call.
     */
    private suspend fun requestWithCache(graphQLRequest: GraphQLRequest, cache: Cache,
                                         onSuccess: (suspend (ApprovalResponse) -> Unit)? = null): Result<ApprovalResponse>? {
        return requestWithCache(apiCall = { api.sendGraphQLRequest(graphQLRequest) }, cache = cache, onSuccess = onSuccess)
    }

    /**
     * awaitResult turns every outcome into a Result instead of throwing, so failures reach the
     * caller as values. onSuccess runs only for Result.Ok and runs before this method returns. A
     * parse step therefore finishes writing to the database before the caller sees the result.
     * Errors and exceptions are only logged here.
     */
    private suspend fun <T> request(apiCall: () -> Call<T>, onSuccess: (suspend (T) -> Unit)? = null): Result<T> {
        val result = apiCall().awaitResult()
        when (result) {
            is Result.Ok -> onSuccess?.invoke(result.value)
            is Result.Error -> Timber.e(result.exception, "Approvals http error: " + result.response.code())
            is Result.Exception -> Timber.wtf(result.exception, "Approvals network request exception")
        }
        return result
    }

    // Returns null without calling the network while the cached response is still valid.
    private suspend fun <T> requestWithCache(apiCall: () -> Call<T>, cache: Cache, onSuccess: (suspend (T) -> Unit)? = null): Result<T>? {
        // Nothing is marked in progress when the cache check short-circuits, so the status row
        // keeps its previous state.
        if (returnIfCacheEnforced(cache.useCache, cache.key, cache.duration)) return null
        // The status row is marked in progress before the call so observers can show loading while
        // it runs.
        updateNetworkCallStatus(cache.key, true, null)
        // onSuccess runs inside this call, so parsed data is saved before the status row is marked
        // finished below.
        val result = request(apiCall, onSuccess)
        // Removing the cache entry after a failure keeps the next cached call from being
        // suppressed, so it can retry.
        if (result !is Result.Ok) requestCache.removeCachedItem(cache.key)
        // Passing the result records either the success time or the error time and code, together
        // with inProgress=false.
        updateNetworkCallStatus(cache.key, false, result)
        return result
    }

    /**
     * Stores one page of activity edges in either the personal or the all-activity table. A null
     * response or missing edges leaves the tables untouched.
     */
    private suspend fun parseYourActivity(response: ApprovalResponse?, afterCursorId: String?, rollup: Boolean,
                                          approvalId: String?, myActivity: Boolean) {
        val edges = response?.data?.yourActivityConnection?.edges ?: return

        val ops = ArrayList<ContentProviderOperation>()
        val uri = if (myActivity) ApprovalYourActivity.CONTENT_URI else ApprovalAllActivity.CONTENT_URI
        // Only the first page (no cursor) clears old rows. Later pages are appended to what
        // earlier pages stored.
        if (afterCursorId == null) {
            // For a single approval, only its non-rollup rows are cleared, so rows with rollup set
            // for that approval survive. Without an approval id, the whole table is emptied.
            if (approvalId != null) {
                ops.add(ContentProviderOperation.newDelete(uri)
                                .withSelection("rollup=0 AND approvalId=?", arrayOf(approvalId)).build())
            } else {
                ops.add(ContentProviderOperation.newDelete(uri).build())
            }
        }

        // One batched lookup fetches the text of every message an activity points to. It returns
        // null when there are none or when the lookup fails.
        val messages = requestMessageContentFromBuzz(edges)

        edges.mapNotNull { it.node }
                .forEach { activity ->
                    activity.setRollup(rollup)
                    // The comment becomes null when the lookup failed or did not return that
                    // message id.
                    activity.buzzMessageId()?.let { activity.setComment(messages?.get(it)) }
                    // The actor object is flattened into three columns so the row can be stored
                    // and queried without nested data.
                    activity.actor()?.let {
                        activity.setActorType(it.type)
                        activity.setActorId(it.id)
                        activity.setActorName(it.displayName)
                    }
                    ops.add(ContentProviderOperation.newInsert(uri).withValues(activity.contentValues).build())
                }
        // The delete and the inserts go in one batch. When the first page has no edges, the delete
        // alone is still submitted.
        saveOperations(ops, uri)
    }

    /**
     * Builds a message-id to text map. If the same id comes back twice, toMap keeps the later
     * text.
     */
    private suspend fun requestMessageContentFromBuzz(edges: Array<ApprovalResponse.YourActivityEdge>): Map<String, String?>? {
        val ids = edges.mapNotNull { it.node?.buzzMessageId() }

        return requestMessages(ids)?.messages?.map { it.id to it.messageText }?.toMap()
    }

    private suspend fun requestMessages(messageIds: List<String>): Buzz2MessageResponse? {
        // An empty id list skips the network entirely and returns null, which callers treat the
        // same as a failed lookup.
        if (messageIds.isEmpty()) return null

        val result = DomoApplication.getApplicationComponent()
                .getBuzzApi()
                .loadMessages(messageIds)
                .awaitResult()

        return when (result) {
            is Result.Ok -> result.value
            is Result.Error -> {
                Timber.wtf(result.exception, "Failed to download messages. HTTP Status code: ${result.response.code()}}")
                null
            }
            is Result.Exception -> {
                Timber.wtf(result.exception, "Failed to download messages.")
                null
            }
        }
    }

    /**
     * An empty batch is neither submitted nor announced. Otherwise only contentUri is notified,
     * even when the batch also touched another table.
     */
    private fun saveOperations(ops: ArrayList<ContentProviderOperation>, contentUri: Uri) {
        if (ops.size > 0) {
            val authority = ApprovalContentProvider.AUTHORITY
            submitContentProviderOperations(authority, ops)
            DomoApplication.get().contentResolver.notifyChange(contentUri, null)
        }
    }

    /**
     * Deletes through the resolver at once, outside any batch, and does not call notifyChange
     * itself.
     */
    fun deleteApprovalCreationDraft(templateId: String) {
        val uri = ApprovalCreationDraft.CONTENT_URI
        val args = arrayOf(templateId)
        DomoApplication.get().contentResolver.delete(uri, "templateId=?", args)
    }

    /**
     * Removes only rows for this entity and type whose status is REQUESTED; rows in every other
     * status are kept.
     */
    fun deleteNonOwnerRequestDBEntries(entityId: String, approvalType: String) {
        val uri = ApprovalDetails.CONTENT_URI
        val ops = arrayListOf(
                ContentProviderOperation.newDelete(uri)
                        .withSelection("entityId=? AND type=? AND requestStatus=?", arrayOf(entityId, approvalType, "REQUESTED"))
                        .build()
        )
        saveOperations(ops, uri)
    }

    /**
     * await, unlike awaitResult used elsewhere, throws on failure, so callers must handle errors
     * themselves. Every returned group is saved, not only the first. A null groupId is still
     * placed in the request array.
     */
    suspend fun loadGroup(groupId: String?): Group? {
        val results = userApi.requestGroups(arrayOf(groupId), false).await()
        DomoApplication.getApplicationComponent().getUserService().saveGroups(results)
        return results.firstOrNull()
    }

    /**
     * Returns null when the query yields no cursor or no rows. When several drafts share a
     * templateId, only the first row is read.
     */
    fun loadApprovalCreationDraft(templateId: String): ApprovalCreationDraft? {
        val uri = ApprovalCreationDraft.CONTENT_URI
        val args = arrayOf(templateId)
        val cursor = DomoApplication.get().contentResolver.query(uri, null, "templateId=?", args, null) ?: return null

        var draft: ApprovalCreationDraft? = null
        // cursor.use closes the cursor even if building the record throws.
        cursor.use { c ->
            if (c.moveToFirst()) draft = ApprovalCreationDraftRecord.buildFromCursor(c)
        }

        return draft
    }

    /**
     * Converts the combined response with toApproval and upserts it by id. The adapter is returned
     * so callers can use it without reading the database.
     */
    fun parseCombinedApprovalDetails(response: ApprovalResponse.CombinedApproval?, approvalPageId: String? = null): ApprovalDetailsRecord.Adapter? {
        val uri = ApprovalDetails.CONTENT_URI
        if (response == null) return null

        val adapter = response.toApproval(approvalPageId)
        val ops = ArrayList<ContentProviderOperation>()
        // The insert covers a new id; the update on the same id overwrites a row that already
        // exists with the same values.
        ops.add(ContentProviderOperation.newInsert(uri).withValues(adapter.contentValues).build())
        ops.add(ContentProviderOperation.newUpdate(uri).withValues(adapter.contentValues).withSelection("id=?", arrayOf(adapter.id)).build())
        saveOperations(ops, uri)
        return adapter
    }

    fun parseApprovalDetails(response: ApprovalResponse?) {
        val uri = ApprovalDetails.CONTENT_URI
        // A response without data writes nothing.
        val approvalData = response?.data ?: return
        // Each mutation returns the approval under its own field. The first non-null one is taken
        // in this order, with plain approvalDetails last. If all are null, nothing is written.
        val adapter = approvalData.createdApproval
                                      ?: approvalData.approvedApprovalDetails
                                      ?: approvalData.sendBackDenyApprovalDetails
                                      ?: approvalData.delegateApprovalDetails
                                      ?: approvalData.canceledApprovalDetails
                                      ?: approvalData.approvalDetails
                                      ?: return
        val ops = ArrayList<ContentProviderOperation>()
        parseApproval(adapter, ops, uri)
        saveOperations(ops, uri)
    }

    /**
     * Stores comments from an external integration, tagging each with the approval it belongs to
     * so they can be queried per approval.
     */
    private fun parseIntegrationComments(response: ApprovalResponse?, approvalId: String) {
        val uri = ApprovalComment.CONTENT_URI
        val adapters = response?.data?.integrationComments?.comments ?: return

        val ops = ArrayList<ContentProviderOperation>()
        for (adapter in adapters) {
            adapter.setApprovalId(approvalId)
            // createdTimeExcluded holds an ISO date-time string that is stored as epoch millis.
            // DateTime.parse throws on text it cannot read.
            adapter.createdTimeExcluded()?.let { adapter.setCreatedTime(DateTime.parse(it).millis) }
            ops.add(ContentProviderOperation.newInsert(uri).withValues(adapter.contentValues).build())
            // The update keyed by commentId rewrites a comment already stored, so reloading the
            // same page does not leave stale copies.
            ops.add(ContentProviderOperation.newUpdate(uri)
                            .withSelection("commentId=?", arrayOf(adapter.commentId().toString()))
                            .withValues(adapter.contentValues).build())
        }
        saveOperations(ops, uri)
    }

    /**
     * Saves one page of a tile's approvals. ApprovalPageLookup rows record which approval ids
     * belong to approvalPageId.
     */
    private fun parseApprovalList(response: ApprovalResponse?, afterCursorId: String?, approvalPageId: String) {
        val results = response?.data?.relevantToMeConnection?.edges ?: return
        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalDetails.CONTENT_URI
        // On the first page only the lookup rows for this page are cleared. Approval rows stay,
        // because other pages may still refer to them.
        if (afterCursorId == null) ops.add(ContentProviderOperation.newDelete(ApprovalPageLookup.CONTENT_URI)
                                                   .withSelection("approvalPageId=?", arrayOf(approvalPageId)).build())

        // Each edge's cursor is copied onto its approval before saving, so the last stored row
        // carries the cursor for the next page.
        results.forEach { r -> r.node?.approval?.setCursorId(r.cursorId) }

        results.mapNotNull { it.node }
                .mapNotNull { it.approval }
                .forEach { approval ->
                    parseApproval(approval, ops, uri)

                    // Lookup rows are added after each approval's upsert in the same batch, so the
                    // page never points at an id the batch has not written.
                    ops.add(ContentProviderOperation.newInsert(ApprovalPageLookup.CONTENT_URI)
                                    .withValues(ApprovalPageLookupRecord.contentValuesBuilder()
                                                        .approvalId(approval.id())
                                                        .approvalPageId(approvalPageId).build()).build())
                }
        saveOperations(ops, uri)
    }

    /**
     * Saves certification requests and keeps them apart by viewType and timePeriod, which both
     * become columns on each row.
     */
    private fun parseCertificationList(response: ApprovalResponse?, viewType: String?, timePeriod: String?,
                                       afterCursorId: String?) {

        val certificationResults = response?.data?.workflowConnection?.edges ?: return

        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalDetails.CONTENT_URI
        // First-page deletion here targets the approval rows themselves, limited to the same
        // viewType and timePeriod.
        if (afterCursorId == null) ops.add(ContentProviderOperation.newDelete(uri)
                                                   .withSelection("viewType=? AND timePeriod=?", arrayOf(viewType, timePeriod)).build())

        certificationResults.forEach { r -> r.node?.approval?.setCursorId(r.cursorId) }

        // ApprovalUtil.combine merges a certification's request and approval into one record;
        // pairs it returns null for are skipped.
        certificationResults.mapNotNull { it.node?.certification }
                .mapNotNull { ApprovalUtil.combine(it.request, it.approval) }
                .forEach { approval ->
                    approval.setViewType(viewType)
                    approval.setTimePeriod(timePeriod)
                    parseApproval(approval, ops, uri)
                }
        saveOperations(ops, uri)
    }

    /**
     * Works like parseApprovalList, but the rows come from toApproval on the combined format
     * instead of from parseApproval.
     */
    private fun parseCombinedApprovalList(response: ApprovalResponse.CombinedList?, afterCursorId: String?, approvalPageId: String) {
        val results = response?.approvals ?: return

        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalDetails.CONTENT_URI
        if (afterCursorId == null) ops.add(ContentProviderOperation.newDelete(ApprovalPageLookup.CONTENT_URI)
                                                   .withSelection("approvalPageId=?", arrayOf(approvalPageId)).build())

        results.forEach { r -> r.approval?.setCursorId(r.cursorId) }

        // toApproval gets approvalPageId, which decides the sent-back and in-chain flags there.
        results.mapNotNull { it.approval?.toApproval(approvalPageId) }
                .forEach { approval ->
                    ops.add(ContentProviderOperation.newInsert(uri).withValues(approval.contentValues).build())
                    ops.add(ContentProviderOperation.newUpdate(uri).withValues(approval.contentValues).withSelection("id=?", arrayOf(approval.id)).build())

                    ops.add(ContentProviderOperation.newInsert(ApprovalPageLookup.CONTENT_URI)
                                    .withValues(ApprovalPageLookupRecord.contentValuesBuilder()
                                                        .approvalId(approval.id())
                                                        .approvalPageId(approvalPageId).build()).build())
                }
        saveOperations(ops, uri)
    }

    /**
     * Same flow as parseCombinedApprovalList for the paged connection list. Only edges whose node
     * carries an approval are stored.
     */
    private fun parseCoupaList(response: ApprovalResponse.WorkflowConnectionV2?, afterCursorId: String?, approvalPageId: String) {
        val results = response?.edges ?: return

        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalDetails.CONTENT_URI
        if (afterCursorId == null)
            ops.add(ContentProviderOperation.newDelete(ApprovalPageLookup.CONTENT_URI)
                            .withSelection("approvalPageId=?", arrayOf(approvalPageId)).build())

        results.forEach { r -> r.node?.approval?.setCursorId(r.cursorId) }

        // Edges without an approval are dropped after their cursor has been copied, so their
        // cursor is never stored.
        results.mapNotNull { it.node?.approval?.toApproval(approvalPageId) }
                .forEach { approval ->
                    ops.add(ContentProviderOperation.newInsert(uri).withValues(approval.contentValues).build())
                    ops.add(ContentProviderOperation.newUpdate(uri)
                                    .withValues(approval.contentValues).withSelection("id=?", arrayOf(approval.id)).build())

                    ops.add(ContentProviderOperation.newInsert(ApprovalPageLookup.CONTENT_URI)
                                    .withValues(ApprovalPageLookupRecord.contentValuesBuilder()
                                                        .approvalId(approval.id())
                                                        .approvalPageId(approvalPageId).build()).build())
                }
        saveOperations(ops, uri)
    }

    /**
     * approvalPageId is passed on as the viewType, so categories are stored per page.
     */
    private fun parseApprovalCategories(response: ApprovalResponse?, approvalPageId: String) {
        val categories = response?.data?.approvalCategories ?: return
        parseCategories(categories, approvalPageId)
    }

    /**
     * Replaces every category of this viewType on each call. There is no paging, so old categories
     * never survive a reload.
     */
    private fun parseCategories(adapters: Array<ApprovalCategoryRecord.Adapter>, viewType: String) {
        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalCategory.CONTENT_URI
        ops.add(ContentProviderOperation.newDelete(uri).withSelection("viewType=?", arrayOf(viewType)).build())

        // Categories with an empty or null name are never stored.
        adapters.filter { !TextUtils.isEmpty(it.name()) }
                .forEach { adapter ->
                    adapter.setViewType(viewType)
                    ops.add(ContentProviderOperation.newInsert(uri).withValues(adapter.contentValues).build())
                    // The key includes viewType because the same categoryId can appear under
                    // several pages.
                    ops.add(ContentProviderOperation.newUpdate(uri)
                                    .withValues(adapter.contentValues).withSelection("categoryId=? AND viewType=?", arrayOf(adapter.id, viewType)).build())
                }
        saveOperations(ops, uri)
    }

    /**
     * Stores one row per (days, rankType) pair. A null response writes nothing.
     */
    private fun parseApprovalRanks(response: ApprovalResponse.ApprovalRankResponse?, days: Int, rankType: Int) {
        response ?: return

        // getScoreFor picks the score matching rankType from each summary. Either summary may be
        // missing, which leaves its column null.
        val companyAverage = response.companyAverages?.getScoreFor(rankType)
        val you = response.you?.getScoreFor(rankType)
        val ranks = response.ranks

        val values = ApprovalRankRecord.contentValuesBuilder()
                .days(days)
                .rankType(rankType)
                .companyAverage(companyAverage)
                .you(you)
                .ranksJson(DomoApplication.getGsonWithTypeAdapters().toJson(ranks))
                .build()

        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalRank.CONTENT_URI
        ops.add(ContentProviderOperation.newInsert(uri).withValues(values).build())
        ops.add(ContentProviderOperation.newUpdate(uri)
                        .withSelection("days=? AND rankType=?", arrayOf(days.toString(), rankType.toString()))
                        .withValues(values).build())
        saveOperations(ops, uri)
    }

    /**
     * Home data always lives in the row with id "1". This method and parseThirdPartyHomeData both
     * write to that row.
     */
    private fun parseHomeData(response: ApprovalResponse?) {
        // The enabled tiles are stored as one comma-joined string of page ids. For example,
        // submissions and observing enabled give "submittedByMe,observedByMe".
        val tiles = parseHomeTiles(response).joinToString(",")
        val uri = ApprovalHomeData.CONTENT_URI
        val values = ApprovalHomeDataRecord.contentValuesBuilder()
                .id("1")
                .waitingOnYouDomoCount(response?.data?.waitingOnMeCount)
                .atMentionsCount(response?.data?.relevantToMeCount?.atMentionsCount)
                .hasMessagesCount(response?.data?.relevantToMeCount?.hasMessagesCount)
                .tiles(tiles)
                .build()

        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newInsert(uri).withValues(values).build())
        ops.add(ContentProviderOperation.newUpdate(uri).withSelection("id=?", arrayOf("1")).withValues(values).build())

        saveOperations(ops, uri)
    }

    // Maps the enabled home tiles to their approval page ids.
    private fun parseHomeTiles(response: ApprovalResponse?): List<String> {
        // Tiles come out in this fixed order whatever the response order. A flag that is false or
        // null is left out.
        val tiles = ArrayList<String>()
        response?.data?.relevantToMe?.let {
            if (it.yourSubmissions == true) tiles.add("submittedByMe")
            if (it.upcoming == true) tiles.add("waitingOnOthersApproverUpcoming")
            if (it.sentBack == true) tiles.add("sentBackByMeActive")
            if (it.yourApprovals == true) tiles.add("waitingOnOthersApproverPast")
            if (it.observing == true) tiles.add("observedByMe")
            if (it.directQuestions == true) tiles.add("atMentionsMe")
            if (it.conversations == true) tiles.add("containsUserMessages")
            if (it.completedSubmissions == true) tiles.add("completedSubmitter")
            if (it.completedApprovals == true) tiles.add("completedApprover")
            if (it.completedObserved == true) tiles.add("completedObserver")
        }
        return tiles
    }

    /**
     * Writes only the third-party waiting count, keyed by "coupaCount", into home row "1". A
     * response without that key writes nothing.
     */
    private fun parseThirdPartyHomeData(response: Map<String, Int>?) {
        val uri = ApprovalHomeData.CONTENT_URI

        val coupaCount = response?.get("coupaCount") ?: return
        val values = ApprovalHomeDataRecord.contentValuesBuilder()
                .id("1")
                .waitingOnYouCoupaCount(coupaCount)
                .build()

        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newInsert(uri).withValues(values).build())
        ops.add(ContentProviderOperation.newUpdate(uri).withSelection("id=?", arrayOf("1")).withValues(values).build())

        saveOperations(ops, uri)
    }

    private fun parseTemplateDetails(response: ApprovalResponse?) {
        // A regular template is used if present, otherwise a certification template. With neither,
        // nothing is written.
        val adapter = response?.data?.template
                      ?: response?.data?.certifyTemplate
                      ?: return
        val uri = TemplateDetails.CONTENT_URI
        val ops = arrayListOf(
                ContentProviderOperation.newInsert(uri).withValues(adapter.contentValues).build(),
                ContentProviderOperation.newUpdate(uri).withValues(adapter.contentValues).withSelection("templateId=?", arrayOf(adapter.id)).build()
        )
        saveOperations(ops, uri)
    }

    /**
     * Stores one page of templates. The request type decides whether they count as certification
     * templates.
     */
    private fun parseTemplateList(response: ApprovalResponse?, afterCursorId: String?, request: ApprovalTemplateRequest) {
        val results = response?.data?.templateConnection?.edges ?: return

        val ops = ArrayList<ContentProviderOperation>()
        val uri = TemplateDetails.CONTENT_URI
        // A type beginning with "CC", such as TYPE_CERTIFICATION_CENTER or its ":CARD" and ":DSET"
        // variants, marks certification templates.
        val isCertifyTemplate = request.type.startsWith("CC")
        if (afterCursorId == null)
            // Only the first page clears old rows, and only those of the same kind, stored as "1"
            // for certification and "0" otherwise.
            ops.add(ContentProviderOperation.newDelete(uri)
                            .withSelection("isCertifyTemplate=?", arrayOf(if (isCertifyTemplate) "1" else "0")).build())

        results.mapNotNull { it.node }
                .forEach { adapter ->
                    adapter.setIsCertifyTemplate(isCertifyTemplate)
                    // Owner fields are flattened into columns; a missing owner leaves both null.
                    adapter.setOwnerId(adapter.owner()?.id)
                    adapter.setOwnerDisplayName(adapter.owner()?.displayName)
                    ops.add(ContentProviderOperation.newInsert(uri).withValues(adapter.contentValues).build())
                    ops.add(ContentProviderOperation.newUpdate(uri)
                                    .withSelection("templateId=?", arrayOf(adapter.id))
                                    .withValues(adapter.contentValues).build())
                }
        saveOperations(ops, uri)
    }

    /**
     * Infers chain membership from the page alone for the combined format, which has no chain data
     * to inspect. "completedApprover" gives true, "observedByMe" gives false, and any other or
     * null page id gives null.
     */
    private fun isUserInChain(approvalPageId: String?): Boolean? {
        val yesPages = arrayOf("waitingOnMeOrUnreadMention", "waitingOnOthersApproverPast", "waitingOnOthersApproverUpcoming", "completedApprover")
        val noPages = arrayOf("completedObserver", "observedByMe")
        return when {
            yesPages.contains(approvalPageId) -> true
            noPages.contains(approvalPageId) -> false
            else -> null
        }
    }

    /**
     * Fills the derived columns of one approval and appends its upsert to ops. The caller submits
     * the batch.
     */
    private fun parseApproval(approval: ApprovalDetailsRecord.Adapter, ops: ArrayList<ContentProviderOperation>, uri: Uri) {
        // Resetting to false first keeps a value already in the adapter from surviving when there
        // is no pending approver and no owner matches.
        approval.setCurrentUserIsApprover(false)
        approval.pendingApprover()?.let {
            // Direct identity is checked first, then group membership. If both are unknown the
            // user is not the approver.
            val isCurrentUser = it.isCurrentUser ?: it.currentUserIsMember ?: false
            approval.setCurrentApproverType(it.type)
            approval.setCurrentApproverId(it.id)
            approval.setCurrentApproverName(it.displayName)
            approval.setCurrentUserIsApprover(isCurrentUser)
        }

        // Owning the entity also makes the current user an approver. The check ORs with the
        // pending-approver result instead of replacing it.
        approval.entityOwners()?.let { owners ->
            val isCurrentUser = ApprovalUtil.fromEntityOwnersJson(owners)
                                        .any { user -> user.isCurrentUser == true || user.currentUserIsMember == true }
            approval.setCurrentUserIsApprover(approval.currentUserIsApprover() == true || isCurrentUser)
        }
        approval.previousApprover()?.let {
            approval.setPreviousApproverType(it.type)
            approval.setPreviousApproverId(it.id)
            approval.setPreviousApproverName(it.displayName)
        }
        approval.submitter()?.let {
            approval.setSubmittedById(it.id)
            approval.setSubmittedByName(it.displayName)
            approval.setSubmittedByTitle(it.title)
        }

        val lastActive = approval.lastViewed()

        // A missing lastViewed falls back to parsing "0", a time earlier than any real timestamp,
        // so every dated message, mention or change counts as unread.
        val lastActiveTime = DateTime.parse(lastActive ?: "0")
        approval.latestMessage()?.let {
            val ts = it.created
            // The unread flag is set only when the message has a creation time; otherwise the
            // adapter keeps its previous value. DateTime.parse throws on malformed input.
            if (ts != null) approval.setHasUnreadMessage(DateTime.parse(ts)
                                                                 .isAfter(lastActiveTime))
        }

        approval.latestMentioned()?.let {
            val ts = it.created
            if (ts != null) approval.setHasUnreadMention(DateTime.parse(ts)
                                                                 .isAfter(lastActiveTime))
        }

        // Unlike the two checks above, a modifiedTime that cannot be parsed is skipped rather than
        // thrown.
        approval.modifiedTime()?.parseDateTimeOrNull()?.let {
            approval.setHasUnreadChanges(it.isAfter(lastActiveTime))
        }

        // When the first field is a currency with data, the stored title becomes the formatted
        // amount.
        approval.setRequestTitle(sanitizeTitle(approval.requestTitle(), approval.fieldsJson()))

        approval.setModifiedTimeMillis(approval.modifiedTime()?.parseDateTimeOrNull()?.millis)
        approval.setHasMessage(approval.latestMessage()?.created != null)
        approval.setHasMention(approval.latestMentioned()?.created != null)
        approval.setMentionTimeMillis(approval.latestMentioned()?.created?.parseDateTimeOrNull()?.millis)
        // The flag is true when any history entry shows the current user sending the approval
        // back. Missing history gives false.
        approval.setIsSentBackByMe(approval.history()?.filter { it.actor?.isCurrentUser == true && it.status == "SENTBACK" }?.isNotEmpty() ?: false)

        val chain = approval.approvalChainJson()?.let { ApprovalUtil.fromChainJson(it) }
        // True only when some chain step's approver is the current user; a missing or empty chain
        // gives false.
        approval.setIsUserInChain(chain?.filter { it.approver?.isCurrentUser == true }?.isNotEmpty() ?: false)
        // REMOVED is stored as APPROVED, so readers of this table never see REMOVED.
        if (approval.requestStatus() == "REMOVED") approval.setRequestStatus("APPROVED")

        approval.reminder()?.let {
            approval.setLastRemindedTimeMillis(it.sent?.parseDateTimeOrNull()?.millis)
            approval.setLastRemindedByCurrentUser(it.sentBy?.isCurrentUser)
            approval.setLastRemindedByUserName(it.sentBy?.displayName)
        }

        // The snooze column is written only when the time parses, so an unreadable value leaves
        // the earlier column value unchanged.
        val snoozeTime = approval.snoozeTime()?.parseDateTimeOrNull()
        if (snoozeTime != null) approval.setSnoozeTimeMillis(snoozeTime.millis)

        // The insert covers a new id; the update on the same id overwrites an existing row.
        ops.add(ContentProviderOperation.newInsert(uri).withValues(approval.contentValues).build())
        ops.add(ContentProviderOperation.newUpdate(uri).withValues(approval.contentValues).withSelection("id=?", arrayOf(approval.id)).build())

    }

    /**
     * The server returns the updated approval, which is saved before onNetworkCallSuccess runs.
     * Neither runs when the call fails.
     */
    suspend fun approveApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, acknowledged: Boolean?, onNetworkCallSuccess: (suspend () -> Unit)? = null): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.ApproveApproval(approvalId, buzzMessage, version, acknowledged).build()
        return request(request, onSuccess = {
            parseApprovalDetails(it)
            onNetworkCallSuccess?.invoke()
        })
    }

    /**
     * Acts through the REST endpoint with the "approve" action. Only the message text is sent, not
     * the full message object.
     */
    suspend fun approveCoupaApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, onNetworkCallSuccess: (suspend () -> Unit)? = null): Result<ApprovalResponse.CombinedApproval> {
        val actOnCoupaRequest = ApprovalRequest.ActOnCoupaRequest(version, buzzMessage?.content?.text)
        return request(apiCall = { api.takeActionOnCoupaRequest(approvalId, "approve", actOnCoupaRequest) },
                onSuccess = {
                    parseCombinedApprovalDetails(it)
                    onNetworkCallSuccess?.invoke()
                })
    }

    /**
     * Saves the canceled approval from the mutation response so the details table reflects the
     * cancellation.
     */
    suspend fun cancelApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.CancelApproval(approvalId, buzzMessage).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    /**
     * The entity type goes through sanitizeEntityType, so "DSET" is sent as "DATASET". Nothing is
     * saved locally.
     */
    suspend fun cancelCertificationRequest(entityType: String, entityId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.CancelCertificationRequest(sanitizeEntityType(entityType), entityId).build()
        return request(request)
    }

    suspend fun createCertificationRequest(entityType: String, entityId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.CreateCertificationRequest(sanitizeEntityType(entityType), entityId).build()
        return request(request)
    }

    /**
     * The same call serves creation and editing. The returned approval is saved through
     * parseApprovalDetails either way.
     */
    suspend fun createOrEditApproval(values: ApprovalResponse.CreateOrEditApprovalValues, version: Int?, certifyAsAdmin: Boolean = false): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.CreateOrEditApproval(values, version, certifyAsAdmin).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    /**
     * The builder takes acknowledged before version, the reverse of this method's order, and the
     * negated keepDelegatorInChain fills two arguments.
     */
    suspend fun delegateApproval(approvalId: String, newApproverId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, keepDelegatorInChain: Boolean, acknowledged: Boolean): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.DelegateApproval(approvalId, newApproverId, buzzMessage, acknowledged, version, !keepDelegatorInChain, !keepDelegatorInChain).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    /**
     * Denial and requestChangesToApproval share one builder. Here the second argument is true and
     * sendBackIndex is null.
     */
    suspend fun denyApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, acknowledged: Boolean): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.RequestChangeToApproval(approvalId, true, buzzMessage, null, acknowledged, version).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    suspend fun denyCertificationRequest(entityType: String, entityId: String, buzzMessage: ApprovalRequest.BuzzMessage?): Result<ApprovalResponse> {
        // A missing message is sent as an empty string instead of null. This entity type is passed
        // unchanged, without sanitizeEntityType.
        val request = ApprovalGraphQLUtil.Requests.DenyCertificationRequest(entityType, entityId, buzzMessage?.content?.text ?: "").build()
        return request(request)
    }

    suspend fun editObservers(approvalId: String?, usersAdded: Array<String>, groupsAdded: Array<String>, usersRemoved: Array<String>, groupsRemoved: Array<String>?): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.EditObservers(approvalId, usersAdded, groupsAdded, usersRemoved, groupsRemoved).build()
        return request(request)
    }

    /**
     * Mirror of approveCoupaApproval with the "reject" action. The returned combined approval is
     * saved before the callback.
     */
    suspend fun rejectCoupaApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, onNetworkCallSuccess: (suspend () -> Unit)? = null): Result<ApprovalResponse.CombinedApproval> {
        val actOnCoupaRequest = ApprovalRequest.ActOnCoupaRequest(version, buzzMessage?.content?.text)
        return request(apiCall = { api.takeActionOnCoupaRequest(approvalId, "reject", actOnCoupaRequest) },
                onSuccess = {
                    parseCombinedApprovalDetails(it)
                    onNetworkCallSuccess?.invoke()
                })
    }

    suspend fun removeCertification(entityType: String, entityId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.RemoveCertification(sanitizeEntityType(entityType), entityId).build()
        return request(request)
    }

    /**
     * Cached per page, so each page's categories refresh on their own. A null return means the
     * cache check skipped the call.
     */
    suspend fun requestApprovalCategories(
        useCache: Boolean, relevantTileApiId: String, approvalPageId: String
    ): Result<ApprovalResponse>? {
        val request = ApprovalGraphQLUtil.Requests.GetApprovalCategories(relevantTileApiId).build()
        val cache = Cache(useCache, getRequestIdApprovalCategories(approvalPageId))
        return requestWithCache(request, cache, onSuccess = { parseApprovalCategories(it, approvalPageId) })
    }

    /**
     * Shares its cache key with both details-without-saving variants, so a recent call through one
     * can suppress the others.
     */
    suspend fun requestApprovalDetails(useCache: Boolean, approvalId: String): Result<ApprovalResponse>? {
        val request = ApprovalGraphQLUtil.Requests.GetApprovalDetails(approvalId).build()
        val cache = Cache(useCache, getRequestIdApprovalDetails(approvalId))
        return requestWithCache(request, cache, onSuccess = { parseApprovalDetails(it) })
    }

    /**
     * Only the cache check and status row are updated. The caller gets the response without
     * anything being written to the database.
     */
    suspend fun requestApprovalDetailsWithoutSaving(useCache: Boolean, approvalId: String): Result<ApprovalResponse>? {
        val request = ApprovalGraphQLUtil.Requests.GetApprovalDetails(approvalId).build()
        val cache = Cache(useCache, getRequestIdApprovalDetails(approvalId))
        return requestWithCache(request, cache)
    }

    suspend fun requestApprovalList(
        searchTerm: String?,
        afterCursorId: String?,
        relevantTileApiId: String,
        categories: Array<String>?,
        orderBy: String,
        limit: Int,
        useCache: Boolean,
        approvalPageId: String
    ): Result<ApprovalResponse>? {
        // The cache key covers only the page, not the search term, categories, order or cursor. A
        // cached call for one search can therefore suppress another on the same page.
        val request = ApprovalGraphQLUtil.Requests.GetApprovalList(searchTerm, afterCursorId, relevantTileApiId, categories, orderBy, limit).build()
        val cache = Cache(useCache, getRequestIdApprovalList(approvalPageId))
        return requestWithCache(request, cache, onSuccess = { parseApprovalList(it, afterCursorId, approvalPageId) })
    }

    /**
     * Runs the call on the calling thread with execute(), so it must not be called on the main
     * thread. Any failure, including an unsuccessful HTTP status, returns 0, the same as having
     * nothing waiting.
     */
    fun requestApprovalsWaitingOnYouCountSynchronous(type: String): Int {
        return try {
            val response = api.sendGraphQLRequest(ApprovalGraphQLUtil.Requests.GetApprovalsWaitingOnMeCount(type).build()).execute()
            if (response.isSuccessful) {
                response.body()?.data?.waitingOnMeCount ?: 0
            } else {
                Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to load approvals count")
                0
            }
        } catch (e: Throwable) {
            Timber.wtf(e, "Failed to load approvals count")
            0
        }
    }

    suspend fun requestCertificationList(
        viewType: String?,
        timePeriod: String?,
        searchTerm: String?,
        afterCursorId: String?,
        sortBy: String,
        reverseSort: Boolean
    ): Result<ApprovalResponse> {
        // Always fetches pages of 30 certification-center items and never goes through the cache.
        val request = ApprovalGraphQLUtil.Requests.GetCertificationList(
                viewType,
                timePeriod,
                searchTerm,
                afterCursorId,
                TYPE_CERTIFICATION_CENTER,
                sortBy,
                reverseSort,
                30
        ).build()
        return request(request, onSuccess = { parseCertificationList(it, viewType, timePeriod, afterCursorId) })
    }

    suspend fun requestCertificationsWaitingOnMeCount(): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.GetApprovalsWaitingOnMeCount(TYPE_CERTIFICATION_CENTER).build()
        return request(request)
    }

    /**
     * Send-back variant of the shared builder: false marks it as not a denial, and acknowledged is
     * always false.
     */
    suspend fun requestChangesToApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, sendBackIndex: Int?, version: Int?): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.RequestChangeToApproval(approvalId, false, buzzMessage, sendBackIndex, false, version).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    /**
     * Returns the combined format without saving. It uses the same cache key as
     * requestApprovalDetails.
     */
    suspend fun requestCombinedApprovalDetailsWithoutSaving(useCache: Boolean, approvalId: String): Result<ApprovalResponse.CombinedApproval>? {
        val cache = Cache(useCache, getRequestIdApprovalDetails(approvalId))
        return requestWithCache(apiCall = { api.requestCombinedApprovalDetails(approvalId) }, cache = cache)
    }

    suspend fun requestCombinedApprovalList(searchTerm: String?, afterCursorId: String?, categories: Array<String>?, limit: Int, useCache: Boolean, approvalPageId: String): Result<ApprovalResponse.CombinedList>? {
        // The key is built from the categories joined with ", ". For example, ["a","b"] gives
        // "approvalListCombined_a, b", and null categories give the bare prefix. approvalPageId is
        // not part of the key.
        val cacheId = categories?.joinToString() ?: ""
        val requestIdApprovalListCombined = getRequestIdApprovalListCombined(cacheId)
        return requestWithCache(apiCall = { api.requestCombinedApprovalList(searchTerm, afterCursorId, categories, limit) },
                cache = Cache(useCache, requestIdApprovalListCombined),
                onSuccess = { parseCombinedApprovalList(it, afterCursorId, approvalPageId) })
    }

    /**
     * Cached per page. On the first page parseCoupaList replaces that page's lookup rows.
     */
    suspend fun requestCoupaList(afterCursorId: String?, limit: Int, useCache: Boolean, approvalPageId: String): Result<ApprovalResponse.WorkflowConnectionV2>? {
        val cache = Cache(useCache, getRequestIdCoupaList(approvalPageId))
        return requestWithCache(apiCall = { api.requestCoupaList(afterCursorId, limit) },
                cache = cache,
                onSuccess = { parseCoupaList(it, afterCursorId, approvalPageId) })
    }

    suspend fun requestHomeData(useCache: Boolean): Result<ApprovalResponse>? {
        // Only TYPE_APPROVALS home data is requested here, under one fixed cache key.
        val request = ApprovalGraphQLUtil.Requests.GetApprovalHomeData(TYPE_APPROVALS).build()
        val requestIdApprovalHome = getRequestIdApprovalHome()
        val cache = Cache(useCache, requestIdApprovalHome)
        return requestWithCache(request, cache, onSuccess = { parseHomeData(it) })
    }

    suspend fun requestIntegrationComments(approvalId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.GetIntegrationComments(approvalId).build()
        return request(request, onSuccess = { parseIntegrationComments(it, approvalId) })
    }

    /**
     * Does its own cache bookkeeping because it combines three calls into one status row. Unlike
     * requestWithCache, it does not clear the cache entry when a call fails.
     */
    suspend fun requestApprovalRanks(useCache: Boolean, days: Int) {
        val cache = Cache(useCache, getRequestIdApprovalRanks(days))
        if (returnIfCacheEnforced(cache.useCache, cache.key, cache.duration)) return
        updateNetworkCallStatus(cache.key, true, null)

        // The three calls run one after another, and each saves its own rank row on success even
        // if another fails.
        val firstResult = requestApprovalRanksForType(days, 1, "APPROVED")
        val secondResult = requestApprovalRanksForType(days, 0, "RESPONSE_TIME")
        val thirdResult = requestApprovalRanksForType(days, 2, "REVIEWED")
        // Report the first error, otherwise the first exception, otherwise the first success.
        val finalResult = listOf(firstResult, secondResult, thirdResult).firstOrNull { it is Result.Error }
                          ?: listOf(firstResult, secondResult, thirdResult).firstOrNull { it is Result.Exception }
                          ?: listOf(firstResult, secondResult, thirdResult).firstOrNull { it is Result.Ok }

        updateNetworkCallStatus(cache.key, false, finalResult)
    }

    /**
     * Public, so it can also be called alone; that path skips the cache check and status row.
     */
    suspend fun requestApprovalRanksForType(days: Int, rankType: Int, apiRankType: String): Result<ApprovalResponse.ApprovalRankResponse> {
        return request(apiCall = { api.requestRanks(days, apiRankType) }, onSuccess = { parseApprovalRanks(it, days, rankType) })
    }

    suspend fun requestTemplateDetails(templateId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.GetTemplateDetails(templateId).build()
        return request(request, onSuccess = { parseTemplateDetails(it) })
    }

    /**
     * The filters travel with the request and are used again by parseTemplateList to tell which
     * template kind to replace.
     */
    suspend fun requestTemplateList(limit: Int, afterCursorId: String?, filters: ApprovalTemplateRequest): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.GetTemplateList(limit, afterCursorId, filters).build()
        return request(request, onSuccess = { parseTemplateList(it, afterCursorId, filters) })
    }

    /**
     * Asks only for the waiting count, under the key "coupaCount", which parseThirdPartyHomeData
     * reads.
     */
    suspend fun requestThirdPartyHomeData(useCache: Boolean): Result<Map<String, Int>>? {
        val requests = arrayOf(ApprovalRequest.ApprovalCountRequest("coupaCount", "WaitingOnMe"))
        val cache = Cache(useCache, getRequestIdApprovalThirdPartyHome())
        return requestWithCache(apiCall = { api.requestCoupaCounts(requests) }, cache = cache, onSuccess = { parseThirdPartyHomeData(it) })
    }

    /**
     * Not cached. The cursor and approvalId passed here decide what parseYourActivity clears
     * before inserting.
     */
    suspend fun requestYourActivity(limit: Int, afterCursorId: String?, rollup: Boolean, approvalId: String?, myActivity: Boolean): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.GetApprovalYourActivity(limit, afterCursorId, rollup, approvalId, myActivity).build()
        return request(request, onSuccess = { parseYourActivity(it, afterCursorId, rollup, approvalId, myActivity) })
    }

    suspend fun sendReminderAboutApproval(approvalId: String, version: Int?): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.SendReminderAboutApproval(approvalId, version).build()
        return request(request)
    }

    suspend fun sendReminderAboutCertificationRequest(entityType: String, entityId: String): Result<ApprovalResponse> {
        val request = ApprovalGraphQLUtil.Requests.SendReminderAboutCertificationRequest(entityType, entityId).build()
        return request(request)
    }

    /**
     * Upserts by templateId, so each template keeps at most one draft once stored. The update
     * overwrites an earlier draft for it.
     */
    fun saveApprovalCreationDraft(draft: ApprovalCreationDraftRecord.Adapter) {
        val uri = ApprovalCreationDraft.CONTENT_URI
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newInsert(uri).withValues(draft.contentValues).build())
        ops.add(ContentProviderOperation.newUpdate(uri).withValues(draft.contentValues)
                        .withSelection("templateId=?", arrayOf(draft.templateId())).build())
        saveOperations(ops, uri)
    }

    suspend fun snoozeApproval(approvalId: String, snoozeUntilTime: Long): Result<ApprovalResponse> {
        // The millis are sent as a UTC timestamp string; 0L becomes "1970-01-01T00:00:00Z".
        val request = ApprovalGraphQLUtil.Requests.SnoozeApproval(approvalId, snoozeUntilTime.toTimestamp()).build()
        return request(request)
    }

    suspend fun stopObservingApproval(approvalId: String, users: Array<String>): Result<ApprovalResponse> {
        // Only users are removed; the groups argument is always empty here.
        val request = ApprovalGraphQLUtil.Requests.StopObservingApproval(approvalId, users, emptyArray()).build()
        return request(request)
    }

    suspend fun ultimateApproveApproval(approvalId: String, buzzMessage: ApprovalRequest.BuzzMessage?, version: Int?, acknowledged: Boolean): Result<ApprovalResponse> {
        // Same mutation as approveApproval with the extra true argument. There is no success
        // callback here.
        val request = ApprovalGraphQLUtil.Requests.ApproveApproval(approvalId, buzzMessage, version, acknowledged, true).build()
        return request(request, onSuccess = { parseApprovalDetails(it) })
    }

    suspend fun viewApproval(approvalId: String): Result<ApprovalResponse> {
        return request(ApprovalGraphQLUtil.Requests.ViewApproval(approvalId).build())
    }

    /**
     * Used for the combined format. Only the first field is checked; a currency field with data
     * makes the formatted amount the title.
     */
    private fun sanitizeTitle(title: String?, fields: Array<ApprovalResponse.CoupaField>?): String? {
        val field = fields?.firstOrNull()
        val value = field?.data
        return if (field != null && field.type == "CURRENCY" && value != null) {
            NumberFormatUtils.getFormattedCurrency(value, field.currency)
        } else title
    }

    /**
     * Same rule for approvals whose fields are stored as JSON. Gson returns null for null input,
     * which keeps the original title.
     */
    private fun sanitizeTitle(title: String?, fieldsJson: String?): String? {
        DomoApplication.getDefaultGson()
                .fromJson<List<ApprovalResponse.TemplateFields>>(fieldsJson, ApprovalUtil.getFieldsType())?.firstOrNull()?.let {
                    if (it.type == "CURRENCY" && it.data != null) return NumberFormatUtils.getFormattedCurrency(it.data!!, it.currency)
                }

        return title
    }

    private fun sanitizeEntityType(entityType: String): String {
        return when (entityType) {
            // Only "DSET" is renamed, to "DATASET"; every other type passes through.
            TYPE_SYNAPSE_DATASET -> TYPE_SYNAPSE_DATASET_FULL
            else -> entityType
        }
    }

    private fun sanitizeStatus(status: String?): String? {
        return status
    }

    /**
     * Takes the data of the first summary field named "Justification", or null when there is none.
     */
    private fun findCoupaJustification(fields: Array<ApprovalResponse.CoupaField>?): String? {
        return fields?.firstOrNull { it.name == "Justification" }?.data
    }

    private fun getCoupaItemsJson(fields: Array<ApprovalResponse.CoupaField>?): String? {
        // The subfields of the "Items" summary entry are serialized into their own column.
        return fields?.firstOrNull { it.name == "Items" }?.subfields?.let { DomoApplication.getDefaultGson().toJson(it) }
    }

    private fun getFieldsJson(fields: Array<ApprovalResponse.CoupaField>?): String? {
        // Fields of type ITEM are left out of the stored JSON.
        return fields?.filter { it.type != "ITEM" }?.let { DomoApplication.getDefaultGson().toJson(it) }
    }

    private fun getChainJson(chain: Array<ApprovalResponse.ApprovalChainStep>?): String? {
        // Mutates the steps in place, turning a millis string into a UTC timestamp string; "0"
        // becomes "1970-01-01T00:00:00Z". A non-numeric time becomes null.
        chain?.forEach { it.time = it.time?.toLongOrNull().toTimestamp() }
        return chain?.let { DomoApplication.getDefaultGson().toJson(it) }
    }

    /**
     * Missing approver data or no signed-in user gives false. Only PERSON and GROUP types can
     * match.
     */
    private fun isCurrentUserPendingApprover(pendingApproverType: String?, pendingApproverId: String?): Boolean {
        if (pendingApproverType == null || pendingApproverId == null) return false
        val currentUserId = DomoApplication.getCurrentUser()?.id ?: return false
        if (pendingApproverType == "PERSON" && pendingApproverId == currentUserId) return true
        if (pendingApproverType == "GROUP" && GroupUtils.isUserMember(pendingApproverId, currentUserId)) return true
        return false
    }

    /**
     * One status row per call id. Outcome columns are set only for a non-null result, so marking a
     * call in progress leaves the last success or error time untouched.
     */
    private fun updateNetworkCallStatus(callId: String, inProgress: Boolean, result: Result<*>?) {
        val builder = ApprovalNetworkCallStatusRecord.contentValuesBuilder()
                .id(callId)
                .inProgress(inProgress)

        val time = DateTime.now().millis
        when (result) {
            is Result.Ok -> builder.lastSuccessTime(time)
            is Result.Error -> {
                builder.lastErrorTime(time)
                builder.lastErrorCode(result.response.code())
            }
            is Result.Exception -> {
                builder.lastErrorTime(time)
                // An exception has no HTTP status, so the error code is cleared explicitly rather
                // than keeping an old code.
                builder.lastErrorCode(null)
            }
            null -> Unit
        }

        val values = builder.build()

        val ops = ArrayList<ContentProviderOperation>()
        val uri = ApprovalNetworkCallStatus.CONTENT_URI
        ops.add(ContentProviderOperation.newInsert(uri).withValues(values).build())
        // The update on the same id lets each call refresh its existing status row.
        ops.add(ContentProviderOperation.newUpdate(uri).withSelection("id=?", arrayOf(callId)).withValues(values).build())
        saveOperations(ops, uri)
    }

    /**
     * Null thisIsAfter gives false and null timestamp counts as 0. For example, isAfter(5, null)
     * is true and isAfter(null, 5) is false.
     */
    private fun isAfter(thisIsAfter: Long?, timestamp: Long?): Boolean {
        return thisIsAfter != null && thisIsAfter > (timestamp ?: 0L)
    }

    /**
     * Maps the combined format straight to a details record; times here are already epoch millis.
     * Chain membership and sent-back status come from the page id, not from chain or history data.
     */
    private fun ApprovalResponse.CombinedApproval.toApproval(approvalPageId: String?) =
            ApprovalDetailsRecord.Adapter().also { adapter ->
                adapter.setId(
                        id
                )
                adapter.setCursorId(cursorId)
                adapter.setType(type)
                adapter.setSubmittedById(submitter?.id)
                adapter.setSubmittedByName(submitter?.displayName)
                adapter.setSubmittedTime(submittedTime.toTimestamp())
                adapter.setPreviousApproverType(previousApprover?.type)
                adapter.setPreviousApproverId(previousApprover?.id)
                adapter.setPreviousApproverName(previousApprover?.displayName)
                adapter.setRequestTitle(sanitizeTitle(title, fields))
                adapter.setTemplateTitle(templateTitle)
                // Each unread flag compares one activity time with lastViewed through isAfter. If
                // the item was never viewed, any activity time counts as unread.
                adapter.setNewActivity(isAfter(lastActive, lastViewed))
                adapter.setHasUnreadMessage(isAfter(lastMessageCreated, lastViewed))
                adapter.setHasUnreadMention(isAfter(lastMentionCreated, lastViewed))
                adapter.setHasUnreadChanges(isAfter(modifiedTime, lastViewed))
                adapter.setModifiedTimeMillis(modifiedTime)
                adapter.setHasMessage(lastMessageCreated != null)
                adapter.setHasMention(lastMentionCreated != null)
                adapter.setMentionTimeMillis(lastMentionCreated)
                adapter.setIsSentBackByMe(approvalPageId == "sentBackByMeActive")
                adapter.setIsUserInChain(isUserInChain(approvalPageId))
                adapter.setRequestStatus(sanitizeStatus(status))
                adapter.setCurrentApproverType(pendingApprover?.type)
                adapter.setCurrentApproverId(pendingApprover?.id)
                adapter.setCurrentApproverName(pendingApprover?.displayName)
                // Only the pending approver decides this here; entity owners are not checked as
                // they are in parseApproval.
                adapter.setCurrentUserIsApprover(isCurrentUserPendingApprover(pendingApprover?.type, pendingApprover?.id))
                adapter.setVersion(version)
                adapter.setStatusIsFinal(statusIsFinal)
                adapter.setCategoriesJson(categories?.let { DomoApplication.getDefaultGson().toJson(it) })
                adapter.setCoupaLink(externalLink)
                adapter.setCoupaCurrency(total?.currency)
                adapter.setCoupaTotal(total?.value)
                adapter.setCoupaJustification(findCoupaJustification(summary))
                adapter.setCoupaItemsJson(getCoupaItemsJson(summary))
                adapter.setFieldsJson(getFieldsJson(fields))
                // getChainJson rewrites the chain's step times before serializing them.
                adapter.setApprovalChainJson(getChainJson(chain))
                adapter.setSnoozeTimeMillis(snooze)
                adapter.setSnoozed(snoozed)
            }

    private fun Long?.toTimestamp(): String? {
        val timeInMillis = this ?: return null
        // A new formatter is made on every call, so no SimpleDateFormat is shared between threads.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(timeInMillis))
    }

    /**
     * The request-id helpers give each cache entry and status-row id. For example,
     * getRequestIdApprovalList("observedByMe") gives "approvalList_observedByMe".
     */
    companion object {
        const val TITLE = "TITLE"
        const val DATE = "DATE"

        /**
         * Prefix values: parseTemplateList treats any type starting with TYPE_CERTIFICATION_CENTER
         * as a certification template.
         */
        const val TYPE_APPROVALS = "AC"
        const val TYPE_CERTIFICATION_CENTER = "CC"
        const val TYPE_APPROVALS_COUPA = "AC:COUPA"
        const val TYPE_CERTIFICATION_CENTER_CARD = "CC:CARD"
        const val TYPE_CERTIFICATION_CENTER_DATASET = "CC:DSET"

        const val TYPE_SYNAPSE_CARD = "CARD"
        /**
         * sanitizeEntityType maps this short form to TYPE_SYNAPSE_DATASET_FULL before
         * certification calls.
         */
        const val TYPE_SYNAPSE_DATASET = "DSET"
        const val TYPE_SYNAPSE_DATASET_FULL = "DATASET"
        const val TYPE_SYNAPSE_COUPA = "COUPA"
        const val TYPE_SYNAPSE_DATASOURCE = "DATA_SOURCE"
        const val TYPE_SYNAPSE_BEASTMODE = "BSTM"

        fun getRequestIdApprovalHome() = "approvalHomeTiles"

        fun getRequestIdApprovalThirdPartyHome() = "approvalThirdPartyHome"

        fun getRequestIdApprovalCategories(approvalPageId: String) = "approvalCategories_$approvalPageId"

        fun getRequestIdApprovalList(approvalPageId: String) = "approvalList_$approvalPageId"

        fun getRequestIdCoupaList(approvalPageId: String) = "approvalListCoupa_$approvalPageId"

        /**
         * The key holds the joined category list built by requestCombinedApprovalList.
         */
        fun getRequestIdApprovalListCombined(categories: String) = "approvalListCombined_$categories"

        fun getRequestIdApprovalDetails(approvalId: String) = "approvalDetails_$approvalId"

        /**
         * Keyed only by days; the three rank types share this one key and status row.
         */
        fun getRequestIdApprovalRanks(days: Int) = "approvalRanks_$days"
    }
}
