/*
 * Gson-mapped filter setup for a navigation page: column filters, their data sources and groups,
 * the applied group ids versus all group ids, variable controls and segment definitions. Every
 * field defaults to null, so a key missing from the JSON leaves that field null rather than empty.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.contracts.PageFilterDataSourceRecord
import com.selsavan.taka.model.contracts.PageFilterGroupRecord
import com.google.gson.annotations.SerializedName

data class NavigationPageFiltersResponse(

        @SerializedName("filters")
        var filters: Array<ColumnFilter>? = null,

        @SerializedName("dataSources")
        var dataSources: Array<PageFilterDataSourceRecord.Adapter>? = null,

        @SerializedName("filterGroups")
        var filterGroups: Array<PageFilterGroupRecord.Adapter>? = null,

        @SerializedName("appliedFilterGroupIds")
        var appliedFilterGroupIds: Array<String>? = null,

        @SerializedName("filterGroupIds")
        var filterGroupIds: Array<String>? = null,

        @SerializedName("variableControls")
        var variableControls: NavigationPageVariableControls? = null,

        @SerializedName("segments")
        var segmentDefinitions: SegmentDefinitions? = null
)
