package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.net.Uri
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.InboxContentProvider
import com.selsavan.taka.model.contracts.Inbox
import com.selsavan.taka.model.contracts.InboxContent
import com.selsavan.taka.model.contracts.InboxFrom
import com.selsavan.taka.model.contracts.InboxFullView
import com.selsavan.taka.model.contracts.InboxRecord
import com.selsavan.taka.model.contracts.InboxResource
import com.selsavan.taka.model.contracts.InboxResourceParent
import com.selsavan.taka.model.networkrequest.MarkInboxReadRequest
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * The user's inbox (alerts and chat notifications): pages of items kept in the inbox provider,
 * unread counts and marking a type read.
 */
class InboxService : BaseService() {

    @Inject
    lateinit var api: Api.Inbox

    interface InboxLoadedCallback {
        fun success()
        fun fail()
    }

    /**
     * The menu counters are asked for again at most once per cache period.
     */
    fun shouldRefreshMenuCounts(): Boolean = !returnIfCacheEnforced(true, CACHE_KEY_MENU_COUNTS)

    /**
     * Blocks: the number of unread items of the given resource type, or null when it can't be read.
     */
    fun loadInboxCount(type: String?): Int? {
        return try {
            val response = api.loadInboxCount(type).execute()
            if (response.isSuccessful) {
                response.body()
            } else {
                Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to load inbox count")
                null
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to load inbox count")
            null
        }
    }

    /**
     * Loads one page of the inbox and stores its items with their content, sender and resource;
     * the callback runs once they are stored.
     */
    fun loadNotifications(type: String?, limit: Int, offset: Int, callback: InboxLoadedCallback?) {
        api.loadInbox(type, limit, offset).enqueue(object : Callback<Array<InboxRecord.Adapter>> {
            override fun onResponse(call: Call<Array<InboxRecord.Adapter>>, response: Response<Array<InboxRecord.Adapter>>) {
                val items = response.body()
                if (!response.isSuccessful || items == null) {
                    Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to load inbox")
                    callback?.fail()
                    return
                }
                executeInBackground({ saveInboxItems(items) }, { callback?.success() })
            }

            override fun onFailure(call: Call<Array<InboxRecord.Adapter>>, t: Throwable) {
                Timber.wtf(t, "Failed to load inbox")
                callback?.fail()
            }
        })
    }

    /**
     * Marks every item of the type read on the server, then in the stored inbox.
     */
    fun markNotificationsRead(type: String, callback: InboxLoadedCallback?) {
        api.markInboxRead(MarkInboxReadRequest(type)).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to mark inbox read")
                    callback?.fail()
                    return
                }
                executeInBackground({
                    val viewed = ContentValues().apply { put(Inbox.VIEWED, true) }
                    submitContentProviderOperations(InboxContentProvider.AUTHORITY, arrayListOf(
                            ContentProviderOperation.newUpdate(Inbox.CONTENT_URI)
                                    .withValues(viewed)
                                    .withSelection("id IN (SELECT resourceInboxId FROM inbox_resource WHERE resourceType=?)", arrayOf(type))
                                    .build()))
                    DomoApplication.get().contentResolver.notifyChange(InboxFullView.CONTENT_URI, null)
                }, { callback?.success() })
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.wtf(t, "Failed to mark inbox read")
                callback?.fail()
            }
        })
    }

    private fun saveInboxItems(items: Array<InboxRecord.Adapter>) {
        val operations = ArrayList<ContentProviderOperation>()
        for (item in items) {
            val inboxId = item.id ?: continue
            upsert(operations, Inbox.CONTENT_URI, Inbox.ID, inboxId, item.contentValues)
            item.content()?.let {
                it.setContentInboxId(inboxId)
                upsert(operations, InboxContent.CONTENT_URI, InboxContent.CONTENT_INBOX_ID, inboxId, it.contentValues)
            }
            item.from()?.let {
                it.setFromInboxId(inboxId)
                upsert(operations, InboxFrom.CONTENT_URI, InboxFrom.FROM_INBOX_ID, inboxId, it.contentValues)
            }
            item.resource()?.let { resource ->
                resource.setResourceInboxId(inboxId)
                upsert(operations, InboxResource.CONTENT_URI, InboxResource.RESOURCE_INBOX_ID, inboxId, resource.contentValues)
                val resourceId = resource.resourceId()
                resource.parent()?.takeIf { resourceId != null }?.let {
                    it.setChildResourceId(resourceId)
                    upsert(operations, InboxResourceParent.CONTENT_URI, InboxResourceParent.CHILD_RESOURCE_ID, resourceId!!, it.contentValues)
                }
            }
        }
        submitContentProviderOperations(InboxContentProvider.AUTHORITY, operations)
        // the lists read the joined view, whose readers the tables' changes don't reach
        DomoApplication.get().contentResolver.notifyChange(InboxFullView.CONTENT_URI, null)
    }

    /** An insert (ignored when the row is there) and an update of that row, as the other services store. */
    private fun upsert(operations: ArrayList<ContentProviderOperation>, uri: Uri, keyColumn: String, key: String, values: ContentValues) {
        operations.add(ContentProviderOperation.newInsert(uri).withValues(values).withYieldAllowed(true).build())
        operations.add(ContentProviderOperation.newUpdate(uri).withValues(values).withSelection("$keyColumn=?", arrayOf(key)).build())
    }

    companion object {
        /** The resource types of the inbox: alerts, and chat messages. */
        const val TYPES_ALERT = "ALERT"
        const val TYPES_BUZZ = "BUZZ_MESSAGE"

        private const val CACHE_KEY_MENU_COUNTS = "inbox.menuCounts"
    }
}
