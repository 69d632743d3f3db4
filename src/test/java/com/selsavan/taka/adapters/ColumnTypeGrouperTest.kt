/*
 * Builds a small name/type cursor for each test and passes it to ColumnTypeGrouper.updateSections.
 * That call fills two lists: the header string resource ids, and the list position of each header.
 * The other helpers then read only those lists. getSectionResourceId turns a position into a
 * header title, and getCursorPosition turns a list position into a cursor row.
 */
package com.selsavan.taka.adapters

import android.database.MatrixCursor
import com.selsavan.taka.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a dataset's column list, sorted by type, gets a header for each type and maps rows around them. */
@RunWith(RobolectricTestRunner::class)
class ColumnTypeGrouperTest {
    private val names = ArrayList<Int>()
    private val indices = ArrayList<Int>()

    /**
     * Each row is named c0, c1, … in argument order, with the given type string.
     */
    private fun columns(vararg types: String) = MatrixCursor(arrayOf("name", "type")).apply {
        types.forEachIndexed { i, type -> addRow(arrayOf("c$i", type)) }
    }

    @Test
    fun eachTypeGetsOneHeaderAheadOfItsFirstColumn() {
        ColumnTypeGrouper.updateSections(columns("DATE", "DATETIME", "LONG", "DOUBLE", "STRING", "text"), names, indices)

        assertEquals(listOf(R.string.column_type_date, R.string.column_type_datetime, R.string.column_type_numeric,
            R.string.column_type_string), names)
        // DATE and DATETIME hold one row each and numeric holds two (LONG and DOUBLE), so the
        // headers fall at 0, 2, 4 and 7.
        assertEquals(listOf(0, 2, 4, 7), indices)
        assertEquals(R.string.column_type_numeric, ColumnTypeGrouper.getSectionResourceId(4, indices, names))
        // Position 5 is the LONG row, not a header, so no title comes back.
        assertEquals(ColumnTypeGrouper.SECTION_NAME_UNKNOWN, ColumnTypeGrouper.getSectionResourceId(5, indices, names))
    }

    @Test
    fun listPositionsMapToCursorRowsPastTheHeaders() {
        ColumnTypeGrouper.updateSections(columns("DATE", "DATETIME", "LONG", "DOUBLE", "STRING"), names, indices)

        assertEquals(ColumnTypeGrouper.HEADER_POSITION, ColumnTypeGrouper.getCursorPosition(2, indices))
        // Each row sheds the headers before it. For example, 8 minus the four headers at 0, 2, 4
        // and 7 gives row 4.
        assertEquals(listOf(0, 1, 2, 3, 4), listOf(1, 3, 5, 6, 8).map { ColumnTypeGrouper.getCursorPosition(it, indices) })
    }

    @Test
    fun aDateHeaderAfterAnotherTypeSitsPastThatTypesRows() {
        // sorted by the stored type, a BOOLEAN column comes before the DATE one
        ColumnTypeGrouper.updateSections(columns("BOOLEAN", "DATE"), names, indices)

        // The BOOLEAN header sits at 0 with its row at 1, so the DATE header lands at 2.
        assertEquals(listOf(0, 2), indices)
        assertEquals(listOf(0, 1), listOf(1, 3).map { ColumnTypeGrouper.getCursorPosition(it, indices) })
    }

    @Test
    fun noColumnsOrUnknownTypesGiveNoHeaders() {
        // Prefilled so the null-cursor call below must clear the lists.
        names.add(R.string.column_type_date)
        indices.add(0)
        ColumnTypeGrouper.updateSections(null, names, indices)
        assertEquals(emptyList<Int>(), indices)

        // GEO and BLOB map to no header, so the titles list stays empty.
        ColumnTypeGrouper.updateSections(columns("GEO", "BLOB"), names, indices)
        assertEquals(emptyList<Int>(), names)
    }
}
