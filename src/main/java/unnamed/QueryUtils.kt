/*
 * Rewrites a JSQL query, held as a JSON tree, by applying query overrides: parameter substitution,
 * extra filters, date ranges, paging and ordering. applyQueryOverridesToJSQL drives the flow. It
 * parses the text and mirrors it as a mutable tree. When params are given, it replaces nodes that
 * carry a __dmlReference with values resolved from those params, then strips the __dmlReference
 * keys. A second walk finds the FROM table that names the target data source and adds where,
 * having, joins, offset, limit and orderByElements to the object holding it. Filters and order-bys
 * are first narrowed to the target through its schema columns, and date ranges derive their bounds
 * from the injected date provider.
 */
package unnamed

import java.io.IOException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import query.Column
import query.CurrentDateProvider
import query.DataSource
import com.selsavan.taka.model.daterange.DateRangeFilter
import query.Filter
import query.JsqlResult
import query.OrderBy
import query.QueryOverrides
import query.RealCurrentDateProvider
import query.SchemaContext
import query.jsql.AggregatedColumnExpression
import query.jsql.Alias
import query.jsql.And
import query.jsql.CalendarPeriod
import query.jsql.CalendarPeriodRolling
import query.jsql.DateRangeJoin
import query.jsql.Limit
import query.jsql.Offset
import query.jsql.OrderByItem
import query.jsql.ValueExpression
import query.jsql.WhereBetween
import query.jsql.WhereIn
import query.jsql.WhereItem
import query.mutablejson.MutableJsonArray
import query.mutablejson.MutableJsonObject
import query.mutablejson.MutableJsonPrimitive
import query.mutablejson.VisitedNode
import query.mutablejson.findNearestArrayAncestor
import query.mutablejson.mutableJsonElement
import query.mutablejson.visitAllJsonElementNodes
import query.resolveDMLVariableValueInternal

// Walks every node of the query body and strips the "__dmlReference" key from JSON objects
internal fun removeDmlReferencesFromJSQL(selectBody: MutableJsonObject) {
    // The immutable snapshot is paired with the mutable tree so the walk can read one and edit the
    // other. The removal changes only the mutable tree, so callers need a fresh
    // toImmutableJsonElement to see it.
    visitAllJsonElementNodes(VisitedNode(selectBody.toImmutableJsonElement(), selectBody), null, null) { visitedNode, _, _ ->
        if (visitedNode.mutable is MutableJsonObject && (visitedNode.mutable as MutableJsonObject)["__dmlReference"] != null) {
            (visitedNode.mutable as MutableJsonObject).remove("__dmlReference")
        }
    }
}

/**
 * currentDateProvider supplies today for the period-to-date ranges; passing a fixed provider makes
 * those date bounds deterministic.
 */
class QueryUtils(private val currentDateProvider: CurrentDateProvider = RealCurrentDateProvider()) {
    /**
     * A null side is dropped, so an absent clause never becomes an operand of And; the result is
     * null only when both inputs are null.
     */
    internal fun and(a: JsonElement?, b: JsonElement?): JsonElement? {
        if (a == null) {
            return b
        }
        if (b == null) {
            return a
        }
        return And(a, b)
    }

    /**
     * The JSQL node is chosen by operand. IN and NOT_IN become WhereIn with the negation flag.
     * BETWEEN uses values[0] and values[1] as its bounds, so it needs at least two values. Any
     * other operand becomes a WhereItem that carries the aggregation. isCalculation falls back to
     * false when the data source or the column is not found.
     */
    private fun convertFilterToJSQLWhereItem(filter: Filter, targetDataSourceId: String?, schemaContext: SchemaContext): JsonElement {
        val column = findColumnByFilter(filter, schemaContext.dataSources.find { it.id == targetDataSourceId })
        val isCalculation = column?.isCalculation ?: false

        return if(filter.operand == "IN" || filter.operand == "NOT_IN") {
            WhereIn(filter.column, filter.operand == "NOT_IN", filter.values, isCalculation)
        } else if(filter.operand == "BETWEEN") {
            WhereBetween(filter.column, filter.values[0], filter.values[1], isCalculation)
        } else {
            WhereItem(filter.column, filter.operand, arrayOf<Any>(*filter.values), isCalculation, filter.aggregation)
        }
    }

