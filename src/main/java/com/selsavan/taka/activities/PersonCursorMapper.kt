/*
 * Builds a Person from the string in column 0 of the cursor's current row, for the people images
 * adapter.
 */
package com.selsavan.taka.activities

import android.database.Cursor
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.model.Person

object PersonCursorMapper : PeopleImagesAdapter.CursorPersonIdAdapter {
	override fun getPerson(cursor: Cursor): Person {
		return Person(cursor.getString(0))
	}
}
