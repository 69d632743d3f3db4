package query

/**
 * A column of a data source: its name, its id, and whether it is a calculation (beast mode).
 */
data class Column(val name: String, val id: String?, val isCalculation: Boolean = false)