    /**
     * Builds a balanced AND tree by recursive halving, which keeps the nesting depth logarithmic.
     * For example, five filters split at mid 2 into [f0,f1] and [f2,f3,f4], giving And(And(f0,f1),
     * And(f2, And(f3,f4))). An empty list returns null, which and() treats as no clause.
     */
    internal fun convertFiltersToJsqlWhere(filters: List<Filter>, targetDataSourceId: String?, schemaContext: SchemaContext): JsonElement? {
        return if (filters.isEmpty()) {
            null
        } else if (filters.size == 1) {
            convertFilterToJSQLWhereItem(filters[0], targetDataSourceId, schemaContext)
        } else {
            val mid = filters.size / 2
            and(
                convertFiltersToJsqlWhere(filters.subList(0, mid), targetDataSourceId, schemaContext),
                convertFiltersToJsqlWhere(filters.subList(mid, filters.size), targetDataSourceId, schemaContext)
            )
        }
    }

    /**
     * An empty input yields an empty JSON array rather than null, so assigning the result clears
     * any existing ordering.
     */
    internal fun convertOrderBysToJsqlOrderBy(orderBys: Array<OrderBy>): JsonElement {
        return if (orderBys.isEmpty()) {
            buildJsonArray {}
        } else {
            val converted = orderBys.map {
                if (it.formulaId == null && it.column == null) {
                    throw Exception("FormulaId or column must be specified for orderBy")
                }
                // When both are set, formulaId takes precedence over column, and the third
                // OrderByItem argument records that the name came from formulaId.
                val column = it.formulaId ?: it.column!!

                OrderByItem(column, it.order, it.formulaId != null, it.aggregation)
            }
            JsonArray(converted)
        }
    }

    /**
     * Wraps each replacement object as {"expression": ...} to match the shape of entries in an
     * orderByElements array; any non-object item throws.
     */
    internal fun expandOrderByElements(orderByElements: JsonArray): JsonArray {
        return JsonArray(orderByElements.map {
            if (it is JsonObject) {
                val expression = it
                JsonObject(mapOf("expression" to expression))
            } else {
                throw Exception("Unknown type in orderByElements")
            }
        })
    }

    /**
     * Wraps each object as a SELECT_EXPRESSION_ITEM so it can be spliced into a selectItems array;
     * any non-object item throws.
     */
    internal fun expandSelectItems(selectItems: JsonArray): JsonArray {
        return JsonArray(selectItems.map {
            if (it is JsonObject) {
                val type = it["@type"]
                // beast mode functions get a column name that differs from the generated one,
                // so we provide the value explicitly as an Alias
                var aliasValue: String? = null
                if (type?.jsonPrimitive?.content == "FUNCTION") {
                    val functionName = it["name"]
                    if (functionName?.jsonPrimitive?.content == "DOMO_BEAST_MODE") {
                        val parameters = it["parameters"]?.jsonObject
                        val expressions = parameters?.get("expressions")?.jsonArray
                        val firstExpression = expressions?.get(0)?.jsonObject
                        val valueElement = firstExpression?.get("value")
                        // A missing key anywhere along parameters.expressions[0].value ends at the
                        // fallback, so every function with that name gets an alias entry. An empty
                        // expressions array throws at get(0) instead.
                        aliasValue = valueElement?.jsonPrimitive?.content ?: ""
                    }
                }

                if (aliasValue != null) {
                    val expression = it
                    val res = JsonObject(
                        mapOf(
                            "@type" to JsonPrimitive("SELECT_EXPRESSION_ITEM"),
                            "expression" to expression,
                            "alias" to Alias(aliasValue)
                        )
                    )
                    res
                } else {
                    val expression = it
                    JsonObject(
                        mapOf(
                            "@type" to JsonPrimitive("SELECT_EXPRESSION_ITEM"),
                            "expression" to expression
                        )
                    )
                }
            } else {
                throw Exception("Unknown type in selectItems")
            }
        })
    }

