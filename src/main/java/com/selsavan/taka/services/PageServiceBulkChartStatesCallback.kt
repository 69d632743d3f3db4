/*
 * Handles the reply to a bulk chart-state request. Each returned control is turned into content
 * provider operations by the service, and the combined batch is then written to the analyzer
 * content provider on a background task.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.AnalyzerContentProvider
import com.selsavan.taka.model.networkresponse.CardDetailsControl
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PageServiceBulkChartStatesCallback(
        private val service: PageService,
        private val pageId: String?,
        private val requestHash: String,
        private val appId: String,
) : Callback<List<CardDetailsControl>> {

    override fun onResponse(
            call: Call<List<CardDetailsControl>>,
            response: Response<List<CardDetailsControl>>,
    ) {
        val operations = ArrayList<ContentProviderOperation>()
        if (response.isSuccessful) {
            val body = response.body()
            // A null body adds no operations. Each control appends its own operations to the
            // shared list, so a single batch holds the results for every control.
            body?.forEach { controlData ->
                service.getVariableChartPacketOperations(
                        pageId,
                        requestHash,
                        controlData,
                        operations,
                        false,
                        appId
                )
            }
            if (!operations.isEmpty()) {
                // The write is skipped when no control produced an operation, so an empty batch is
                // never submitted.
                service.executeInBackground(Runnable { submitContentOperations(service, operations) })
            }
        }
    }

    override fun onFailure(call: Call<List<CardDetailsControl>>, t: Throwable) {
        // Failures are ignored
    }

    companion object {
        private fun submitContentOperations(
                service: PageService,
                operations: ArrayList<ContentProviderOperation>,
        ) {
            service.submitContentProviderOperations(AnalyzerContentProvider.AUTHORITY, operations)
        }
    }
}
