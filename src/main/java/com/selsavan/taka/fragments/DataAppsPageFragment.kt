/*
 * Shows a list of a data app's navigation entries, limited to visible ones whose entity is a view,
 * and highlights the one matching the current view. onViewCreated reads the arguments, shows the
 * loading indicator and launches a request for the data app through the page service. A non-null
 * result goes to setupDataApp, which hides the loading indicator and installs a ViewAdapter. Each
 * row compares its entityId string with currentView to choose between the highlighted, inert state
 * and a normal row that passes its id to openView when tapped.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentDataAppsPageBinding
import com.selsavan.taka.databinding.PageRow2Binding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.model.DataAppNavigation
import com.selsavan.taka.model.contracts.DataApp

class DataAppsPageFragment : BaseFragment<FragmentDataAppsPageBinding>(FragmentDataAppsPageBinding::class.java) {

    companion object {
        /**
         * Argument keys written by newInstance and read back in dataAppId and onViewCreated.
         */
        const val ARG_DATA_APP_ID = "dataAppId"
        const val ARG_CURRENT_VIEW = "currentView"
        /**
         * Only navigations whose entity equals this value are listed by setupDataApp.
         */
        private const val VIEW_TYPE = "VIEW"

        fun newInstance(
                dataAppId: String,
                currentView: String
        ): DataAppsPageFragment {
            val fragment = DataAppsPageFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_DATA_APP_ID, dataAppId)
                putString(ARG_CURRENT_VIEW, currentView)
            }
            return fragment
        }
    }

    /**
     * Read lazily on first access, which is in onViewCreated; null when arguments or the key are
     * absent, and then no request is made.
     */
    private val dataAppId: String? by lazy { arguments?.getString(ARG_DATA_APP_ID) }

    /**
     * Compared as a string against each entry's entityId.toString() to decide which row is
     * selected.
     */
    var currentView: String? = null
    /**
     * Receives the entityId string of a tapped, unselected row; while null, taps do nothing.
     */
    var openView: Action1<String>? = null

    inner class PageRowViewHolder(val itemBinding: PageRow2Binding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Sets both branches of background and click listener on every bind, so a recycled holder
         * never keeps the state of the row it showed before.
         */
        fun bind(dataAppView: DataAppNavigation, isSelected: Boolean) {
            itemBinding.pageName.text = dataAppView.title
            // Left padding of 16 dp converted to pixels, for example 48 px at a density of 3.
            itemBinding.pageName.setPadding(16.toFloat().dpToPx().toInt(), 0, 0, 0)
            if (isSelected) {
                itemBinding.root.setBackgroundColor(itemBinding.root.context.getColor(R.color.brandVivid))
                // The empty listener replaces a listener left from an earlier unselected bind, so
                // tapping the current view does nothing.
                itemBinding.root.onClick { }
            } else {
                itemBinding.root.setBackgroundColor(itemBinding.root.context.getColor(R.color.content))
                itemBinding.root.onClick { openView?.run(dataAppView.entityId.toString()) }
            }

            // Subpage and toggle controls are always hidden, because these rows have no children.
            itemBinding.viewSubpages.hide()
            itemBinding.pageSelectToggle.hide()
        }
    }

    inner class ViewAdapter(val views: List<DataAppNavigation>?) : androidx.recyclerview.widget.RecyclerView.Adapter<PageRowViewHolder>() {
        override fun onBindViewHolder(holder: PageRowViewHolder, position: Int) {
            // getOrNull and the null-safe list skip binding instead of throwing when the position
            // is out of range.
            views?.getOrNull(position)?.also {
                holder.bind(it, it.entityId.toString() == currentView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageRowViewHolder {
            val binding = PageRow2Binding.inflate(layoutInflater, parent, false)
            return PageRowViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return views?.size ?: 0
        }

    }

    fun setupDataApp(dataApp: DataApp) {
        binding?.loading?.hide()
        binding?.recyclerView?.let { recyclerView ->
            val list = dataApp.navigations().filter { it.visible && it.entity == VIEW_TYPE }
            // A new adapter is created on each call, so the visible list always reflects the
            // latest data app.
            recyclerView.adapter = ViewAdapter(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any adapter is bound, because onBindViewHolder reads it to mark the
        // selection.
        currentView = arguments?.getString(ARG_CURRENT_VIEW)
        binding?.recyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        binding?.loading?.show()
        dataAppId?.let { dataAppId ->
            launch {
                DomoApplication.getApplicationComponent().getPageService().requestDataApp(dataAppId)?.let { dataApp ->
                    setupDataApp(dataApp)
                }
            }
        }
    }
}
