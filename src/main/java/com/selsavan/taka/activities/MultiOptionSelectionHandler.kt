/*
 * Records a multi-choice field's selection: the chosen options as JSON in data, the chosen indices
 * in a fresh set, then a full list refresh.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class MultiOptionSelectionHandler(
    private val field: ApprovalResponse.TemplateFields,
    private val adapter: CreateApprovalRequestActivity.ApprovalRequestAdapter
) : (HashSet<Int>?) -> Unit {
    override fun invoke(selected: HashSet<Int>?) {
        // Null when nothing is selected or there are no options; e.g. indices {0,2} over options
        // [a,b,c] serialize [a,c].
        field.data =
            if (selected.isNullOrEmpty() || field.option.isNullOrEmpty()) null
            else DomoApplication.getDefaultGson().toJson(
                field.option?.filterIndexed { i, _ -> selected.contains(i) })

        // A new set drops previously selected indices.
        field.currentlySelectedPositions = HashSet()
        selected?.forEach { field.currentlySelectedPositions?.add(it) }
        adapter.notifyDataSetChanged()
    }
}
