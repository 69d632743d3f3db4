package query

/**
 * A filter on a column: the operand ("IN", "NOT_IN", "BETWEEN" or a comparison) with its values,
 * the aggregation of an aggregated filter, and the data source it is meant for (null: any that has
 * the column).
 */
data class Filter(
    val column: String,
    val operand: String,
    val values: Array<String>,
    val aggregation: String? = null,
    val dataSourceId: String? = null,
)
