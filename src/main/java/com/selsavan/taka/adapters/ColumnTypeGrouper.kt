/*
 * Maps between a flat RecyclerView position list, which mixes type headings with cursor rows, and
 * the cursor's own row indices. updateSections scans the cursor once. For the first row of each
 * recognized column type it records a heading resource id and the adapter position that heading
 * takes. The other two functions answer lookups against those parallel lists, so callers must
 * rebuild them whenever the cursor changes.
 */
package com.selsavan.taka.adapters

import android.database.Cursor
import com.selsavan.taka.R
import com.selsavan.taka.util.TableUtils

class ColumnTypeGrouper {

    companion object {

        const val HEADER_POSITION = -1
        const val SECTION_NAME_UNKNOWN = -1

        /**
         * Returns HEADER_POSITION when the position is a heading, otherwise the position minus the
         * headings before it. With headings at 0, 3 and 5, position 4 gives 2 and position 6 gives
         * 3.
         */
        @JvmStatic
        fun getCursorPosition(position: Int, sectionIndices: ArrayList<Int>): Int {
            var cursorPosition = position
            for (i in sectionIndices.indices) {
                val headerIndex = sectionIndices[i]
                if (position == headerIndex) {
                    return HEADER_POSITION
                } else if (position > headerIndex) {
                    cursorPosition--
                }
            }
            return cursorPosition
        }

        /**
         * Linear search over heading positions; returns SECTION_NAME_UNKNOWN when the position is
         * not a heading.
         */
        @JvmStatic
        fun getSectionResourceId(position: Int, sectionIndices: ArrayList<Int>, sectionNames: ArrayList<Int>): Int {
            for (i in sectionIndices.indices) {
                val headerPosition = sectionIndices[i]
                if (headerPosition == position) {
                    return sectionNames[i]
                }
            }

            return SECTION_NAME_UNKNOWN
        }

        @JvmStatic
        fun updateSections(cursor: Cursor?, sectionNames: ArrayList<Int>, sectionIndices: ArrayList<Int>) {
            // Both lists are emptied first, so a null or empty cursor leaves no headings.
            sectionNames.clear()
            sectionIndices.clear()

            if (cursor == null || !cursor.moveToFirst()) {
                return
            }

            var hasDate = false
            var hasDatetime = false
            var hasNumeric = false
            var hasString = false

            // The scan leaves the cursor past its last row.
            while (!cursor.isAfterLast) {
                val columnType = cursor.getString(cursor.getColumnIndex("type"))
                // Only the first row of each of the four normalized types gets a heading. Other
                // types get none, and a type's later rows get none even when rows of other types
                // came between.
                when (TableUtils.normalizeType(columnType)) {
                    "date" ->
                        if (!hasDate) {
                            sectionNames.add(R.string.column_type_date)
                            // Adding the count of headings already placed turns the cursor row
                            // into an adapter position: rows typed date, date, numeric, string
                            // give headings at 0, 3 and 5.
                            sectionIndices.add(cursor.position + sectionIndices.size)
                            hasDate = true
                        }

                    "datetime" ->
                        if (!hasDatetime) {
                            sectionNames.add(R.string.column_type_datetime)
                            sectionIndices.add(cursor.position + sectionIndices.size)
                            hasDatetime = true
                        }

                    "numeric" ->
                        if (!hasNumeric) {
                            sectionNames.add(R.string.column_type_numeric)
                            sectionIndices.add(cursor.position + sectionIndices.size)
                            hasNumeric = true
                        }

                    "string" ->
                        if (!hasString) {
                            sectionNames.add(R.string.column_type_string)
                            sectionIndices.add(cursor.position + sectionIndices.size)
                            hasString = true
                        }
                }

                cursor.moveToNext()
            }
        }
    }
}
