/*
 * Shows the user's data apps in a grid split into favorite, owned and shared sections, with
 * optional guide and proxy-access rows. onViewCreated builds the grid, asks the page service for a
 * data refresh on the IO dispatcher, and starts a cursor loader on the data app table. Each
 * onLoadFinished rebuilds the four app lists, sorts them by title, has the adapter rebuild its
 * flat row list with updateOrder and then redraws. Header rows read the section list sizes at bind
 * time, so those lists must be filled before updateOrder runs. A swipe refresh only repeats the
 * service request; the spinner is cleared in onLoadFinished.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.databinding.AppsHeaderBinding
import com.selsavan.taka.databinding.AppsProxyAccessTileBinding
import com.selsavan.taka.databinding.AppsTileBinding
import com.selsavan.taka.databinding.DataAppsGuideBinding
import com.selsavan.taka.databinding.FragmentDataAppsLandingBinding
import com.selsavan.taka.model.contracts.DataApp
import com.selsavan.taka.model.contracts.DataAppRecord
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.views.FooterSpaceView
import com.squareup.phrase.Phrase
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class DataAppsLandingFragment :
    BaseFragment<FragmentDataAppsLandingBinding>(FragmentDataAppsLandingBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * One row of the flat adapter list; type is one of the TYPE_ constants and dataApp is set only
     * for TYPE_APP rows.
     */
    data class AppRow(
        val type: Int,
        val dataApp: DataApp? = null
    )

    /**
     * Every app from the last cursor; the three section lists below are rebuilt from it on each
     * load. A favorite app is also in yourDataApps or sharedDataApps, so it appears twice on
     * screen.
     */
    private val dataAppList = ArrayList<DataApp>()
    private val yourDataApps = ArrayList<DataApp>()
    private val sharedDataApps = ArrayList<DataApp>()
    private val favoriteDataApps = ArrayList<DataApp>()

    @Inject
    lateinit var imageUtils: ImageUtils

    @Inject
    lateinit var guideService: GuideService

    companion object {
        const val TYPE_GUIDE = 0
        const val TYPE_SHARED_HEADER = 1
        const val TYPE_YOUR_HEADER = 2
        const val TYPE_APP = 3
        const val TYPE_FOOTER = 4
        const val TYPE_FAVORITE_HEADER = 5
        const val TYPE_PROXY_USER_ACCESS = 6

        /**
         * Number of grid columns; app tiles take one span and every other row takes all of them,
         * so it fills a whole line.
         */
        const val appsInRow = 4
    }

    /**
     * Asks for fresh data without the cache; the list updates and the spinner stops only when the
     * loader delivers a cursor.
     */
    override fun onRefresh() {
        updateDataApps(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the adapter binds anything, since updateOrder and the guide row use
        // guideService.
        applicationComponent.inject(this)

        val adapter = AppAdapter()
        val layoutManager = GridLayoutManager(requireContext(), appsInRow)
        // Any row that is not an app takes the full width, so each header, the guide and the
        // footer start on a new line, for example a header then four app tiles in the next line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == TYPE_APP) 1 else appsInRow
            }
        }

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        setupSwipeRefreshLayout(binding?.refreshLayout)
        binding?.refreshLayout?.setOnRefreshListener(this)

        // The request fills the data behind the loader; onCreateLoader ignores the id and args it
        // gets.
        updateDataApps(true)
        initOrRestartLoader(95, null, this)
    }

    /**
     * The call's result is not read here; new data reaches the screen only through the cursor
     * loader.
     */
    private fun updateDataApps(useCache: Boolean) {
        launch(Dispatchers.IO) {
            DomoApplication.getApplicationComponent().pageService.requestDataApps(useCache)
        }
    }

    /**
     * A nested class with no link to the fragment, so it reaches imageUtils through the
     * application component instead of the injected field.
     */
    class AppViewHolder internal constructor(private val itemBinding: AppsTileBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(appRow: AppRow) {
            itemBinding.title.text = appRow.dataApp?.title()
            // A missing or zero icon id uses the default drawable; otherwise Picasso loads the
            // file URL and falls back to that same drawable on error.
            if (appRow.dataApp?.iconDataFileId() == null || (appRow.dataApp?.iconDataFileId() ?: 0) == 0L) {
                itemBinding.icon.setImageResource(R.drawable.default_data_app_icon)
            } else {
                Picasso
                    .get()
                    .load(DomoApplication.getApplicationComponent().imageUtils.getDataFileImageUrl(appRow.dataApp?.iconDataFileId().toString()))
                    .error(R.drawable.default_data_app_icon)
                    .into(itemBinding.icon)
            }

            // The listener is set again on every bind, so a recycled tile opens the app it was
            // last bound to; a row without an app does nothing.
            itemBinding.root.onClick {
                appRow.dataApp?.let { dataApp ->
                    this.context.startActivity(
                        DataAppActivity.newIntent(this.context, dataApp.dataAppId().toString())
                    )
                }
            }
        }
    }

    /**
     * Opens DataAppActivity with whatever text is in the field as the app id; an empty field is
     * ignored.
     */
    inner class ProxyAppViewHolder internal constructor(private val itemBinding: AppsProxyAccessTileBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(appRow: AppRow) {
            itemBinding.proxyLaunchButton.onClick {
                if (itemBinding.proxyEditField.text.isNotEmpty()) {
                    startActivity(DataAppActivity.newIntent(this.context, itemBinding.proxyEditField.text.toString()))
                }
            }
        }
    }

    /**
     * Blank space at the bottom of the list; it has nothing to bind.
     */
    inner class FooterViewHolder internal constructor(private val view: FooterSpaceView) :
        RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder internal constructor(private val itemBinding: AppsHeaderBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Uses the singular string only when the section holds exactly one app; any other count,
         * including zero, goes through the Phrase template with the count filled in. The else
         * branch serves the favorite header.
         */
        fun bind(appRow: AppRow) {
            when {
                appRow.type == TYPE_SHARED_HEADER -> {
                    itemBinding.root.text =
                        if (sharedDataApps.size == 1) {
                            getString(R.string.app_shared_with_you)
                        } else {
                            Phrase.from(itemBinding.root.context, R.string.apps_shared_with_you)
                                .put("count", sharedDataApps.size)
                                .format()
                        }
                }
                appRow.type == TYPE_YOUR_HEADER -> {
                    itemBinding.root.text =
                        if (yourDataApps.size == 1) {
                            getString(R.string.app_built_by_you)
                        } else {
                            Phrase.from(itemBinding.root.context, R.string.apps_built_by_you)
                                .put("count", yourDataApps.size)
                                .format()
                        }
                }
                else -> {
                    itemBinding.root.text =
                        if (favoriteDataApps.size == 1) {
                            getString(R.string.app_favorited_by_you)
                        } else {
                            Phrase.from(itemBinding.root.context, R.string.apps_favorited_by_you)
                                .put("count", favoriteDataApps.size)
                                .format()
                        }
                }
            }
        }
    }

    inner class GuideViewHolder internal constructor(private val itemBinding: DataAppsGuideBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind() {
            itemBinding.closeGuide.onClick {
                // The guide is marked viewed first so updateOrder leaves the guide row out, then
                // the whole list is redrawn.
                guideService.setGuideViewed("data-app.first-home-visit")
                (binding?.recyclerView?.adapter as? AppAdapter)?.updateOrder()
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * order is the row model for every position; it stays empty, showing nothing, until
     * updateOrder is first called.
     */
    inner class AppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val order = ArrayList<AppRow>()

        init {
            // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId below
            // makes them distinct.
            setHasStableIds(true)
        }

        /**
         * With the guide not yet viewed, one favorite, two own apps and no shared apps this gives
         * eight rows: guide, favorite header, one tile, your header, two tiles, shared header,
         * footer. Each header is always present even when its section is empty.
         */
        fun updateOrder() {
            order.clear()

            if (!guideService.hasViewedGuide("data-app.first-home-visit"))
                order.add(AppRow(TYPE_GUIDE))

            order.add(AppRow(TYPE_FAVORITE_HEADER))   //always add the string view for the header
            if (favoriteDataApps.size > 0)
                for (favoriteApp in favoriteDataApps)
                    order.add(AppRow(TYPE_APP, dataApp = favoriteApp))

            order.add(AppRow(TYPE_YOUR_HEADER))   //always add the string view for the header
            if (yourDataApps.size > 0)
                for (ourApp in yourDataApps)
                    order.add(AppRow(TYPE_APP, dataApp = ourApp))

            order.add(AppRow(TYPE_SHARED_HEADER))  //always add the string view for the header
            if (sharedDataApps.size > 0)
                for (sharedApp in sharedDataApps)
                    order.add(AppRow(TYPE_APP, dataApp = sharedApp))

            //padding bottom
            order.add(AppRow(TYPE_FOOTER))
            // The proxy row comes after the footer, so for proxy users it is the last row.
            if (DomoApplication.isProxyUser()) {
                order.add(AppRow(TYPE_PROXY_USER_ACCESS))
            }
        }

        override fun getItemCount(): Int {
            return order.size
        }

        /**
         * Fixed rows use their view type (0 to 6) as the id, since each of them is added at most
         * once. App rows use the hash of dataAppId, or 0 when the app is missing; rows in the
         * favorites section are shifted above the Int range so they differ from the same app's
         * row in its own section.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            return if (
                viewType == TYPE_GUIDE
                || viewType == TYPE_SHARED_HEADER
                || viewType == TYPE_YOUR_HEADER
                || viewType == TYPE_FOOTER
                || viewType == TYPE_FAVORITE_HEADER
                || viewType == TYPE_PROXY_USER_ACCESS) {
                viewType.toLong()
            } else {
                val appId = (order[position].dataApp?.dataAppId()?.hashCode() ?: 0).toLong()
                // For example, with the guide shown the your header sits at index 3, so a favorite
                // tile at position 2 whose id hashes to 7 gets 4294967303, while the same app in
                // its own section gets 7.
                if (position < order.indexOfFirst { it.type == TYPE_YOUR_HEADER }) appId + (1L shl 32) else appId
            }
        }

        override fun getItemViewType(position: Int): Int {
            return order[position].type
        }

        /**
         * The footer holder is not bound; every other holder reads its row from order.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GuideViewHolder) {
                holder.bind()
            }

            if (holder is HeaderViewHolder) {
                holder.bind(order[position])
            }

            if (holder is AppViewHolder) {
                holder.bind(order[position])
            }

            if (holder is ProxyAppViewHolder) {
                holder.bind(order[position])
            }
        }

        /**
         * The three header types share one layout and differ only in the text set at bind;
         * TYPE_APP and any unlisted type get an app tile.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_FOOTER -> FooterViewHolder(
                    FooterSpaceView(
                        requireContext()
                    )
                )
                TYPE_GUIDE -> {
                    val guide = DataAppsGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    GuideViewHolder(
                        guide
                    )
                }
                TYPE_SHARED_HEADER -> {
                    val sharedHeader = AppsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    HeaderViewHolder(sharedHeader)
                }
                TYPE_YOUR_HEADER -> {
                    val ourHeader = AppsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    HeaderViewHolder(ourHeader)
                }
                TYPE_FAVORITE_HEADER -> {
                    val favoriteHeader = AppsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    HeaderViewHolder(favoriteHeader)
                }
                TYPE_PROXY_USER_ACCESS -> {
                    val proxyAccess = AppsProxyAccessTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ProxyAppViewHolder(proxyAccess)
                }
                else -> {
                    val appsTileBinding = AppsTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AppViewHolder(appsTileBinding)
                }
            }
        }
    }

    /**
     * Queries every row and column of the data app table using the application context.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        DomoApplication.get(),
        DataApp.CONTENT_URI, null, null, null, null
    )

    /**
     * Nothing is released on reset.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) = Unit

    /**
     * A null or empty cursor leaves all lists empty, but the three headers still show with a count
     * of zero.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        dataAppList.clear()

        data?.let {
            if (it.moveToFirst()) {
                do {
                    val dataApp = DataAppRecord.buildFromCursor(it)
                    dataAppList.add(dataApp)
                } while (it.moveToNext())
            }
        }

        yourDataApps.clear()
        sharedDataApps.clear()
        favoriteDataApps.clear()
        for (dataApp in dataAppList) {
            // Ownership puts each app in exactly one of yours or shared; the favorite flag is
            // checked separately.
            if (dataApp.isOwner)
                yourDataApps.add(dataApp)
            else
                sharedDataApps.add(dataApp)
            if (dataApp.isFavorite)
                favoriteDataApps.add(dataApp)
        }

        //we sort our apps and shared apps in alphabetical order
        yourDataApps.sortBy { dataApp -> dataApp.title() }
        // Each section list is sorted by title on its own before the rows are built.
        favoriteDataApps.sortBy { dataApp -> dataApp.title() }
        sharedDataApps.sortBy { dataApp -> dataApp.title() }

        (binding?.recyclerView?.adapter as? AppAdapter)?.updateOrder()

        // Must follow updateOrder so the adapter redraws from the new row list; clearing
        // isRefreshing ends both a swipe refresh and the first load.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        binding?.refreshLayout?.isRefreshing = false
    }
}
