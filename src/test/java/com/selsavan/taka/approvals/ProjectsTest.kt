/*
 * Drives the app's screens under Robolectric and checks what reaches the backend by reading its
 * JSON state. Most tests sign in with SignedIn.asUser, build an activity, and poll with
 * SignedIn.until until a text shows. They then act through the tap, rowOf and withText helpers,
 * and finally read backend.state() through task and listType. freshTaps runs before each test and
 * resets the app's double-tap guard, so each tap's one-second pause starts from a zero clock. The
 * tag filter test uses no backend at all: it compares pill backgrounds by their drawables'
 * constant state.
 */
package com.selsavan.taka.approvals

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.selsavan.backend.BackendRule
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ProjectEditActivity
import com.selsavan.taka.activities.TaskAttachmentsActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.adapters.TagsFilterAdapter
import com.selsavan.taka.model.contracts.TaskAttachment
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Projects and tasks against the backend stand-in, signed in as Ada (a member of the seed's Q2 launch). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall screen shows a whole list or form without scrolling
class ProjectsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The guard's last-tap time is static and so outlives a test; without this reset, a test's
     * first tap could be dropped.
     */
    @Before
    fun freshTaps() = forgetTheLastTap()

    /** The type of the list a task of the server is in ("complete" for a task that is done). */
    private fun listType(taskName: String): String {
        // Resolves a task to its list in three steps: the task by title, then its project by
        // projectId, then that project's list by listId. Each first() throws
        // NoSuchElementException when nothing matches.
        val task = task(taskName)
        // Ids are compared as Gson JsonElements by equals, so an id and a projectId match only
        // when their JSON types agree (a number never equals a string).
        val project = backend.state().getAsJsonArray("projects").map { it.asJsonObject }.first { it.get("id") == task.get("projectId") }
        return project.getAsJsonArray("lists").map { it.asJsonObject }.first { it.get("id") == task.get("listId") }.get("type").asString
    }

    /**
     * The first task in the array with this exact title; with duplicate titles the earliest one
     * wins. It calls backend.state() on every use, so a poll inside SignedIn.until reads the state
     * again on each try.
     */
    private fun task(name: String) = backend.state().getAsJsonArray("tasks").map { it.asJsonObject }.first { it.get("title").asString == name }

    @Test
    fun aNewProjectGetsATaskWhichIsThenMarkedDone() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // setup().visible() brings the activity to resumed and attaches its window, which taps,
        // popups and isShown need.
        val home = Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.projectTabsContainerFragment)).setup().visible().get()
        val screen = home.window.decorView
        // Waits for the seed's project list to load before the add button is used.
        SignedIn.until { texts(screen).contains("Q2 launch") }

        tap(home.findViewById(R.id.projects_add_fab))
        // Robolectric only records an activity start, so the edit screen is built from the intent
        // home sent.
        val edit = Robolectric.buildActivity(ProjectEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        edit.findViewById<EditText>(R.id.project_name).setText("Website refresh")
        // clickMenuItem calls the activity's options-item handling directly, as if Save had been
        // chosen.
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        // Once the edit screen is finishing, the new project must also show up in home's list.
        SignedIn.until { edit.isFinishing }
        SignedIn.until { withText(screen, "Website refresh") != null }

        // rowOf climbs from the label to its nearest ancestor with a click listener, which is the
        // row that takes the tap.
        tap(rowOf(withText(screen, "Website refresh")!!))
        SignedIn.until { home.findViewById<View>(R.id.tasksAddFab) != null }
        tap(home.findViewById(R.id.tasksAddFab))
        // A second tap straight after the first; tap idles the looper one second before clicking,
        // so the half-second guard doesn't drop it.
        tap(home.findViewById(R.id.newTaskFab))
        // The cast throws ClassCastException if the newest dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.findViewById<EditText>(R.id.task_name).setText("Draft the copy")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        SignedIn.until { withText(screen, "Draft the copy") != null }
        assertEquals("todo", listType("Draft the copy"))

        tap(rowOf(withText(screen, "Draft the copy")!!))
        // The details pane has loaded once the list label reads "To do"; the text is trimmed
        // before comparing.
        SignedIn.until { home.findViewById<TextView>(R.id.task_list)?.text.toString().trim() == "To do" }
        tap(home.findViewById(R.id.task_list_container))
        // The list picker is an android.widget PopupMenu, which ShadowPopupMenu records; its
        // listener is called with the "Completed" item rather than clicking a row.
        val lists = ShadowPopupMenu.getLatestPopupMenu()
        val completed = (0 until lists.menu.size()).map { lists.menu.getItem(it) }.first { it.title.toString().trim() == "Completed" }
        shadowOf(lists).onMenuItemClickListener.onMenuItemClick(completed)
        shadowOf(home).clickMenuItem(R.id.menu_save)
        // The completion message on screen shows the save went through, and the server then holds
        // the task in a list of type "complete".
        SignedIn.until { texts(screen).contains(home.getString(R.string.task_completed)) }
        assertEquals("complete", listType("Draft the copy"))
    }

    @Test
    fun aProjectWithoutANameIsNotSent() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val edit = Robolectric.buildActivity(ProjectEditActivity::class.java,
            ProjectEditActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().visible().get()
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        // The empty name is refused with a dialog, the editor stays open and no project is sent.
        // The server still holds the 2 projects this test expects the seed to have.
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(texts(refusal.window!!.decorView).contains(edit.getString(R.string.project_error_no_name)))
        assertFalse(edit.isFinishing)
        assertEquals(2, backend.state().getAsJsonArray("projects").size())
    }

    /**
     * Opens HomeActivity straight at the projects tab, using the named destinationId argument.
     */
    private fun tasksHome() = Robolectric.buildActivity(HomeActivity::class.java,
        HomeActivity.newIntent(RuntimeEnvironment.getApplication(), destinationId = R.id.projectTabsContainerFragment)).setup().visible().get()

    @Test
    fun myProjectsCountTheTasksYouveAssignedBesideYourPersonalProject() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = tasksHome()
        val screen = home.window.decorView
        val assigned = home.getString(R.string.project_tasks_youve_assigned)
        // the personal project shows as Your tasks, the tasks Ada made for others below it
        SignedIn.until { withText(screen, home.getString(R.string.project_your_tasks)) != null && withText(screen, assigned) != null }
        // Ada made the price list task for Ben; it is to do
        SignedIn.until { texts(rowOf(withText(screen, assigned)!!)).contains("1 open task") }

        // the row lists that task under its status
        tap(rowOf(withText(screen, assigned)!!))
        // Opening the assigned-tasks row lists the task under its status heading, "To do".
        SignedIn.until { withText(screen, "Price list") != null }
        assertTrue(texts(screen).contains("To do"))

        // the task's menu archives it on the server, and the list lets it go
        val priceList = rowOf(withText(screen, "Price list")!!)
        tap(priceList.findViewById(R.id.task_context_menu))
        // The task's context menu is an androidx popup, which ShadowPopupMenu can't see, so
        // popupChoice finds its list among the window roots.
        popupChoice(home.getString(R.string.menu_task_archive))
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(confirm.window!!.decorView).contains(home.getString(R.string.task_alert_archive_warning)))
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        // A task with no "archived" key gives null, which doesn't equal true, so the poll keeps
        // waiting instead of throwing.
        SignedIn.until { task("Price list").get("archived")?.asBoolean == true }
        // The row captured before archiving reports isShown as false once it or a parent is hidden
        // or detached.
        SignedIn.until { !priceList.isShown }
    }

    @Test
    fun aTasksDetailsEditedInHomeAreSavedWithTheToolbarsSave() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = tasksHome()
        val screen = home.window.decorView
        SignedIn.until { withText(screen, "Q2 launch") != null }
        tap(rowOf(withText(screen, "Q2 launch")!!))
        SignedIn.until { withText(screen, "Price list") != null }
        tap(rowOf(withText(screen, "Price list")!!))
        SignedIn.until { home.findViewById<TextView>(R.id.task_list)?.text.toString().trim() == "To do" }

        home.findViewById<EditText>(R.id.task_description).setText("Print the sheet")
        // Focusing the due-date field opens a DatePickerDialog, which the poll waits for.
        home.findViewById<View>(R.id.task_due_date).requestFocus()
        SignedIn.until { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 0 is January and the server should store
        // "2025-01-15".
        picker.updateDate(2025, 0, 15)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        tap(home.findViewById(R.id.task_list_container))
        val lists = ShadowPopupMenu.getLatestPopupMenu()
        val completed = (0 until lists.menu.size()).map { lists.menu.getItem(it) }.first { it.title.toString().trim() == "Completed" }
        shadowOf(lists).onMenuItemClickListener.onMenuItemClick(completed)
        // the save item as the toolbar draws it
        tap(rowOf(withText(home.findViewById<Toolbar>(R.id.toolbar), home.getString(R.string.save))!!))

        // The description and due date are read only after the list change reaches the server,
        // since all three are sent by the same save.
        SignedIn.until { listType("Price list") == "complete" }
        val task = task("Price list")
        assertEquals("Print the sheet", task.get("description").asString)
        assertEquals("2025-01-15", task.get("due").asString)
    }

    @Test
    fun aTaskOfAProjectMadeFromHomesDrawerIsSavedFromTheToolbar() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        val screen = home.window.decorView
        // Takes the drawer route to the tasks tab instead of opening home at that destination.
        tapInTheDrawer(home, home.getString(R.string.nav_tasks))
        SignedIn.until { home.findViewById<View>(R.id.projects_add_fab) != null && withText(screen, "Q2 launch") != null }

        tap(home.findViewById(R.id.projects_add_fab))
        val edit = Robolectric.buildActivity(ProjectEditActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        edit.findViewById<EditText>(R.id.project_name).setText("Harbor signage rollout")
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        SignedIn.until { edit.isFinishing }
        SignedIn.until { withText(screen, "Harbor signage rollout") != null }
        tap(rowOf(withText(screen, "Harbor signage rollout")!!))
        // Each task waits to show before the next is made, so the add buttons are looked up again
        // on the refreshed screen.
        for (name in listOf("Order the vinyl banners", "Book the installer")) {
            SignedIn.until { home.findViewById<View>(R.id.tasksAddFab) != null }
            tap(home.findViewById(R.id.tasksAddFab))
            tap(home.findViewById(R.id.newTaskFab))
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.findViewById<EditText>(R.id.task_name).setText(name)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            SignedIn.until { withText(screen, name) != null }
        }

        tap(rowOf(withText(screen, "Order the vinyl banners")!!))
        SignedIn.until { home.findViewById<TextView>(R.id.task_list)?.text.toString().trim() == "To do" }
        home.findViewById<EditText>(R.id.task_description).setText("Three banners, 2 m wide, navy on white")
        home.findViewById<View>(R.id.task_due_date).requestFocus()
        SignedIn.until { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 5 is June when counted from 0, so the expected due date is "2025-06-18".
        picker.updateDate(2025, 5, 18)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        tap(home.findViewById(R.id.task_list_container))
        val lists = ShadowPopupMenu.getLatestPopupMenu()
        val completed = (0 until lists.menu.size()).map { lists.menu.getItem(it) }.first { it.title.toString().trim() == "Completed" }
        shadowOf(lists).onMenuItemClickListener.onMenuItemClick(completed)
        // home's tab, hidden behind Tasks, adds nothing to the toolbar: Save is drawn on it
        tap(rowOf(withText(home.findViewById<Toolbar>(R.id.toolbar), home.getString(R.string.save))!!))

        SignedIn.until { listType("Order the vinyl banners") == "complete" }
        val task = task("Order the vinyl banners")
        assertEquals("Three banners, 2 m wide, navy on white", task.get("description").asString)
        assertEquals("2025-06-18", task.get("due").asString)
    }

    /** An attachment of a task names who put it there: the name opens their profile. */
    @Test
    fun aTaskAttachmentsUploaderOpensTheirProfile() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // a file Ben put on the price list task, as the app keeps it
        RuntimeEnvironment.getApplication().contentResolver.insert(TaskAttachment.CONTENT_URI, ContentValues().apply {
            // The row's TASK_ID equals the id the attachments screen is opened with, "6101", so
            // the screen lists it.
            put(TaskAttachment.ID, "9101"); put(TaskAttachment.TASK_ID, "6101"); put(TaskAttachment.NAME, "Price sheet.pdf")
            put(TaskAttachment.CREATOR, "1002"); put(TaskAttachment.DELETED, 0)
        })
        val attachments = Robolectric.buildActivity(TaskAttachmentsActivity::class.java,
            TaskAttachmentsActivity.newIntent(RuntimeEnvironment.getApplication(), "6101")).setup().visible().get()
        SignedIn.until { withText(attachments.window.decorView, "Price sheet.pdf") != null }

        // Tapping the uploader's name starts ZeroNavigationActivity. The test checks that
        // component by class name, then builds it to see the profile text "Sales Lead".
        tap(attachments.findViewById(R.id.attachment_sharer_name))
        val next = shadowOf(attachments).nextStartedActivity
        assertEquals(ZeroNavigationActivity::class.java.name, next.component?.className)
        val profile = Robolectric.buildActivity(ZeroNavigationActivity::class.java, next).setup().visible().get()
        SignedIn.until { texts(profile.window.decorView).contains("Sales Lead") }
    }

    /** A project's tag filter shows a tag as picked only once it's tapped; the others keep the plain pill. */
    @Test
    fun aTagFilterMarksOnlyTheTagPicked() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // A linked set keeps insertion order, so the rows come out as launch, then pricing.
        val tags = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = TagsFilterAdapter(linkedSetOf("launch", "pricing")) }
        activity.setContentView(tags)
        // Idling the main looper lets the RecyclerView lay out and bind its rows before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Two getDrawable calls return different objects that share a constant state, so
        // backgrounds are compared by constantState and not by identity.
        fun pill(tag: String) = rowOf(withText(tags, tag)!!).background.constantState
        val plain = activity.getDrawable(R.drawable.pill_tag)!!.constantState
        val picked = activity.getDrawable(R.drawable.pill_tag_selected)!!.constantState
        assertEquals(listOf(plain, plain), listOf(pill("launch"), pill("pricing")))

        // After the tap, the looper is idled again so the rebind shows; only "launch" should
        // switch to the selected pill.
        tap(rowOf(withText(tags, "launch")!!))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(picked, plain), listOf(pill("launch"), pill("pricing")))
    }
}
