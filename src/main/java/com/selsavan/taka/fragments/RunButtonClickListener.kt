/*
 * Starts a run of the fragment's data flow and, once an execution comes back, starts streaming
 * that execution's updates.
 */
package com.selsavan.taka.fragments

import android.view.View

import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.extensions.isFragmentGone

internal class RunButtonClickListener(private val fragment: DataFlowDetailsFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // The check is made both before starting and again in the callback, because the fragment
        // can go away while the run request is still pending.
        if (fragment.isFragmentGone())
            return
        fragment.dataFlowService.runDataFlow(fragment.activity, fragment.dataFlowId) { execution: DataFlowExecution? ->
            onRunExecution(execution)
        }
    }

    private fun onRunExecution(execution: DataFlowExecution?) {
        if (fragment.isFragmentGone())
            return
        // A null execution leaves the stream unstarted.
        execution?.let { it ->
            fragment.setupExecutionStream(it.id)
        }
    }
}