    /**
     * The filter's column string may match either a column's name or its id.
     */
    private fun findColumnByFilter(filter: Filter, dataSource: DataSource?): Column? {
        if (dataSource == null) {
            return null
        }

        return dataSource.columns.find { it.name == filter.column || it.id == filter.column }
    }

    /**
     * Unlike filters, column is compared only with names and formulaId only with ids.
     */
    private fun findColumnByOrderBy(orderBy: OrderBy, dataSource: DataSource?): Column? {
        if (dataSource == null) {
            return null
        }

        return dataSource.columns.find { it.name == orderBy.column || it.id == orderBy.formulaId }
    }

    /**
     * Turns a resolved parameter value into a JSON array of JSQL expression nodes. With isTable,
     * the value's text becomes a TABLE node whose name is wrapped in backticks, for example orders
     * becomes `orders`. This is the same form the second walk compares against the target id.
     * Arrays convert element by element, primitives become a ValueExpression, and objects must
     * carry a name and become an AggregatedColumnExpression.
     */
    internal fun populateParams(paramValue: JsonElement?, isTable: Boolean = false): JsonArray {
        return if (isTable) {
            val tableName = paramValue?.jsonPrimitive?.content
            val resolvedValue = mapOf(
                "@type" to JsonPrimitive("TABLE"),
                "v" to JsonPrimitive(1),
                "name" to JsonPrimitive("`" + tableName + "`")
            )
            JsonArray(
                listOf(
                    JsonObject(resolvedValue)
                )
            )
        } else if (paramValue is JsonArray) {
            // Each element is converted alone and only its first node is kept, so [1, "a"] gives
            // two ValueExpressions. isTable is not forwarded, so array elements never become TABLE
            // nodes.
            JsonArray(paramValue.map { populateParams(it)[0] })
        } else if(paramValue is JsonPrimitive) {
            // The narrowest numeric type is tried first, so 5 stays an Int, 5000000000 becomes a
            // Long and 2.5 a Double. Other text keeps its content, and a JsonNull, which has no
            // content, falls through to toString().
            val value = paramValue.intOrNull ?: paramValue.longOrNull ?: paramValue.doubleOrNull ?: paramValue.contentOrNull ?: paramValue.toString()
            JsonArray(listOf(ValueExpression(value)))
        } else if (paramValue is JsonObject) {
            val columnName = paramValue["name"]?.jsonPrimitive?.content
            if (columnName == null) {
                throw Exception("Non-column objects not supported as query parameters")
            }
            // isCalculation is false when the key is absent; a value that is not a boolean throws
            // inside boolean.
            val isCalculation = paramValue["isCalculation"]?.jsonPrimitive?.boolean == true

            JsonArray(
                listOf(
                    AggregatedColumnExpression(columnName, isCalculation, null)
                )
            )
        } else {
            // JsonElement is sealed into primitives, objects and arrays, so without isTable this
            // branch is reached only for a null value, and the message then ends in null.
            throw Exception("Unsupported parameter type: " + paramValue?.let { it::class.simpleName })
        }
    }

    /**
     * A filter with an explicit dataSourceId must equal the target id; a filter without one must
     * name a column in the target's schema. A null input stays null, meaning no override, while an
     * unknown target yields an empty array, which still counts as present downstream but adds no
     * conditions.
     */
    private fun validFiltersForDataSource(filters: Array<Filter>?, targetDataSourceId: String?, schemaContext: SchemaContext): Array<Filter>? {
        if (filters == null) {
            return null
        }
        val dataSource = schemaContext.dataSources.find { it.id == targetDataSourceId }
        if (dataSource == null) {
            return arrayOf()
        }

        return filters.filter {
            val relevantDataSourceId = it.dataSourceId
            if (relevantDataSourceId == null) {
                findColumnByFilter(it, dataSource) != null
            } else {
                relevantDataSourceId == targetDataSourceId
            }
        }.toTypedArray()
    }

    /**
     * Applies the same rule as for filters, matching columns through findColumnByOrderBy.
     */
    private fun validOrderBysForDataSource(orderBys: Array<OrderBy>?, targetDataSourceId: String?, schemaContext: SchemaContext): Array<OrderBy>? {
        if (orderBys == null) {
            return null
        }

        val dataSource = schemaContext.dataSources.find { it.id == targetDataSourceId }
        if (dataSource == null) {
            return arrayOf()
        }

        return orderBys.filter {
            val relevantDataSourceId = it.dataSourceId
            if (relevantDataSourceId == null) {
                findColumnByOrderBy(it, dataSource) != null
            } else {
                relevantDataSourceId == targetDataSourceId
            }
        }.toTypedArray()
    }

