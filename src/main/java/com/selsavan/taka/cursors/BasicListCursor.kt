/*
 * Wraps an array as a cursor so items can be walked with the Cursor movement methods; get()
 * returns the item at the current position, while every column getter returns a fixed empty value.
 */
package com.selsavan.taka.cursors

import android.database.AbstractCursor

class BasicListCursor<T>(private val list: Array<T>) : AbstractCursor() {

    fun get(): T = list[mPos]

    override fun getColumnNames(): Array<String> = arrayOf()

    override fun getCount(): Int = list.size.toInt()

    override fun getDouble(column: Int): Double = 0.0

    override fun getFloat(column: Int): Float = 0f

    override fun getInt(column: Int): Int = 0

    override fun getLong(column: Int): Long = 0L

    override fun getShort(column: Int): Short = 0

    override fun getString(column: Int): String = ""

    override fun isNull(column: Int): Boolean = false


}
