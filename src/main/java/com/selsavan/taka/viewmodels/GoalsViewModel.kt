/*
 * Fetches instance preferences from the users API on a background coroutine and stores the
 * objectives phrasing and two goal color thresholds in Prefs. A RequestCache limits how often the
 * fetch runs, and the injection in init must fill requestCache and userApi before loadPhrasing is
 * called.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.selsavan.domoutils.RequestCache
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.network.Api
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class GoalsViewModel(application: Application) : AndroidViewModel(application) {
	@Inject
	lateinit var requestCache: RequestCache

	@Inject
	lateinit var userApi: Api.Users

	init {
		DomoApplication.getApplicationComponent().inject(this)
	}

	fun loadPhrasing(useCache: Boolean) {
		// Instance phrasing is refreshed at most every 30 minutes
		if (returnIfCacheEnforced(useCache, CACHE_INSTANCE_PHRASING, 1_800_000)) return

		CoroutineScope(Dispatchers.IO).launch {
			val call = userApi.requestInstancePreferences()

			val result = call.awaitResult()

			if (result is Result.Ok) {
				// A missing preferences object or mode stores an empty string instead of keeping
				// the earlier value.
				Prefs.instancePhrasing = result.value.preferences?.objectivesMode ?: ""

				// Missing or non-numeric values become null here and fall back to the defaults
				// below.
				val oneVal = result.value.preferences?.colorRangeValFirst?.toIntOrNull()
				val twoVal = result.value.preferences?.colorRangeValSecond?.toIntOrNull()

				// Color range values are percentages
				Prefs.needsAttentionThreshold = ((oneVal?.div(100f)) ?: 0.4f).toFloat()
				// Example: a second value of "75" gives 0.75, while an absent one gives 0.7.
				Prefs.onTrackThreshold = ((twoVal?.div(100f)) ?: 0.7f).toFloat()
			}
		}
	}

	/**
	 * Returns true when the caller should skip the request. A false useCache first clears the
	 * cached entry, and allowRequest then decides using cacheFreshness in milliseconds, which
	 * defaults to three minutes.
	 */
	fun returnIfCacheEnforced(useCache: Boolean, cacheKey: String, cacheFreshness: Int = 180_000): Boolean {
		if (!useCache) requestCache.removeCachedItem(cacheKey)

		return !requestCache.allowRequest(cacheKey, cacheFreshness)
	}

	companion object {
		private const val CACHE_INSTANCE_PHRASING = "instance_phrasing"
	}
}