    /**
     * The returned overrides record what was actually applied: the narrowed filters and orderBy,
     * the defaulted offset and limit, and the date range unchanged.
     */
    @Throws(IOException::class)
    fun applyQueryOverridesToJSQL(
        jsqlString: String,
        queryOverrides: QueryOverrides,
        targetDataSourceId: String,
        schemaContext: SchemaContext
    ): JsqlResult {
        // isLenient lets the incoming JSQL text use relaxed JSON syntax.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            allowStructuredMapKeys = true
            encodeDefaults = true
        }
        val filters = validFiltersForDataSource(queryOverrides.filters, targetDataSourceId, schemaContext)
        // Filters with an aggregation are routed to having and the rest to where, so aggregate
        // conditions apply after grouping.
        val nonAggregatedFilters = filters?.filter { it.aggregation == null }
        val aggregatedFilters = filters?.filter { it.aggregation != null }

        val orderBy = validOrderBysForDataSource(queryOverrides.orderBy, targetDataSourceId, schemaContext)

        val originalJSQLJsonElement: JsonElement = json.parseToJsonElement(jsqlString)
        // Every edit lands in mutableResult; the original element is its read-only twin inside
        // VisitedNode.
        val mutableResult = mutableJsonElement(originalJSQLJsonElement)
        var result: JsonElement = originalJSQLJsonElement

        var offset: Int? = null
        var limit: Int? = null
        // Paging applies as soon as either value is given, and the other one gets a default. For
        // example, limit 50 alone gives offset 0 and limit 50, and offset 40 alone gives offset 40
        // and limit 20.
        if (queryOverrides.offset != null || queryOverrides.limit != null) {
            offset = queryOverrides.offset ?: 0
            limit = queryOverrides.limit ?: 20
        }

