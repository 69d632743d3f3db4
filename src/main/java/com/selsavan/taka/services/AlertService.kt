/*
 * Fetches alerts, subscriptions, evaluations and smart alerts through the Api.Alerts Retrofit
 * interface and mirrors the results into the alert content provider. Most loaders first call
 * returnIfCacheEnforced with a per-request cache key and, when it returns true, report success
 * without sending anything; otherwise they enqueue a callback. A successful alert response becomes
 * a list of ContentProviderOperation deletes and inserts for subscriptions and configurations,
 * submitted as one background batch whose completion runnable upserts the alert rows by id. That
 * upsert's completion calls notifyChange and then the caller's listener. Subscription, share, like
 * and insight requests hand their outcome to callback classes.
 */
package com.selsavan.taka.services

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newDelete
import android.content.ContentProviderOperation.newInsert
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.AlertContentProvider
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.model.AlertShareRequest
import com.selsavan.taka.model.AlertSubscriptionRequest
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.SmartAlertRequest
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertConfiguration
import com.selsavan.taka.model.contracts.AlertEvaluation
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertUniqueSubscriptionsView
import com.selsavan.taka.model.contracts.AlertWithConfigurationsView
import com.selsavan.taka.model.contracts.AlertWithEvaluationsView
import com.selsavan.taka.model.contracts.AlertWithSubscriptionsView
import com.selsavan.taka.model.contracts.SmartAlert
import com.selsavan.taka.model.contracts.SmartAlertRecord
import com.selsavan.taka.model.networkrequest.DataControlContext
import com.selsavan.taka.model.networkrequest.QueryOverrides
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.views.analyzer.Analyzer
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import com.selsavan.domoutils.extensions.isGone

/**
 * Service layer that handles all network and data persistence logic related to [Alert] and [AlertSubscription].
 */
@Instrumented
@StabilityInferred(parameters = 0)
class AlertService : BaseService() {
    /**
     * Every network call in this class goes through this injected interface; as a lateinit
     * property it must be injected before any public method runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: Api.Alerts

    /**
     * Inside deleteSubscription this injected context is shadowed by a local context taken from
     * DomoApplication.get().
     */
    @Inject
    lateinit var context: Context

    /**
     * Queues a delete of every stored configuration row for one alert, so readConfigurations can
     * insert the server's current set without leaving stale rows behind.
     */
    private fun addAlertConfigurationDeleteOperations(contentProviderOperations: MutableList<ContentProviderOperation>, alertId: String?) {
        val selectionArgs = arrayOf(alertId)
        contentProviderOperations.add(
                newDelete(AlertConfiguration.CONTENT_URI)
                        .withSelection("alertId =?", selectionArgs)
                        .build()
        )
    }

    /**
     * Matches the suggested column against the flag encoded as the string "1" or "0";
     * saveAlertsForUser passes false, which clears the user's non-suggested alerts and leaves
     * suggested ones in place.
     */
    internal fun addAlertDeleteOperations(contentProviderOperations: MutableList<ContentProviderOperation>, deleteSuggested: Boolean) {
        contentProviderOperations.add(
                newDelete(Alert.CONTENT_URI)
                        .withSelection("suggested =?", arrayOf(if (deleteSuggested) "1" else "0"))
                        .build()
        )
    }

    /**
     * Removes only the Alert row with this id; its subscriptions, configurations and evaluations
     * are cleared only by their own helpers.
     */
    internal fun addAlertDeleteOperationsByAlertId(contentProviderOperations: MutableList<ContentProviderOperation>, alertId: String?) {
        val selectionArgs = arrayOf(alertId)
        contentProviderOperations.add(
                newDelete(Alert.CONTENT_URI)
                        .withSelection("id =?", selectionArgs)
                        .build()
        )
    }

    /**
     * Matches on both resourceId and resourceType, so a card and a data source that share an id
     * are kept apart. Though private, it is callable from AlertForEntityCallback because Kotlin
     * lets nested classes reach the outer class's private members.
     */
    private fun addAlertDeleteOperationsByEntity(
            contentProviderOperations: MutableList<ContentProviderOperation>,
            entityId: String,
            entityType: String?
    ) {
        val selectionArgs = arrayOf(entityId, entityType)
        contentProviderOperations.add(
                newDelete(Alert.CONTENT_URI)
                        .withSelection("resourceId =? AND resourceType =?", selectionArgs)
                        .build()
        )
    }

    internal fun addAlertEvaluationDeleteOperationsByAlertId(contentProviderOperations: MutableList<ContentProviderOperation>, alertId: String?) {
        val selectionArgs = arrayOf(alertId)
        val contentProviderOperation =
                newDelete(AlertEvaluation.CONTENT_URI)
                        .withSelection("alertId =?", selectionArgs)
                        .build()
        contentProviderOperations.add(contentProviderOperation)
    }

