/*
 * Binds one filter row: it sets the title and, when a filter id is given, keeps the toggle's
 * checked state and pill background in step with a shared LiveData list of selected ids, which it
 * observes with the host activity as lifecycle owner. The holder keeps the observer it registers,
 * so the next bind on a recycled row can detach it first.
 */
package com.selsavan.taka.viewholders

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.databinding.DatacenterFilterRowBinding
import com.selsavan.taka.util.ViewUtils

class DataCenterFilterRowViewHolder(private val itemBinding: DatacenterFilterRowBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Lifecycle owner used when observing the selected-ids LiveData.
     */
    private val activity: AppCompatActivity? = itemView.activityOrNull()
    /**
     * Observer from the latest bind, kept only so a later bind can remove it.
     */
    private var observer: Observer<ArrayList<String>>? = null

    fun bind(
        title: String,
        filterId: String? = null,
        liveSelectedFilterIds: MutableLiveData<ArrayList<String>>? = null,
        isInitiallyChecked: Boolean,
        onRowClicked: View.OnClickListener? = null
    ) {
        itemBinding.run {
            filterTitle.text = title

            // Detach the previous binding's observer so a recycled row stops following another
            // row's filter; removal goes to the LiveData passed in this call.
            if (observer != null) {
                liveSelectedFilterIds?.removeObserver(observer!!)
            }

            if (filterId != null) {
                // Sets the state for the first draw; the observer keeps it current afterwards.
                toggle.isChecked = isInitiallyChecked
                ViewUtils.setPillBackground(root.context, null, toggle)
                observer = Observer<ArrayList<String>> {
                    // A null list counts as empty, so the toggle is unchecked; with ["a","b"] and
                    // filterId "b", it is checked.
                    val filterIds = it ?: arrayListOf<String>()
                    toggle.isChecked = filterIds.contains(filterId)
                    ViewUtils.setPillBackground(root.context, null, toggle)
                }.also { liveSelectedFilterIds?.observe(activity!!, it) }
            }

            // Clear the row's and toggle's listeners so a recycled row bound without a click handler
            // keeps none from before.
            row.setOnClickListener(null)
            toggle.setOnClickListener(null)
            onRowClicked?.let {
                row.setOnClickListener(onRowClicked)
                toggle.setOnClickListener(onRowClicked)
            }
        }
    }
}
