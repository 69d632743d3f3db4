/*
 * Runs PersonSelectionBuilder and GroupMemberSelectionBuilder as real queries against an in-memory
 * users table of three rows. Each check compares the ids that come back, in the builder's own
 * order, so a change to a builder's filter, search or sort shows up as a different list.
 */
package com.selsavan.taka.builders

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.GroupMemberSelectionBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The people the people list and a group's member list show, and how their search narrows them. */
@RunWith(RobolectricTestRunner::class)
class PeopleSelectionBuildersTest {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so every test instance starts from
     * the same three rows. Row 1003 is the only inactive one, and the only one whose fields
     * contain 0303.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE users (id TEXT, groupId TEXT, displayName TEXT, title TEXT, phoneNumber TEXT, deskPhoneNumber TEXT, active INTEGER)")
        listOf(
            arrayOf("1001", "501", "Ada Park", "Head of Finance", "555-0101", null, 1),
            arrayOf("1002", "502", "ben Ortiz", "Sales lead", "555-0102", "555-0202", 1),
            arrayOf("1003", "502", "Cy Lane", "Analyst", null, "555-0303", 0),
        ).forEach { row ->
            insert("users", null, ContentValues().apply {
                // Casting each value to String? lets the null phone of 1003 and the null desk
                // phone of 1001 be stored as SQL NULL.
                listOf("id", "groupId", "displayName", "title", "phoneNumber", "deskPhoneNumber").forEachIndexed { i, c -> put(c, row[i] as String?) }
                put("active", row[6] as Int)
            })
        }
    }

    @After
    fun tearDown() = db.close()

    /**
     * The rows come back in the builder's orderBy. generateSequence stops at the first null, which
     * can only be the end of the cursor, since every id is set.
     */
    private fun ids(builder: SelectionSelectionBuilder): List<String> =
        db.query("users", arrayOf("id"), builder.selection, builder.selectionArgs, null, null, builder.orderBy).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    @Test
    fun thePeopleListShowsActivePeopleOrTheGivenOnesAndSearchesNameTitleAndPhones() {
        assertEquals(listOf("1001", "1002"), ids(PersonSelectionBuilder(null, null).invoke()))
        assertEquals(listOf("1003"), ids(PersonSelectionBuilder(listOf("1003"), null).invoke()))
        // A lower-case search is expected to match the title "Sales lead".
        assertEquals(listOf("1002"), ids(PersonSelectionBuilder(null, "sales").invoke()))
        // Given ids plus a search narrows within the given ids. 1001 has no 0303, and 1003 matches
        // on its desk phone.
        assertEquals(listOf("1003"), ids(PersonSelectionBuilder(listOf("1001", "1003"), "0303").invoke()))
        // The same search without given ids finds nothing, because 1003 is inactive. Given ids
        // take the place of the active filter.
        assertEquals(emptyList<String>(), ids(PersonSelectionBuilder(null, "0303").invoke()))
    }

    @Test
    fun aGroupListsItsMembersByNameAndNarrowsThemByName() {
        // Inactive 1003 is still listed, so group members are not filtered on active. "ben Ortiz"
        // sorts before "Cy Lane" only if the name order ignores case.
        assertEquals(listOf("1002", "1003"), ids(GroupMemberSelectionBuilder(null, "502").invoke()))
        // "lane" matches "Cy Lane" regardless of case.
        assertEquals(listOf("1003"), ids(GroupMemberSelectionBuilder("lane", "502").invoke()))
    }
}