    /**
     * Clears subscriptions by the isSuggested column with the flag encoded as "1" or "0";
     * saveAlertsForUser pairs it with addAlertDeleteOperations so that both tables are cleared
     * with the same flag.
     */
    fun addAlertSubscriptionDeleteOperations(
            contentProviderOperations: MutableList<ContentProviderOperation>,
            deleteSuggested: Boolean
    ) {
        contentProviderOperations.add(
                newDelete(AlertSubscription.CONTENT_URI)
                        .withSelection("isSuggested =?", arrayOf(if (deleteSuggested) "1" else "0"))
                        .build()
        )
    }

    /**
     * Removes every subscription row of one alert; readSubscriptionData queues it before
     * reinserting the alert's current subscriptions, so repeated loads do not pile up copies of
     * the same rows.
     */
    fun addAlertSubscriptionDeleteOperations(
            contentProviderOperations: MutableList<ContentProviderOperation>,
            alertId: String?
    ) {
        val selectionArgs = arrayOf(alertId)
        val contentProviderOperation =
                newDelete(AlertSubscription.CONTENT_URI)
                        .withSelection("alertId =?", selectionArgs)
                        .build()
        contentProviderOperations.add(contentProviderOperation)
    }

    // Deletes the alert's subscriptions, keeping those whose type is in the given requests
    internal fun addAlertSubscriptionDeleteOperations(
            contentProviderOperations: MutableList<ContentProviderOperation>,
            alertId: String?,
            excludeSubscriptionTypes: ArrayList<AlertSubscriptionRequest>?
    ) {
        // The selection grows by one clause per request, each paired with one argument: alertId
        // "a1" with requests of types "t1" and "t2" gives "alertId =? AND subscriptionType !=? AND
        // subscriptionType !=?" with arguments [a1, t1, t2]. A null or empty list leaves only the
        // alertId clause, which deletes all of the alert's subscriptions.
        val selectionArgs = arrayListOf(alertId)
        var selection = "alertId =?"
        if (excludeSubscriptionTypes != null) {
            for (request in excludeSubscriptionTypes) {
                selection += " AND subscriptionType !=?"
                selectionArgs.add(request.type)
            }
        }

        // The argument list becomes an array because withSelection takes an array, matched by
        // position to the ? marks.
        contentProviderOperations.add(newDelete(AlertSubscription.CONTENT_URI).withSelection(selection, selectionArgs.toTypedArray()).build())
    }

    private fun addSmartAlertDeleteOperations(contentProviderOperations: ArrayList<ContentProviderOperation>) {
        // No selection is set, so this deletes every smart alert row, not just those of one card;
        // listSmartAlerts relies on this to replace the whole table with the latest response.
        contentProviderOperations.add(newDelete(SmartAlert.CONTENT_URI).build())
    }

    private fun getAlertsCallback(listener: AlertsActionListener?): Callback<Array<AlertRecord.Adapter>> {
        return GetAlertsCallback(this, listener)
    }

    private fun buildSmartAlertRecord(smartAlert: SmartAlert, currentUserLike: Boolean): SmartAlertRecord.Adapter {
        val gson = DomoApplication.getGsonWithTypeAdapters()
        return SmartAlertRecord.Adapter.Builder()
                .resourceId(smartAlert.resourceId())
                .resourceType(smartAlert.resourceType())
                .type(smartAlert.type())
                .title(smartAlert.title())
                .body(smartAlert.body())
                .cardFiltersHash(smartAlert.cardFiltersHash())
                .position(smartAlert.position())
                .dataLastUpdatedAt(smartAlert.dataLastUpdatedAt())
                .observedAt(smartAlert.observedAtText().toDouble())
                .chartPacket(gson.fromJson<Any>(smartAlert.chartPacketJson(), Any::class.java as Type))
                .currentUserLike(currentUserLike)
                .build()
    }

    /**
     * Signals the alert, subscription and smart alert URIs and the four joined views; the
     * configuration and evaluation tables appear here only through their views. A null observer
     * argument means no observer is left out of the notification.
     */
    internal fun notifyChange() {
        val resolver = DomoApplication.get().contentResolver
        resolver.notifyChange(Alert.CONTENT_URI, null)
        resolver.notifyChange(AlertSubscription.CONTENT_URI, null)
        resolver.notifyChange(AlertUniqueSubscriptionsView.CONTENT_URI, null)
        resolver.notifyChange(AlertWithSubscriptionsView.CONTENT_URI, null)
        resolver.notifyChange(AlertWithConfigurationsView.CONTENT_URI, null)
        resolver.notifyChange(AlertWithEvaluationsView.CONTENT_URI, null)
        resolver.notifyChange(SmartAlert.CONTENT_URI, null)
    }

