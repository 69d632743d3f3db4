package query

/**
 * A query with the overrides applied (JSQL text) and the overrides that were applied.
 */
data class JsqlResult(val jsql: String, val queryOverrides: QueryOverrides)
