/*
 * Drives the app's services against the backend rule and waits for their callbacks. It then reads
 * what they cached back through ModelUtils, the content resolver and the providers' views. Each
 * asynchronous call sets an AtomicBoolean in its callback, and SignedIn.until blocks on it, so the
 * assertions only run after the service reports completion. The tests cover authorities, projects
 * with their lists and members, people, groups and following, the alerts inbox, and a card's
 * dynamic table.
 */
package com.selsavan.taka.data

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Authorities
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.contracts.InboxFullView
import com.selsavan.taka.model.contracts.ProjectListTaskView
import com.selsavan.taka.model.contracts.ProjectMember
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.networkrequest.TableDataRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.InboxService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.SignedIn
import com.selsavan.taka.util.ModelUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the services keep in the cache providers comes back through the app's own readers and the providers' views. */
@RunWith(RobolectricTestRunner::class)
class CachedJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The Robolectric application's resolver reaches the app's own registered cache providers.
     */
    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    /**
     * The app's default Gson turns the JSON below into the record adapters that the services take.
     */
    private val gson = DomoApplication.getDefaultGson()

    private fun loadAuthorities() {
        val done = AtomicBoolean()
        // Both flags are passed as false; the test only needs the completion callback.
        DomoApplication.getApplicationComponent().authoritiesService.loadAuthorities(false, false) { done.set(true) }
        SignedIn.until { done.get() }
    }

    /** The authorities of the signed-in user's role are kept, and replace what an earlier session kept. */
    @Test
    fun whatAUserMayDoFollowsTheAuthoritiesOfTheirRole() {
        // This authority is kept before sign-in. Since isTasksAdmin is false after loading,
        // loading replaces the kept rows rather than adding to them.
        resolver.insert(Authorities.CONTENT_URI, android.content.ContentValues().apply { put("name", "tasks.admin") })
        SignedIn.asUser("ben@acme.example", "Harbor-7")
        loadAuthorities()
        assertTrue(AuthoritiesService.canViewInteractiveMode())
        assertFalse(AuthoritiesService.canEditPages() || AuthoritiesService.isTasksAdmin())
    }

    /** A project as the server sends it: its lists head the list/task view, and only its members see it unless they run tasks. */
    @Test
    fun aSavedProjectListsItsTaskListsToItsMembers() {
        val service = DomoApplication.getApplicationComponent().projectService
        fun save(json: String) {
            val saved = AtomicBoolean()
            // "1001" is passed as the user id for the save.
            ProjectService.runSaveProject(service, gson.fromJson(json, ProjectRecord.Adapter::class.java), "1001") { saved.set(true) }
            SignedIn.until { saved.get() }
        }
        // The lists arrive out of order: l2 with listOrder 1 comes before l1 with 0. The view's
        // listOrder sort is what puts "To do" first.
        save("""{"id": "p1", "projectName": "Q2 launch", "personalUserProject": false, "membersJson": "[\"1001\", \"1002\"]",
            "listsJson": "[{\"id\": \"l2\", \"projectId\": \"p1\", \"type\": \"workingOn\", \"name\": \"Doing\", \"listOrder\": 1}, {\"id\": \"l1\", \"projectId\": \"p1\", \"type\": \"todo\", \"name\": \"To do\", \"listOrder\": 0}]"}""")
        // p2's only member is 1003.
        save("""{"id": "p2", "projectName": "Audit", "personalUserProject": false, "membersJson": "[\"1003\"]"}""")

        // getProjects(false) returns only p1, whose members include 1001. getProjects(true)
        // returns both projects, sorted here because their order is not asserted.
        assertEquals(listOf("p1"), ModelUtils.getProjects(false).map { it.id() })
        assertEquals(listOf("p1", "p2"), ModelUtils.getProjects(true).map { it.id() }.sorted())
        resolver.query(ProjectListTaskView.CONTENT_URI, arrayOf("name", "taskId", "isListHeader"),
            "listParentProjectId=?", arrayOf("p1"), "listOrder").use { c ->
            val rows = generateSequence { if (c!!.moveToNext()) listOf(c.getString(0), c.getString(1), c.getInt(2)) else null }.toList()
            // Each list header row has isListHeader 1 and a taskId of the form
            // -1:projectId:listId, e.g. -1:p1:l1.
            assertEquals(listOf(listOf("To do", "-1:p1:l1", 1), listOf("Doing", "-1:p1:l2", 1)), rows)
        }

        // a later load without the user drops them from the project's members, and the project from their list
        save("""{"id": "p1", "projectName": "Q2 launch", "personalUserProject": false, "membersJson": "[\"1002\"]"}""")
        // Only 1002 remains a member, so a new member list replaces the old one rather than
        // merging with it.
        resolver.query(ProjectMember.CONTENT_URI, arrayOf("memberId"), "projectId=?", arrayOf("p1"), null)!!.use { c ->
            assertEquals(listOf("1002"), generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList())
        }
        assertEquals(emptyList<String>(), ModelUtils.getProjects(false).map { it.id() })
    }

    /** People and groups stored in bulk are named from the cache; whom a user follows lists in their order. */
    @Test
    fun cachedPeopleAndGroupsAreNamedAndFollowedInOrder() {
        // 1003 is built without active(), which the avatar check below depends on.
        resolver.bulkInsert(User.CONTENT_URI, arrayOf(
            UserRecord.Adapter.builder().id("1002").displayName("Ben Ito").active(true).build().contentValues,
            UserRecord.Adapter.builder().id("1003").displayName("Cleo Park").build().contentValues))
        // Groups are stored through userService.saveGroups, not the resolver.
        DomoApplication.getApplicationComponent().userService.saveGroups(
            gson.fromJson("""[{"id": "501", "name": "Finance", "memberCount": 2, "active": true}]""", Array<GroupRecord.Adapter>::class.java).toList())
        // followerOrder gives 1003 position 0 and 1002 position 1, the opposite of id order.
        resolver.bulkInsert(Following.CONTENT_URI, arrayOf(
            android.content.ContentValues().apply { put("followerUserId", "1001"); put("followingId", "1003"); put("followerOrder", 0) },
            android.content.ContentValues().apply { put("followerUserId", "1001"); put("followingId", "1002"); put("followerOrder", 1) }))

        assertEquals("Ben Ito", ModelUtils.getUserDisplayName("1002"))
        // An id that was never stored gives null.
        assertEquals(null, ModelUtils.getUserDisplayName("1009"))
        assertEquals("Finance", ModelUtils.getGroupDisplayName("501"))
        // a user stored without the active flag counts as active
        assertTrue(ModelUtils.getAvatarUser("1003")!!.active()!!)
        assertEquals(listOf("1003", "1002"), ModelUtils.getPeopleFollowing("1001"))
    }

    /** The alerts inbox: a page of items is kept with its content and resource, and marking alerts read marks the kept ones. */
    @Test
    fun theInboxKeepsItsItemsAndMarksTheReadOnes() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val inbox = DomoApplication.getApplicationComponent().inboxService
        // The success callback sets the flag; fail throws, so a failed call cannot look like a
        // finished one.
        fun call(action: (InboxService.InboxLoadedCallback) -> Unit) {
            val done = AtomicBoolean()
            action(object : InboxService.InboxLoadedCallback {
                override fun success() = done.set(true)
                override fun fail() = error("inbox call failed")
            })
            SignedIn.until { done.get() }
        }
        // Reads the alerts newest first by created; the third value is the viewed flag as 0 or 1.
        fun alerts() = resolver.query(InboxFullView.CONTENT_URI, arrayOf("title", "subtitle", "viewed"),
            "resourceType=?", arrayOf(InboxService.TYPES_ALERT), "created DESC")!!.use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1), c.getInt(2)) else null }.toList()
        }
        // Loads a page of up to 50 alerts starting at offset 0.
        call { inbox.loadNotifications(InboxService.TYPES_ALERT, 50, 0, it) }
        assertEquals(listOf(listOf("Revenue below 90,000", "Revenue by region", 0)), alerts())
        // The count is read through SignedIn.offMain. It is 1 while the single alert is unviewed
        // and drops to 0 after marking read.
        assertEquals(1, SignedIn.offMain { inbox.loadInboxCount(InboxService.TYPES_ALERT) })

        call { inbox.markNotificationsRead(InboxService.TYPES_ALERT, it) }
        // The same single row now has viewed set to 1.
        assertEquals(1, alerts().single()[2])
        assertEquals(0, SignedIn.offMain { inbox.loadInboxCount(InboxService.TYPES_ALERT) })
    }

    /** A card's table from the instance becomes the card's own table in the dynamic provider; a table never loaded has no rows. */
    @Test
    fun aCardsTableDataIsKeptAsItsOwnTable() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val loaded = AtomicBoolean()
        // Card 2001's table data is loaded into the dynamic table named 2001-table.
        DomoApplication.getApplicationComponent().cardService.loadTableData("2001", "2001-table",
            TableDataRequest(TableDataRequest.VIEW_TYPE_TABLE, true, null, null), false, null) { loaded.set(true) }
        SignedIn.until { loaded.get() }

        // The cached table holds nine rows.
        assertEquals(9, ModelUtils.getDynamicTableRowCount("2001-table"))
        resolver.query(DynamicTable.getContentUri("2001-table"), null, null, null, "_id")!!.use { c ->
            c.moveToFirst()
            // Reads columns 1 and 2 of the first row in _id order.
            assertEquals(listOf("2024-01", "North"), (1..2).map { c.getString(it) })
        }
        // A table that was never loaded counts 0 rather than failing.
        assertEquals(0, ModelUtils.getDynamicTableRowCount("2009-table"))
    }
}
