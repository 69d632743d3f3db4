/*
 * Exposes the data sources that a schema context provides, as an array.
 */
package query

interface SchemaContext {
    val dataSources: Array<DataSource>
}
