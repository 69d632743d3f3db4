/*
 * Records a single-choice selection: the chosen option as a one-element JSON array in data, plus
 * its position, then a full list refresh.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class SingleOptionSelectionHandler(
    private val field: ApprovalResponse.TemplateFields,
    private val adapter: CreateApprovalRequestActivity.ApprovalRequestAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
        // Position must index into the option list, or get throws.
        val data = gson.toJson(arrayOf(field.option?.get(position)))
        field.data = data
        field.currentlySelectedPosition = position
        adapter.notifyDataSetChanged()
    }
}
