/*
 * Rebuilds a container of search-suggestion rows from the reply to a suggestions request. On
 * success, each returned click suggestion is inflated, bound and appended. Unless the early return
 * fires, both outcomes clear the container first and finish with a search row from
 * GlobalSearchFragment.addSearchRow that is wired to the supplied listener.
 */
package com.selsavan.taka.fragments

import android.widget.LinearLayout
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.databinding.SearchSuggestionRowBinding
import com.selsavan.taka.model.SearchSuggestionsResponse
import com.selsavan.taka.viewholders.SearchSuggestionViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SuggestionsCallback(
    private val suggestionsContainer: LinearLayout,
    private val searchQuery: String,
    private val showSearchListener: () -> Unit
) :
    Callback<SearchSuggestionsResponse> {
    override fun onResponse(
        call: Call<SearchSuggestionsResponse>,
        response: Response<SearchSuggestionsResponse>
    ) {
        // Nothing is built when no activity can be found for the container, since inflation needs
        // its layout inflater.
        val activity = suggestionsContainer.activityOrNull() ?: return
        // Clearing first keeps stale rows from an earlier query from mixing with these.
        suggestionsContainer.removeAllViews()
        if (response.isSuccessful) {
            val results = response.body()
            // A failed status, a null body or a null clicks list adds no rows, but the search row
            // is still added below.
            results?.clicks?.forEach { suggestion ->
                val suggestionRowLayout =
                    SearchSuggestionRowBinding.inflate(activity.layoutInflater, suggestionsContainer, false)
                val viewHolder = SearchSuggestionViewHolder(suggestionRowLayout)
                viewHolder.bind(suggestion)
                suggestionsContainer.addView(suggestionRowLayout.root)
            }
        }
        // Added last, so the search row always sits beneath any suggestions.
        GlobalSearchFragment.addSearchRow(searchQuery, suggestionsContainer, showSearchListener)
    }

    override fun onFailure(call: Call<SearchSuggestionsResponse>, t: Throwable) {
        if (suggestionsContainer.activityOrNull().isGone) return
        // The failure is logged at wtf level, and the container is then left with only the search
        // row.
        Timber.wtf(t, "Could not load suggestions")
        suggestionsContainer.removeAllViews()
        GlobalSearchFragment.addSearchRow(searchQuery, suggestionsContainer, showSearchListener)
    }

}
