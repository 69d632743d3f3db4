/*
 * Shows the screen for creating a new task or viewing and editing an existing one. Cursor loaders
 * fill the fragment's state from the content provider: projects (19), the project's lists (23),
 * the task row (24), its tags (25), its assignees (26) and its attachment count (27). Pickers and
 * launched activities then change the owner, contributors, tags, project, list and due date.
 * Saving turns that state into a CreateTaskRequest and sends it through ProjectService. When the
 * project id still has the "personal:" prefix, the server's personal project is fetched first and
 * its id replaces the placeholder. The personal-project entries depend on the contributors, so
 * they are rebuilt only after the assignees are known: at once for a new task, after loader 26 for
 * an existing one.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NewPeopleSearchActivity
import com.selsavan.taka.activities.PeopleSearchActivity
import com.selsavan.taka.activities.TagsActivity
import com.selsavan.taka.activities.TaskAttachmentsActivity
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.cursors.IdListCursor
import com.selsavan.taka.databinding.ActivityTaskEditBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.Person
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectList
import com.selsavan.taka.model.contracts.ProjectListRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.Task
import com.selsavan.taka.model.contracts.TaskAssignee
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.TaskAttachment
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.TaskTag
import com.selsavan.taka.model.contracts.TaskTagRecord
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkrequest.CreateTaskRequest
import com.selsavan.taka.model.networkresponse.CompanyProjectsResponse
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.apache.commons.collections4.CollectionUtils
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Also the callback for every cursor loader it starts, so onCreateLoader and onLoadFinished branch
 * on the loader id.
 */
