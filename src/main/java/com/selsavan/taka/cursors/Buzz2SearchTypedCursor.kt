/*
 * Wraps a cursor and reports the fixed view type given at construction.
 */
package com.selsavan.taka.cursors

import android.database.Cursor

class Buzz2SearchTypedCursor(private val viewType: Int, cursor: Cursor) : TypedCursor(cursor) {
    override fun getViewType(): Int {
        return viewType
    }
}
