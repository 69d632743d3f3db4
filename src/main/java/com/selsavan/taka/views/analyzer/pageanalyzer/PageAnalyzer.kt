/*
 * PageAnalyzer is an Analyzer scoped to one page. Each loader it creates queries a
 * content-provider table filtered by the page's id, and a set of overrides switches on filters,
 * filter views and PDP while turning slicers off. It creates one PageAnalyzerViewController and
 * passes it an AnalyzerActionsCallback. Filter, filter-view and segment events from that callback
 * move to the UI thread and then restart loaders or call refresh. The controller reads
 * persistentFiltersPages, persistSettings, dataAppId, isPersistVariablesEnabled and
 * editDateRangeLauncher only when it is built, so they must be set first; only filterSettings and
 * the lock flag are passed on to a controller that already exists.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.PageViewState
import com.selsavan.taka.model.PersistSettings
import com.selsavan.taka.model.SegmentGroup
import com.selsavan.taka.model.contracts.AppliedSegment
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.contracts.PageCardVariableViewRecord
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterDataSource
import com.selsavan.taka.model.contracts.PageFilterGroup
import com.selsavan.taka.model.networkresponse.FilterSettings
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.analyzer.Analyzer
import com.selsavan.taka.views.analyzer.AnalyzerActionsCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * The base Analyzer starts from a PageViewState with an empty filter array, so no column filters
 * are applied before the loaders return.
 */
