/*
 * Carries a table data response as Gson reads it: view type, filters, date range, date grain and
 * ordering, alongside the rows. Every field has a null default, so a key missing from the JSON
 * leaves its field null.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkrequest.TableSumoRequest
import com.google.gson.annotations.SerializedName

/**
 * The rows come under the JSON key "rows" but are held in tableDataResponse. Date grain and
 * ordering reuse the types nested in TableSumoRequest.
 */
data class SumoTableDataResponse(@SerializedName("viewType")
                                  var viewType: String? = null,
                                  @SerializedName("filters")
                                  var filters: Array<ColumnFilter>? = null,
                                  @SerializedName("dateRangeFilter")
                                  var dateRangeFilter: DateRangeFilter? = null,
                                  @SerializedName("dateGrain")
                                  var dateGrain: TableSumoRequest.DateGrain? = null,
                                  @SerializedName("orderBy")
                                  var orderBy: Array<TableSumoRequest.OrderBy>? = null,
                                  @SerializedName("rows")
                                  var tableDataResponse: TableDataResponse? = null)
