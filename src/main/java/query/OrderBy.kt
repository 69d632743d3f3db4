package query

/**
 * An ordering by a column or a calculation (formulaId), in the order given ("ASCENDING" or
 * "DESCENDING"), for a data source (null: any that has the column).
 */
data class OrderBy(
    val column: String?,
    val formulaId: String?,
    val order: String,
    val aggregation: String? = null,
    val dataSourceId: String? = null,
)