class PageAnalyzer(
    parentView: View,
    val pageId: String
) : Analyzer(
    parentView,
    PageViewState
        .PageViewStateBuilder()
        .filters(emptyArray<ColumnFilter>())
        .build()
) {

    /**
     * Both flags are read from the page model in init and passed to the controller when it is
     * built; later lock changes go through setPageLocked.
     */
    private var isPageLocked: Boolean = false
    private var isPageOwner: Boolean = false
    /**
     * A weak reference, so every use checks both the reference and get(); after the listener is
     * collected, chart-state reads return null and change notices are skipped.
     */
    var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null
    /**
     * A null value shows the filter bar, because showFilterBar falls back to true. The safe cast
     * makes forwarding a no-op until a PageAnalyzerViewController exists.
     */
    var filterSettings: FilterSettings? = null
        set(value) {
            field = value
            setShowFilterBar(value?.showFilterBar ?: true)
            (mAnalyzerViewController as? PageAnalyzerViewController)?.setFilterSettings(field)
        }
    var persistentFiltersPages: Array<String>? = null
    var persistSettings: PersistSettings? = null
    var dataAppId: String? = null
    var isPersistVariablesEnabled: Boolean = false
    var editDateRangeLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * If the page is not found, locked and owner both stay false. The filter bar starts hidden
     * until filterSettings is assigned. init() runs last, after the flags are set.
     */
    init {
        val page = ModelUtils.getPage(pageId)
        isPageLocked = page?.locked() ?: false
        isPageOwner = page?.isOwner() ?: false
        setShowFilterBar(false)
        init()
    }

    override fun alwaysShowFilterIcon() = true

    override fun bindAnalyzerViewHolder(
        viewState: AnalyzerViewState,
        forceRefresh: Boolean,
        allowFilterCreation: Boolean
    ) {
        // The lock state is re-read from the model on every bind; if the page is missing, the
        // current lock is kept.
        ModelUtils.getPage(pageId)?.locked()?.let {
            setPageLocked(it)
        }
        this.mAnalyzerViewController.bind(
            viewState,
            forceRefresh,
            allowFilterCreation,
            dataAppId
        )
    }

    override fun bottomBannerClicked() {
        showAnalyzerInBottomSheet()
        TrackingService.trackAction("page_filterbanner")
    }

    /**
     * Every loader in this class uses the Analyzer's activity rather than the context argument,
     * and passes pageId as the only selection value.
     */
    override fun createAppliedSegmentsLoader(context: Context?): Loader<Cursor> {
        return CursorLoader(
            activity,
            AppliedSegment.CONTENT_URI,
            null,
            "pageId=?",
            arrayOf(pageId),
            "segmentId ASC"
        )
    }

    override fun createDataSourceIdsLoader(context: Context?): Loader<Cursor> {
        return CursorLoader(
            activity,
            PageFilterDataSource.CONTENT_URI,
            arrayOf("dataId"),
            "pageId=?",
            arrayOf(pageId),
            null
        )
    }

    /**
     * Filter views match on the pageUrn column, but the value is still pageId; they are returned
     * in displayOrder.
     */
    override fun createFilterViewLoader(context: Context?): Loader<Cursor> {
        return CursorLoader(
            activity,
            FilterView.CONTENT_URI,
            null,
            "pageUrn=?",
            arrayOf(pageId),
            "displayOrder ASC"
        )
    }

    override fun createFiltersLoader(context: Context): Loader<Cursor> {
        return CursorLoader(
            activity,
            PageFilter.CONTENT_URI,
            null,
            "pageId=?",
            arrayOf(pageId),
            "sortOrder"
        )
    }

    override fun createPdpLoader(context: Context): Loader<Cursor> {
        return CursorLoader(
            activity,
            PageFilterGroup.CONTENT_URI,
            null,
            "pageId=?",
            arrayOf(pageId),
            null
        )
    }

    override fun createSegmentsDefinitionLoader(context: Context?): Loader<Cursor> {
        return CursorLoader(
            activity,
            PageCardSegmentDefinitions.CONTENT_URI,
            null,
            "pageId=?",
            arrayOf(pageId),
            null
        )
    }

    /**
     * There is no slicer query, which matches isSlicersEnabled returning false.
     */
    override fun createSlicersLoader(context: Context): Loader<Cursor>? {
        return null
    }

    override fun createVariablesLoader(context: Context?): Loader<Cursor> {
        // The appId condition is added only when both hold: dataAppId is non-null and
        // persistSettings.persistVariables is true. For example, with dataAppId "a1" and
        // persistVariables false, only pageId filters the rows. This check does not read
        // isPersistVariablesEnabled.
        return if (this.dataAppId != null && persistSettings?.persistVariables == true) {
            CursorLoader(
                activity,
                PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI,
                null,
                "pageId=? AND appId=?",
                arrayOf(pageId, dataAppId),
                "variableOrder"
            )
        } else {
            CursorLoader(
                activity,
                PageCardVariableView.PAGE_CARD_VARIABLE_VIEW_CONTENT_URI,
                null,
                "pageId=?",
                arrayOf(pageId),
                "variableOrder"
            )
        }
    }

    override fun isFilterViewsEnabled(): Boolean {
        return true
    }

    override fun isFiltersEnabled(): Boolean {
        return true
    }

    override fun isPdpEnabled(): Boolean {
        return true
    }

    override fun isSlicersEnabled(): Boolean {
        return false
    }

    /**
     * A null or empty cursor gives an empty list. Otherwise each row is wrapped and copied in
     * cursor order, which is variableOrder from the loader.
     */
    override fun processVariablesOnLoadFinished(data: Cursor?): ArrayList<AnalyzerVariable> {
        val variables = ArrayList<AnalyzerVariable>()
        if (data != null && data.moveToFirst()) {
            do {
                variables.add(AnalyzerVariable.copy(PageCardVariableViewRecord.wrapCursor(data)))
            } while (data.moveToNext())
        }
        return variables
    }

    /**
     * Reads the state saved under "bViewState"; the result is null when that key is absent.
     */
    override fun restoreViewStateFromInstanceState(savedInstanceState: Bundle): AnalyzerViewState? {
        return savedInstanceState.getParcelable<AnalyzerViewState>("bViewState")
    }

    /**
     * The !! throws if the application component has no pageService.
     */
    fun saveCurrentPageFilters() {
        DomoApplication.getApplicationComponent()
            .pageService!!
            .saveCurrentPageFilters(pageId)
    }

    /**
     * The cast assumes the controller is the PageAnalyzerViewController that
     * setupAnalyzerViewController builds.
     */
    fun setPageLocked(pageLocked: Boolean) {
        isPageLocked = pageLocked;
        mAnalyzerViewController?.let {
            (it as PageAnalyzerViewController).setPageLocked(pageLocked)
        }
    }

    /**
     * Runs only while no controller exists, so later calls keep the first controller and the
     * settings it was given.
     */
    override fun setupAnalyzerViewController() {
        if (mAnalyzerViewController == null) {
            mAnalyzerViewController = PageAnalyzerViewController(
                pageId,
                bottomSheetLayout,
                isPageLocked,
                isPageOwner,
                filterSettings,
                object : AnalyzerActionsCallback {
                    override fun close() {
                        bottomSheetLayout.hideBottomSheet(null)
                    }

                    override fun expandSheetFullScreen() {
                        bottomSheetLayout.showBottomSheet(BottomSheetBehavior.STATE_EXPANDED, null)
                    }

                    // Chart state is stored by the page listener, not by the analyzer.
                    override fun getVariableChartState(id: Long?): String? {
                        return pageInteractionListener?.get()?.getVariableChartState(id)
                    }

                    override fun saveVariableChartState(id: Long, chartState: String?) {
                        pageInteractionListener?.get()?.saveVariableChartState(id, chartState)
                    }

                    // The callback may arrive off the main thread. If activity is null,
                    // runOnUiThread is never reached and the event is dropped.
                    override fun onFilterChanged(filter: ColumnDataFilter, enabled: Boolean) {
                        activity?.runOnUiThread {
                            refreshAfterFilterChanged(this@PageAnalyzer, filter, enabled)
                        }
                    }

                    override fun onFilterRemoved(filter: ColumnDataFilter) {
                        activity?.runOnUiThread {
                            refreshAfterFilterRemoved(this@PageAnalyzer)
                        }
                    }

                    override fun onFilterViewSelected(filterView: FilterView?) {
                        activity?.runOnUiThread {
                            refreshAfterFilterViewSelected(this@PageAnalyzer)
                        }
                    }

                    override fun onPdpPoliciesChanged(dataSourceId: String) {
                    }

                    override fun onSegmentApplied(segment: SegmentGroup?) {
                        activity?.runOnUiThread {
                            refreshAfterSegmentApplied(this@PageAnalyzer)
                        }
                    }

                    override fun onSlicerChanged(filter: ColumnDataFilter, enabled: Boolean) {

                    }

                    override fun reAdjustSize() {
                        bottomSheetLayout.showBottomSheet(2, null)
                    }
                },
                this.dataAppId,
                persistentFiltersPages,
                persistSettings,
                isPersistVariablesEnabled,
                editDateRangeLauncher
            )
            // A forced refresh right after creation fills the new controller with data.
            refresh(true)
        }
    }

    override fun shouldFilterByDataSourceId(): Boolean {
        return true
    }

    override fun shouldShowEmptyFilters(): Boolean {
        return false
    }

    override fun trackCloseAction() {
        TrackingService.trackAction("page_analyzer_v2_close")
    }

    override fun trackOpenAction() {
        TrackingService.trackAction("page_analyzer_v2_open")
    }

    /**
     * dispatcher is always this analyzer in the shown callbacks. The listener is told first,
     * before any write. Then a copy of the filter gets the new enabled flag and updates the
     * PageFilter row whose uniqueId matches. If there is no activity, nothing is written.
     */
    private fun refreshAfterFilterChanged(
        dispatcher: PageAnalyzer,
        filter: ColumnDataFilter,
        isEnabled: Boolean
    ) {
        dispatcher.pageInteractionListener?.get()?.filterChanged()
        val columnDataFilterRecord = ColumnDataFilterRecord.Adapter.copy(filter)
        columnDataFilterRecord.setIsEnabled(isEnabled)
        dispatcher.activity?.apply {
            val id = columnDataFilterRecord.uniqueId()
            // Without a uniqueId no row can be targeted. The error is logged and the filter loader
            // is not restarted.
            if (id.isNullOrEmpty()) {
                Timber.wtf(Exception("Couldn't update existing page filter"),
                    "Couldn't update existing page filter");
            } else {
                contentResolver.update(
                    PageFilter.CONTENT_URI,
                    columnDataFilterRecord.contentValues,
                    "uniqueId=?",
                    arrayOf(id)
                )
                // Restarting the filter loader re-reads the updated rows.
                dispatcher.initOrRestartLoader(dispatcher.mAnalyzerFilterLoaderId)
            }
        }
    }

    /**
     * No row is written here; the listener is told and the filter loader re-queries the PageFilter
     * rows.
     */
    private fun refreshAfterFilterRemoved(dispatcher: PageAnalyzer) {
        dispatcher.pageInteractionListener?.get()?.filterChanged()
        dispatcher.initOrRestartLoader(dispatcher.mAnalyzerFilterLoaderId)
    }

    /**
     * Applied segments are reloaded before the forced refresh.
     */
    private fun refreshAfterFilterViewSelected(dispatcher: PageAnalyzer) {
        dispatcher.initOrRestartLoader(dispatcher.mAppliedSegmentsLoaderId)
        dispatcher.refresh(true)
    }

    /**
     * Unlike the filter-view path, no loader is restarted and refresh gets false.
     */
    private fun refreshAfterSegmentApplied(dispatcher: PageAnalyzer) {
        dispatcher.refresh(false)
    }

}
