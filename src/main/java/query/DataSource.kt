package query

/**
 * A data source of the schema: its id and its columns.
 */
data class DataSource(val id: String, val columns: Array<Column>)