        // if there are params, then this will be the result after substituting the values
        if (!queryOverrides.params.isNullOrEmpty()) {

            // The params are parsed back from their text form into a JSON tree, which
            // resolveDMLVariableValueInternal searches for each reference.
            val paramsJson = json.parseToJsonElement(queryOverrides.params.toString())

            visitAllJsonElementNodes(VisitedNode(originalJSQLJsonElement, mutableResult), null, null) { visitedNode, key, parent ->
                val node = visitedNode.mutable
                if (node is MutableJsonObject) {
                    val type = node["@type"]
                    if (type != null && type is MutableJsonPrimitive) {
                        // Only COLUMN and TABLE nodes whose __dmlReference is an object are
                        // treated as substitution sites.
                        if ((type.content == JsonPrimitive("COLUMN") || type.content == JsonPrimitive("TABLE")) && node["__dmlReference"] is MutableJsonObject) {
                            val dmlReference = node["__dmlReference"]?.toImmutableJsonElement() as JsonObject

                            // Resolve the parameter value this DML reference points to
                            val paramValue = resolveDMLVariableValueInternal(dmlReference, paramsJson)
                            // A parameter that resolves to JSON null leaves the original node as
                            // it is; its __dmlReference is removed later by
                            // removeDmlReferencesFromJSQL.
                            if (paramValue is JsonNull) {
                                return@visitAllJsonElementNodes
                            }
                            val replacement = populateParams(paramValue, type.content == JsonPrimitive("TABLE"))
                            // If we're replacing in a select item, we might need to expand it to multiple nodes
                            val replacementMutable = mutableJsonElement(replacement)
                            // A node whose parent's parent is the selectItems array is the
                            // expression of a select item. It always takes the splice path, even
                            // with one replacement, so it is rewrapped by expandSelectItems and
                            // can receive an alias.
                            if (replacementMutable is MutableJsonArray && replacementMutable.size() == 1 && visitedNode.mutable.parent?.parent?.key != "selectItems") {
                                // Single item replacement - replace in place
                                val singleReplacement = replacementMutable[0]
                                if (singleReplacement is MutableJsonObject) {
                                    // Object parents are addressed by the node's key; array
                                    // parents by that same key parsed as an index.
                                    when (visitedNode.mutable.parent) {
                                        is MutableJsonObject -> {
                                            val parentObj = visitedNode.mutable.parent as MutableJsonObject
                                            parentObj[visitedNode.mutable.key!!] = singleReplacement
                                        }
                                        is MutableJsonArray -> {
                                            val parentArr = visitedNode.mutable.parent as MutableJsonArray
                                            val index = visitedNode.mutable.key!!.toIntOrNull()!!
                                            parentArr.set(index, singleReplacement)
                                        }
                                        else -> {}
                                    }
                                }
                            } else {
                                // Multi-item replacement - need to replace in parent array
                                val arrayParent = findNearestArrayAncestor(node)
                                // The nearest enclosing array and the index of the entry that
                                // holds this node decide where the splice happens. If no array
                                // encloses the node, it is left unchanged.
                                if (arrayParent != null) {
                                    val item = replacement
                                    // Wrap the items to fit the array they are inserted into
                                    val itemExpanded = when (arrayParent.array.key) {
                                        "orderByElements" -> expandOrderByElements(item)
                                        "selectItems" -> expandSelectItems(item)
                                        else -> replacementMutable.toImmutableJsonElement().jsonArray
                                    }
                                    // The entry at index is removed and the expanded items are
                                    // inserted at the same position. A three-value list therefore
                                    // turns one entry into three consecutive entries, and the
                                    // later entries keep their relative order after them.
                                    val index = arrayParent.index

                                    (arrayParent.array.parent as MutableJsonObject).let {
                                        // The array is fetched again from its parent object by its
                                        // key, so that parent must be an object; the cast above
                                        // throws otherwise.
                                        val selectItemsArray = it[arrayParent.array.key!!] as MutableJsonArray
                                        selectItemsArray.removeAt(index)
                                        selectItemsArray.addAll(index, mutableJsonElement(itemExpanded.jsonArray) as MutableJsonArray)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This cleanup runs only on the params path, and the cast requires the JSQL root to be
            // an object.
            removeDmlReferencesFromJSQL(mutableResult as MutableJsonObject)
            // The snapshot lets the second walk read the substituted nodes alongside the edited
            // mutable tree.
            result = mutableResult.toImmutableJsonElement()
        }
        // The second walk finds a fromItem that is a TABLE named after the target and edits its
        // parent object, the select body that holds where, having, joins, paging and ordering.
        // Without params, result is still the original and stays paired with the unedited
        // mutableResult.
        visitAllJsonElementNodes(VisitedNode(result, mutableResult), null, null) { visitedNode, key, parentNode ->
            val node = visitedNode.mutable
            val parent = parentNode?.mutable
            val dateRangeFilter = queryOverrides.dateRangeFilter
            if (key == "fromItem" && node is MutableJsonObject) {
                val type = node["@type"]
                val name = node["name"]
                if (type == null || type is MutableJsonPrimitive) {
                    if (((type as MutableJsonPrimitive).content == JsonPrimitive("TABLE")) && (name == null || name is MutableJsonPrimitive)) {
                        val dataSourceName = (name as MutableJsonPrimitive).content
                        // The name is compared in backticked form, so a target id abc matches
                        // `abc`, the form populateParams writes.
                        if (dataSourceName == JsonPrimitive("`$targetDataSourceId`")) {
                            if (parent is MutableJsonObject) {
                                // An empty filter list converts to null, and and() then keeps the
                                // existing where untouched.
                                if (nonAggregatedFilters != null) {
                                    val existingWhere = parent["where"]
                                    val filtersWhere =
                                        convertFiltersToJsqlWhere(nonAggregatedFilters.toList(), targetDataSourceId, schemaContext)
                                    val where = and(existingWhere?.toImmutableJsonElement(), filtersWhere)
                                    if (where != null) {
                                        parent["where"] = mutableJsonElement(where)
                                    }
                                }
                                if (aggregatedFilters != null) {
                                    val havingWhere = parent["having"]
                                    val aggregatedFiltersWhere =
                                        convertFiltersToJsqlWhere(aggregatedFilters.toList(), targetDataSourceId, schemaContext)
                                    val having = and(havingWhere?.toImmutableJsonElement(), aggregatedFiltersWhere)
                                    if (having != null) {
                                        parent["having"] = mutableJsonElement(having)
                                    }
                                }
                                // Date conditions are ANDed after the filters above, so with all
                                // three present the where becomes And(And(existing, filters),
                                // dateRange).
                                if (dateRangeFilter != null) {
                                    val whereElement = convertDateRangeFilterToJsqlWhere(dateRangeFilter)

                                    // whereElement is never null, so and() cannot return null here
                                    // and the cast holds.
                                    parent["where"] =
                                        mutableJsonElement(and(parent["where"]?.toImmutableJsonElement(), whereElement) as JsonElement)

                                    // Only interval-style ranges produce a join. The joins array
                                    // is created on demand and appended to, so existing joins are
                                    // kept.
                                    val joinElement = convertDateRangeFilterToJsqlJoin(dateRangeFilter)
                                    if (joinElement != null) {
                                        if (parent["joins"] == null) {
                                            parent["joins"] = mutableJsonElement(buildJsonArray {})
                                        }
                                        val joins = parent["joins"] as MutableJsonArray
                                        joins.add(mutableJsonElement(joinElement))
                                    }
                                }
                                // Both values are set together in the defaulting step above, and
                                // offsetBeforeLimit marks their order.
                                if (offset != null && limit != null) {
                                    parent["offset"] = mutableJsonElement(Offset(offset))
                                    parent["limit"] = mutableJsonElement(Limit(limit))
                                    parent["offsetBeforeLimit"] = mutableJsonElement(JsonPrimitive(true))
                                }
                                // This replaces any orderByElements already in the query instead
                                // of merging, and an empty override list leaves an empty array.
                                if (orderBy != null) {
                                    val converted = convertOrderBysToJsqlOrderBy(orderBy)
                                    parent["orderByElements"] = mutableJsonElement(converted)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Takes the final snapshot after both walks; this snapshot is what gets encoded into the
        // returned text.
        result = mutableResult.toImmutableJsonElement()
        return JsqlResult(
            json.encodeToString(result),
            QueryOverrides(filters, offset, limit, orderBy, queryOverrides.dateRangeFilter)
        )
    }

    /**
     * FIXED_RANGE and PERIOD_TO_DATE are expressed entirely by the where between two dates; every
     * other type also adds a DateRangeJoin.
     */
    fun convertDateRangeFilterToJsqlJoin(dateRangeFilter: DateRangeFilter): JsonElement? {
        return if(dateRangeFilter.dateTimeRange.dateTimeRangeType == "FIXED_RANGE" || dateRangeFilter.dateTimeRange.dateTimeRangeType == "PERIOD_TO_DATE") {
            null
        } else {
            DateRangeJoin(dateRangeFilter)
        }
    }

    /**
     * Dispatches on the range type. Period-to-date computes its bounds from today. A fixed range
     * requires both beginDate and endDate, and the !! throws if either is missing. Unknown types
     * throw.
     */
    fun convertDateRangeFilterToJsqlWhere(dateRangeFilter: DateRangeFilter): JsonElement {
        if(dateRangeFilter.dateTimeRange.dateTimeRangeType == "PERIOD_TO_DATE") {
            return periodToDate(dateRangeFilter)
        } else if(dateRangeFilter.dateTimeRange.dateTimeRangeType == "FIXED_RANGE") {
            return WhereBetween(dateRangeFilter.column.column, dateRangeFilter.dateTimeRange.beginDate!!, dateRangeFilter.dateTimeRange.endDate!!, false)
        } else if(dateRangeFilter.dateTimeRange.dateTimeRangeType == "INTERVAL_OFFSET") {
            return CalendarPeriod(dateRangeFilter)
        } else if(dateRangeFilter.dateTimeRange.dateTimeRangeType == "ROLLING_PERIOD") {
            return CalendarPeriodRolling(dateRangeFilter)
        } else {
            throw Exception("Unknown date range type: " + dateRangeFilter.dateTimeRange.dateTimeRangeType)
        }
    }

    fun monthToDate(dateRangeFilter: DateRangeFilter): JsonElement {
        val today = currentDateProvider.currentDate()
        // Steps back dayOfMonth - 1 days to reach the 1st; on the 17th, for example, it subtracts
        // 16 days. Both bounds are ISO date strings from LocalDate.toString.
        val firstDayOfMonth =
            today.minus((today.dayOfMonth - 1).toLong(), unit = DateTimeUnit.DAY)

        return WhereBetween(dateRangeFilter.column.column, firstDayOfMonth.toString(), today.toString(), false)
    }

    /**
     * Encodes the map as a JSON object with the default Json instance; a null map gives JsonNull
     * rather than an empty object.
     */
    @Throws(IOException::class)
    fun mutableMapToJsonElement(mutableMap: Map<String, JsonElement>?): JsonElement {
        return mutableMap?.let {
            Json.Default.encodeToJsonElement(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                it
            )
        } ?: JsonNull
    }

    /**
     * Every interval ends today and differs only in its start date; intervals not listed here
     * throw.
     */
    @Throws(Exception::class)
    fun periodToDate(dateRangeFilter: DateRangeFilter): JsonElement {
        if(dateRangeFilter.dateTimeRange.interval == "WEEK") {
            return weekToDate(dateRangeFilter)
        } else if(dateRangeFilter.dateTimeRange.interval == "MONTH") {
            return monthToDate(dateRangeFilter)
        } else if(dateRangeFilter.dateTimeRange.interval == "QUARTER") {
            return quarterToDate(dateRangeFilter)
        } else if(dateRangeFilter.dateTimeRange.interval == "YEAR") {
            return yearToDate(dateRangeFilter)
        } else {
            throw Exception("Unknown interval: " + dateRangeFilter.dateTimeRange.interval)
        }
    }

    fun quarterToDate(dateRangeFilter: DateRangeFilter): JsonElement {
        val today = currentDateProvider.currentDate()

        val currentYear = today.year
        val month = today.monthNumber
        // Integer division maps each month to the start of its quarter: month 8 gives ((8 - 1) /
        // 3) * 3 + 1 = 7, so August starts from July 1, and months 1 to 3 map to 1.
        val firstMonthOfQuarter = ((month - 1) / 3) * 3 + 1
        val firstDayOfQuarter = LocalDate(currentYear, firstMonthOfQuarter.toInt(), 1)

        return WhereBetween(dateRangeFilter.column.column, firstDayOfQuarter.toString(), today.toString(), false)
    }

    fun weekToDate(dateRangeFilter: DateRangeFilter): JsonElement {
        val today = currentDateProvider.currentDate()

        val dayOfWeek = today.dayOfWeek
        // kotlinx DayOfWeek ordinals run Monday = 0 to Sunday = 6, so this subtracts 1 day on
        // Monday and 0 days on Sunday. The range therefore starts on the most recent Sunday,
        // which is today when today is Sunday.
        val daysSinceSunday = ((dayOfWeek.ordinal + 1) % 7).toLong()

        // For example, a Wednesday (ordinal 2) gives (2 + 1) % 7 = 3 days back, which lands on
        // Sunday.
        val lastSunday = today.minus(daysSinceSunday, unit = DateTimeUnit.DAY)

        return WhereBetween(dateRangeFilter.column.column, lastSunday.toString(), today.toString(), false)
    }

    fun yearToDate(dateRangeFilter: DateRangeFilter): JsonElement {
        val today = currentDateProvider.currentDate()

        // Stepping back monthNumber - 1 months always lands in January, which has 31 days, so the
        // day of month survives and the day subtraction below reaches January 1. For example, 31
        // May minus 4 months is 31 January, and minus 30 days is 1 January.
        val monthsToSubtract = (today.monthNumber - 1).toLong()
        val adjustedDate = today.minus(monthsToSubtract, unit = DateTimeUnit.MONTH)

        // Subtract days to get the first day of the year
        val startOfYear = adjustedDate.minus((today.dayOfMonth - 1).toLong(), unit = DateTimeUnit.DAY)

        return WhereBetween(dateRangeFilter.column.column, startOfYear.toString(), today.toString(), false)
    }
}
