/*
 * Groups column filters by a key concatenated from column, operator, data type and date join
 * column, so filters that share all of these values fall into one group.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.ColumnFilter
import kotlin.collections.Grouping

private class ColumnFilterGrouping(
    private val source: Array<ColumnFilter>
) : Grouping<ColumnFilter, Any> {
    override fun keyOf(element: ColumnFilter): Any {
        return element.column() + element.operator() + null + element.dataType() + element.dateJoinColumn()
    }

    override fun sourceIterator(): Iterator<ColumnFilter> {
        return source.iterator()
    }
}
