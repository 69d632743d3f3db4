package com.selsavan.taka.data.sqlitehelpers

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.selsavan.domoutils.SelectionSelectionBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rows the approval category list and a project's people filter pick from their tables. */
@RunWith(RobolectricTestRunner::class)
class ListSelectionBuildersTest {
    private val db = SQLiteDatabase.create(null)

    @After
    fun tearDown() = db.close()

    /** A table whose columns take their type from the first row's values, as the app's tables declare them. */
    private fun table(name: String, vararg rows: Map<String, Any?>) {
        db.execSQL("CREATE TABLE $name (${rows[0].map { (k, v) -> "$k ${if (v is Int) "INTEGER" else "TEXT"}" }.joinToString()})")
        rows.forEach { row -> db.insert(name, null, ContentValues().apply { row.forEach { (k, v) -> if (v is Int) put(k, v) else put(k, v as String?) } }) }
    }

    private fun pick(table: String, column: String, builder: SelectionSelectionBuilder): List<String> =
        db.query(table, arrayOf(column), builder.selection, builder.selectionArgs, null, null, builder.orderBy).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    @Test
    fun categoriesListCountsFirstAndSkipsEmptyOnes() {
        table("categories",
            mapOf("categoryId" to "1", "viewType" to "WAITING", "name" to "travel", "count" to 2),
            mapOf("categoryId" to "2", "viewType" to "WAITING", "name" to "Purchasing", "count" to 5),
            mapOf("categoryId" to "3", "viewType" to "WAITING", "name" to "Facilities", "count" to 0),
            mapOf("categoryId" to "4", "viewType" to "SUBMITTED", "name" to "Hiring", "count" to 1))
        fun names(positive: Boolean, search: String?, byCount: Boolean) =
            pick("categories", "name", ApprovalCategoriesSelectionBuilder(null, "WAITING", positive, search, byCount).invoke())
        assertEquals(listOf("Purchasing", "travel"), names(true, null, true))
        assertEquals(listOf("Facilities", "Purchasing", "travel"), names(false, null, false))
        assertEquals(listOf("Purchasing"), names(false, "CHAS", false))
    }

    @Test
    fun membersOfAssignedTasksAreListedOncePerPerson() {
        table("tasks",
            mapOf("taskId" to "1", "assignedByMe" to 1, "taskArchived" to 0),
            mapOf("taskId" to "2", "assignedByMe" to 1, "taskArchived" to 0),
            mapOf("taskId" to "3", "assignedByMe" to 0, "taskArchived" to 0))
        table("task_assignees",
            mapOf("taskId" to "1", "assignedTo" to "1001"), mapOf("taskId" to "2", "assignedTo" to "1001"),
            mapOf("taskId" to "2", "assignedTo" to "1002"), mapOf("taskId" to "3", "assignedTo" to "1003"))
        val members = TaskAssignedByMeMembersSelectionBuilder("assignedByMe=? AND taskArchived=?", arrayOf("1", "0")).invoke()
        assertEquals(listOf("1001", "1002"), pick("task_assignees", "assignedTo", members).sorted())
    }
}