    /**
     * Queues a delete of the alert's existing configurations, followed by one insert per
     * configuration that has content values. An alert with a null id is skipped and nothing is
     * queued. A configuration with configName OPERATION and configValue OBSERVE flags the alert
     * adapter as observed in memory; the flag reaches storage only because the alert upsert runs
     * after this method.
     */
    internal fun readConfigurations(
            contentProviderOperations: ArrayList<ContentProviderOperation>,
            alert: AlertRecord.Adapter
    ) {
        val alertId = alert.id() ?: return
        addAlertConfigurationDeleteOperations(contentProviderOperations, alertId)
        val configurations = alert.configurations()
        if (configurations != null) {
            for (configuration in configurations) {
                if (configuration.configName() == "OPERATION" && configuration.configValue() == "OBSERVE") {
                    alert.setObserved(true)
                }
                // The parent alert id is stamped before contentValues is read, so each inserted
                // row links back to its alert.
                configuration.setAlertId(alertId)
                // Configurations with no content values are skipped instead of being inserted as
                // empty rows.
                if (configuration.contentValues.size() > 0) {
                    contentProviderOperations.add(
                            newInsert(AlertConfiguration.CONTENT_URI)
                                    .withValues(configuration.contentValues)
                                    .build()
                    )
                }
            }
        }
    }

    /**
     * Replaces one alert's stored subscriptions: a delete of all rows for its id, then one insert
     * per subscription after its alert id and isSuggested flag are stamped. Alerts with a null id
     * are skipped. Both callers shown here pass false for isSuggested.
     */
    internal fun readSubscriptionData(
            contentProviderOperations: ArrayList<ContentProviderOperation>,
            alertAdapter: AlertRecord.Adapter,
            isSuggested: Boolean
    ) {
        val alertId = alertAdapter.id() ?: return
        addAlertSubscriptionDeleteOperations(contentProviderOperations, alertId)
        val subscriptions = alertAdapter.subscriptions()
        if (subscriptions != null) {
            for (adapter in subscriptions) {
                adapter.setAlertId(alertId)
                adapter.setIsSuggested(isSuggested)
                val subscriptionValues = adapter.contentValues
                if (subscriptionValues.size() > 0) {
                    contentProviderOperations.add(
                            newInsert(AlertSubscription.CONTENT_URI)
                                    .withValues(subscriptionValues)
                                    .build()
                    )
                }
            }
        }
    }

    /**
     * Hands the batch to executeInBackground for the alert provider authority, with
     * onCompleteRunnable as the follow-up. An empty list submits nothing and the runnable never
     * runs, which is why callers check isEmpty and run their follow-up themselves.
     */
    internal fun saveAlertOperations(contentProviderOperations: ArrayList<ContentProviderOperation>, onCompleteRunnable: Runnable?) {
        if (contentProviderOperations.size > 0) {
            executeInBackground({
                submitContentProviderOperations(AlertContentProvider.AUTHORITY, contentProviderOperations)
            }, onCompleteRunnable)
        }
    }

    /**
     * Stores one page of alerts in a fixed order: batch deletes when deleteExisting is set, then
     * per-alert subscription and configuration replacements, then the upsert of the alert rows
     * keyed on id. The listener hears success only from the upsert's completion, so a null
     * response body queues no upsert and the listener is never called. Callers pass a fresh empty
     * list.
     */
    internal fun saveAlertsForUser(
            response: Response<out Array<AlertRecord.Adapter>?>,
            contentProviderOperations: ArrayList<ContentProviderOperation>,
            listener: AlertsActionListener?,
            deleteExisting: Boolean
    ) {
        val alerts = response.body()
        if (deleteExisting) {
            // With deleteExisting, all non-suggested alerts and subscriptions are cleared first,
            // so alerts dropped on the server also disappear locally while suggested rows stay.
            addAlertDeleteOperations(contentProviderOperations, false)
            addAlertSubscriptionDeleteOperations(contentProviderOperations, false)
        }
        if (alerts != null) {
            for (alert in alerts) {
                readSubscriptionData(contentProviderOperations, alert, false)
                readConfigurations(contentProviderOperations, alert)
            }
        }
        // The upsert is wrapped in a runnable so it can run right away or as the completion step
        // of the batch.
        val upsert = Runnable {
            if (alerts != null) {
                saveUpdateInBackground(
                        "id",
                        alerts,
                        Alert.CONTENT_URI,
                        AlertContentProvider.AUTHORITY,
                        {
                            notifyChange()
                            listener?.success()
                        },
                        null
                )
            }
        }
        // The list is empty only when deleteExisting is false and alerts is null, empty or holds
        // no alert with an id; saveAlertOperations would never run the upsert then, so it runs
        // here directly.
        if (contentProviderOperations.isEmpty()) {
            upsert.run()
        } else {
            saveAlertOperations(contentProviderOperations, upsert)
        }
    }

