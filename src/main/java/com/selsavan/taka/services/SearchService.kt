package com.selsavan.taka.services

import com.google.gson.JsonParser
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.data.room.repository.SearchRepository
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.FetchResult
import com.selsavan.taka.model.SearchSuggestionRequest
import com.selsavan.taka.model.SearchSuggestionsResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * The instance's search: queries (with filters, facets and sort), the user's saved searches and
 * the click feedback of a result.
 */
class SearchService : BaseService() {

    @Inject
    lateinit var searchApi: Api.Search

    /** The last answered query, which a click on one of its results refers to. */
    private var lastQueryUuid: String? = null
    private var lastQueryProfile: String? = null

    /**
     * Blocks: runs the search and returns its results, or null when it failed; the callback, when
     * given, gets the same.
     */
    fun loadSearch(types: Array<String>, query: String, count: Int, offset: Int, filters: Array<SearchRequest.Filters>?,
                   facetsToInclude: Array<String>?, facetOffset: Int, sort: SearchRequest.Sort?, queryProfile: String?,
                   callback: ((CombinedSearchResult?) -> Unit)?): CombinedSearchResult? {
        var result: CombinedSearchResult? = null
        try {
            val response = searchApi.requestSearchElastic(SearchRequest(count, true, null, offset, query, filters,
                    FACET_VALUE_LIMIT, facetsToInclude, facetOffset, types, sort, queryProfile)).execute()
            if (response.isSuccessful) {
                result = response.body()
                lastQueryUuid = result?.queryUuid
                lastQueryProfile = queryProfile
            } else {
                Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to load search")
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to load search")
        }
        callback?.invoke(result)
        return result
    }

    /**
     * Loads the saved searches of a query profile and keeps them in place of the stored ones.
     */
    fun loadSavedSearches(useCache: Boolean, queryProfile: String, callback: Action1<Array<SavedSearch>?>?) {
        if (returnIfCacheEnforced(useCache, CACHE_KEY_SAVED_SEARCHES + queryProfile)) {
            return
        }
        searchApi.getSavedSearches(queryProfile).enqueue(object : Callback<Array<SavedSearch>> {
            override fun onResponse(call: Call<Array<SavedSearch>>, response: Response<Array<SavedSearch>>) {
                val savedSearches = response.body()
                if (!response.isSuccessful || savedSearches == null) {
                    Timber.wtf(RetrofitError(response.code(), response.errorBody()), "Failed to load saved searches")
                    callback?.run(null)
                    return
                }
                // The entity types a saved search looks for are in its query's entity list.
                for (savedSearch in savedSearches) {
                    savedSearch.entities = savedSearch.json?.let {
                        runCatching { JsonParser.parseString(it).asJsonObject.get("entityList")?.toString() }.getOrNull()
                    } ?: ""
                }
                // "" matches every stored entity list, so all stored saved searches are replaced.
                SearchRepository(DomoApplication.get()).deleteAndInsertSavedSearches(arrayOf(""), *savedSearches)
                callback?.run(savedSearches)
            }

            override fun onFailure(call: Call<Array<SavedSearch>>, t: Throwable) {
                Timber.wtf(t, "Failed to load saved searches")
                callback?.run(null)
            }
        })
    }

    /**
     * Loads the search's suggested terms for a query over the given entity types; the callback
     * gets them in the order the search gives them.
     */
    fun loadSuggestions(entities: List<String>, query: String, callback: FeedRequestCallback<ArrayList<String>>) {
        searchApi.requestSearchSuggestions(SearchSuggestionRequest(SUGGESTION_COUNT, entities, query, "GLOBAL"))
            .enqueue(object : Callback<SearchSuggestionsResponse> {
                override fun onResponse(call: Call<SearchSuggestionsResponse>, response: Response<SearchSuggestionsResponse>) {
                    val suggestions = response.body()?.suggestions
                    if (!response.isSuccessful || suggestions == null) {
                        Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to load search suggestions")
                        callback.onFeedResult(FetchResult(false, null))
                        return
                    }
                    callback.onFeedResult(FetchResult(true, ArrayList(suggestions.mapNotNull { it.title })))
                }

                override fun onFailure(call: Call<SearchSuggestionsResponse>, t: Throwable) {
                    Timber.e(t, "Failed to load search suggestions")
                    callback.onFeedResult(FetchResult(false, null))
                }
            })
    }

    /**
     * Tells the search which result of its last query was opened.
     */
    fun recordClicks(entityType: String?, resultId: String?, winnerText: String?) {
        searchApi.recordClick(entityType, lastQueryProfile, lastQueryUuid, resultId, winnerText).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    Timber.e(RetrofitError(response.code(), response.errorBody()), "Failed to record search click")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.e(t, "Failed to record search click")
            }
        })
    }

    companion object {
        /** The facets a search over every type asks for: all those its results can carry. */
        @JvmField
        val DEFAULT_FACETS = arrayOf("TYPE", "CATEGORY", "TITLE", "OWNED_BY_ID", "CREATE_DATE", "DATA_SOURCE", "ENTITY_SUB_TYPE",
                "DEPARTMENT", "PUBLISHER_NAME", "CAPABILITY", "CERTIFIED_CARD", "HAS_ACCESS", "HAS_NO_ACCESS")

        private const val FACET_VALUE_LIMIT = 100
        private const val SUGGESTION_COUNT = 5
        private const val CACHE_KEY_SAVED_SEARCHES = "search.saved."
    }
}
