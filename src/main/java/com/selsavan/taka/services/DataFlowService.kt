/*
 * Wraps Retrofit calls for data flows: fetching details, starting a run, searching and stopping an
 * execution. Each call is enqueued asynchronously and reports through an optional Action1
 * callback, which receives null on any failure. Successful detail and run responses are stored in
 * a DataRepository before the callback fires. Search results are turned into DataFlow rows and
 * bulk-inserted inside a background task, and then the unchanged result is passed on. The detail
 * and search calls check returnIfCacheEnforced first; when it returns true, no request is made and
 * the callback is never invoked.
 */
package com.selsavan.taka.services

import android.app.Activity
import android.os.SystemClock
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.data.room.repository.DataRepository
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.networkrequest.DataFlowStateChangeRequest
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DataFlowService : BaseService() {

	/**
	 * Both APIs are field-injected, so the injector must set them before any method runs, or the
	 * lateinit access throws.
	 */
	@Inject
	lateinit var dataFlowApi: Api.DataFlow
	@Inject
	lateinit var searchApi: Api.Search

	fun getDataFlowDetails(dataFlowId: String, useCache: Boolean, callback: Action1<DataFlow?>?) {

		// Skip the request while the cache for this key is still enforced
		if (!returnIfCacheEnforced(useCache, CACHE_KEY_LOAD_DATA_FLOWS + dataFlowId)) {
			// A distinct cache key per id means throttling one data flow's details does not block
			// another's.
			dataFlowApi.getDataFlowDetails(dataFlowId)
				.enqueue(object : Callback<DataFlow?> {
					override fun onResponse(call: Call<DataFlow?>, response: Response<DataFlow?>) {
						if (response.isSuccessful) {
							val dataFlow: DataFlow? = response.body()
							if (dataFlow != null) {
								val repository = DataRepository(DomoApplication.get())
								// The owner name falls back to the server's ownedByName when
								// ModelUtils finds no user or the user's displayName() is null.
								if (dataFlow.ownedById != null) {
									val owningUser: UserRecord.Adapter? =
										ModelUtils.getUser(dataFlow.ownedById)
									val displayName: String? =
										owningUser?.displayName() ?: dataFlow.ownedByName
									dataFlow.ownedByName = displayName
								}
								repository.insertDataFlow(dataFlow)
							}
							// A successful response with an empty body still reaches the callback,
							// as null, and nothing is stored.
							callback?.run(dataFlow)
						} else {
							// Non-2xx responses go through onFailure with a null throwable, so
							// every failure path ends in callback(null).
							onFailure(call, null)
						}
					}

					override fun onFailure(call: Call<DataFlow?>, t: Throwable?) {
						callback?.run(null)
					}
				})
		}
	}

	/**
	 * The activity is used only to show a failure Snackbar; passing null suppresses the message
	 * but still delivers callback(null).
	 */
	fun runDataFlow(activity: Activity?, dataFlowId: String, callback: Action1<DataFlowExecution?>?) {
		dataFlowApi.runDataFlow(dataFlowId).enqueue(object : Callback<DataFlowExecution?> {
			override fun onResponse(call: Call<DataFlowExecution?>, response: Response<DataFlowExecution?>) {
				if (response.isSuccessful) {
					val execution: DataFlowExecution? = response.body()
					if (execution != null) {
						val dataRepository = DataRepository(DomoApplication.get())
						// Only non-null executions are stored; the callback receives whatever body
						// came back.
						dataRepository.insertDataFlowExecution(execution)
					}
					callback?.run(execution)
				} else {
					onFailure(call, null)
				}
			}

			override fun onFailure(call: Call<DataFlowExecution?>, t: Throwable?) {
				// The Snackbar is skipped for a null activity or one that isGone reports, since it
				// needs the activity's content view.
				if (activity != null && !activity.isGone) {
					Snackbar.make(
						activity.findViewById(android.R.id.content),
						activity.getString(R.string.dataflow_failed_to_run),
						Snackbar.LENGTH_LONG
					).show()
				}
				callback?.run(null)
			}
		})
	}

	@Suppress("SameParameterValue")
	fun searchDataFlows(
		query: String,
		filters: Array<SearchRequest.Filters>? = null,
		count: Int,
		offset: Int,
		sort: SearchRequest.Sort?,
		useCache: Boolean,
		callback: Action1<CombinedSearchResult?>?
	) {
		// The cache key is built by concatenating the query, count, offset and filters.toString()
		// and hashing the result. For example, query "sales", count 20, offset 0 and null filters
		// produce "sales200null", whose hashCode is appended to the prefix.
		if (!returnIfCacheEnforced(
				useCache,
				CACHE_KEY_LOAD_DATA_FLOWS + (query + count + offset + filters.toString()).hashCode()
			)
		) {
			// Every search passes TYPE_DATAFLOW in the request, along with fixed values for the
			// other positional arguments.
			searchApi.requestSearchElastic(
				SearchRequest(
					count,
					false,
					null,
					offset,
					query,
					filters,
					100,
					arrayOf("TYPE"),
					0,
					arrayOf(TYPE_DATAFLOW),
					sort,
					"datacenter"
				)
			).enqueue(object : Callback<CombinedSearchResult?> {
				override fun onResponse(
					call: Call<CombinedSearchResult?>,
					response: Response<CombinedSearchResult?>
				) {
					if (response.isSuccessful) {
						val result: CombinedSearchResult? = response.body()
						if (result != null) {
							// Conversion and insertion run inside executeInBackground, and
							// processSearchResults invokes the callback from within that task.
							executeInBackground({ processSearchResults(result, callback) }, null)
						} else {
							callback?.run(null)
						}
					} else {
						// The HTTP code and error body are wrapped in a RetrofitError, so the log
						// records why the server rejected the search.
						Timber.wtf(
							RetrofitError(
								response.code(),
								response.errorBody()
							), "DataFlowService Failed searchDataFlows"
						)
						callback?.run(null)
					}
				}

				override fun onFailure(
					call: Call<CombinedSearchResult?>,
					t: Throwable
				) {
					Timber.wtf(t, "DataFlowService Failed searchDataFlows")
					callback?.run(null)
				}
			})
		}
	}

	fun stopDataFlowExecution(
		activity: Activity?,
		executionId: String,
		dataFlowId: String,
		callback: Action1<String?>? = null
	) {
		// Stopping is a state change to "KILLED" rather than a delete; on success the callback
		// receives the literal "SUCCESS".
		dataFlowApi.setExecutionState(dataFlowId, executionId, DataFlowStateChangeRequest("KILLED"))
			.enqueue(object : Callback<ResponseBody?> {
				override fun onResponse(
					call: Call<ResponseBody?>,
					response: Response<ResponseBody?>
				) {
					if (response.isSuccessful) {
						callback?.run("SUCCESS")
					} else {
						onFailure(call, null)
					}
				}

				override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
					if (activity != null && !activity.isGone) {
						Snackbar.make(
							activity.findViewById(android.R.id.content),
							activity.getString(R.string.dataflow_failed_to_stop),
							Snackbar.LENGTH_LONG
						).show()
					}
					callback?.run(null)
				}
			})
	}

	companion object {
		private const val TAG: String = "DataFlowService"
		private const val CACHE_KEY_LOAD_DATA_FLOWS: String = "DataFlowService_loadDataFlows"
		/**
		 * This constant is public, unlike the others, so callers can recognize data-flow search
		 * entries.
		 */
		const val TYPE_DATAFLOW: String = "DATAFLOW"

		// Routines handling DataFlow-Specific Search result handling
		private fun processSearchResults(result: CombinedSearchResult, callback: Action1<CombinedSearchResult?>?) {
			val dataRepository = DataRepository(DomoApplication.get())
			val dataFlows = ArrayList<DataFlow>(result.searchResults.size)
			val gson: Gson = DomoApplication.getDefaultGson()
			for (searchResult in result.searchResults) {
				if (searchResult.id != null) {
					// Transform SearchResult model to DataFlow model
					val dataFlow = DataFlow(
						id = searchResult.id!!,
						name = searchResult.name,
						description = searchResult.description,
						createDate = searchResult.createDate,
						lastModified = searchResult.lastModified,
						lastIndexed = searchResult.lastIndexed,
						ownedById = searchResult.owners?.firstOrNull()?.id,
						ownedByName = searchResult.owners?.firstOrNull()?.displayName,
						lastRunDate = searchResult.lastRunDate,
						inputCount = searchResult.inputCount,
						outputCount = searchResult.outputCount,
						runCount = searchResult.runCount,
						successRate = searchResult.successRate,
						type = searchResult.dataFlowType,
						status = searchResult.status,
						deleted = searchResult.deleted,
						passwordProtected = searchResult.passwordProtected,
						abandoned = searchResult.abandoned,
						statusOrderPriority = searchResult.statusOrderPriority,
						inputDatasetsJson = gson.toJson(searchResult.inputDatasets),
						outputDatasetsJson = gson.toJson(searchResult.outputDatasets)
					)
					dataFlows.add(dataFlow)
				}
			}

			// Time the insertion, for debugging
			val uptimeMillis: Long = SystemClock.uptimeMillis()

			// Bulk insert
			dataRepository.insertAllDataFlows(*dataFlows.toTypedArray())
			Timber.d(
				String.format(
					Locale.getDefault(),
					"DataFlows Insert complete: %d rows inserted, duration: %d",
					dataFlows.size,
					SystemClock.uptimeMillis() - uptimeMillis
				)
			)

			// Pass the search results to the callback
			callback?.run(result)
		}
	}
}
