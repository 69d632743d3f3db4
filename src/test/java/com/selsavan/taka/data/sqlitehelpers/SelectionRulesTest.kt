/*
 * Checks which rows of an in-memory SQLite table each selection builder's selection, arguments and
 * order pick, and how SortedMergeCursor lays out the rows of the typed cursors it merges. A
 * selection test first builds table t with table(), whose first column is always id. It then hands
 * a built SelectionSelectionBuilder to ids(), which runs the query and reads back the ids in
 * order. The merge tests use no database: they wrap MatrixCursors or null in typed cursors and
 * read the count, values and view types by position.
 */
package com.selsavan.taka.data.sqlitehelpers

import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.cursors.Buzz2SearchTypedCursor
import com.selsavan.taka.cursors.CursorTypes
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lists' rules: which cached rows a screen's selection builder picks, and how merged cursors list their rows. */
@RunWith(RobolectricTestRunner::class)
class SelectionRulesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own empty in-memory
     * database, which tearDown closes.
     */
    private val db = SQLiteDatabase.create(null)

    @After
    fun tearDown() = db.close()

    /**
     * Creates table t with a text id ahead of the given columns, then inserts each row string as a
     * VALUES list. A row's first value is therefore its id, and the rest follow the columns in
     * order. Call it once per test: SQLite rejects a second CREATE TABLE t.
     */
    private fun table(columns: String, vararg rows: String) {
        db.execSQL("CREATE TABLE t (id TEXT, $columns)")
        rows.forEach { db.execSQL("INSERT INTO t VALUES ($it)") }
    }

    /**
     * Runs the builder's selection and arguments on t and reads only id. When the builder gives no
     * orderBy, rows sort by id, so the expected lists read in id order. The sequence ends at the
     * first failed moveToNext, and use closes the cursor.
     */
    private fun ids(builder: SelectionSelectionBuilder): List<String> =
        db.query("t", arrayOf("id"), builder.selection, builder.selectionArgs, null, null, builder.orderBy ?: "id").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun approvalListsPickTheirTabTheirProviderAndTheSearch() {
        table("viewType, timePeriod, providerName, requestTitle, templateTitle, previousApproverName, currentApproverName, requestStatus, categoriesJson, templateId",
            "'a', 'WAITING', 'ACTIVE', 'forms', 'Budget', 'Spend', 'Ann', 'Bo', 'PENDING', '[{\"id\":\"7\"}]', 't1'",
            "'b', 'WAITING', 'ACTIVE', 'forms', 'Travel', 'Trip', 'Cy', 'Bo', 'PENDING', '[]', 't2'",
            "'c', 'WAITING', 'PAST', 'forms', 'Budget', 'Spend', 'Ann', 'Bo', 'APPROVED', '[]', 't1'",
            "'d', 'WAITING', 'ACTIVE', 'certified-content', 'Budget card', 'Certify', 'Ann', 'Bo', 'PENDING', '[]', 't3'",
            "'e', 'SUBMITTED', 'ACTIVE', 'forms', 'Laptop', 'Buy', 'Dee', 'Ann', 'SENTBACK', '[]', 't2'",
            "'f', 'SUBMITTED', 'ACTIVE', 'forms', 'Chair', 'Buy', 'Eve', 'Ann', 'PENDING', '[]', 't2'")

        // Rows a and b are the only ones that are WAITING, ACTIVE and from forms: c is PAST, d
        // comes from certified-content, and e and f are SUBMITTED.
        assertEquals(listOf("a", "b"), ids(ApprovalSelectionBuilder(null, 51, false, null, null, null)()))
        // With 52 in place of 51 only c comes back, the single PAST row.
        assertEquals(listOf("c"), ids(ApprovalSelectionBuilder(null, 52, false, null, null, null)()))
        // With true as the third argument only d is left, the one certified-content row.
        assertEquals(listOf("d"), ids(ApprovalSelectionBuilder(null, 51, true, null, null, null)()))
        // The lowercase "ann" finds a through its previous approver's name, so the match ignores
        // case. Rows c and d hold the same name but fall outside this tab or provider.
        assertEquals(listOf("a"), ids(ApprovalSelectionBuilder("ann", 51, false, null, null, null)()))
        // Category "7" and template "t1" hold together only for a: b has an empty categories list
        // and template t2.
        assertEquals(listOf("a"), ids(ApprovalSelectionBuilder(null, 51, false, "7", "t1", null)()))
        // the submitted tab searches the approver who sent a request back, else the one it waits on
        assertEquals(listOf("e"), ids(ApprovalSelectionBuilder("dee", 53, false, null, null, null)()))
        // Row e also has a matching current approver, but it is SENTBACK, so it is searched by the
        // approver who sent it back, and only f is kept.
        assertEquals(listOf("f"), ids(ApprovalSelectionBuilder("ann", 53, false, null, null, null)()))
    }

    @Test
    fun templatesAreSearchedAcrossTheirNamesAndKeptToTheirKind() {
        table("titleName, providerName, ownerDisplayName, title, isCertifyTemplate INTEGER, type, categoriesJson",
            "'1', 'Expense', 'forms', 'Ann', 'Expense report', 0, 'form', '[{\"id\":\"4\"}]'",
            "'2', 'Travel', 'forms', 'Bo', 'Trip', 0, 'form', '[]'",
            "'3', 'Card review', 'certified-content', 'Ann', 'Certify a card', 1, 'card_certification', '[]'",
            "'4', 'Page review', 'certified-content', 'Ann', 'Certify a page', 1, 'page_certification', '[]'")

        // With no search or category and false, rows 1 and 2 come back, the ones from forms with
        // isCertifyTemplate 0.
        assertEquals(listOf("1", "2"), ids(TemplateSelectionBuilder(null, false, null, null).invoke()))
        // "bo" matches only row 2's owner display name, so the search covers that column.
        assertEquals(listOf("2"), ids(TemplateSelectionBuilder("bo", false, null, null).invoke()))
        // Category "4" appears only in row 1's categoriesJson.
        assertEquals(listOf("1"), ids(TemplateSelectionBuilder(null, false, "4", null).invoke()))
        // With true, only rows 3 and 4 qualify, and both have a matching owner. The fourth
        // argument "card" keeps row 3, whose type is card_certification, and leaves out row 4.
        assertEquals(listOf("3"), ids(TemplateSelectionBuilder("ann", true, null, "card").invoke()))
    }

    @Test
    fun aProjectsOwnTasksAssignedByMeAreKeptToItsList() {
        table("listParentProjectId, member INTEGER, archived INTEGER, taskArchived INTEGER, assignedByMe INTEGER",
            "'1', 'p1', 1, 0, 0, 1", "'2', 'p2', 1, 0, 0, 1")

        // Both rows are member, unarchived and assigned by me; only the parent project id differs,
        // and "p1" keeps row 1.
        assertEquals(listOf("1"), ids(TaskSelectionBuilder(null, "p1", false, true, null, null).invoke()))
    }

    @Test
    fun aProjectsTaskSearchKeepsToThatProject() {
        table("listParentProjectId, member INTEGER, archived INTEGER, taskArchived INTEGER, taskName, description, isListHeader INTEGER, taskParentProjectListId",
            "'1', 'p1', 1, 0, 0, 'Print the sheet', '', NULL, 'l1'", "'2', 'p2', 1, 0, 0, 'Banners', 'Print in navy', NULL, 'l2'")
        // Makes project_list_task_view a view over t, so a selection that reads that view sees the
        // same task rows.
        db.execSQL("CREATE VIEW project_list_task_view AS SELECT * FROM t")

        // Row 2 also has "Print" in its description but belongs to p2, so the project filter still
        // holds during a search.
        assertEquals(listOf("1"), ids(TaskSelectionBuilder("print", "p1", false, false, null, null).invoke()))
    }

    @Test
    fun aCardFilterSheetListsItsOwnTableColumnsThatMatchTheSearch() {
        table("tableName, name", "'1', 'card1', 'Region'", "'2', 'card1', 'Revenue'", "'3', 'card2', 'Region'")

        // Only rows 1 and 2 belong to card1's table.
        assertEquals(listOf("1", "2"), ids(FilterColumnSelectionBuilder(null, "card1", null)()))
        // Upper-case "REG" matches "Region", so the match ignores case. Row 3 has the same name
        // but another table, and "Revenue" does not contain "reg".
        assertEquals(listOf("1"), ids(FilterColumnSelectionBuilder("REG", "card1", null)()))
    }

    @Test
    fun aTableWithAnEmptySearchListsEveryRowButTheTotals() {
        table("_id INTEGER, name", "'a', 1, 'East'", "'b', 2, 'West'", "'c', 3, 'Total'")

        // An empty search filters nothing, and "3" is the _id of the totals row, which stays out.
        assertEquals(listOf("a", "b"), ids(TableSearchSelectionBuilder("", arrayOf("name"), "3")()))
        // "we" matches only West.
        assertEquals(listOf("b"), ids(TableSearchSelectionBuilder("we", arrayOf("name"), "3")()))
    }

    @Test
    fun aSearchClearedOnTheSameBuilderListsEveryRowAgain() {
        table("_id INTEGER, tileId, title", "'a', 1, 't1', 'East'", "'b', 2, 't2', 'West'", "'c', 3, 't3', 'Total'")

        // Each builder starts with a search, then gets searchQuery "" and is invoked again. The
        // second result must drop the search clause, not keep the old one.
        val tiles = HomeTileSelectionBuilder("ea")
        assertEquals(listOf("a"), ids(tiles()))
        tiles.searchQuery = ""
        // The home tile builder leaves no row out, so all three rows return, Total included.
        assertEquals(listOf("a", "b", "c"), ids(tiles()))
        val pages = PagesSelectionBuilder("ea", true, true, true, false, false, false, false)
        assertEquals(listOf("a"), ids(pages()))
        pages.searchQuery = ""
        assertEquals(listOf("a", "b", "c"), ids(pages()))
        val table = TableSearchSelectionBuilder("ea", arrayOf("title"), "3")
        assertEquals(listOf("a"), ids(table()))
        table.searchQuery = ""
        // Once the search is cleared, the table builder still leaves out _id 3.
        assertEquals(listOf("a", "b"), ids(table()))
    }

    @Test
    fun aTableSearchClearedWithNoRowsLeftOutListsEveryRowAgain() {
        table("_id INTEGER, title", "'a', 1, 'East'", "'b', 2, 'West'")

        // With null where an excluded _id would go, no row is left out once the search is cleared.
        val table = TableSearchSelectionBuilder("ea", arrayOf("title"), null)
        assertEquals(listOf("a"), ids(table()))
        table.searchQuery = ""
        assertEquals(listOf("a", "b"), ids(table()))
    }

    @Test
    fun aMergedListShowsTheHeaderRowThenEveryRowOfTheNext() {
        val header = MatrixCursor(arrayOf("_id", "title")).apply { addRow(arrayOf<Any>(0, "Recent")) }
        val rows = MatrixCursor(arrayOf("_id", "title")).apply {
            addRow(arrayOf<Any>(5, "Sales"))
            addRow(arrayOf<Any>(6, "Support"))
        }
        // The header cursor is passed ahead of the row cursor, and the expected order puts its
        // single row first.
        val merged = SortedMergeCursor(LeftThenRightSortStrategy(0),
            AllowEmptyTypedCursor(header, CursorTypes.PAGE_STACK_HEADER_CURSOR),
            Buzz2SearchTypedCursor(CursorTypes.PAGE_STACK_CARD_CURSOR, rows))

        // One header row plus two card rows gives 3.
        assertEquals(3, merged.count)
        // Reads column 1, the title, row by row until moveToNext fails, which leaves the cursor
        // past the end.
        val seen = generateSequence { if (merged.moveToNext()) merged.getString(1) else null }.toList()
        assertEquals(listOf("Recent", "Sales", "Support"), seen)
        // getViewType takes a position, so these checks do not depend on where the loop left the
        // cursor. Position 0 belongs to the header, and positions 1 and 2 to the cards.
        assertEquals(CursorTypes.PAGE_STACK_HEADER_CURSOR, merged.getViewType(0))
        assertEquals(CursorTypes.PAGE_STACK_CARD_CURSOR, merged.getViewType(2))
        // Position 3 lies past the three rows and gives -1.
        assertEquals(-1, merged.getViewType(3))
    }

    /** A details screen's sections without rows of their own (header, actions, empty list) each still take one row. */
    @Test
    fun sectionsWithoutRowsStillTakeOneRowEach() {
        // Two sections get null and one an empty MatrixCursor, and each still counts as one row.
        val merged = SortedMergeCursor(LeftThenRightSortStrategy(),
            AllowEmptyTypedCursor(null, 31), AllowEmptyTypedCursor(MatrixCursor(arrayOf("_id")), 72), AllowEmptyTypedCursor(null, 64))

        assertEquals(3, merged.count)
        // The view types come back in the order the sections were passed.
        assertEquals(listOf(31, 72, 64), (0 until 3).map { merged.getViewType(it) })
        assertTrue(merged.moveToPosition(1))
        // The empty section's row returns 1 from getLong(0) while it reports that column as null.
        assertEquals(1L to true, merged.getLong(0) to merged.isNull(0))
    }
}
