/*
 * Sets out the parcelable state of an analyzer view: date range, filters, slicers, segments,
 * variables, included data sources and a chart state kept as a JSON string. Implementations can be
 * passed through Android bundles.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.daterange.DateRangeFilter

interface AnalyzerViewState : Parcelable {
    var dateRangeFilter: DateRangeFilter?
    var filterViews: Array<FilterView>?
    var chartStateJson: String?
    var variables: Array<AnalyzerVariable>?
    val selectedFilterGroupIds: IntArray?
    var filterGroups: Array<FilterGroup>?
    var slicers: Array<ColumnFilter>?
    var filters: Array<ColumnFilter>?
    var segments: SegmentDefinitions?
    var includedDataSourceIds: Array<String>?
    var isScheduledReport: Boolean
    var dateGrainInterval: String?
}