    /**
     * Submits the queued smart alert deletes and, once they complete, upserts the response rows
     * keyed on resourceId and calls notifyChange. A null response or body skips everything,
     * including the queued delete, so the old rows stay.
     */
    private fun saveSmartAlerts(
            smartAlerts: Response<Array<SmartAlertRecord.Adapter>?>?,
            contentProviderOperations: ArrayList<ContentProviderOperation>
    ) {
        if (smartAlerts != null) {
            val smartAlertsBody = smartAlerts.body()
            if (smartAlertsBody != null) {
                saveAlertOperations(contentProviderOperations, Runnable {
                    saveUpdateInBackground(
                            "resourceId",
                            smartAlertsBody,
                            SmartAlert.CONTENT_URI,
                            AlertContentProvider.AUTHORITY,
                            { notifyChange() },
                            null
                    )
                })
            }
        }
    }

    /**
     * Sends the record with currentUserLike false to the clear feedback endpoint; the outcome and
     * the listener go to ClearSmartAlertFeedbackCallback.
     */
    fun clearSmartAlertFeedback(smartAlert: SmartAlert, listener: LikeSmartAlertListener?) {
        val adapter = buildSmartAlertRecord(smartAlert, false)
        api.clearSmartAlertFeedback(adapter)
                .enqueue(ClearSmartAlertFeedbackCallback(smartAlert, listener))
    }

    /**
     * The matching local row is deleted synchronously on the calling thread before the server
     * request is enqueued, so the local delete never waits for the server's answer.
     * DeleteSubscriptionCallback gets the activity and the notification key for handling the
     * response.
     */
    fun deleteSubscription(alertId: String, type: String, subscriberId: String, activity: Activity, notification: String? = null) {
        val context = DomoApplication.get()
        context.contentResolver.delete(
                AlertSubscription.CONTENT_URI,
                "alertId=? AND subscriptionType=? AND subscriberId=?",
                arrayOf(alertId, type, subscriberId)
        )
        api.deleteSubscription(alertId, type, subscriberId)
                .enqueue(DeleteSubscriptionCallback(activity, notification, this, alertId))
    }

    /**
     * Builds the same record shape as clearSmartAlertFeedback, also with currentUserLike false,
     * but sends it to the dislike endpoint.
     */
    fun dislikeSmartAlert(smartAlert: SmartAlert, listener: LikeSmartAlertListener?) {
        val smartAlertBuilder = buildSmartAlertRecord(smartAlert, false)
        api.dislikeSmartAlert(smartAlertBuilder).enqueue(DislikeSmartAlertCallback(smartAlert, listener))
    }

    /**
     * No cache check is made; the answer reaches SmartAlertStateCallback through
     * GetSmartAlertStateCallback.
     */
    fun getSmartAlertState(cardId: String, callback: SmartAlertStateCallback) {
        api.getSmartAlertsState(cardId).enqueue(GetSmartAlertStateCallback(cardId, callback))
    }

    /**
     * Same record as dislikeSmartAlert except that currentUserLike is true.
     */
    fun likeSmartAlert(smartAlert: SmartAlert, listener: LikeSmartAlertListener?) {
        val smartAlertBuilder = buildSmartAlertRecord(smartAlert, true)
        api.likeSmartAlert(smartAlertBuilder).enqueue(LikeSmartAlertCallback(smartAlert, listener))
    }

    /**
     * Fetches a card's smart alerts, applying the card's current filters, segments, slicer
     * override and date range when a view state is given, and replaces the whole local smart alert
     * table with the result. No success callback exists; onDisabled runs only on HTTP 409, and
     * every other failure is only logged.
     */
    fun listSmartAlerts(cardId: String, viewState: CardViewState?, onDisabled: () -> Unit) {
        val queryOverrides: QueryOverrides?
        if (viewState != null) {
            val pdpFilterGroupIds = Analyzer.filterGroupIds(viewState)
            DataControlContext().setFilterGroupIds(pdpFilterGroupIds)
            val enabledFilters = Analyzer.activeFilterArray(viewState)
            // The overrides mirror what the card currently shows: the active filters, the segments
            // applied for this card and the view state's date range items, with overrideSlicers
            // derived from the same filter array.
            queryOverrides = QueryOverrides.QueryOverridesBuilder()
                    .filters(enabledFilters)
                    .segments(
                            CardUtils.getAppliedSegmentsList(viewState.segments?.definitions, cardId)
                                    ?.toTypedArray()
                    )
                    .overrideSlicers(AnalyzerUtils.shouldOverrideSlicers(enabledFilters))
                    .dateRangeItemsFromCardViewState(viewState)
                    .build()
        } else {
            queryOverrides = null
        }

        // The resource type is fixed to CARD. The cache key ends with the body's renderHashCode,
        // so different filter combinations for the same card are cached under separate keys; a
        // cache hit returns without calling onDisabled.
        val body = SmartAlertRequest(cardId, "CARD", queryOverrides)
        if (returnIfCacheEnforced(true, CACHE_KEY_LIST_SMART_ALERTS + body.renderHashCode(), 30000)) {
            return
        }

        api.listSmartAlerts(body).enqueue(object : Callback<Array<SmartAlertRecord.Adapter>?> {
            override fun onFailure(call: Call<Array<SmartAlertRecord.Adapter>?>?, t: Throwable?) {
                fail(t)
            }

            override fun onResponse(
                call: Call<Array<SmartAlertRecord.Adapter>?>?,
                response: Response<Array<SmartAlertRecord.Adapter>?>?
            ) {
                // On success, a delete of all smart alerts is queued and saveSmartAlerts submits
                // it before upserting the new rows; a null response falls through both branches
                // and is ignored.
                if (response != null && response.isSuccessful) {
                    val contentProviderOperations = arrayListOf<ContentProviderOperation>()
                    addSmartAlertDeleteOperations(contentProviderOperations)
                    saveSmartAlerts(response, contentProviderOperations)
                } else if (response != null) {
                    // A 409 status is routed to onDisabled instead of being logged as a failure.
                    if (response.code() == 409) {
                        onDisabled()
                    } else {
                        fail(RetrofitError(response.code(), response.errorBody()))
                    }
                }
            }

            // Only logs at wtf level; this request has no caller-supplied failure callback.
            fun fail(t: Throwable?) {
                Timber.wtf(t, "Failed to list smart alerts for card $cardId")
            }
        })
    }

