package query

import com.selsavan.taka.model.daterange.DateRangeFilter

/**
 * What a card changes in its query: filters, paging, ordering, a date range, and the values of the
 * query's parameters (a JSON object in text form).
 */
data class QueryOverrides(
    val filters: Array<Filter>? = null,
    val offset: Int? = null,
    val limit: Int? = null,
    val orderBy: Array<OrderBy>? = null,
    val dateRangeFilter: DateRangeFilter? = null,
    val params: String? = null,
)