class TaskDetailsFragment : BaseFragment<ActivityTaskEditBinding>(ActivityTaskEditBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor> {
    
    /**
     * Defaults to false when the fragment has no arguments. It only decides whether the archive
     * button reads as unarchive and which archive call is made.
     */
    private val archived by lazy {
        arguments?.getBoolean("archived", false) ?: false
    }
    /**
     * A null id means a new task is being created. It is read with requireArguments, so the
     * fragment must be given arguments, for example from getBundle.
     */
    private val taskId by lazy {
        requireArguments().getString("taskId")
    }
    
    @Inject
    lateinit var projectService: ProjectService
    
    /**
     * Starts from the arguments and can later be filled from the loaded task or from a project
     * picked in the popup. It may hold a "personal:<userId>" placeholder until the server's id
     * replaces it.
     */
    private var projectId: String? = null
    private var listId: String? = null
    /**
     * Null for a new task. For an existing one it is set once loader 24 returns, and saving hands
     * it to getCreateTaskRequest.
     */
    private var task: TaskRecord.Adapter? = null
    /**
     * The due date chosen in the picker or loaded from the task. Null means no date, and the
     * request is then sent with null millis.
     */
    private var dueDate: DateTime? = null
    
    /**
     * The owner id sent in every request. setOwner adds it to contributors as well.
     */
    private var primaryTaskOwnerId: String? = null
    /**
     * When true, owner and contributor changes are blocked with a message rather than opening a
     * picker.
     */
    private var personalProject = false
    private var projectName: String? = null
    /**
     * The assignee ids being edited. originalContributors keeps the ids as first loaded, so saving
     * can work out who was added and who was removed.
     */
    private val contributors: MutableList<String?> = ArrayList()
    private val originalContributors: MutableList<String?> = ArrayList()
    private var tagNames = ArrayList<String>()
    /**
     * The lists of the current project, in listOrder. A popup's item id is an index into this
     * list, so it must not change while a popup is open.
     */
    private val projectLists: MutableList<ProjectList> = ArrayList()
    /**
     * Projects from loader 19, excluding personal ones. Personal entries are built separately from
     * the contributors.
     */
    private val myProjects: MutableList<ProjectRecord.Adapter> = ArrayList()
    private var readOnly: Boolean = false
    /**
     * While true the save item is hidden. saveFailed sets it back to false.
     */
    private var saveRequestInProgress = false
    /**
     * Holds the personal project entries first, then myProjects. Popup item ids index into this
     * list, and getSelectedProject looks up projectId here.
     */
    private val projectsIncludingPersonal: MutableList<ProjectRecord.Adapter> = ArrayList()
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Nothing is inflated unless isCurrentDestination, so the save item does not show while
        // another destination is current.
        if (!isCurrentDestination) {
            return
        }
        inflater.inflate(R.menu.activity_task_edit, menu)
        // The menu is rebuilt through invalidateOptionsMenu after a save request is sent or fails,
        // so this check hides or shows save as that flag changes.
        if (saveRequestInProgress || readOnly) {
            menu.findItem(R.id.menu_save).isVisible = false
        }
    }
    
    /**
     * Sets up the views and starts the loaders. The rest of the state arrives later in
     * onLoadFinished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setHasOptionsMenu(true)
        
        if (taskId != null) {
            TrackingService.trackState("projects_task_details")
        }
        
        DomoApplication.getApplicationComponent().inject(this)
    
        projectName = arguments?.getString("projectName")
        projectId = arguments?.getString("projectId")
        // Users with the "tasks.admin" authority can always edit, whatever the "readOnly" argument
        // says.
        readOnly = if(AuthoritiesService.hasAuthority("tasks.admin")) false else arguments?.getBoolean("readOnly", false) ?: false
        
        binding?.taskDescription.show()
        
        // Suppresses the text selection action mode on the due date field
        binding?.taskDueDate?.customSelectionActionModeCallback = object : ActionMode.Callback{
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }
            
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }
            
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }
            
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        
        // Sets up the layout manager and the touch handling of the contributors list. The adapter
        // is attached later, once contributors are known.
        setupContributorsList()
    
        // Projects (19) and the lists of the current project (23) are needed both when creating
        // and when editing. Loader 23 uses the projectId read from the arguments above.
        initOrRestartLoader(19, null, this)
        initOrRestartLoader(23, null, this)
        
        // With no task there is nothing to load. The selectors are drawn from whatever state is
        // already present, and the attachments row is hidden.
        if (taskId == null) {
            updateProjectSelector()
            updateTags()
            updateTaskListSelector()
            createAdapterForContributors()
            hideAttachments()
    
            // A new task is owned by the current user by default. setOwner also adds that user to
            // contributors.
            DomoApplication.getCurrentUser()?.id?.let { setOwner(it) }
        } else {
            setTitle(R.string.task_details)
            // Loads the task row (24), its tags (25) and its attachment count (27). Assignees (26)
            // start only after the projects load in onLoadFinished.
            initOrRestartLoader(24, null, this)
            initOrRestartLoader(25, null, this)
            initOrRestartLoader(27, null, this)
            if (archived) {
                binding?.taskArchive?.setText(R.string.menu_task_unarchive)
            }
        }
        // The channel row shows only for an existing task and only when FeatureService reports it
        // enabled.
        if (!FeatureService.isBuzzEnabled() || taskId == null) {
            binding?.taskBuzzContainer.hide()
            binding?.taskBuzzDivider.hide()
        }
        projectService.loadTask(taskId, true, null)
    
        // The attachments screen needs a task id, so the click handler is added only for an
        // existing task. viewAttachments relies on this for its non-null assertion.
        if (taskId != null) {
            binding?.taskAttachmentsContainer.onClick {
                viewAttachments()
            }
        }
    
        binding?.taskOwnerContainer.onClick { onOwnerClicked() }
        binding?.taskContributorsContainer.onClick { viewContributors() }
        binding?.taskTagsContainer.onClick { viewTags() }
        binding?.taskListContainer.onClick { selectList() }
        binding?.taskBuzzContainer.onClick { viewChannel() }
        binding?.taskArchive.onClick { archiveTask() }
        binding?.taskClearDate.onClick { clearDate() }
        // Runs on every focus change, gaining or losing, and is skipped once the activity or
        // fragment is gone. The flag tells selectDueDate whether to hide the keyboard afterwards.
        binding?.taskDueDate?.setOnFocusChangeListener { _, hasFocus ->
            if (!activity.isGone && !isFragmentGone()) {
                selectDueDate(hasFocus)
            }
        }
        binding?.taskProject.onClick { selectProject() }
    }
    
    /**
     * Save requires a non-empty name and otherwise shows a dialog. The event is consumed either
     * way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val taskName = binding?.taskName?.text
            // text.toString() of a null binding gives "null", which is not empty, so this check
            // relies on the view being present.
            if (TextUtils.isEmpty(taskName.toString())) {
                context?.let {
                    MaterialDialog(it).message(R.string.task_error_no_name)
                        .positiveButton(android.R.string.ok)
                        .show()
                }
            } else {
                saveTask()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    
    /**
     * Returns early until projectsIncludingPersonal has been built, which happens after loader 19
     * for a new task or loader 26 for an existing one.
     */
    private fun updateProjectSelector() {
        if (projectsIncludingPersonal.isEmpty()) {
            return
        }
        
        // The name is worked out again when none was passed, or when the passed name is the "tasks
        // you've assigned" label, which is not a real project.
        if (projectName == null || projectName == resources.getString(R.string.project_tasks_youve_assigned)) {
            var found = false
            var personal: ProjectRecord.Adapter? = null
            // Each personal entry seen replaces the last, so the last one in the list wins. With
            // contributors [u1, u2] the list starts personal(u1), personal(u2), and a projectId
            // matching none of the entries falls back to personal(u2).
            for (project in projectsIncludingPersonal) {
                if (project.personalUserProject() != null) {
                    if (project.personalUserProject() == true) {
                        personal = project
                    }
                }
                
                if (TextUtils.equals(project.id(), projectId)) {
                    projectName = project.projectName()
                    found = true
                }
            }
            // The fallback sets projectId too, so getSelectedProject can find the entry when
            // saving.
            if (!found && personal != null) {
                projectName = personal.projectName()
                projectId = personal.id()
                personalProject = true
            }
        }
        
        val projectName = SpannableString(this.projectName)
        // The name is drawn in the link color only when the user can edit, hinting that a tap
        // opens the project popup.
        if (!readOnly && !TextUtils.isEmpty(projectName)) {
            context?.let {
                projectName.setSpan(
                    ForegroundColorSpan(it.getColor(R.color.link)),
                    0,
                    projectName.length,
                    0
                )
            }
        }
        
        // Phrase fills the "projectname" key of the string template, and the span survives because
        // the result is wrapped as a SpannableString.
        val p = SpannableString(
            Phrase.from(context, R.string.task_in_project)
                .put("projectname", projectName)
                .format()
        )
        
        binding?.taskProject?.text = p
    }
    
    /**
     * Builds a fresh adapter over a cursor of the contributor ids. Each row becomes a Person from
     * column 0, and tapping the adapter opens the contributor picker.
     */
    private fun createAdapterForContributors() {
        val cursor: Cursor = IdListCursor(contributors)
        binding?.taskContributors?.adapter = PeopleImagesAdapter(
            cursor,
            { contributorCursor: Cursor -> Person(contributorCursor.getString(0)) },
            { viewContributors() },
            null,
            5,
            true
        )
    }
    
    private fun addColorBarToListName(listName: String, listType: String): CharSequence {
        val context = context ?: return ""
        // Any type other than the three named ones uses the complete color.
        val color = when (listType) {
            "workingOn" -> ContextCompat.getColor(context, R.color.task_workingOn)
            "todo" -> ContextCompat.getColor(context, R.color.task_todo)
            "complete" -> ContextCompat.getColor(context, R.color.task_complete)
            else -> ContextCompat.getColor(context, R.color.task_complete)
        }
        // The leading spaces leave room for the colored bar drawn on the first character
        val label = SpannableString("   $listName")
        label.setSpan(BackgroundColorSpan(color), 0, 1, 0)
        return label
    }
    
    /**
     * Adds one personal entry for the given user, named with that user's display name. Users
     * unknown to ModelUtils.getUser are skipped.
     */
    private fun addPersonalTasksProject(id: String?) {
        val user: UserRecord.Adapter = ModelUtils.getUser(id) ?: return
        val name: String = Phrase.from(DomoApplication.get(), R.string.project_personal_tasks)
            .put("name", user.displayName())
            .format()
            .toString()
        
        // A stored personal project is reused when ModelUtils has one. Otherwise a local record is
        // built whose id is the placeholder "personal:" plus the user id, for example
        // "personal:u7".
        var project: ProjectRecord.Adapter? = ModelUtils.getPersonalProject(id)
        
        if (project == null) {
            project = ProjectRecord.Adapter.Builder(0).personalUserProject(true).assignedTo(id)
                .projectType(1).build()
            project.setId("personal:" + id)
        }
        
        project.setProjectName(name)
        // The order of entries follows the contributor order, and myProjects is appended after
        // them by updateProjectsIncludingPersonal.
        projectsIncludingPersonal.add(project)
    }
    
    /**
     * The loader id decides the query. 19 selects projects, 23 selects the lists of projectId, 24,
     * 25 and 26 select the task, tag and assignee rows for taskId, and any other id returns a
     * one-column count of the task's attachments not marked deleted.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader: CursorLoader = when(id) {
            19 -> {
                val selection: String
                val selectionArgs: Array<String>
                
                // Admins see every project except the one with id "tasks_assigned" and deleted
                // ones. Other users see only projects where member is "1".
                if(AuthoritiesService.hasAuthority("tasks.admin")) {
                    selection = "id!=? and deleted!=?"
                    selectionArgs = arrayOf("tasks_assigned", "1")
                    
                } else {
                    selection = "member=? and id!=? and deleted!=?"
                    selectionArgs = arrayOf("1", "tasks_assigned", "1")
                    
                }
                
                CursorLoader(DomoApplication.get(), Project.CONTENT_URI, null, selection, selectionArgs, "sortOrder")
            }
                
            // Reads projectId when the loader is created, so it is restarted whenever projectId
            // changes: after the task loads or a new project is picked.
            23 -> CursorLoader(
                DomoApplication.get(),
                ProjectList.CONTENT_URI,
                null,
                "listParentProjectId=?",
                arrayOf(projectId),
                "listOrder"
            )
            24 -> CursorLoader(
                DomoApplication.get(),
                Task.CONTENT_URI,
                null,
                "taskId=?",
                arrayOf(taskId),
                null
            )
            25 -> CursorLoader(
                DomoApplication.get(),
                TaskTag.CONTENT_URI,
                null,
                "taskId=?",
                arrayOf(taskId),
                null
            )
            26 -> CursorLoader(
                DomoApplication.get(),
                TaskAssignee.CONTENT_URI,
                null,
                "taskId=?",
                arrayOf(taskId),
                null
            )
            else -> CursorLoader(
                DomoApplication.get(),
                TaskAttachment.CONTENT_URI,
                arrayOf("count(_id)"),
                "taskId=? and deleted!=?",
                arrayOf(taskId, "1"),
                null
            )
        }
        
        return loader
        
    }
    
    /**
     * Each branch handles one loader id. Loaders 19, 24, 25 and 26 are destroyed after their first
     * usable result so they deliver only once, while 23 and 27 stay active.
     */
    @SuppressLint("NewApi")
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == 19) {
            myProjects.clear()
            // When the cursor is null or empty nothing in this block runs, the loader is not
            // destroyed, and the project selector is not built.
            if (data != null && data.moveToFirst()) {
                do {
                    val project = ProjectRecord.buildFromCursor(data) as ProjectRecord.Adapter
                    if (TextUtils.equals(project.id(), projectId)) {
                        // personalProject is taken from whichever row matches the current
                        // projectId. For a personal project, the add-owner and add-collaborator
                        // graphics are hidden.
                        personalProject = project.personalUserProject() ?: false
                        if (personalProject) {
                            binding?.taskAddOwnerGraphic.hide()
                            binding?.taskAddCollaboratorGraphic.hide()
                        }
                    }
                    // Personal projects are left out here because addPersonalTasksProject adds
                    // them per contributor.
                    if (project.personalUserProject() != true) {
                        myProjects.add(project)
                    }
                } while (data.moveToNext())
                // A new task has its contributors already, so the project list can be built now.
                // An existing task must first load its assignees (26), whose branch builds the
                // list.
                if (taskId == null) {
                    updateProjectsIncludingPersonal()
                    updateProjectSelector()
                } else {
                    initOrRestartLoader(26, null, this)
                }
                LoaderManager.getInstance(this).destroyLoader(19)
            }
        } else if (loader.id == 24) {
            // Without projectId from the arguments, the task's parent project is used and the
            // lists loader is restarted with it.
            if (data != null && data.moveToFirst()) {
                // The archive button shows only for a loaded task the user can edit.
                binding?.taskArchive?.visibility = if (readOnly) View.GONE else View.VISIBLE
                task = TaskRecord.buildFromCursor(data) as TaskRecord.Adapter
                if (projectId == null) {
                    projectId = task?.taskParentProjectId()
                    initOrRestartLoader(23, null, this)
                }
                // bindView also sets listId and refreshes the list label.
                bindView(task)
                LoaderManager.getInstance(this).destroyLoader(24)
            }
        } else if (loader.id == 23) {
            // The lists loader is not destroyed, so the list and label are refreshed on every
            // change and after each restart.
            if (data != null) {
                projectLists.clear()
                if (data.moveToFirst()) {
                    do {
                        val list: ProjectList = ProjectListRecord.buildFromCursor(data)
                        projectLists.add(list)
                    } while (data.moveToNext())
                }
                // Picks the label for listId, or the first list when none is set.
                updateTaskListSelector()
            }
        } else if (loader.id == 25) {
            // Replaces the tag names with the task's stored tags. A null cursor leaves them as
            // they are.
            if (data != null) {
                tagNames.clear()
                if (data.moveToFirst()) {
                    do {
                        val tag = TaskTagRecord.wrapCursor(data)
                        tagNames.add(tag.tag())
                    } while (data.moveToNext())
                }
                updateTags()
                LoaderManager.getInstance(this).destroyLoader(25)
            }
        } else if (loader.id == 26) {
            
            // Both lists get the same ids, so the add and remove difference worked out at save
            // time starts empty.
            if (data != null) {
                contributors.clear()
                originalContributors.clear()
                if (data.moveToFirst()) {
                    do {
                        val assignee: TaskAssignee = TaskAssigneeRecord.wrapCursor(data)
                        contributors.add(assignee.assignedTo())
                        originalContributors.add(assignee.assignedTo())
                    } while (data.moveToNext())
                }
                LoaderManager.getInstance(this).destroyLoader(26)
            }
            // Runs even when the cursor is null, so the project selector and contributor adapter
            // are always built once this loader returns.
            updateProjectsIncludingPersonal()
            
            updateProjectSelector()
            createAdapterForContributors()
            // The "assign contributors" prompt shows only when the task has no assignees.
            if (contributors.isEmpty()) {
                binding?.taskAssignContributorsText?.visibility = View.VISIBLE
            } else {
                binding?.taskAssignContributorsText?.visibility = View.GONE
            }
        } else if (loader.id == 27) {
            
            // The ICU MessageFormat fills the named "count" argument, which is 0 when the cursor
            // is null or has no row.
            binding?.taskAttachments?.text = MessageFormat.format(
                resources.getString(R.string.task_attachments),
                mapOf("count" to getValueOfCountCursor(data))
            )
        }
    }
    
    override fun onLoaderReset(loader: Loader<Cursor>) {
    
    }
    
    /**
     * Adds the owner at the end of contributors only when missing, and tells the adapter about the
     * new last position. The prompt is hidden either way.
     */
    private fun ensureOwnerIsContributor() {
        if (!contributors.contains(primaryTaskOwnerId)) {
            contributors.add(primaryTaskOwnerId)
            binding?.taskContributors?.adapter?.notifyItemInserted(contributors.size - 1)
        }
        binding?.taskAssignContributorsText.hide()
    }
    
    /**
     * Archive asks for confirmation first, while unarchive is sent at once. Both send the current
     * edits through getCreateTaskRequest, pop back on success and show a dialog on failure.
     */
    private fun archiveTask() {
        if (taskId == null) {
            return
        }
        
        if (!archived) {
            val activity = activity ?: return
            // The failure dialogs get the activity through a weak reference, so a callback
            // arriving later does not hold the activity.
            val weakActivity = WeakReference(activity)
            // The request is sent only after the positive button is tapped. Cancel or dismissing
            // the dialog sends nothing.
            MaterialDialog(activity).message(R.string.task_alert_archive_warning)
                .positiveButton(R.string.menu_task_archive) {
                    var loadingView: LoadingImageView? = null
                    binding?.taskEditContainer?.let { container ->
                        loadingView = LoadingImageView(container)
                    }
                    binding?.taskArchive?.isEnabled = false
                    
                    // The archive button stays disabled until a response or failure arrives, and
                    // both paths stop the loading view and enable it again.
                    DomoApplication.getApplicationComponent().getProjectService()
                        .archiveTask(
                            taskId,
                            true,
                            getCreateTaskRequest(task),
                            object : Callback<TaskRecord.Adapter> {
        
                                override fun onResponse(
                                    call: Call<TaskRecord.Adapter>,
                                    response: Response<TaskRecord.Adapter>
                                ) {
                                    if (response.isSuccessful) {
                                        loadingView?.stop()
                                        binding?.taskArchive?.isEnabled = true
                                        findNavController().popBackStack()
                                    } else {
                                        loadingView?.stop()
                                        binding?.taskArchive?.isEnabled = true
                                        weakActivity.get()?.let { activity ->
                                            MaterialDialog(activity).message(
                                                R.string.messages_failed_archive_task
                                            )
                                                .positiveButton(android.R.string.ok)
                                                .show()
                                        }
                                    }
                                }
        
                                override fun onFailure(
                                    call: Call<TaskRecord.Adapter>,
                                    t: Throwable
                                ) {
                                    loadingView?.stop()
                                    binding?.taskArchive?.isEnabled = true
                                    weakActivity.get()?.let {
                                        MaterialDialog(it).message(
                                            R.string.messages_failed_archive_task
                                        )
                                            .positiveButton(android.R.string.ok)
                                            .show()
                                    }
                                }
                            })
                }
                .negativeButton(android.R.string.cancel)
                .cancelable(true)
                .show()
        } else {
            // Unarchiving needs no confirmation.
            var loadingView: LoadingImageView? = null
            binding?.taskEditContainer?.let { container ->
                loadingView = LoadingImageView(container)
            }
            binding?.taskArchive?.isEnabled = false
            
            // activity may be null here, in which case the weak reference yields null and no
            // failure dialog is shown.
            val weakActivity = WeakReference(activity)
            DomoApplication.getApplicationComponent().getProjectService()
                .archiveTask(
                    taskId, false,
                    getCreateTaskRequest(task),
                    object : Callback<TaskRecord.Adapter> {
                        override fun onResponse(
                            call: Call<TaskRecord.Adapter>,
                            response: Response<TaskRecord.Adapter>
                        ) {
                            if (response.isSuccessful) {
                                loadingView?.stop()
                                binding?.taskArchive?.isEnabled = true
                                
                                // The screen closes only when the unarchive succeeds, and stays
                                // open on failure.
                                findNavController().popBackStack()
                            } else {
                                loadingView?.stop()
                                binding?.taskArchive?.isEnabled = true
                                
                                weakActivity.get()?.let {
                                    MaterialDialog(it).message(R.string.messages_failed_unarchive_task)
                                        .positiveButton(android.R.string.ok)
                                        .show()
                                }
                            }
                        }
                        
                        override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
                            loadingView?.stop()
                            binding?.taskArchive?.isEnabled = true
                            
                            weakActivity.get()?.let {
                                MaterialDialog(it).message(R.string.messages_failed_unarchive_task)
                                    .positiveButton(android.R.string.ok)
                                    .show()
                            }
                        }
                    })
        }
    }
    
    /**
     * Opens the contributor picker, or shows a message for personal projects where contributors
     * cannot change. The result comes back in editPeopleListResult.
     */
    fun viewContributors() {
        val activity = activity ?: return
        if (personalProject) {
            MaterialDialog(activity).message(R.string.task_assign_personal_message)
                .positiveButton(android.R.string.ok)
                .show()
            return
        }
        
        // Ids are sent comma-joined and split back on "," in editPeopleListResult. For example,
        // [u1, u2] becomes "u1,u2".
        val joinedList = TextUtils.join(",", contributors)
        // The picker allows editing only when the screen is not read-only.
        editPeopleListLauncher.launch(
            PeopleSearchActivity.newIntent(
                activity,
                getString(R.string.assign_contributors),
                12,
                null,
                null,
                null,
                joinedList,
                !readOnly,
                null,
                null,
                null,
                null,
                null,
                true
            )
        )
        
        TrackingService.trackState("projects_task_assignees")
        ViewUtils.defaultEnterTransition(activity)
    }
    
    /**
     * Prefers the loaded task's name and id. Without a loaded task only the argument id is used,
     * and nothing happens when neither gives an id.
     */
    fun viewChannel() {
        var taskName: String? = null
        var taskId1: String? = null
        if (task != null) {
            taskName = task?.taskName()
            taskId1 = task?.taskId()
        } else if (!TextUtils.isEmpty(taskId)) {
            taskId1 = taskId
        }
        
        if (TextUtils.isEmpty(taskId1)) {
            return
        }
        
        // Navigation happens only while the view binding still has a root.
        if (binding?.root != null) {
            this.navigate(
                R.id.buzzChannelAction,
                BuzzChannelWithHeadersFragment.getBundle(null, false, null, taskName, false, 4, taskId1)
            )
        }
        
    }
    
    /**
     * Opens the tags screen with the current names. editTagsResult replaces the names with what it
     * returns.
     */
    private fun viewTags() {
        if (readOnly) {
            return
        }
        
        val activity = activity ?: return
        editTagsLauncher.launch(TagsActivity.newIntent(activity, tagNames))
        ViewUtils.defaultEnterTransition(activity)
    }
    
    /**
     * Clears and rebuilds the list: one personal entry for each contributor, or for the current
     * user when there are none, followed by myProjects. Popup positions and getSelectedProject
     * depend on this order.
     */
    private fun updateProjectsIncludingPersonal() {
        projectsIncludingPersonal.clear()
        if (contributors.isEmpty()) {
            if (DomoApplication.getCurrentUser() != null) {
                addPersonalTasksProject(DomoApplication.getCurrentUser()?.id)
            }
        } else {
            val size = contributors.size
            for (i in 0 until size) {
                val id = contributors[i]
                addPersonalTasksProject(id)
            }
        }
        projectsIncludingPersonal.addAll(myProjects)
    }
    
    /**
     * Shows the tags_zero string for no tags. Otherwise the names are joined, so ["urgent", "q3"]
     * shows as "urgent, q3".
     */
    private fun updateTags() {
        if (tagNames.isEmpty()) {
            binding?.taskTags?.setText(R.string.tags_zero)
        } else {
            val tags = TextUtils.join(", ", tagNames)
            binding?.taskTags?.text = tags
        }
    }
    
    /**
     * After this the request carries null due millis, and isTaskDateChanged reports a change if
     * the task had a date.
     */
    private fun clearDate() {
        dueDate = null
        binding?.taskDueDate?.setText("")
        binding?.taskClearDate.hide()
    }
    
    /**
     * When contributors is empty and a user is signed in, the current user is added to
     * contributors itself, not only to the result. One assignee record is built per id.
     */
    private fun getAssignees(): ArrayList<TaskAssigneeRecord.Adapter> {
        // Every getCreateTaskRequest call goes through here, so creating, updating or archiving a
        // task with no contributors assigns it to the current user.
        if (contributors.isEmpty() && DomoApplication.getCurrentUser() != null) {
            contributors.add(DomoApplication.getCurrentUser()?.id)
        }
        val assignees = ArrayList<TaskAssigneeRecord.Adapter>(contributors.size)
        for (contributor in contributors) {
            assignees.add(TaskAssigneeRecord.Adapter.Builder().assignedTo(contributor).build())
        }
        
        return assignees
    }
    
    /**
     * One tag record per name, in the current order.
     */
    private fun getTags(): ArrayList<TaskTagRecord.Adapter> {
        val tags = ArrayList<TaskTagRecord.Adapter>(tagNames.size)
        for (tag in tagNames) {
            tags.add(TaskTagRecord.Adapter.Builder().tag(tag).build())
        }
        return tags
    }
    
    /**
     * Mirrors getAssignees for the ids as first loaded, and adds the current user to
     * originalContributors when empty, so both lists are compared on equal terms.
     */
    private fun getOriginalAssignees(): ArrayList<TaskAssigneeRecord.Adapter> {
        if (originalContributors.isEmpty() && DomoApplication.getCurrentUser() != null) {
            originalContributors.add(DomoApplication.getCurrentUser()?.id)
        }
        val assignees = ArrayList<TaskAssigneeRecord.Adapter>(originalContributors.size)
        for (contributor in originalContributors) {
            assignees.add(TaskAssigneeRecord.Adapter.Builder().assignedTo(contributor).build())
        }
        
        return assignees
    }
    
    /**
     * Copies the loaded task into the views and fields. It can run again, so name and description
     * are filled only while the fields are still empty.
     */
    private fun bindView(task: Task?) {
        if (TextUtils.isEmpty(binding?.taskName?.text)) {
            binding?.taskName?.setText(task?.taskName())
        }
        if (TextUtils.isEmpty(binding?.taskDescription?.text)) {
            binding?.taskDescription?.setText(task?.description())
        }
        // Read-only mode disables the text fields and due date.
        if (readOnly) {
            binding?.taskName?.isEnabled = false
            binding?.taskDescription?.isEnabled = false
            binding?.taskDueDate?.isEnabled = false
        }
        // The stored due date is epoch milliseconds. Hint animation is off while the text is set
        // and back on afterwards.
        if (task?.taskDueDate() != null) {
            dueDate = DateTime(task.taskDueDate().toLong())
            binding?.taskDueDateLayout?.isHintAnimationEnabled = false
            val text = DateFormatUtils.getLocalizedMediumDate(dueDate?.toDate(), true)
            binding?.taskDueDate?.setText(text)
            binding?.taskDueDateLayout?.isHintAnimationEnabled = true
            if (!readOnly) {
                binding?.taskClearDate?.visibility = View.VISIBLE
            }
        } else {
            dueDate = null
        }
        
        // The owner shows from the local user cache when possible. Otherwise the avatar is set
        // from the id and the name arrives from an async profile load.
        primaryTaskOwnerId = task?.primaryTaskOwner()
        if (primaryTaskOwnerId != null) {
            binding?.taskOwnerAvatar?.visibility = View.VISIBLE
            binding?.taskAssignOwnerText?.visibility = View.GONE
            val taskOwner = ModelUtils.getAvatarUser(primaryTaskOwnerId)
            if (taskOwner != null) {
                binding?.taskOwnerAvatar?.setUser(taskOwner)
                binding?.taskOwnerName?.text = taskOwner.displayName()
                binding?.taskOwnerName?.visibility = View.VISIBLE
            } else {
                binding?.taskOwnerAvatar?.setUser(primaryTaskOwnerId)
                binding?.taskOwnerName?.text = ""
                // The callback updates views only if the activity and fragment are still present
                // and a user came back.
                DomoApplication.getApplicationComponent().getUserService()
                    .loadUserProfileAsync(primaryTaskOwnerId) { user: UserAdapter? ->
                        if (!activity.isGone && !isFragmentGone() && user != null) {
                            binding?.taskOwnerName?.text = user.displayName
                            binding?.taskOwnerAvatar?.setUser(primaryTaskOwnerId)
                            binding?.taskOwnerName?.visibility = View.VISIBLE
                        }
                    }
            }
        } else {
            binding?.taskOwnerAvatar?.visibility = View.GONE
            binding?.taskOwnerName?.visibility = View.GONE
            binding?.taskAssignOwnerText?.visibility = View.VISIBLE
        }
        
        // Selects the task's list. The label is set only once projectLists has loaded.
        listId = task?.taskParentProjectListId()
        updateTaskListSelector()
    }
    
    /**
     * Opens the owner picker unless the project is personal. The chosen id arrives in
     * editTaskOwnerResult under "userId".
     */
    private fun onOwnerClicked() {
        val activity = activity ?: return
        if (personalProject) {
            MaterialDialog(activity).message(R.string.task_assign_personal_message)
                .positiveButton(android.R.string.ok)
                .show()
            return
        }
        editTaskOwnerLauncher.launch(
            NewPeopleSearchActivity.newIntent(
                activity,
                null,
                null,
                null,
                null,
                false,
                true,
                null,
                false,
                false
            )
        )
        TrackingService.trackState("projects_task_assignees")
        ViewUtils.defaultEnterTransition(activity)
    }
    
    /**
     * Updates both the field and the loaded task record, so the request and the change check see
     * the same owner. The avatar and name change only when the user is in the local cache.
     */
    private fun setOwner(userId: String) {
        primaryTaskOwnerId = userId
        task?.setPrimaryTaskOwner(userId)
        val user: UserRecord.Adapter? = ModelUtils.getAvatarUser(userId)
        if (user != null) {
            binding?.taskOwnerAvatar?.setUser(user)
            binding?.taskOwnerName?.text = user.displayName()
            binding?.taskOwnerAvatar.show()
            binding?.taskOwnerName.show()
        }
        // Keeps the owner in contributors, so the owner is always sent as an assignee.
        ensureOwnerIsContributor()
    }
    
    /**
     * Taps landing on a child reach the adapter as usual. An ACTION_UP on blank space opens the
     * picker and consumes the event.
     */
    private fun setupContributorsList() {
        val layoutManager = DynamiclySizedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.taskContributors?.layoutManager = layoutManager
        binding?.taskContributors?.addItemDecoration(PeopleImagesSpacesItemDecoration())
        // A tap on the empty area of the list opens the contributor picker
        binding?.taskContributors?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (rv.findChildViewUnder(e.x, e.y) == null && e.action == MotionEvent.ACTION_UP) {
                    viewContributors()
                    return true
                }
                return false
            }
            
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        })
    }
    
    /**
     * Only reachable for an existing task, because the click handler is added only when taskId is
     * non-null.
     */
    private fun viewAttachments() {
        val activity = activity ?: return
        startActivity(TaskAttachmentsActivity.newIntent(activity, taskId!!))
        ViewUtils.defaultEnterTransition(activity)
    }
    
    /**
     * Ignored unless the result is OK. An OK result without "userId" hides the owner views but
     * leaves primaryTaskOwnerId unchanged.
     */
    private fun editTaskOwnerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val userId = intent?.getStringExtra("userId")
            if (userId != null) {
                setOwner(userId)
                binding?.taskOwnerAvatar.show()
                binding?.taskOwnerName.show()
                binding?.taskAssignOwnerText.hide()
            } else {
                binding?.taskOwnerAvatar.hide()
                binding?.taskOwnerName.hide()
                binding?.taskAssignOwnerText.show()
            }
        }
    }
    
    /**
     * An OK result always clears contributors. The "personList" string is split on ",", and an
     * empty string becomes the current user alone. The personal-project entries are rebuilt
     * afterwards.
     */
    private fun editPeopleListResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            
            val list = intent?.getStringExtra("personList")
            contributors.clear()
            if (list != null) {
                val people =
                    list.split(",").toTypedArray()
                
                // "".split(",") gives one empty item, so the empty case is handled before addAll
                // to avoid adding an empty id.
                if (TextUtils.isEmpty(list)) {
                    if (DomoApplication.getCurrentUser() != null) {
                        contributors.add(DomoApplication.getCurrentUser()?.id)
                    }
                } else {
                    contributors.addAll(listOf(*people))
                }
                
                binding?.taskAssignContributorsText?.visibility = View.GONE
                if (binding?.taskContributors?.adapter != null) {
                    binding?.taskContributors?.adapter?.notifyDataSetChanged()
                }
            }
            // Rebuilds only the project list, not the selector label.
            updateProjectsIncludingPersonal()
        }
    }
    
    /**
     * Any OK result replaces the tags, and a missing "tags" extra clears them.
     */
    private fun editTagsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            tagNames = result.data?.getStringArrayListExtra("tags") ?: ArrayList()
            updateTags()
        }
    }
    
    /**
     * Shows a popup of projectsIncludingPersonal, with each item id its index. Read-only screens
     * and empty myProjects show nothing.
     */
    private fun selectProject() {
        if(readOnly) {
            return
        }
        
        if(myProjects.isEmpty()) {
            return
        }
        
        val popup = PopupMenu(context, binding?.taskProject)
        var index = 0
        for (project in projectsIncludingPersonal) {
            val pos = index++
            popup.menu.add(Menu.NONE, pos, Menu.NONE, project.projectName())
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val position = item.itemId
                // item.itemId is the index given when the menu was built, so it matches this list
                // only while the list has not been rebuilt.
                val project = projectsIncludingPersonal[position]
                // Applying a project clears the list choice and the loaded lists, because lists
                // belong to a project. A personal project also resets contributors to its owner
                // alone.
                val applyProject = Runnable {
                    projectId = project.id()
                    projectName = project.projectName()
                    updateProjectSelector()
                    listId = null
                    binding?.taskList?.text = ""
                    projectLists.clear()
                    personalProject = project.personalUserProject() ?: false
                    if (project.personalUserProject() == true) {
                        contributors.clear()
                        contributors.add(project.assignedTo())
                        if (binding?.taskContributors?.adapter != null) {
                            binding?.taskContributors?.adapter?.notifyDataSetChanged()
                        }
                        updateProjectsIncludingPersonal()
                    }
                }
                // Picking the current project does nothing.
                if (!TextUtils.equals(projectId, project.id())) {
                    val id = project.id()
                    // A placeholder id is sent to the server first. For "personal:u7", ':' is at
                    // index 8, so the user id is the substring from 9, "u7".
                    if (id != null && id.startsWith("personal:")) {
                        // The user id follows the "personal:" prefix
                        val userId = project.id()?.substring((project.id()?.indexOf(':') ?: 0) + 1)
                        val weakActivity = WeakReference(activity)
                        // On success the record takes the server's project id when one comes back,
                        // so later saves skip this lookup. A failure leaves the current project in
                        // place with no message.
                        projectService.getPersonalProject(userId,
                            object : Callback<CompanyProjectsResponse> {
                                override fun onResponse(
                                    call: Call<CompanyProjectsResponse>,
                                    response: Response<CompanyProjectsResponse>
                                ) {
                                    // The activity is held weakly, and nothing is applied once it
                                    // or the fragment is gone.
                                    if (weakActivity.get().isGone || isFragmentGone()) {
                                        return
                                    }
                                    if (response.isSuccessful) {
                                        response.body()?.projects?.firstOrNull()?.id()?.let { project.setId(it) }
                                        applyProject.run()
                                        binding?.taskListContainer?.visibility = View.VISIBLE
                                        binding?.taskListDivider?.visibility = View.VISIBLE
                                        // The lists loader is restarted with the new projectId,
                                        // and updateTaskListSelector then selects the first list.
                                        initOrRestartLoader(23, null, this@TaskDetailsFragment)
                                    }
                                }
                                
                                override fun onFailure(call: Call<CompanyProjectsResponse>, t: Throwable) {}
                            })
                        return true
                    }
                    // For a non-placeholder project the choice is applied at once, and the lists
                    // reload only while the screen is still present.
                    applyProject.run()
                    if (!activity.isGone && !isFragmentGone()) {
                        binding?.taskListContainer?.visibility = View.VISIBLE
                        binding?.taskListDivider?.visibility = View.VISIBLE
                        initOrRestartLoader(23, null, this@TaskDetailsFragment)
                    }
                }
                return true
            }
        })
        popup.show()
    }
    
    
    /**
     * Shows the loaded lists with their colored labels, using each list's index as the item id.
     */
    private fun selectList() {
        if (readOnly) {
            return
        }
        val popup = PopupMenu(context, binding?.taskList)
        var index = 0
        for (list in projectLists) {
            val pos = index++
            val listName = list.name()
            val listType = list.type()
            popup.menu.add(Menu.NONE, pos, Menu.NONE, addColorBarToListName(listName, listType))
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val position = item.itemId
                // The index is valid only while projectLists has not changed since the popup was
                // built.
                val list = projectLists[position]
                listId = list.listId()
                updateTaskListSelector()
                return true
            }
        })
        popup.show()
    }
    
    /**
     * Does nothing until lists are loaded. With listId set the matching list is shown, and with
     * none the first list is chosen and listId set to it.
     */
    private fun updateTaskListSelector() {
        if (projectLists.isEmpty()) {
            return
        }
        var list: ProjectList? = null
        // A listId matching no loaded list leaves the label and listId unchanged.
        if (!TextUtils.isEmpty(listId)) {
            val size = projectLists.size
            for (i in 0 until size) {
                if (TextUtils.equals(listId, projectLists[i].listId())) {
                    list = projectLists[i]
                    break
                }
            }
        } else {
            list = projectLists[0]
        }
        
        list?.let {
            binding?.taskList?.let {tasklist ->
                val listName = it.name()
                val listType = it.type()
                tasklist.text = addColorBarToListName(listName, listType)
            }
            
            // Writing listId back means a new task with no chosen list is saved into the first
            // list.
            listId = it.listId()
        }
    }
    
    /**
     * Starts the loading view, hides save, and sends an update or create. On success the screen
     * closes, and every failure path hides the keyboard, stops the loading view and calls
     * saveFailed.
     */
    private fun saveTask() {
        var loadingView: LoadingImageView? = null
        binding?.taskEditContainer?.let { container ->
            loadingView = LoadingImageView(container)
        }
        saveRequestInProgress = true
        val saveFailedRunnable = Runnable {
            activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
            loadingView?.stop()
            saveFailed()
        }
        // The project must be in projectsIncludingPersonal. Before that list is built, or with an
        // unknown projectId, the save fails at once.
        val project = getSelectedProject()
        if (project == null) {
            Timber.wtf("No project!")
            saveFailedRunnable.run()
            return
        }
        // Shared by the update and create calls. Any unsuccessful response counts as a failure.
        val cb: Callback<TaskRecord.Adapter> = object : Callback<TaskRecord.Adapter> {
            override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
                saveFailedRunnable.run()
            }

            override fun onResponse(call: Call<TaskRecord.Adapter>, response: Response<TaskRecord.Adapter>) {
                if (response.isSuccessful) {
                    findNavController().popBackStack()
                } else {
                    saveFailedRunnable.run()
                }
            }
        }
        val runnable: Runnable = object : Runnable {
            // True when exactly one of the stored and edited dates is null, or both exist and hold
            // different times. For example, a stored date with dueDate cleared reports a change.
            private val isTaskDateChanged: Boolean
                private get() = task?.taskDueDate() == null && dueDate != null || dueDate == null && task?.taskDueDate() != null ||
                    task?.taskDueDate()?.let { DateTime(it.toLong()) != dueDate } ?: false
            
            private val isTaskDescriptionChanged: Boolean
                private get() {
                    val taskDescription = task?.description()
                    return !TextUtils.equals(taskDescription, binding?.taskDescription?.text.toString())
                }
            
            private val isTaskNameChanged: Boolean
                private get() {
                    val taskName = task?.taskName()
                    return !TextUtils.equals(taskName, binding?.taskName?.text.toString())
                }
            
            private val isTaskOwnerChanged: Boolean
                private get() {
                    val taskOwner = task?.primaryTaskOwner()
                    return !TextUtils.equals(taskOwner, primaryTaskOwnerId)
                }
            
            // For an existing task the loaded record gets the project and list ids before the
            // request is built. Without a task id a new task is created in projectId and listId.
            override fun run() {
                if (taskId != null) {
                    task?.setTaskParentProjectId(projectId)
                    task?.setTaskParentProjectListId(listId)
                    // The change checks below compare the loaded record with the current fields,
                    // and they only decide which tracking actions are sent.
                    projectService.updateTask(taskId, getCreateTaskRequest(task), cb)
                    if (isTaskDescriptionChanged) {
                        TrackingService.trackAction("projects_changed_task_description")
                    }
                    if (isTaskNameChanged) {
                        TrackingService.trackAction("projects_changed_task_name")
                    }
                    if (isTaskDateChanged) {
                        TrackingService.trackAction("projects_changed_task_due_date")
                    }
                    if (isTaskOwnerChanged) {
                        TrackingService.trackAction("projects_changed_task_owner")
                    }
                    // Ensure both contributor lists fall back to the current user when empty
                    getAssignees()
                    getOriginalAssignees()
                    // CollectionUtils.subtract returns the ids in the first list minus those in
                    // the second. With original [u1, u2] and current [u2, u3], u3 is tracked as
                    // assigned and u1 as unassigned.
                    val newAssignees = CollectionUtils.subtract(contributors, originalContributors)
                    val removeAssignees = CollectionUtils.subtract(originalContributors, contributors)
                    for (assignee in removeAssignees) {
                        TrackingService.trackAction("projects_unassigned_task", assignee)
                    }
                    
                    for (assignee in newAssignees) {
                        TrackingService.trackAction("projects_assigned_task", assignee)
                    }
                } else {
                    projectService.createTask(projectId, listId, getCreateTaskRequest(task), cb)
                }
    
                // Rebuilds the menu while saveRequestInProgress is true, so save stays hidden
                // during the request.
                activity?.invalidateOptionsMenu()
            }
        }
        // A placeholder id is replaced by the id of the server's personal project for the
        // project's assignee before saving. A failed or empty response fails the save.
        if (projectId != null && projectId!!.startsWith("personal:")) {
            projectService.getPersonalProject(project.assignedTo(),
                object : Callback<CompanyProjectsResponse> {
                    override fun onResponse(call: Call<CompanyProjectsResponse>, response: Response<CompanyProjectsResponse>) {
                        val serverProjectId = response.body()?.projects?.firstOrNull()?.id()
                        if (response.isSuccessful && serverProjectId != null) {
                            projectId = serverProjectId
                            runnable.run()
                        } else {
                            saveFailedRunnable.run()
                        }
                    }
    
                    override fun onFailure(call: Call<CompanyProjectsResponse>, t: Throwable) {
                        saveFailedRunnable.run()
                    }
                })
        } else {
            runnable.run()
        }
    }
    
    /**
     * Clears the in-progress flag, shows a create or update failure message, and brings save back.
     * Nothing happens once the activity or fragment is gone.
     */
    private fun saveFailed() {
        if (activity.isGone || isFragmentGone()) {
            return
        }
        
        saveRequestInProgress = false
        val activity = activity
        if (activity != null) {
            val contentView = activity.findViewById<View>(android.R.id.content)
            if (contentView != null) {
                if (taskId == null) {
                    Snackbar.make(
                        contentView,
                        getString(R.string.task_create_failed),
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        contentView,
                        getString(R.string.task_update_failed),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
        this.activity?.invalidateOptionsMenu()
    }
    
    private fun hideAttachments() {
        binding?.taskAttachmentsDivider.hide()
        binding?.taskAttachmentsContainer.hide()
    }
    
    /**
     * Matches by id, so a placeholder id finds the local personal entry built by
     * addPersonalTasksProject.
     */
    private fun getSelectedProject(): Project? {
        for (project in projectsIncludingPersonal) {
            if (TextUtils.equals(project.id(), projectId)) {
                return project
            }
        }
        return null
    }
    
    /**
     * The launchers are registered as properties during construction, as registerForActivityResult
     * requires before the fragment is created.
     */
    private val editPeopleListLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> editPeopleListResult(result) }
    private val editTaskOwnerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> editTaskOwnerResult(result) }
    private val editTagsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> editTagsResult(result) }
    
    /**
     * Reads column 0 of the first row, which is the attachment count. It is 0 for a null or empty
     * cursor.
     */
    private fun getValueOfCountCursor(data: Cursor?): Int {
        var result = 0
        if (data != null && data.count >= 1 && data.moveToFirst()) {
            result = data.getInt(0)
        }
        
        return result
    }
    
    /**
     * The picker opens on the current due date, or today when none is set.
     */
    private fun selectDueDate(editTextFocused: Boolean) {
        launch {
            val context = context ?: return@launch
            val initialDate = dueDate ?: DateTime.now()
            // Android months start at 0 and Joda months at 1, hence the +1 and -1 here. March is 2
            // in the picker and 3 in DateTime, and the time is set to midnight.
            DatePickerDialog(context, { _, year, month, dayOfMonth ->
                dueDate = DateTime(year, month + 1, dayOfMonth, 0, 0)
                binding?.taskDueDate?.setText(DateFormatUtils.getLocalizedMediumDate(dueDate?.toDate(), true))
                
                // The keyboard is hidden only when the picker was opened by the field gaining
                // focus.
                if (editTextFocused) {
                    activity?.let { KeyboardUtils.hideSoftKeyboard(it) }
                }
                
                binding?.taskClearDate.show()
            }, initialDate.year, initialDate.monthOfYear - 1, initialDate.dayOfMonth).show()
        }
    }
    
    /**
     * Collects the tag, assignee and field state into one request. getAssignees may add the
     * current user to contributors, and the due date is sent as epoch millis or null.
     */
    private fun getCreateTaskRequest(task: Task?): CreateTaskRequest {
        val taskTags: ArrayList<TaskTagRecord.Adapter> = getTags()
        val taskAssignees: ArrayList<TaskAssigneeRecord.Adapter> = getAssignees()
        // Falls back to "10000" when there is no task or no priority.
        val priorityStr = task?.priority()?.let { "$it" } ?: "10000"
        
        return CreateTaskRequest(
            task, binding?.taskName?.text.toString(),
            taskAssignees.toTypedArray(),
            priorityStr,
            taskTags.toTypedArray(),
            dueDate?.millis,
            true,
            binding?.taskDescription?.text.toString(),
            primaryTaskOwnerId
        )
    }
    
    companion object {
        /**
         * Builds the arguments read in onViewCreated and the lazy fields, under the same keys.
         * Leaving taskId null opens the screen for a new task.
         */
        @JvmStatic
        fun getBundle(
            projectId: String? = null, archived: Boolean = false, readOnly: Boolean = false,
            projectName: String? = null, taskId: String? = null
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("projectId", projectId)
            bundle.putBoolean("archived", archived)
            bundle.putBoolean("readOnly", readOnly)
            bundle.putString("projectName", projectName)
            bundle.putString("taskId", taskId)
            return bundle
        }
    }
    
}
