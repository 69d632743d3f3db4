/*
 * Builds batches of content-provider writes from ResponseAdapter records and applies them through
 * Db.applyBatch, mostly off the main thread. executeInBackground is the hub: each *InBackground
 * method wraps a batch builder in it. The builder turns every adapter into an insert followed by
 * an update, and the delete variants add a trailing delete of rows with a different instance id;
 * submitContentProviderOperations then applies the batch. Failures never propagate.
 * submitContentProviderOperations bumps a per-thread counter that executeInBackground compares
 * before and after the work to decide whether the completion runs. The request cache is injected
 * in the init block, and the companion holds a shared executor that resetExecutor rebuilds.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.selsavan.domoutils.RequestCache
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.Db
import com.selsavan.taka.model.contracts.DailyDomoRecord
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.model.contracts.LinkedCardRecord
import com.selsavan.taka.model.jsonadapters.ResponseAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Construction and first use of the companion both call DomoApplication.getApplicationComponent(),
 * so that component must exist before any subclass is created.
 */
abstract class BaseService
/**
 * Managed by Dagger.
 */
constructor() {
    @JvmField
    @Inject
    var mContext: Context? = null

    // Stays null until the init block injects it; returnIfCacheEnforced dereferences it with !!,
    // so calling that earlier throws NullPointerException.
    @JvmField
    @Inject
    var mRequestCache: RequestCache? = null
    /**
     * Runs [runnable] off the main thread. Called from the main thread, the work is
     * launched on [Dispatchers.IO]; otherwise it runs on the calling thread.
     * Exceptions thrown by [runnable] are logged and not rethrown.
     *
     * @param onCompleteRunnable run on the main thread once [runnable] has finished without throwing
     * or failing a save
     */
    @JvmOverloads
    fun executeInBackground(runnable: Runnable?, onCompleteRunnable: Runnable? = null) {
        // Stays true when runnable is null, so a null runnable still lets the completion run.
        var succeeded = true
        val safeRun: Runnable = Runnable {
            if (runnable != null) {
                // safeRun has no suspension point, so this read and the one after runnable.run()
                // happen on the same thread, and only saves made on that thread change the
                // difference. Example: the count is 2 before; one failed submit makes it 3, so
                // succeeded becomes false.
                val failedSavesBefore = failedSaves.get()
                try {
                    runnable.run()
                    succeeded = failedSaves.get() == failedSavesBefore
                } catch (e: Exception) {
                    succeeded = false
                    // Logs only when a Timber tree is planted; either way the exception ends here
                    // and only clears succeeded.
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Exception thrown!")
                    }
                }
            }
        }
        // Off the main thread the work runs synchronously, so the caller blocks until runnable and
        // every save it makes on this thread have finished.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            safeRun.run()
            // The completion is posted only when runnable neither threw nor failed a save.
            onCompleteRunnable?.takeIf { succeeded }?.let {
                Handler(Looper.getMainLooper()).post(it)
            }
        } else {
            // From the main thread this method returns at once; succeeded is read only after
            // safeRun finishes inside the launched block.
            GlobalScope.launch(Dispatchers.IO){
                safeRun.run()
                onCompleteRunnable?.takeIf { succeeded }?.let {
                    withContext(Dispatchers.Main) {
                        it.run()
                    }
                }
            }
        }
    }

    // Passes a freshness of 3 * 60 * 1000 = 180000 to the three-argument overload.
    fun returnIfCacheEnforced(useCache: Boolean, cacheKey: String?): Boolean {
        return returnIfCacheEnforced(useCache, cacheKey, 3 * 60 * 1000)
    }

    // Returns true when the request cache refuses a request for cacheKey, telling the caller to
    // stop early. With useCache false, the key's cached item is removed before allowRequest is
    // asked. A null cacheKey throws NullPointerException at the !!.
    fun returnIfCacheEnforced(useCache: Boolean,
                              cacheKey: String?, cacheFreshness: Int): Boolean {
        if (!useCache) {
            mRequestCache!!.removeCachedItem(cacheKey!!)
        }
        return !mRequestCache!!.allowRequest(cacheKey!!, cacheFreshness)
    }

    // The hook receives only the values used for the update operation; the insert for the same
    // adapter is already built when update() is called.
    interface AlterContentValuesBeforeUpdate {
        /**
         * Method called before the update content provider operation is written.
         */
        fun update(contentValues: ContentValues?)
    }

    // In saveUpdateCurrentThread it replaces the default idColumnName=? match for the update. In
    // the delete variants, a null provider means no update is built at all, only inserts and the
    // delete.
    interface ArgumentProvider<T : ResponseAdapter?> {
        fun getSelection(responseAdapter: T): String?
        fun getSelectionArgs(responseAdapter: T): Array<String?>?
    }

    fun saveOperationsInBackground(authority: String,
                                   contentProviderOperations: ArrayList<ContentProviderOperation>,
                                   onCompleteCallback: Runnable?) {
        // An empty list returns before anything is scheduled, so onCompleteCallback never runs in
        // that case.
        if (contentProviderOperations.size <= 0) {
            return
        }
        executeInBackground(Runnable {
            submitContentProviderOperations(authority, contentProviderOperations)
        }, onCompleteCallback)
    }

    fun submitContentProviderOperations(authority: String,
                                        contentProviderOperations: ArrayList<ContentProviderOperation>,
                                        accountName: String?) {
        // Same submit with no callback; accountName is forwarded to Db.applyBatch.
        submitContentProviderOperations(authority, contentProviderOperations, null, accountName)
    }

    /**
     * Blocks on [Db.applyBatch]. Failures are logged and not rethrown; inside [executeInBackground]
     * they also skip its completion.
     */
    @JvmOverloads
    fun submitContentProviderOperations(authority: String,
                                        contentProviderOperations: ArrayList<ContentProviderOperation>,
                                        onCompleteCallback: Runnable? = null,
                                        accountName: String? = null) {
        // The callback runs on the calling thread, and only after applyBatch returns normally. Any
        // Throwable, including Errors, is logged and swallowed, so callers never see a failed
        // save; it is only counted for executeInBackground.
        try {
            SystemClock.uptimeMillis()
            Db.applyBatch(authority, contentProviderOperations, accountName)
            onCompleteCallback?.run()
        } catch (e: Throwable) {
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "failed to save to db!")
            }
            // The counter is a ThreadLocal, so this read-modify-write touches only the current
            // thread's count and the executeInBackground comparison on that thread sees it.
            failedSaves.set(failedSaves.get() + 1)
        }
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun <T: ResponseAdapter?> saveUpdateInBackground(
            idColumnName: String?,
            responseAdapter: T,
            uri: Uri,
            authority: String,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // Passes a null argumentProvider, so the update matches rows on idColumnName against the
        // adapter's id.
        saveUpdateInBackground(idColumnName, responseAdapter, uri, authority, onCompleteCallback,
                alterContentValuesBeforeUpdate, null)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun <T: ResponseAdapter?> saveUpdateInBackground(
            idColumnName: String?,
            responseAdapter: T,
            uri: Uri,
            authority: String,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?,
            argumentProvider: ArgumentProvider<T>?) {
        // The final null makes saveUpdateCurrentThread submit its own two-operation batch instead
        // of appending to a caller's list.
        executeInBackground(Runnable {
            // A null idColumnName throws inside the background runnable. The exception is logged
            // by executeInBackground and onCompleteCallback is skipped.
            saveUpdateCurrentThread(idColumnName!!, responseAdapter, uri, authority,
                    alterContentValuesBeforeUpdate, argumentProvider, null)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun <T: ResponseAdapter> saveUpdateInBackground(idColumnName: String?,
                                                    responseAdapter: List<T>?,
                                                    uri: Uri,
                                                    authority: String,
                                                    onCompleteCallback: Runnable?,
                                                    alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // A null list throws inside the runnable as well, so the completion is skipped; the list
        // goes through the public List overload, which converts it to an array.
        executeInBackground(Runnable {
            saveUpdateCurrentThread(idColumnName!!, responseAdapter!!, uri, authority,
                    alterContentValuesBeforeUpdate)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun <T: ResponseAdapter> saveUpdateInBackground(idColumnName: String?,
                                                    responseAdapter: Array<T>?,
                                                    uri: Uri,
                                                    authority: String,
                                                    onCompleteCallback: Runnable?,
                                                    alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // Null entries in the array are dropped by filterNotNull in the private overload, so they
        // write nothing and count no failure.
        executeInBackground(Runnable {
            saveUpdateCurrentThread(idColumnName!!, responseAdapter!!, uri, authority,
                    alterContentValuesBeforeUpdate)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     *
     * @param onCompleteCallback can be null
     */
    inline fun <reified T: ResponseAdapter> saveUpdateDeleteInBackground(
            responseAdapters: List<T>,
            instanceId: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<T>?,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // Copies the list into a new array on the calling thread, so later additions or removals
        // do not change what the runnable writes. The adapters themselves are still shared and are
        // mutated in the background.
        val adapters = responseAdapters.toTypedArray<T?>()
        executeInBackground(Runnable {
            val operationList = ArrayList<ContentProviderOperation>()
            for (responseAdapter in adapters) {
                if (responseAdapter == null) {
                    continue
                }
                // The instance id, and the page id when one is given, are set before contentValues
                // is read for either operation.
                responseAdapter.setInstanceId(instanceId)
                if (!TextUtils.isEmpty(parentId)) {
                    responseAdapter.setPageId(parentId)
                }
                // Each adapter gives an insert, then an update chosen by argumentProvider when one
                // is set. withYieldAllowed lets the batch yield its transaction between
                // operations.
                operationList.add(ContentProviderOperation.newInsert(uri)
                        .withValues(responseAdapter.contentValues)
                        .withYieldAllowed(true)
                        .build())
                if (argumentProvider != null) {
                    val contentValues = responseAdapter.contentValues
                    alterContentValuesBeforeUpdate?.update(contentValues)
                    operationList.add(ContentProviderOperation.newUpdate(uri)
                            .withValues(contentValues)
                            .withSelection(argumentProvider.getSelection(responseAdapter),
                                    argumentProvider.getSelectionArgs(responseAdapter))
                            .withYieldAllowed(true)
                            .build())
                }
            }
            // With instanceId "i1" and an empty parentId, the delete selects instanceId!=? with
            // ["i1"]. With parentId "p7" and parentIdName "pageId", it becomes "instanceId!=? AND
            // pageId=?" with ["i1","p7"], limiting removal to that parent. A null instanceId adds
            // no delete.
            if (instanceId != null) {
                val selection: String
                val selectionArgs: Array<String>
                if (TextUtils.isEmpty(parentId)) {
                    selection = "instanceId!=?"
                    selectionArgs = arrayOf(instanceId)
                } else {
                    selection = "instanceId!=? AND $parentIdName=?"
                    selectionArgs = arrayOf(instanceId, parentId!!)
                }
                operationList.add(ContentProviderOperation.newDelete(uri)
                        .withSelection(selection, selectionArgs)
                        .withYieldAllowed(true)
                        .build())
            }
            // Inserts, updates and the delete go in one batch; a failure is counted, so the
            // completion is skipped.
            submitContentProviderOperations(authority, operationList)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     *
     * @param onCompleteCallback can be null
     */
    inline fun <reified T: ResponseAdapter?> saveUpdateDeleteInBackground(
            responseAdapters: Array<T>?,
            instanceId: String?,
            instanceIdName: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<T>?,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // Unlike the List overload, the delete column comes from instanceIdName. Building is
        // delegated to saveUpdateDeleteCurrentThread, which submits itself because no
        // operationList is passed.
        executeInBackground(Runnable {
            saveUpdateDeleteCurrentThread(responseAdapters, instanceId, instanceIdName, parentId, parentIdName,
                    uri, authority, argumentProvider, alterContentValuesBeforeUpdate)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun saveUpdateDeleteInBackgroundDocs(
            responseAdapters: List<DocumentRevisionRecord.Adapter>,
            instanceId: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<DocumentRevisionRecord.Adapter>?,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // Same flow as the generic List overload, typed for DocumentRevisionRecord adapters, with
        // the delete column fixed to instanceId.
        val adapters = responseAdapters.toTypedArray<DocumentRevisionRecord.Adapter?>()
        executeInBackground(Runnable {
            val operationList = ArrayList<ContentProviderOperation>()
            for (responseAdapter in adapters) {
                if (responseAdapter == null) {
                    continue
                }
                responseAdapter.setInstanceId(instanceId)
                if (!TextUtils.isEmpty(parentId)) {
                    responseAdapter.setPageId(parentId)
                }
                operationList.add(ContentProviderOperation.newInsert(uri)
                        .withValues(responseAdapter.contentValues)
                        .withYieldAllowed(true)
                        .build())
                if (argumentProvider != null) {
                    val contentValues = responseAdapter.contentValues
                    alterContentValuesBeforeUpdate?.update(contentValues)
                    operationList.add(ContentProviderOperation.newUpdate(uri)
                            .withValues(contentValues)
                            .withSelection(argumentProvider.getSelection(responseAdapter),
                                    argumentProvider.getSelectionArgs(responseAdapter))
                            .withYieldAllowed(true)
                            .build())
                }
            }
            if (instanceId != null) {
                val selection: String
                val selectionArgs: Array<String>
                if (TextUtils.isEmpty(parentId)) {
                    selection = "instanceId!=?"
                    selectionArgs = arrayOf(instanceId)
                } else {
                    selection = "instanceId!=? AND $parentIdName=?"
                    selectionArgs = arrayOf(instanceId, parentId!!)
                }
                operationList.add(ContentProviderOperation.newDelete(uri)
                        .withSelection(selection, selectionArgs)
                        .withYieldAllowed(true)
                        .build())
            }
            submitContentProviderOperations(authority, operationList)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun saveUpdateDeleteInBackgroundDailyDomo(
            responseAdapters: List<DailyDomoRecord.Adapter>,
            instanceId: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<ResponseAdapter>?,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // The adapters are widened to ResponseAdapter so they fit an
        // ArgumentProvider<ResponseAdapter> such as defaultArgProvider.
        val adapters = responseAdapters.toTypedArray<ResponseAdapter?>()
        executeInBackground(Runnable {
            val operationList = ArrayList<ContentProviderOperation>()
            for (responseAdapter in adapters) {
                if (responseAdapter == null) {
                    continue
                }
                responseAdapter.setInstanceId(instanceId)
                if (!TextUtils.isEmpty(parentId)) {
                    responseAdapter.setPageId(parentId)
                }
                operationList.add(ContentProviderOperation.newInsert(uri)
                        .withValues(responseAdapter.contentValues)
                        .withYieldAllowed(true)
                        .build())
                if (argumentProvider != null) {
                    val contentValues = responseAdapter.contentValues
                    alterContentValuesBeforeUpdate?.update(contentValues)
                    operationList.add(ContentProviderOperation.newUpdate(uri)
                            .withValues(contentValues)
                            .withSelection(argumentProvider.getSelection(responseAdapter),
                                    argumentProvider.getSelectionArgs(responseAdapter))
                            .withYieldAllowed(true)
                            .build())
                }
            }
            if (instanceId != null) {
                val selection: String
                val selectionArgs: Array<String>
                if (TextUtils.isEmpty(parentId)) {
                    selection = "instanceId!=?"
                    selectionArgs = arrayOf(instanceId)
                } else {
                    selection = "instanceId!=? AND $parentIdName=?"
                    selectionArgs = arrayOf(instanceId, parentId!!)
                }
                operationList.add(ContentProviderOperation.newDelete(uri)
                        .withSelection(selection, selectionArgs)
                        .withYieldAllowed(true)
                        .build())
            }
            submitContentProviderOperations(authority, operationList)
        }, onCompleteCallback)
    }

    /**
     * Submits these updates through [executeInBackground].
     */
    fun saveUpdateDeleteInBackgroundLinkedCard(
            responseAdapters: Array<LinkedCardRecord.Adapter>?,
            instanceId: String?,
            instanceIdName: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<LinkedCardRecord.Adapter>?,
            onCompleteCallback: Runnable?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        // The service is captured explicitly for the submit call at the end of the runnable.
        val service = this@BaseService
        executeInBackground(Runnable {
            val operationList = ArrayList<ContentProviderOperation>()
            // A null or empty array adds no inserts, but the delete below is still added whenever
            // instanceId is non-null.
            if (responseAdapters != null && responseAdapters.isNotEmpty()) {
                for (responseAdapter in responseAdapters) {
                    if (responseAdapter != null) {
                        responseAdapter.setInstanceId(instanceId)
                        if (!TextUtils.isEmpty(parentId)) {
                            responseAdapter.setPageId(parentId)
                        }
                        operationList.add(ContentProviderOperation.newInsert(uri)
                                .withValues(responseAdapter.contentValues)
                                .withYieldAllowed(true)
                                .build())
                        if (argumentProvider != null) {
                            val contentValues = responseAdapter.contentValues
                            alterContentValuesBeforeUpdate?.update(contentValues)
                            operationList.add(ContentProviderOperation.newUpdate(uri)
                                    .withValues(contentValues)
                                    .withSelection(argumentProvider.getSelection(responseAdapter),
                                            argumentProvider.getSelectionArgs(responseAdapter))
                                    .withYieldAllowed(true)
                                    .build())
                        }
                    }
                }
            }
            // instanceIdName and parentIdName are interpolated into the selection as column names;
            // only instanceId and parentId are bound as arguments.
            if (instanceId != null) {
                val selection: String
                val selectionArgs: Array<String>
                if (TextUtils.isEmpty(parentId)) {
                    selection = "$instanceIdName!=?"
                    selectionArgs = arrayOf(instanceId)
                } else {
                    selection = "$instanceIdName!=? AND $parentIdName=?"
                    selectionArgs = arrayOf(instanceId, parentId!!)
                }
                operationList.add(ContentProviderOperation.newDelete(uri)
                        .withSelection(selection, selectionArgs)
                        .withYieldAllowed(true)
                        .build())
            }
            service.submitContentProviderOperations(authority, operationList)
        }, onCompleteCallback)
    }

    // Converts the list to an array for the private overload; with no operationList given, that
    // overload submits right away.
    fun saveUpdateCurrentThread(idColumnName: String,
                                responseAdapters: List<ResponseAdapter>,
                                uri: Uri,
                                authority: String,
                                alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        saveUpdateCurrentThread(idColumnName, responseAdapters.toTypedArray(), uri, authority,
                alterContentValuesBeforeUpdate)
    }

    // For each non-null adapter, builds an insert plus an update matched on idColumnName. Example:
    // idColumnName "id" and adapter id "42" give selection id=? with ["42"].
    private fun saveUpdateCurrentThread(idColumnName: String,
                                        responseAdapters: Array<out ResponseAdapter?>,
                                        uri: Uri,
                                        authority: String,
                                        alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?,
                                        operationList: ArrayList<ContentProviderOperation>? = null) {
        // The capacity of 1 is only the starting size; the list grows by two operations per
        // adapter.
        val operations = ArrayList<ContentProviderOperation>(1)
        for (responseAdapter in responseAdapters.filterNotNull()) {
            operations.add(ContentProviderOperation.newInsert(uri)
                    .withValues(responseAdapter.contentValues)
                    .withYieldAllowed(true)
                    .build())
            val contentValues = responseAdapter.contentValues
            alterContentValuesBeforeUpdate?.update(contentValues)
            operations.add(ContentProviderOperation.newUpdate(uri)
                    .withSelection("$idColumnName=?", arrayOf(responseAdapter.id))
                    .withValues(contentValues)
                    .build())
        }
        // A null or empty operationList makes this method submit the batch itself. Only a
        // non-empty list is appended to, and the caller must then submit it.
        if (operationList == null || operationList.size == 0) {
            submitContentProviderOperations(authority, operations)
        } else {
            operationList.addAll(operations)
        }
    }

    // A null idColumnName throws at the !!. No provider and no list are passed, so the batch is
    // submitted at once.
    fun <T: ResponseAdapter?> saveUpdateCurrentThread(idColumnName: String?,
                                                      responseAdapter: T,
                                                      uri: Uri,
                                                      authority: String,
                                                      alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?) {
        saveUpdateCurrentThread(idColumnName!!, responseAdapter, uri, authority, alterContentValuesBeforeUpdate,
                null, null)
    }

    fun <T: ResponseAdapter?> saveUpdateCurrentThread(idColumnName: String,
                                                      responseAdapter: T?,
                                                      uri: Uri,
                                                      authority: String,
                                                      alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?,
                                                      argumentProvider: ArgumentProvider<T>?,
                                                      operations: ArrayList<ContentProviderOperation>?) {
        // A null adapter returns without writing and without counting a failure, so an enclosing
        // executeInBackground still runs its completion.
        if (responseAdapter == null) {
            return
        }
        val operationList = ArrayList<ContentProviderOperation>(1)
        operationList.add(ContentProviderOperation.newInsert(uri)
                .withValues(responseAdapter.contentValues)
                .withYieldAllowed(true)
                .build())
        // The update values are read after the insert is built, so alterContentValuesBeforeUpdate
        // cannot affect the insert.
        val contentValues = responseAdapter.contentValues
        alterContentValuesBeforeUpdate?.update(contentValues)
        if (argumentProvider == null) {
            operationList.add(ContentProviderOperation.newUpdate(uri)
                    .withSelection("$idColumnName=?", arrayOf(responseAdapter.id))
                    .withValues(contentValues)
                    .build())
        } else {
            operationList.add(ContentProviderOperation.newUpdate(uri)
                    .withSelection(argumentProvider.getSelection(responseAdapter),
                            argumentProvider.getSelectionArgs(responseAdapter))
                    .withValues(contentValues)
                    .build())
        }
        // A null list submits now. Any list, even an empty one, receives the two operations, so
        // the caller must submit that list.
        if (operations == null) {
            submitContentProviderOperations(authority, operationList)
        } else {
            operations.addAll(operationList)
        }
    }

    // Builds, on the calling thread, the same insert, optional update and trailing delete batch as
    // the background variants. When operationList is given, the operations are only appended for
    // the caller to submit. @JvmOverloads gives Java a variant without it.
    @JvmOverloads
    inline fun <reified T: ResponseAdapter?> saveUpdateDeleteCurrentThread(
            responseAdapters: Array<T>?,
            instanceId: String?,
            instanceIdName: String?,
            parentId: String?,
            parentIdName: String?,
            uri: Uri,
            authority: String,
            argumentProvider: ArgumentProvider<T>?,
            alterContentValuesBeforeUpdate: AlterContentValuesBeforeUpdate?,
            operationList: ArrayList<ContentProviderOperation>? = null) {
        val operations = ArrayList<ContentProviderOperation>()
        // Null entries are skipped one by one; they add no operation and count no failure.
        if (responseAdapters != null && responseAdapters.isNotEmpty()) {
            for (responseAdapter in responseAdapters) {
                if (responseAdapter != null) {
                    responseAdapter.setInstanceId(instanceId)
                    if (!TextUtils.isEmpty(parentId)) {
                        responseAdapter.setPageId(parentId)
                    }
                    operations.add(ContentProviderOperation.newInsert(uri)
                            .withValues(responseAdapter.contentValues)
                            .withYieldAllowed(true)
                            .build())
                    if (argumentProvider != null) {
                        val contentValues = responseAdapter.contentValues
                        alterContentValuesBeforeUpdate?.update(contentValues)
                        operations.add(ContentProviderOperation.newUpdate(uri)
                                .withValues(contentValues)
                                .withSelection(argumentProvider.getSelection(responseAdapter),
                                        argumentProvider.getSelectionArgs(responseAdapter))
                                .withYieldAllowed(true)
                                .build())
                    }
                }
            }
        }
        // The delete is added after every insert and update, so it is the last operation in the
        // batch.
        if (instanceId != null) {
            val selection: String
            val selectionArgs: Array<String>
            if (TextUtils.isEmpty(parentId)) {
                selection = "$instanceIdName!=?"
                selectionArgs = arrayOf(instanceId)
            } else {
                selection = "$instanceIdName!=? AND $parentIdName=?"
                selectionArgs = arrayOf(instanceId, parentId!!)
            }
            operations.add(ContentProviderOperation.newDelete(uri)
                    .withSelection(selection, selectionArgs)
                    .withYieldAllowed(true)
                    .build())
        }
        // Unlike the private array overload, a supplied empty list is appended to here rather than
        // triggering a submit.
        if (operationList == null) {
            submitContentProviderOperations(authority, operations)
        } else {
            operationList.addAll(operations)
        }
    }

    // The current user is looked up inside the background work. When there is none, userRunnable
    // is never called and nothing reports it; no completion is passed.
    fun executeWithCurrentUser(userRunnable: UserRunnable) {
        executeInBackground(Runnable {
            val currentUser = DomoApplication.getCurrentUser()
            if (currentUser != null) {
                userRunnable.run(currentUser.id)
            }
        }, null)
    }

    // The getter builds a new provider on each access. It matches column id against the adapter's
    // id, so id "42" gives id=? with ["42"].
    val defaultArgProvider: ArgumentProvider<ResponseAdapter>
        get() = object: ArgumentProvider<ResponseAdapter> {
            override fun getSelection(responseAdapter: ResponseAdapter): String {
                return "id=?"
            }

            override fun getSelectionArgs(responseAdapter: ResponseAdapter): Array<String?> {
                return arrayOf(responseAdapter.id)
            }
        }

    // Receives the current user's id from executeWithCurrentUser, on whatever thread
    // executeInBackground ran the work.
    interface UserRunnable {
        fun run(userId: String?)
    }

    companion object {
        // Failed saves on each thread, so executeInBackground can tell whether its runnable lost one.
        private val failedSaves = ThreadLocal.withInitial { 0 }

        /**
         * Built when the companion is first loaded, so DomoApplication.getApplicationComponent() must
         * be ready before BaseService is first touched.
         */
        @JvmField
        var SERVICE_POOL_EXECUTOR: DomoThreadPoolExecutor =
                DomoApplication.getApplicationComponent().threadPoolExecutorFactory.createExecutor()

        /**
         * Cleans up the current executor before building a replacement from the component's
         * factory. Code that kept a reference to the old executor still holds the cleaned-up one.
         */
        @JvmStatic
        fun resetExecutor() {
            SERVICE_POOL_EXECUTOR.cleanup()
            SERVICE_POOL_EXECUTOR =
                    DomoApplication.getApplicationComponent().threadPoolExecutorFactory.createExecutor()
        }
    }

    // Kotlin runs property initializers and init blocks in source order, so this injection runs
    // after mContext and mRequestCache are set to null. Placed above those declarations, its
    // injected values would be reset to null.
    init {
        DomoApplication.getApplicationComponent().inject(this)
    }
}
