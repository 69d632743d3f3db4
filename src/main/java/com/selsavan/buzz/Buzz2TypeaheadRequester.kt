/*
 * Fetches typeahead suggestions for a query, either mentions, hashtags or slash commands, and
 * hands them to a callback on the main thread. queueRequest starts a background task when none is
 * running and otherwise keeps only the newest waiting query. When a task finishes, it starts the
 * waiting query and drops its own result, or it clears the running query and delivers.
 * currentQuery and pendingQuery are shared between the caller and the IO coroutine, so they are
 * read and written only while locked on the requester. Results from the view model's several lists
 * are tagged with a type and merged into one array.
 */
package com.selsavan.buzz

import android.text.TextUtils
import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.model.TypeaheadItem
import com.selsavan.buzz.model.response.TypeaheadResponse
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.launch
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requester that prevents "spamming" the server with typeahead requests.
 */
class Buzz2TypeaheadRequester(
    private val coroutineScope: CoroutineScope,
    private val channelId: String?,
    private val peopleCount: Int?,
    private var type: String? = null
) {
    /**
     * Enables the synthetic "all" entry only when a channel id is given and its channel type is
     * not "DirectChat".
     */
    private val includeAll = !TextUtils.isEmpty(channelId) && "DirectChat" != BuzzUtils.getChannelType(channelId)

    /**
     * Only one request runs at a time; a query that arrives meanwhile is kept as the
     * pending query, replacing any earlier pending one.
     */
    private var currentQuery: String? = null
    /**
     * Non-null while a query waits behind the running one; execute promotes it.
     */
    private var pendingQuery: String? = null
    private var buzzViewModel: BuzzViewModel

    init {
        BuzzApplication.javaClass
        val application = DomoUtilsApplication.get()
        // Each requester builds its own view model from the shared application instance.
        buzzViewModel = BuzzViewModel(application)
    }

    /**
     * Invoked on the main thread with the merged suggestions; when it is unset, results are
     * dropped.
     */
    private var onResponse: Action1<Array<Typeahead>>? = null

    fun setOnResponse(response: Action1<Array<Typeahead>>) {
        onResponse = response
    }

    fun setType(type: String) {
        this.type = type
    }

    inner class SuggestionRequestTask {

        private fun isValidTag(query: String?): Boolean {
            if (TextUtils.isEmpty(query)) {
                return false
            }
            val tag = query!![0]
            return tag == '@' || tag == '#' || tag == '/'
        }

        /**
         * Returns null when the view model has no response, which the caller turns into an empty
         * result.
         */
        private fun processMention(query: String): Array<Typeahead>? {
            val enableDatasets = DomoUtilsApplication.isFeatureSwitchEnabled("mobile-data-source") && DomoUtilsApplication.isFeatureSwitchEnabled("datasets-buzz-channel")

            // With a channel, the first character is always dropped, whatever it is.
            val response: TypeaheadResponse? = if (!channelId.isNullOrBlank()) {
                buzzViewModel.loadTypeahead(channelId, query.drop(1), enableDatasets)
            } else {
                val defaultType = if (enableDatasets)
                    "userByName,group,page,card,dataset" else "userByName,group,page,card"

                // The leading '@' is stripped only when the query starts with one. For example, "@bo"
                // and "bo" both send "bo".
                val processedQuery = if (query.startsWith("@")) query.substring(1) else query
                buzzViewModel.loadTypeaheadUniversalCompose(
                    processedQuery,
                    type ?: defaultType
                )
            }

            if (response == null) {
                return null
            }

            // Missing lists become empty, so the tagging and merging below never see null arrays.
            val users = response.users ?: emptyArray()
            val groups = response.groups ?: emptyArray()
            val cards = response.cards ?: emptyArray()
            val projects = response.projects ?: emptyArray()
            val pages = response.pages ?: emptyArray()
            val datasets = response.datasets ?: emptyArray()
            val channels = response.channels ?: emptyArray()
            val all = if (includeAll) {
                val q = query.drop(1).lowercase(Locale.ROOT)
                // Any prefix of "all" matches, and so does the empty string. For example, "@al"
                // gives "al", which matches, while "@ax" does not; a bare "@" matches.
                if ("all".contains(q)) {
                    val allItem = TypeaheadItem()
                    allItem.type = "all"
                    allItem.id = "all"
                    // A null peopleCount is shown as "null".
                    allItem.displayName = peopleCount.toString()
                    arrayOf<TypeaheadItem>(allItem)
                } else {
                    emptyArray<TypeaheadItem>()
                }
            } else {
                emptyArray<TypeaheadItem>()
            }

            // Each result is tagged with its list's kind, since the merged array no longer shows
            // which list an item came from.
            for (item in users) item.type = "user"
            for (item in groups) item.type = "group"
            for (item in cards) item.type = "card"
            for (item in projects) item.type = "project"
            for (item in pages) item.type = "page"
            for (item in datasets) item.type = "dataset"
            for (item in channels) item.type = "buzz"

            // Merge order sets display order: "all" first, then users, groups, cards, projects,
            // pages, datasets and channels.
            return mergeArrays(all, users, groups, cards, projects, pages, datasets, channels)
        }

        private fun processTypeaheads(query: String?): Array<Typeahead>? {
            var typeaheads: Array<Typeahead>? = null
            val tag = if (!query.isNullOrBlank()) query[0] else null

            // Queries starting with '@' always go to processMention. The isValidTag block below
            // still runs, but it changes nothing for '@'.
            if (tag != null && tag == '@') {
                typeaheads = processMention(query!!)
            } else if (channelId.isNullOrBlank() || query.isNullOrBlank()) {
                if (type.isNullOrBlank()) {
                    return typeaheads
                }

                if (query != null) {
                    return processMention(query)
                }
            }

            if (isValidTag(query)) {

                if (query.isNullOrBlank()) {
                    return typeaheads
                }

                if (tag == '#') {
                    // The tag character is removed before the search, so "#abc" looks up "abc".
                    typeaheads = buzzViewModel.loadHashTags(query.substring(1)) as Array<Typeahead>?
                } else if (tag == '/') {
                    // Commands are looked up with the current channel id; a null response leaves
                    // the result null.
                    val response = buzzViewModel.loadCommands(channelId, query.substring(1))
                    if (response != null) {
                        typeaheads = response.commands as Array<Typeahead>?
                    }
                }
            }

            return typeaheads
        }

        /**
         * Runs on the IO dispatcher. The query is read while holding the lock, but the lookup runs
         * without it, so queueRequest can set a pending query meanwhile.
         */
        suspend fun execute() {
            val query = synchronized(this@Buzz2TypeaheadRequester) {
                currentQuery
            }

            val typeaheads = processTypeaheads(query) ?: emptyArray()

            synchronized(this@Buzz2TypeaheadRequester) {
                // A newer query makes this result stale: it is never delivered, and the newer
                // query starts at once. So if "a" is running and "ab" and then "abc" arrive, only
                // "abc" runs next.
                if (pendingQuery != null) {
                    currentQuery = pendingQuery
                    pendingQuery = null
                    executeRequest()
                    return
                } else {
                    currentQuery = null
                }
            }

            // The callback runs on the main thread.
            withContext(Dispatchers.Main) {
                onResponse?.run(typeaheads)
            }
        }
    }

    companion object {
        /**
         * Null arrays are skipped, and the output keeps the order in which the arrays are passed.
         * For example, sizes 1, null and 3 give four items.
         */
        fun mergeArrays(vararg arrays: Array<out TypeaheadItem?>?): Array<Typeahead> {
            var size = 0
            for (a in arrays) {
                if (a != null) size += a.size
            }
            val res = arrayOfNulls<Typeahead?>(size)
            var index = 0
            for (a in arrays) {
                if (a != null) {
                    a.copyInto(res, index)
                    index += a.size
                }
            }
            // Throws IllegalArgumentException if any input array contained a null element.
            return res.requireNoNulls()
        }
    }

    private fun executeRequest() {
        coroutineScope.launch(Dispatchers.IO) {
            SuggestionRequestTask().execute()
        }
    }

    /**
     * Callable from any thread. It starts a task only when none is running; otherwise it
     * overwrites the pending query, so queries in between are never sent.
     */
    fun queueRequest(query: String) {
        synchronized(this) {
            if (currentQuery == null) {
                currentQuery = query
                executeRequest()
            } else {
                pendingQuery = query
            }
        }
    }
}
