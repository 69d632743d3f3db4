/*
 * Reacts to each edit of the global search box. When offline it shows a retry snackbar; otherwise
 * it records a typing event, updates the fragment's query and refreshes either suggestions or
 * results. It reads and writes both GlobalSearchFragment instance state and companion timing
 * fields. Only afterTextChanged does any work.
 */
package com.selsavan.taka.fragments

import android.text.Editable
import android.text.TextWatcher
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ConnectionUtils
import java.util.HashMap

class SearchTextWatcher(private val searchFragment: GlobalSearchFragment) : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable) {
        if (!ConnectionUtils.isNetworkConnectionAvailable) {
            searchFragment.connectionSnackBar = ConnectionUtils.showConnectionError(
                searchFragment.searchText,
                R.string.no_connectivity,
                R.string.retry
            ) {
                // Retry re-runs the whole check on the same Editable, so it uses the text as it
                // stands at retry time.
                afterTextChanged(text)
            }
            // The clear button keeps tracking the text even though no query runs while offline.
            enableClearSearchButton(text)
            return
        }
        // Connectivity is back, so any earlier error snackbar is dismissed and its reference
        // dropped.
        searchFragment.connectionSnackBar?.dismiss()
        searchFragment.connectionSnackBar = null
        if (text.isNotEmpty()) {
            // Tracking code for tracking user typing in search bar
            val keysTyped: MutableMap<String, Any> = HashMap()
            val currentTimeMillis = System.currentTimeMillis()
            // sessionToe must be set before the user types, or the !! throws.
            keysTyped["session_toe"] = GlobalSearchFragment.sessionToe!!
            keysTyped["time_since_search_begun"] = currentTimeMillis - GlobalSearchFragment.searchStart // time since the start of the search
            keysTyped["time_since_search_event"] = currentTimeMillis - GlobalSearchFragment.searchEventTime // time since the last search event
            keysTyped["keywords_typed"] = text.toString() // all of the text that the user has typed until now
            // This is set after computing the gap, so the next event measures from this one; for
            // example, events at 1000 and 1500 ms give 500.
            GlobalSearchFragment.searchEventTime = currentTimeMillis
            TrackingService.trackAction("search_keyword", keysTyped)
        }
        // An empty box becomes the wildcard query "*".
        searchFragment.query = if (text.isEmpty()) "*" else text.toString()
        if (searchFragment.showRecents) {
            searchFragment.showSuggestions()
        } else {
            searchFragment.showSearch()
        }

        enableClearSearchButton(text)
    }

    private fun enableClearSearchButton(text: Editable) {
        if (text.isEmpty()) {
            searchFragment.searchClear.hide()
        } else {
            searchFragment.searchClear.show()
        }
    }

}
