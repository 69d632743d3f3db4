/*
 * Wraps a fragment callback as a Runnable so it can be queued and run later. The constructor
 * captures a fragment, one argument and a numeric code, and run() casts both values to the types
 * that the chosen fragment helper expects.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.databinding.ActivityTasksBinding
import com.selsavan.taka.databinding.FragmentDatasourceDetailsBinding
import com.selsavan.taka.databinding.NewCardDetailsGuideBinding
import com.selsavan.taka.model.contracts.ProjectRecord
import kotlin.jvm.internal.Ref

// Runs one of several deferred fragment callbacks, selected by actionId.
class DeferredFragmentAction (val fragment: BaseFragment<*>, val argument: Any, val actionId: Int) : Runnable {
	override fun run() {
		// Codes 0 to 6 each pick one helper, and any other code falls to the TaskDetailsFragment
		// keyboard helper. The fragment and the argument must match the casts for that code, or
		// run() throws ClassCastException; for example, code 1 needs a DataFlowsListFragment and a
		// String.
		when(actionId) {
			0 -> DataSourceDetailsFragment.onRunStarted(fragment as DataSourceDetailsFragment, argument as FragmentDatasourceDetailsBinding)
			1 -> DataFlowsListFragment.runSearch(fragment as DataFlowsListFragment, argument as String)
			2 -> DataSourcesListFragment.forwardSearchByText(fragment as DataSourcesListFragment, argument as String)
			3 -> NewCardDetailsFragment.startGuideAnimation(fragment as NewCardDetailsFragment, argument as NewCardDetailsGuideBinding)
			4 -> NewKpiCardFragment.hideDateAnnotationFooter(fragment as NewKpiCardFragment, argument as View)
			5 -> ProjectDetailsFragment.showTagsFilter(fragment as ProjectDetailsFragment, argument as ActivityTasksBinding)
			6 -> TaskDetailsFragment.onProjectChosen(fragment as TaskDetailsFragment, argument as ProjectRecord.Adapter)
			else -> TaskDetailsFragment.hideKeyboardAndStopLoading(fragment as TaskDetailsFragment, argument as Ref.ObjectRef<*>)
		}
	}
}