    /**
     * A null id returns without calling the listener. The cache key is per alert id, and
     * LoadAlertCallback also gets that key along with the listener.
     */
    fun loadAlert(alertId: String?, useCache: Boolean, listener: AlertsActionListener?) {
        if (alertId == null) {
            return
        }
        val cacheKey = CACHE_KEY_LOAD_ALERT + alertId
        if (returnIfCacheEnforced(useCache, cacheKey)) {
            listener?.success()
            return
        }
        api.requestAlert(alertId).enqueue(LoadAlertCallback(this, alertId, listener, cacheKey))
    }

    fun loadAlertsForEntity(
            entityId: String,
            entityType: String,
            useCache: Boolean,
            limit: Int,
            offset: Int,
            deleteExisting: Boolean,
            listener: AlertsActionListener?
    ) {
        // The key depends on entity type and id: type CARD with id 42 gives
        // AlertService_loadAlertsForCard42, and any other type with id 42 gives
        // AlertService_loadAlertsForDataSource42. Limit, offset and deleteExisting are not part of
        // the key, so calls that differ only in paging share one key.
        var cacheKey = CACHE_KEY_LOAD_ALERTS_FOR_DATA_SOURCE
        if (entityType == "CARD") {
            cacheKey = CACHE_KEY_LOAD_ALERTS_FOR_CARD
        }
        cacheKey += entityId
        if (returnIfCacheEnforced(useCache, cacheKey)) {
            listener?.success()
            return
        }
        val alertForEntityCallback: Callback<Array<AlertRecord.Adapter>?> = AlertForEntityCallback(
                entityId,
                entityType,
                deleteExisting,
                listener,
                this
        )
        // Only the exact string CARD selects the card endpoint; every other type goes to the data
        // source endpoint with the same callback.
        if (entityType == "CARD") {
            api.requestAlertsForCard(entityId, limit, offset).enqueue(alertForEntityCallback)
        } else {
            api.requestAlertsForDataSource(entityId, limit, offset).enqueue(alertForEntityCallback)
        }
    }

    fun loadAlertsForUserByType(
            type: String,
            useCache: Boolean,
            limit: Int,
            offset: Int,
            deleteExisting: Boolean,
            listener: AlertsActionListener?
    ) {
        // The key is built only from the type, so every page of one type shares it.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_FOR_USER_BY_TYPE + type)) {
            listener?.success()
            return
        }

        api.requestAlertsForSubscriberByType(type, limit, offset).enqueue(object : Callback<Array<AlertRecord.Adapter>?> {
            override fun onFailure(call: Call<Array<AlertRecord.Adapter>?>?, t: Throwable?) {
                fail(t)
            }

            override fun onResponse(
                    call: Call<Array<AlertRecord.Adapter>?>?,
                    response: Response<Array<AlertRecord.Adapter>?>?
            ) {
                if (response != null && response.isSuccessful) {
                    val contentProviderOperations = arrayListOf<ContentProviderOperation>()
                    // deleteExisting is passed through, so the first page can clear the user's
                    // non-suggested rows before storing.
                    saveAlertsForUser(response, contentProviderOperations, listener, deleteExisting)
                } else if (response != null) {
                    fail(RetrofitError(response.code(), response.errorBody()))
                }
            }

            // Both the network failure and the non-success status log and then call listener.fail;
            // a null response reaches neither branch, and the listener then gets no call.
            fun fail(t: Throwable?) {
                Timber.wtf(t, "Failed loadAlertsForUserByType $type")
                listener?.fail()
            }
        })
    }

    /**
     * userId is appended as is, so a null id gives the key AlertService_ownedBynull; the offset is
     * not in the key. The response goes through GetAlertsCallback, which the disabled, observed
     * and triggered loaders also use.
     */
    fun loadAlertsOwnedByUser(userId: String?, useCache: Boolean, listener: AlertsActionListener?, offset: Int = 0) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_OWNED_BY + userId)) {
            listener?.success()
            return
        }
        api.requestAlertsByOwner(userId, offset).enqueue(GetAlertsCallback(this, listener))
    }

    /**
     * Unlike the other loaders, the offset is part of the key, so each page is cached on its own:
     * offset 20 gives AlertService_all20. The API takes the offset before the limit, the reverse
     * of this method's parameter order.
     */
    fun loadAllAlerts(useCache: Boolean, listener: AlertsActionListener?, limit: Int, offset: Int) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_ALL + offset)) {
            listener?.success()
            return
        }
        api.requestAllAlerts(offset, limit).enqueue(LoadAllAlertsCallback(this, offset, listener))
    }

    fun loadAllAlertsForUser(userId: String?, useCache: Boolean, listener: AlertsActionListener?, offset: Int = 0) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_FOR_USER + userId)) {
            listener?.success()
            return
        }
        api.requestAllAlertsForSubscriber(userId, offset).enqueue(object : Callback<Array<AlertRecord.Adapter>?> {
            override fun onFailure(call: Call<Array<AlertRecord.Adapter>?>?, t: Throwable?) {
                fail(t)
            }

            override fun onResponse(
                    call: Call<Array<AlertRecord.Adapter>?>?,
                    response: Response<Array<AlertRecord.Adapter>?>?
            ) {
                if (response != null && response.isSuccessful) {
                    val contentProviderOperations = arrayListOf<ContentProviderOperation>()
                    // deleteExisting is always false here, so alert rows missing from this
                    // response are never removed by this path, though each returned alert's
                    // subscriptions and configurations are still replaced.
                    saveAlertsForUser(response, contentProviderOperations, listener, false)
                } else if (response != null) {
                    fail(RetrofitError(response.code(), response.errorBody()))
                }
            }

            fun fail(t: Throwable?) {
                Timber.wtf(t, "Failed requestAllAlertsForSubscriber $userId")
                listener?.fail()
            }
        })
    }

    fun loadDisabledAlerts(useCache: Boolean, listener: AlertsActionListener?, offset: Int = 0) {
        // A single fixed key, so the offset never affects whether the request is skipped.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_DISABLED)) {
            listener?.success()
            return
        }
        api.requestDisabledAlerts(offset).enqueue(GetAlertsCallback(this, listener))
    }

    /**
     * The key joins alertId, limit and offset with no separator: alert a1 with limit 20 and offset
     * 0 gives AlertService_loadEvaluationsa1200. deleteExisting is not applied here but passed on
     * to LoadEvaluationsCallback.
     */
    fun loadEvaluations(
            alertId: String,
            limit: Int,
            offset: Int,
            listener: AlertsActionListener?,
            useCache: Boolean,
            deleteExisting: Boolean
    ) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_EVALUATIONS + alertId + limit + offset)) {
            listener?.success()
            return
        }
        api.listEvaluations(alertId, limit, offset).enqueue(LoadEvaluationsCallback(deleteExisting, this, alertId, listener))
    }

    fun loadObservedAlerts(useCache: Boolean, listener: AlertsActionListener?, offset: Int = 0) {
        // A single fixed key shared by every offset, like loadDisabledAlerts.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_OBSERVED)) {
            listener?.success()
            return
        }
        api.requestObservedAlerts(offset).enqueue(GetAlertsCallback(this, listener))
    }

    fun loadSuggestedAlerts(listener: AlertsActionListener?, useCache: Boolean, limit: Int, offset: Int) {
        // Unlike the other alert loaders, this one passes an explicit third argument to
        // returnIfCacheEnforced; the offset goes on to LoadSuggestedAlertsCallback.
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_SUGGESTED_ALERTS, 1800000)) {
            listener?.success()
            return
        }
        api.requestSuggestedAlerts(limit, offset)
                .enqueue(LoadSuggestedAlertsCallback(offset, this, listener))
    }

    fun loadTriggeredAlerts(useCache: Boolean, listener: AlertsActionListener?, offset: Int = 0) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_ALERTS_TRIGGERED)) {
            listener?.success()
            return
        }
        // The cache check comes before the user lookup, so a cache hit reports success even with
        // no current user; with no user and no cache hit, the listener gets fail and no request is
        // sent.
        val userId = DomoApplication.getCurrentUser()?.id
        if (userId != null) {
            api.requestTriggeredAlerts(userId, offset).enqueue(GetAlertsCallback(this, listener))
        } else listener?.fail()
    }

    @Deprecated("Use saveUserSubscriptionWithMethod(alertId, request, alertsSavedListener, activity, notification)} instead")
    fun saveSubscriptions(
            alertId: String,
            subscriptionTypes: Set<AlertSubscriptionType>?,
            alertsSavedListener: AlertsActionListener?
    ) {
        // One request is built per given type, all naming the current user id, which may be null.
        // A null set sends nothing and never calls the listener.
        if (subscriptionTypes != null) {
            val currentUserId = DomoApplication.getCurrentUser()?.id
            val subscriptionRequests = ArrayList<AlertSubscriptionRequest>(subscriptionTypes.size)
            for (subscriptionType in subscriptionTypes) {
                subscriptionRequests.add(AlertSubscriptionRequest(currentUserId, subscriptionType.getName()))
            }
            api.updateSubscriptions(alertId, subscriptionRequests)
                    .enqueue(SaveSubscriptionsCallback(this, alertId, subscriptionRequests, alertsSavedListener))
        }
    }

    fun saveUserSubscriptionWithMethod(
            alertId: String,
            request: AlertSubscriptionRequest,
            alertsSavedListener: AlertsActionListener?,
            activity: Activity,
            notification: String? = null
    ) {
        // On failure and on every response, successful or not, the alert is reloaded with the
        // cache bypassed, so the local copy follows the server and the listener hears the result
        // through loadAlert. A snackbar is shown only when notification is given and
        // activity.isGone is false.
        api.updateSubscriptionForUser(alertId, request)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        loadAlert(alertId, false, alertsSavedListener)
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>?) {
                        if (activity.isGone) {
                        } else if (notification != null) {
                            // An unrecognized notification string gives an empty method name, and
                            // the snackbar is still shown.
                            val method = when (notification) {
                                SMS -> activity.getString(R.string.alert_sms)
                                PUSH -> activity.getString(R.string.alert_push)
                                EMAIL -> activity.getString(R.string.alert_email)
                                PHONE -> activity.getString(R.string.alert_phone)
                                else -> ""
                            }
                            Snackbar.make(
                                    activity.findViewById(android.R.id.content),
                                    Phrase.from(activity, R.string.subscription_snackbar)
                                            .put("method", method)
                                            .format(),
                                    Snackbar.LENGTH_LONG
                            ).show()
                        }

                        loadAlert(alertId, false, alertsSavedListener)
                    }
                })
    }

    fun shareAlert(
            alertId: String,
            message: String,
            userIds: Array<String>,
            groupIds: Array<String>,
            buzzIds: Array<String>,
            listener: ShareAlertListener?
    ) {
        // Users, then groups, then buzz ids are collected into one list, each tagged with its
        // subscription type name; an empty array adds nothing.
        val subscriptionRequests = arrayListOf<AlertSubscriptionRequest>()
        for (sharedUserId in userIds) {
            subscriptionRequests.add(AlertSubscriptionRequest(sharedUserId, AlertSubscriptionType.USER.getName()))
        }
        for (sharedGroupId in groupIds) {
            subscriptionRequests.add(AlertSubscriptionRequest(sharedGroupId, AlertSubscriptionType.GROUP.getName()))
        }
        for (sharedBuzzId in buzzIds) {
            subscriptionRequests.add(AlertSubscriptionRequest(sharedBuzzId, AlertSubscriptionType.BUZZ.getName()))
        }
        val alertShareRequest = AlertShareRequest(message, subscriptionRequests)
        api.shareAlert(alertId, alertShareRequest).enqueue(ShareAlertCallback(listener))
    }

    fun toggleInsightsForCard(cardId: String, enabled: Boolean) {
        // No listener is taken, so the outcome stays with InsightsEnableCallback or
        // InsightsDisableCallback.
        if (enabled) {
            api.enableSmartAlertsForCard(cardId).enqueue(InsightsEnableCallback(cardId))
        } else {
            api.disableSmartAlertsForCard(cardId).enqueue(InsightsDisableCallback(cardId))
        }
    }

    /**
     * A null alertId returns before any request is built.
     */
    fun updateSubscriptionNotifications(alertId: String?, notification: String, enabled: Boolean, activity: Activity) {
        if (alertId == null) {
            return
        }
        val subscriptionNotificationCallback = SubscriptionNotificationCallback(this, alertId, activity, notification, enabled)
        val userId = DomoApplication.getCurrentUser()?.id
        // The request carries the current user id and a null type. Exactly one of the sms, push,
        // email or call flags is set from notification, with PHONE mapped to call; an unrecognized
        // notification sets none and the request is still sent.
        val alertSubscriptionRequest = AlertSubscriptionRequest(userId, null)
        when (notification) {
            SMS -> alertSubscriptionRequest.sms = enabled
            PUSH -> alertSubscriptionRequest.push = enabled
            EMAIL -> alertSubscriptionRequest.email = enabled
            PHONE -> alertSubscriptionRequest.call = enabled
        }

        api.toggleNotification(alertId, alertSubscriptionRequest).enqueue(subscriptionNotificationCallback)
    }

    /**
     * On a cache hit the loaders call only success, and no request is made.
     */
    interface AlertsActionListener {
        fun fail()
        fun success()
    }

    interface LikeSmartAlertListener {
        fun fail()
        fun success()
    }

    /**
     * fail carries a forbidden flag so the caller can treat a refused permission apart from other
     * errors.
     */
    interface ShareAlertListener {
        fun fail(forbidden: Boolean)
        fun success()
    }

    interface SmartAlertStateCallback {
        /**
         * The flag tells whether the insights toggle is hidden for users who do not own the card.
         */
        fun showToggleForInsights(hiddenForNonCardOwners: Boolean)
    }

    /**
     * Stores one page of alerts for a card or data source; the fields hold the loadAlertsForEntity
     * arguments plus the owning service, whose helpers build and submit the operations.
     */
    @StabilityInferred(parameters = 0)
    class AlertForEntityCallback(
            var entityId: String,
            var entityType: String,
            var deleteExisting: Boolean,
            var listener: AlertsActionListener?,
            var alertService: AlertService
    ) : Callback<Array<AlertRecord.Adapter>?> {
        override fun onFailure(call: Call<Array<AlertRecord.Adapter>?>?, t: Throwable?) {
            fail(t)
        }

        override fun onResponse(
                call: Call<Array<AlertRecord.Adapter>?>?,
                response: Response<Array<AlertRecord.Adapter>?>?
        ) {
            if (response != null && response.isSuccessful) {
                val alerts = response.body()
                val contentProviderOperations = arrayListOf<ContentProviderOperation>()
                // With deleteExisting, only the Alert rows for this resource id and type are
                // cleared; subscriptions and configurations are replaced per alert by the calls
                // below.
                if (deleteExisting) {
                    alertService.addAlertDeleteOperationsByEntity(contentProviderOperations, entityId, entityType)
                }
                if (alerts != null) {
                    for (alert in alerts) {
                        alertService.readSubscriptionData(contentProviderOperations, alert, false)
                        alertService.readConfigurations(contentProviderOperations, alert)
                    }
                }

                // Insert and delete operations finish before the alert upsert starts. The listener
                // is told of success only from the upsert's completion.
                val upsert = Runnable {
                    if (alerts != null) {
                        alertService.saveUpdateInBackground(
                                "id",
                                alerts,
                                Alert.CONTENT_URI,
                                AlertContentProvider.AUTHORITY,
                                {
                                    alertService.notifyChange()
                                    listener?.success()
                                },
                                null
                        )
                    }
                }
                // The batch is empty when deleteExisting is false and no alert has an id;
                // saveAlertOperations would never invoke the upsert then, so it runs directly.
                if (contentProviderOperations.isEmpty()) {
                    upsert.run()
                } else {
                    alertService.saveAlertOperations(contentProviderOperations, upsert)
                }
            } else if (response != null) {
                fail(RetrofitError(response.code(), response.errorBody()))
            }
        }

        /**
         * A null response in onResponse reaches neither branch, so neither this method nor the
         * listener is called in that case.
         */
        fun fail(t: Throwable?) {
            Timber.wtf(t, "Failed loadAlertsForEntity $entityId")
            listener?.fail()
        }
    }

    /**
     * Each private cache key prefix gets a suffix appended by its loader, such as an id, a type or
     * an offset.
     */
    companion object {
        private const val TAG = "AlertService"
        private const val CACHE_KEY_LOAD_ALERT = "AlertService_loadAlert"
        private const val CACHE_KEY_LOAD_ALERTS_ALL = "AlertService_all"
        private const val CACHE_KEY_LOAD_ALERTS_DISABLED = "AlertService_disabled"
        private const val CACHE_KEY_LOAD_ALERTS_OBSERVED = "AlertService_loadObserved"
        private const val CACHE_KEY_LOAD_ALERTS_TRIGGERED = "AlertService_loadTriggered"
        private const val CACHE_KEY_LOAD_ALERTS_FOR_USER = "AlertService_loadAlertsForUser"
        private const val CACHE_KEY_LOAD_ALERTS_FOR_CARD = "AlertService_loadAlertsForCard"
        private const val CACHE_KEY_LOAD_ALERTS_OWNED_BY = "AlertService_ownedBy"
        private const val CACHE_KEY_LOAD_ALERTS_FOR_DATA_SOURCE = "AlertService_loadAlertsForDataSource"
        private const val CACHE_KEY_LOAD_ALERTS_FOR_USER_BY_TYPE = "AlertService_loadAlertsForUserByType"
        private const val CACHE_KEY_LOAD_SUGGESTED_ALERTS = "AlertService_loadSuggestedAlerts"
        private const val CACHE_KEY_LIST_SMART_ALERTS = "AlertService_listSmartAlerts"
        private const val CACHE_KEY_LOAD_EVALUATIONS = "AlertService_loadEvaluations"
        /**
         * Public notification keys that saveUserSubscriptionWithMethod and
         * updateSubscriptionNotifications match against to pick a snackbar label or a request
         * flag.
         */
        const val EMAIL = "email"
        const val PUSH = "push"
        const val SMS = "sms"
        const val PHONE = "phone"
    }
}
