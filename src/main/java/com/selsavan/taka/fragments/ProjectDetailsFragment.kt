/*
 * Shows a single project's tasks in a tab pager, with a filter panel for people and tags, a
 * floating action menu for adding tasks and lists, and an options menu for project actions. Data
 * arrives through cursor loaders. The project row and project lists load first, and once the
 * project row arrives the members and tags loaders are started and init() builds the pager. Search
 * text and bus filter events update shared fields such as searchQuery, filterPersonsIds and
 * filterTags, then restart loaders so that onCreateLoader builds queries from the new values. The
 * bus is registered only between onResume and onPause, and onDestroyView tears down every loader
 * so a recreated view starts them fresh.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ProjectEditActivity
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.adapters.TagsFilterAdapter
import com.selsavan.taka.cursors.IdListCursor
import com.selsavan.taka.data.sqlitehelpers.TagSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.TaskAssignedByMeMembersSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.TaskSelectionBuilder
import com.selsavan.taka.databinding.ActivityTasksBinding
import com.selsavan.taka.events.ListAddedEvent
import com.selsavan.taka.events.PersonFilterEvent
import com.selsavan.taka.events.TagFilterEvent
import com.selsavan.taka.events.TaskAddedEvent
import com.selsavan.taka.extensions.getAlphaOfColor
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.Person
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectList
import com.selsavan.taka.model.contracts.ProjectListRecord
import com.selsavan.taka.model.contracts.ProjectMember
import com.selsavan.taka.model.contracts.ProjectMemberRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.TaskAssignee
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.TaskTag
import com.selsavan.taka.model.contracts.TaskTagRecord
import com.selsavan.taka.model.networkrequest.CreateTaskRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ProjectUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe
import java.lang.ref.WeakReference
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own loader callback for four cursors and as the search text listener. It reads
 * project-wide flags such as readOnly and isAssignedByMe() from the loaded project row and from
 * projectId.
 */
@StabilityInferred(parameters = 0)
class ProjectDetailsFragment :
    BaseFragment<ActivityTasksBinding>(ActivityTasksBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener {

    /**
     * Pager adapter with two tabs, "my" at index 0 and "all" at index 1, or only the "all" tab
     * when mAllTasksOnly is set. Its tab fragments are later reached through getRegisteredFragment
     * to forward search text.
     */
    inner class TasksTabAdapter(fm: FragmentManager?, private val mAllTasksOnly: Boolean) : SmartFragmentStatePagerAdapter(fm) {

        private val tabs: Array<String> = arrayOf(
            getString(R.string.tasks_my),
            getString(R.string.tasks_all)
        )

        private val allTasksOnlyTabs: Array<String> = arrayOf(
            getString(R.string.tasks_all)
        )

        override fun getCount(): Int {
            return if (mAllTasksOnly) allTasksOnlyTabs.size else tabs.size
        }

        override fun getItem(position: Int): Fragment {
            // Maps a tab to an assignment mode. With two tabs, position 0 gives 1 (my tasks) and
            // position 1 gives 0 (all tasks). With a single tab, position 0 gives 0 because
            // mAllTasksOnly wins.
            val assignments: Int = if (position == 1 || mAllTasksOnly) 0 else 1
            // readOnly and the project name are read when the fragment is created, so a tab built
            // before the project row loads gets a null name.
            return TasksFragment.newInstance(assignments, projectId, archived, isAssignedByMe(), project?.projectName(), readOnly)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (mAllTasksOnly) allTasksOnlyTabs[position] else tabs[position]
        }
    }

    /**
     * Set by the inject call in onViewCreated. Any use before that call throws because the
     * property is lateinit.
     */
    @Inject lateinit var projectService: ProjectService

    /**
     * Required: requireArguments() throws when the fragment has no arguments, and !! throws when
     * the key is absent.
     */
    val projectId: String by lazy { requireArguments().getString(EXTRA_PROJECT_ID)!! }
    /**
     * Unlike projectId, these optional arguments fall back to false or null when no arguments
     * bundle exists.
     */
    val archived: Boolean by lazy { arguments?.getBoolean(EXTRA_ARCHIVED, false) ?: false }
    val openAllTasksTab: Boolean by lazy { arguments?.getBoolean(EXTRA_OPEN_ALL_TASKS_TAB, false) ?: false }
    val deepLinkType: String? by lazy { arguments?.getString(EXTRA_DEEP_LINK_TYPE) }
    val deepLinkData: String? by lazy { arguments?.getString(EXTRA_DEEP_LINK_DATA) }
    val taskId: String? by lazy { arguments?.getString(EXTRA_TASK_ID) }

    private var searchView: SearchView? = null
    /**
     * Person ids chosen in the filter panel, delivered by PersonFilterEvent. They narrow only the
     * tags query.
     */
    private var filterPersonsIds: Set<String>? = null
    /**
     * Latest search text. It is null until the first text change and is forwarded to tab fragments
     * as an empty string in that case.
     */
    private var searchQuery: String? = null
    /**
     * Null until the LOADER_PROJECT cursor delivers a row. isPersonalProject() is false and the
     * home-tile check hides "add" while it stays null.
     */
    private var project: Project? = null
    /**
     * Guards init() so the pager is built once per load. onPause resets it so the next project
     * delivery rebuilds the pager.
     */
    private var initialized: Boolean = false
    private var pagerAdapter: TasksTabAdapter? = null
    /**
     * Set by the layout listener when the window height gap suggests a soft keyboard. It decides
     * whether tag labels may expand.
     */
    private var keyboardVisible: Boolean = false
    /**
     * Created in setupFilterAnimations and nulled in onDestroyView, because they capture the old
     * view binding. onLoadFinished runs them only when they are non-null.
     */
    private var hasTagsAnimation: Runnable? = null
    private var hasNoTagsAnimation: Runnable? = null
    private var filterTags: Set<String>? = null

    /**
     * Loaded lazily on first FAB toggle, which needs a context by then. After loading, they are
     * reused across views.
     */
    private val rotateOpenAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fab_open_animation) }
    private val rotateCloseAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fab_close_animation) }
    private val fromBottomAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fab_from_bottom_animation) }
    private val toBottomAnimation: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fab_to_bottom_animation) }

    /**
     * Member ids rebuilt on each members load and wrapped in an IdListCursor for the people filter
     * adapter.
     */
    private val teamMembers: MutableList<String> = ArrayList()
    /**
     * Only non-archived lists. addTask() does nothing while this is empty.
     */
    private val projectLists: MutableList<ProjectList> = ArrayList()
    /**
     * Distinct tag strings from the last tags load. Emptiness chooses between the tags row and the
     * no-tags row.
     */
    private val tags: MutableSet<String> = HashSet()
    /**
     * A field rather than view state, so a view recreated in the same fragment instance does not
     * navigate to the linked task a second time.
     */
    private var openedTask: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before the deep link branch below, which calls projectService.
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        // Runs before any loader starts, so the tag runnables exist when the first tags result
        // arrives.
        setupFilterAnimations()
        binding?.filterTeamMembers?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.filterTeamMembers?.addItemDecoration(PeopleImagesSpacesItemDecoration(true))
        binding?.fitlerTags?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.fitlerTags?.addItemDecoration(PeopleImagesSpacesItemDecoration(true))
        // Members and tags loaders are deliberately not started here. They start only after the
        // project row arrives in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(LOADER_PROJECT_LISTS, null, this)
        LoaderManager.getInstance(this).initLoader(LOADER_PROJECT, null, this)
        if (isArrivingFromDeepLink()) {
            // A deep link can arrive with no prior data in memory, so the project list and
            // assigned-by-me counts are requested first.
            projectService.loadProjects(true, null)
            projectService.loadTasksThatIHaveAssignedCounts(true)
            DomoApplication.getOverrideTask()
            if ("notification" == deepLinkType && deepLinkData != null) {
                TrackingService.trackAction(deepLinkData, projectId)
            }
            // open the linked task only once
            if (taskId != null && !openedTask) {
                openedTask = true
                findNavController().navigate(R.id.taskDetailsAction, TaskDetailsFragment.getBundle(projectId, taskId = taskId))
            }
        }
        binding?.newTaskFabTitle.onClick { addTask() }
        binding?.newTaskFab.onClick { addTask() }
        binding?.assignTaskFabTitle.onClick { assignTask() }
        binding?.assignTaskFab.onClick { assignTask() }
        binding?.addListFabTitle.onClick { addList() }
        binding?.addListFab.onClick { addList() }
        // Unselected tabs get a colour derived from brandContrast with 0.6, and the selected tab
        // gets brandContrast itself.
        activity?.let {
            val color = it.getColor(R.color.brandContrast)
            val alphaOfColor = 0.6f.getAlphaOfColor(color)
            binding?.tasksTab?.setTabTextColors(alphaOfColor, color)
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Every call reads the current searchQuery, filterPersonsIds and filterTags. This is why each
     * filter change uses restartLoader: initLoader would keep the old query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            LOADER_PROJECT -> CursorLoader(DomoApplication.get(), Project.CONTENT_URI, null, "id=?", arrayOf(projectId), null)
            LOADER_PROJECT_MEMBERS -> {
                // For the assigned-by-me view, the members row lists the assignees of the tasks
                // matching the current search. The task selection is built first and then wrapped
                // into an assignee selection.
                if (isAssignedByMe()) {
                    val taskBuilder = TaskSelectionBuilder(searchQuery, projectId, true, true, null, null).invoke()
                    val taskMembersBuilder = TaskAssignedByMeMembersSelectionBuilder(taskBuilder.selection, taskBuilder.selectionArgs).invoke()
                    CursorLoader(DomoApplication.get(), TaskAssignee.CONTENT_URI, null, taskMembersBuilder.selection, taskMembersBuilder.selectionArgs, null)
                } else {
                    CursorLoader(DomoApplication.get(), ProjectMember.CONTENT_URI, null, "projectId=?", arrayOf(projectId), null)
                }
            }
            LOADER_PROJECT_TAGS -> {
                // Tags are narrowed by search text, archived state, selected people and selected
                // tags together. For example, picking one person restarts this loader and keeps
                // only that person's tags.
                val tagBuilder = TagSelectionBuilder(searchQuery, projectId, archived, isAssignedByMe(), filterPersonsIds, filterTags).invoke()
                CursorLoader(DomoApplication.get(), TaskTag.CONTENT_URI, null, tagBuilder.selection, tagBuilder.selectionArgs, null)
            }
            else -> CursorLoader(DomoApplication.get(), ProjectList.CONTENT_URI, null, "listParentProjectId=?", arrayOf(projectId), "listOrder")
        }
    }

    /**
     * Nothing to release: each loader cursor is read only inside onLoadFinished and its values are
     * copied into fields.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The cursor's row type depends on the branch taken in onCreateLoader: assignee rows for
        // assigned-by-me, member rows otherwise. The same isAssignedByMe() test chooses the reader
        // here.
        if (loader.id == LOADER_PROJECT_MEMBERS) {
            if (data != null) {
                teamMembers.clear()
                if (data.moveToFirst()) {
                    do {
                        when {
                            isAssignedByMe() -> {
                                val teamMember = TaskAssigneeRecord.buildFromCursor(data)
                                teamMembers.add(teamMember.assignedTo())
                            }
                            else -> {
                                val teamMember = ProjectMemberRecord.buildFromCursor(data)
                                teamMembers.add(teamMember.memberId())
                            }
                        }
                    } while (data.moveToNext())
                }
                // A new adapter is set on every members load. It reads the id from column 0 of the
                // wrapping cursor to build each Person.
                val peopleIdFromServerCursor = IdListCursor(teamMembers)
                binding?.filterTeamMembers?.adapter =
                    PeopleImagesAdapter(peopleIdFromServerCursor, { Person(it.getString(0)) }, true, null, true)
            }
        } else if (loader.id == LOADER_PROJECT_TAGS) {
            if (data != null) {
                tags.clear()
                if (data.moveToFirst()) {
                    do {
                        val task = TaskTagRecord.buildFromCursor(data)
                        tags.add(task.tag())
                    } while (data.moveToNext())
                }
                // The adapter is created on the first load and updated in place afterwards, so the
                // view keeps its adapter across filter changes.
                val tagsFilterAdapter: TagsFilterAdapter? = binding?.fitlerTags?.adapter as TagsFilterAdapter?
                if (tagsFilterAdapter == null) {
                    binding?.fitlerTags?.adapter = TagsFilterAdapter(tags)
                } else {
                    tagsFilterAdapter.setTags(tags)
                }
                // Switches the panel between the tags row and the no-tags message. This is skipped
                // after onDestroyView has nulled the runnables.
                if (tags.isEmpty()) hasNoTagsAnimation?.run()
                else hasTagsAnimation?.run()
            }
        } else if (loader.id == LOADER_PROJECT) {
            // A missing or empty project cursor falls through to a server request instead.
            if (data != null && data.moveToFirst()) {
                project = ProjectRecord.buildFromCursor(data)
                // Rebuilds the menu because home-tile visibility, edit, delete and
                // personal-project checks all depend on project.
                activity?.invalidateOptionsMenu()
                val projectName: String? = project?.projectName()
                if (!TextUtils.isEmpty(projectName)) setTitle(projectName)
                val loaderManager = LoaderManager.getInstance(this)
                // On the first project delivery the members and tags loaders do not exist yet and
                // are created. Later deliveries restart them so both re-query.
                if (loaderManager.getLoader<Cursor>(LOADER_PROJECT_MEMBERS) == null) {
                    loaderManager.initLoader(LOADER_PROJECT_MEMBERS, null, this)
                    loaderManager.initLoader(LOADER_PROJECT_TAGS, null, this)
                } else {
                    loaderManager.restartLoader(LOADER_PROJECT_MEMBERS, null, this)
                    loaderManager.restartLoader(LOADER_PROJECT_TAGS, null, this)
                }
                // Must follow the assignment of project, because init() does nothing while project
                // is null.
                init()
            } else {
                // Asks projectService for a project row that is not yet stored locally.
                projectService.loadProject(projectId, false, null)
            }
        } else if (loader.id == LOADER_PROJECT_LISTS) {
            // A null cursor leaves the previous lists unchanged, while an empty cursor clears
            // them.
            if (data != null) {
                projectLists.clear()
                if (data.moveToFirst()) {
                    do {
                        val record = ProjectListRecord.buildFromCursor(data)
                        if (!record.archived()) {
                            projectLists.add(record)
                        }
                    } while (data.moveToNext())
                }
            }
        }
    }

    /**
     * Builds the pager and FAB setup once per load and only when the project is known, because
     * readOnly and isPersonalProject() both read project.
     */
    private fun init() {
        if (!initialized && project != null) {
            initialized = true
            // A single "all" tab is used for read-only users, the assigned-by-me view and personal
            // projects.
            var allTasksOnly = readOnly || isAssignedByMe() || isPersonalProject()
            // The adapter is reused while it exists. onDestroyView nulls it so a new view gets a
            // fresh one bound to the new childFragmentManager state.
            if (pagerAdapter == null) pagerAdapter = TasksTabAdapter(childFragmentManager, allTasksOnly)
            binding?.tasksPager?.adapter = pagerAdapter
            binding?.tasksPager?.offscreenPageLimit = 1
            binding?.tasksTab?.setupWithViewPager(binding?.tasksPager)
            if (allTasksOnly) binding?.tasksTab.hide()
            // The add FAB is hidden when the user cannot create tasks here. setupFabMenu below
            // then leaves it unwired.
            if (isAssignedByMe() || readOnly) binding?.tasksAddFab.hide()
            // Index 1 exists only with two tabs, hence the !allTasksOnly check.
            if (!allTasksOnly && openAllTasksTab) binding?.tasksPager?.currentItem = 1
            setupFabMenu()
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates nothing when this fragment is not the current navigation destination.
        // isCurrentDestination is supplied by the base class.
        if (!isCurrentDestination) return
        inflater.inflate(R.menu.activity_tasks_menu, menu)

        // In the archived view, editing, deleting and opening the archive again are hidden.
        if (archived) {
            menu.findItem(R.id.menu_project_edit).isVisible = false
            menu.findItem(R.id.menu_project_delete).isVisible = false
            menu.findItem(R.id.menu_view_archived).isVisible = false
        }

        // offer either adding the project to home or removing it from there
        if (preventAddingProjectToHome()) {
            menu.findItem(R.id.menu_add_to_home).isVisible = false
        } else menu.findItem(R.id.menu_remove_from_home).isVisible = false

        // the delete and edit menu item should not be visible if the project is preloaded as assigned by me or personal
        if (projectId == "tasks_assigned" || isPersonalProject()) {
            menu.findItem(R.id.menu_project_edit).isVisible = false
            menu.findItem(R.id.menu_project_delete).isVisible = false
        }

        // The same menu item shows or clears filters, and its title follows the panel's current
        // visibility.
        if (binding?.filterContainer?.visibility == View.VISIBLE) {
            menu.findItem(R.id.menu_filter).setTitle(R.string.menu_clear_filters)
        } else {
            menu.findItem(R.id.menu_filter).setTitle(R.string.menu_show_filters)
        }

        // read-only users can't edit or delete the project
        if (readOnly) {
            menu.findItem(R.id.menu_project_edit).isVisible = false
            menu.findItem(R.id.menu_project_delete).isVisible = false
        }

        // hide the conversation options if the feature is disabled
        if (!FeatureService.isBuzzEnabled()) {
            menu.removeItem(R.id.menu_new_conversation)
            val overFlowItem = menu.findItem(R.id.menu_overflow)
            overFlowItem?.let {
                if (it.hasSubMenu()) {
                    it.subMenu?.removeItem(R.id.menu_view_conversation)
                }
            }
        }

        setupOptionsMenu(menu, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every handled item returns true. Anything else goes to the superclass.
        when (item.itemId) {
            R.id.menu_add_to_home -> {
                return addProjectToHome()
            }
            R.id.menu_remove_from_home -> {
                return removeProjectFromHome()
            }
            R.id.menu_view_archived -> {
                return openArchivedTasks()
            }
            R.id.menu_project_edit -> {
                return openEditProject()
            }
            R.id.menu_project_delete -> {
                return deleteProject()
            }
            R.id.menu_new_conversation -> {
                activity?.let {
                    startActivity(NewChatActivity.newIntent(context = it,
                        chatType = 3,
                        objectId = projectId,
                        objectName = project?.projectName()))
                    ViewUtils.defaultEnterTransition(it)
                }
                return true
            }
            R.id.menu_view_conversation -> {
                navigate(
                    R.id.buzzChannelAction,
                    BuzzChannelWithHeadersFragment.getBundle(
                        channelType = 3,
                        objectId = projectId
                    )
                )
                return true
            }
            R.id.menu_filter -> {
                // Toggles the filter panel, then rebuilds the menu so the item title matches the
                // new state.
                if (binding?.filterContainer?.visibility == View.VISIBLE) {
                    clearFilters()
                } else showFilters()
                activity?.invalidateOptionsMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun addProjectToHome(): Boolean {
        // The tile is stored with type "project" and the project id, the same pair that
        // preventAddingProjectToHome() queries.
        DomoApplication.getApplicationComponent().pageService.addTileToHome("project", project?.id(), project?.projectName())
        // Re-running onCreateOptionsMenu swaps the add and remove items after the tile changes.
        activity?.invalidateOptionsMenu()
        return true
    }

    private fun removeProjectFromHome(): Boolean {
        DomoApplication.getApplicationComponent().pageService.removeTileFromHome(project?.id(), "project")
        activity?.invalidateOptionsMenu()
        return true
    }

    private fun openArchivedTasks(): Boolean {
        if (activity != null) {
            // Opens this same destination again, with archived set to true.
            findNavController().navigate(R.id.projectDetailsAction, getBundle(projectId, true))
        }
        return true
    }

    private fun openEditProject(): Boolean {
        activity?.let {
            startActivity(ProjectEditActivity.newIntent(it, projectId))
            ViewUtils.defaultEnterTransition(it)
        }
        return true
    }

    private fun deleteProject(): Boolean {
        // Deletion runs only after the user confirms the dialog. The captured activity a is used
        // for snackbars because the callbacks may run after the view changes.
        activity?.let { a ->
            MaterialDialog(a)
                .message(R.string.project_alert_delete_warning)
                .positiveButton(R.string.delete) {
                    binding?.let { b ->
                        val projectDeletingView = LoadingImageView(b.parentView)
                        projectService.deleteProject(projectId, object : Callback<ResponseBody> {
                            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                if (response.isSuccessful) {
                                    // Each callback checks first whether the fragment is gone or
                                    // destroyed, so no UI is touched after the fragment has left
                                    // the screen.
                                    if (isFragmentGone() || isDestroyed) return
                                } else {
                                    if (isFragmentGone() || isDestroyed) return
                                    Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.project_delete_failed), Snackbar.LENGTH_LONG).show()
                                    projectDeletingView.stop()
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                if (isFragmentGone() || isDestroyed) return
                                Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.project_delete_failed), Snackbar.LENGTH_LONG).show()
                                projectDeletingView.stop()
                            }
                        })
                    }
                }
                .negativeButton(android.R.string.cancel)
                .cancelable(true)
                .show()
        }
        return true
    }

    /**
     * Opens the filter panel and locks the pager to the "all" tab (index 1) when two tabs exist,
     * so filters apply to all tasks.
     */
    private fun showFilters() {
        binding?.let { b ->
            b.filterContainer.show()
            b.tasksTab.hide()
            val adapter: TasksTabAdapter? = pagerAdapter
            if (adapter != null && adapter.count > 1) {
                b.tasksPager.currentItem = 1
                b.tasksPager.setDisabled(true)
            }
            // Heights and alpha are set directly rather than animated. Either the tags row and its
            // label are at full size with the no-tags row collapsed to 0, or the reverse.
            if (tags.isNotEmpty()) {
                b.fitlerTags.show()
                b.fitlerTags.layoutParams.height = resources.getDimension(R.dimen.tags_filter_height).toInt()
                b.fitlerTags.requestLayout()
                b.fitlerTags.alpha = 1f
                b.filterTagsLabel.show()
                b.filterTagsLabel.layoutParams.height = resources.getDimension(R.dimen.filter_label_height).toInt()
                b.filterTagsLabel.alpha = 1f
                b.filterNoTags.hide()
                b.filterNoTags.layoutParams.height = 0
                b.filterNoTags.alpha = 0f
            } else {
                b.filterTagsLabel.hide()
                b.filterTagsLabel.layoutParams.height = 0
                b.filterTagsLabel.alpha = 0f
                b.fitlerTags.hide()
                b.fitlerTags.layoutParams.height = 0
                b.fitlerTags.alpha = 0f
                b.filterNoTags.show()
                b.filterNoTags.layoutParams.height = resources.getDimension(R.dimen.filter_label_height).toInt()
                b.filterNoTags.alpha = 1f
            }
        }
    }

    /**
     * Hides the panel. Tabs and paging come back only for views that have two tabs: neither
     * personal nor assigned-by-me.
     */
    private fun clearFilters() {
        binding?.let { b ->
            b.filterContainer.hide()
            if (!(isPersonalProject() || isAssignedByMe())) {
                b.tasksTab.show()
                b.tasksPager.setDisabled(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying all four loaders means the next onViewCreated creates them again. In
        // onLoadFinished, the members-loader null check then takes the initLoader path.
        val loaderManager = LoaderManager.getInstance(this)
        loaderManager.destroyLoader(LOADER_PROJECT_MEMBERS)
        loaderManager.destroyLoader(LOADER_PROJECT_TAGS)
        loaderManager.destroyLoader(LOADER_PROJECT_LISTS)
        loaderManager.destroyLoader(LOADER_PROJECT)
        // These hold views or bindings from the destroyed view, so they are dropped here and
        // rebuilt with the next view.
        pagerAdapter = null
        hasTagsAnimation = null
        hasNoTagsAnimation = null
    }

    override fun onPause() {
        super.onPause()
        // Bus events are received only while resumed. Resetting initialized lets the next project
        // delivery run init() again.
        DomoApplication.unregister(this)
        initialized = false
    }

    override fun onResume() {
        super.onResume()
        TrackingService.trackAction("project_view", projectId)
        // Registration pairs with the unregister in onPause.
        DomoApplication.register(this)
    }

    @Subscribe
    fun onPersonFilterEvent(personFilterEvent: PersonFilterEvent) {
        filterPersonsIds = personFilterEvent.selectedIds
        LoaderManager.getInstance(this).restartLoader(LOADER_PROJECT_TAGS, null, this)
    }

    @Subscribe
    fun onTagFilterEvent(tagFilterEvent: TagFilterEvent) {
        filterTags = tagFilterEvent.selectedTags
        LoaderManager.getInstance(this).restartLoader(LOADER_PROJECT_TAGS, null, this)
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
    /**
     * Applies search text to the tag list, to the assignee list in the assigned-by-me view, and to
     * whichever tab fragments are currently registered. A null query is sent to the tabs as "".
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText
        LoaderManager.getInstance(this).restartLoader(LOADER_PROJECT_TAGS, null, this)
        if (isAssignedByMe()) LoaderManager.getInstance(this).restartLoader(LOADER_PROJECT_MEMBERS, null, this)
        (pagerAdapter?.getRegisteredFragment(0) as? TasksFragment)?.onSearchQueryEvent(searchQuery ?: "")
        (pagerAdapter?.getRegisteredFragment(1) as? TasksFragment)?.onSearchQueryEvent(searchQuery ?: "")
        // Returning true marks the text change as handled here.
        return true
    }

    private fun addTask() {
        // With no non-archived list there is nowhere to put a task, so the FAB action does
        // nothing.
        if (projectLists.size == 0) return
        activity?.let { a ->
            closeFabMenu()
            ProjectUtils.showAddTaskDialog(a, projectLists, false, null, null, { taskName, taskDescription, listId, _ ->
                projectService.createTask(projectId, listId, getCreateTaskRequest(taskName!!, taskDescription!!), object : Callback<TaskRecord.Adapter> {
                    override fun onResponse(call: Call<TaskRecord.Adapter>, response: Response<TaskRecord.Adapter>) {
                        if (isDestroyed || isFragmentGone()) return
                        // After the liveness check, success shows a snackbar and posts
                        // TaskAddedEvent with the new task's parent list id, when the body is
                        // present.
                        if (response.isSuccessful) {
                            Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.task_created), Snackbar.LENGTH_SHORT).show()
                            val responseBody: TaskRecord.Adapter? = response.body()
                            responseBody?.let { body ->
                                DomoApplication.post(TaskAddedEvent(body.taskParentProjectListId()))
                            }
                        } else {
                            Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.task_create_failed), Snackbar.LENGTH_LONG).show()
                        }
                    }

                    override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
                        if (isDestroyed || isFragmentGone()) return
                        Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.task_create_failed), Snackbar.LENGTH_LONG).show()
                    }
                })
            }, false)
        }
    }

    /**
     * Builds a new task assigned only to the current user. getUserId() may be null when no user is
     * logged in. Every other request field is a fixed value.
     */
    private fun getCreateTaskRequest(taskName: String, taskDescription: String): CreateTaskRequest {
        val assignees = ArrayList<TaskAssigneeRecord.Adapter>(1)
        val assignedTo = TaskAssigneeRecord.Adapter.Builder().assignedTo(getUserId()).build()
        assignees.add(assignedTo)
        return CreateTaskRequest(
            null,
            taskName,
            assignees.toTypedArray(),
            "10000",
            arrayOf(),
            null,
            false,
            taskDescription,
            null
        )
    }

    /**
     * Wires the FAB only when init() left it visible. Tapping the overlay re-clicks the FAB, which
     * toggles and therefore closes the open menu.
     */
    private fun setupFabMenu() {
        binding?.let { b ->
            if (b.tasksAddFab.visibility == View.VISIBLE) {
                b.menuOverlay.setOnClickListener { b.tasksAddFab.callOnClick() }
                b.tasksAddFab.onClick {
                    toggleFabButtons()
                }
            }
        }
    }

    /**
     * The menu counts as open when assignTaskFab is visible. forceClose closes it regardless,
     * which closeFabMenu() relies on.
     */
    private fun toggleFabButtons(forceClose: Boolean = false) {
        binding?.let { b ->
            if (b.assignTaskFab.visibility == View.VISIBLE || forceClose) {
                b.menuOverlay.hide()
                b.tasksAddFab.startAnimation(rotateCloseAnimation)
                b.addListFab.startAnimation(toBottomAnimation)
                b.addListFabTitle.startAnimation(toBottomAnimation)
                b.assignTaskFab.startAnimation(toBottomAnimation)
                b.assignTaskFabTitle.startAnimation(toBottomAnimation)
                b.newTaskFab.startAnimation(toBottomAnimation)
                b.newTaskFabTitle.startAnimation(toBottomAnimation)
                b.addListFab.hide()
                b.addListFabTitle.hide()
                b.assignTaskFab.hide()
                b.assignTaskFabTitle.hide()
                b.newTaskFab.hide()
                b.newTaskFabTitle.hide()
            } else {
                b.menuOverlay.show()
                // When the overlay background is a GradientDrawable, its colours are reset to
                // shadow and content on each opening.
                val overlayBackground = b.menuOverlay.background as? GradientDrawable
                context?.let { cxt ->
                    overlayBackground?.colors =
                        intArrayOf(cxt.getColor(R.color.shadow), cxt.getColor(R.color.content))
                }
                b.tasksAddFab.startAnimation(rotateOpenAnimation)
                b.addListFab.startAnimation(fromBottomAnimation)
                b.addListFabTitle.startAnimation(fromBottomAnimation)
                b.assignTaskFab.startAnimation(fromBottomAnimation)
                b.assignTaskFabTitle.startAnimation(fromBottomAnimation)
                b.newTaskFab.startAnimation(fromBottomAnimation)
                // Each sub-button and title starts its slide animation first and is then made
                // visible. Closing does the same in reverse, animating before hiding.
                b.newTaskFabTitle.startAnimation(fromBottomAnimation)
                b.addListFab.show()
                b.addListFabTitle.show()
                b.assignTaskFab.show()
                b.assignTaskFabTitle.show()
                b.newTaskFab.show()
                b.newTaskFabTitle.show()
            }
        }
    }

    private fun addList() {
        activity?.let { a ->
            binding?.let { b ->
                closeFabMenu()
                // The dialog's callback runs on confirmation. The loading view is created only
                // then and is stopped in every response path.
                ProjectUtils.showAddListDialog(a) { listName, type ->
                    val addListLoadingView = LoadingImageView(b.parentView)
                    val projectListRecord = ProjectListRecord.Adapter.Builder().listParentProjectId(projectId).name(listName).type(type).build()
                    projectService.addList(projectListRecord, object : Callback<ProjectListRecord.Adapter> {
                        override fun onResponse(call: Call<ProjectListRecord.Adapter>, response: Response<ProjectListRecord.Adapter>) {
                            if (response.isSuccessful) {
                                addListLoadingView.stop()
                                // On success the list order is recomputed for this project, and
                                // ListAddedEvent tells listeners a list was added.
                                ProjectUtils.updateListOrder(projectId)
                                DomoApplication.post(ListAddedEvent())
                            } else {
                                addListLoadingView.stop()
                                if (isDestroyed || isFragmentGone()) return
                                Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.list_create_failed), Snackbar.LENGTH_LONG).show()
                            }
                        }

                        override fun onFailure(call: Call<ProjectListRecord.Adapter>, t: Throwable) {
                            addListLoadingView.stop()
                            if (isDestroyed || isFragmentGone()) return
                            Snackbar.make(a.findViewById(android.R.id.content), getString(R.string.list_create_failed), Snackbar.LENGTH_LONG).show()
                        }
                    })
                }
            }
        }
    }

    /**
     * Opens task details with no task id, passing the project's archived, read-only and name
     * context for a new assigned task.
     */
    private fun assignTask() {
        activity?.let {
            closeFabMenu()
            navigate(
                R.id.taskDetailsAction,
                TaskDetailsFragment.getBundle(projectId, archived, readOnly, project?.projectName())
            )
        }
    }

    private fun isArrivingFromDeepLink(): Boolean {
        // A deep link is recognised only by a non-empty deepLinkType. Data or a task id without a
        // type is ignored.
        return !TextUtils.isEmpty(deepLinkType)
    }

    /**
     * Registers a layout listener that hides the filter labels and FAB while a keyboard appears to
     * be shown. It also creates the two tag-row runnables used by onLoadFinished.
     */
    private fun setupFilterAnimations() {
        // setting up the fade and expand animations for the filter labels
        binding?.let { b ->
            val selfWeakReference = WeakReference(this)
            b.parentView.addOnLayoutChangeListener { _, _, top,
                                                     _, bottom, _, oldTop,
                                                     _, oldBottom ->
                val projectDetailsFragment = selfWeakReference.get() ?: return@addOnLayoutChangeListener
                // The gap between root height and parent height is read as keyboard space. For
                // example, with a root of 2000px and a parent of 1300px the gap is 700px, which
                // counts as a keyboard when the threshold dimension resolves below 700px.
                val heightDifference = b.parentView.rootView.height - b.parentView.height
                if (b.filterContainer.visibility != View.GONE) {
                    if (heightDifference > b.parentView.resources.getDimension(R.dimen.keyboard_shown_threshold)) { // if more than x dp, its probably a keyboard...
                        // Acts only when the state changes, so repeated layout passes with the
                        // keyboard up do not replay the collapse animation.
                        if (!projectDetailsFragment.keyboardVisible) {
                            projectDetailsFragment.keyboardVisible = true
                            com.selsavan.taka.util.AnimationUtils.fadeOutAndCollapseView(b.filterTeamMemberLabel)
                            com.selsavan.taka.util.AnimationUtils.fadeOutAndCollapseView(b.filterTagsLabel)
                            b.tasksAddFab.hide()
                        }
                    } else if (projectDetailsFragment.keyboardVisible) {
                        projectDetailsFragment.keyboardVisible = false
                        com.selsavan.taka.util.AnimationUtils.expandAndFadeInView(b.filterTeamMemberLabel,
                            b.parentView.resources.getDimension(R.dimen.filter_label_height).toInt())
                        // The tags label returns only when there are tags to label.
                        if (projectDetailsFragment.tags.isNotEmpty()) {
                            com.selsavan.taka.util.AnimationUtils.expandAndFadeInView(b.filterTagsLabel,
                                b.parentView.resources.getDimension(R.dimen.filter_label_height).toInt())
                        }
                        b.tasksAddFab.show()
                    }
                }
            }

            // The tags label expands only while no keyboard is shown, matching the layout
            // listener, which keeps labels collapsed during typing.
            hasTagsAnimation = Runnable {
                if (!keyboardVisible) {
                    com.selsavan.taka.util.AnimationUtils.expandAndFadeInView(b.filterTagsLabel,
                        b.parentView.resources.getDimension(R.dimen.filter_label_height).toInt())
                }
                com.selsavan.taka.util.AnimationUtils.fadeOutAndCollapseView(b.filterNoTags)
                com.selsavan.taka.util.AnimationUtils.expandAndFadeInView(b.fitlerTags,
                    b.parentView.resources.getDimension(R.dimen.tags_filter_height).toInt())
            }
            // Shows the no-tags message and collapses both the tags label and the tags row.
            hasNoTagsAnimation = Runnable {
                com.selsavan.taka.util.AnimationUtils.expandAndFadeInView(b.filterNoTags,
                    b.parentView.resources.getDimension(R.dimen.filter_label_height).toInt())
                com.selsavan.taka.util.AnimationUtils.fadeOutAndCollapseView(b.filterTagsLabel)
                com.selsavan.taka.util.AnimationUtils.fadeOutAndCollapseView(b.fitlerTags)
            }
        }
    }

    /**
     * Returns true when adding should be hidden: no project yet, or a HomeTile row already exists
     * with type "project" and this project's id.
     */
    private fun preventAddingProjectToHome(): Boolean {
        if (project == null) return true
        var projectTileExists = false
        val resolver = activity?.contentResolver
        // The cursor is closed by use. If there is no activity, there is no query and the result
        // is false.
        resolver?.query(HomeTile.CONTENT_URI,
            null,
            "tileType=? and tileId=?",
            arrayOf("project", project?.id()),
            null)?.use {
            if (it.moveToFirst()) projectTileExists = true
        }
        return projectTileExists
    }

    private fun isAssignedByMe(): Boolean {
        // Only the literal id "tasks_assigned" selects the assigned-by-me view, which changes
        // loaders, tabs, FAB and menu behaviour.
        return TextUtils.equals(projectId, "tasks_assigned")
    }

    private fun isPersonalProject(): Boolean {
        // False while project is null or its flag is unset.
        return project?.personalUserProject() == true
    }

    private fun closeFabMenu() {
        binding?.let {
            // Closes the FAB menu only when it is open. Callers use this before opening a dialog
            // or navigating.
            if (it.assignTaskFab?.visibility == View.VISIBLE) toggleFabButtons(true)
        }
    }

    private fun getUserId(): String? {
        // Returns null when no user is logged in.
        val currentUser = DomoApplication.getCurrentUser()
        currentUser ?: return null
        return currentUser.id
    }

    /**
     * The user can't change the project when they are neither a tasks admin nor a project member
     * and it is a personal project assigned to someone else.
     */
    val readOnly: Boolean
        get() = (AuthoritiesService.hasAuthority("tasks.admin") || ProjectUtils.isUserProjectMember(DomoApplication.getCurrentUser()?.id, projectId)).not()
                && (isPersonalProject() && TextUtils.equals(getUserId(), project?.assignedTo()).not())


    /**
     * Loader ids must stay distinct, because onLoadFinished and onCreateLoader dispatch on them.
     * LOADER_PROJECT_LISTS has no case of its own and is served by the else branch.
     */
    companion object {
        private const val LOADER_PROJECT_MEMBERS: Int = 22
        private const val LOADER_PROJECT: Int = 21
        private const val LOADER_PROJECT_LISTS: Int = 23
        private const val LOADER_PROJECT_TAGS: Int = 28

        // These keys must match the lazy argument readers near the top of the class.
        const val EXTRA_PROJECT_ID = "projectId"
        const val EXTRA_ARCHIVED = "archived"
        const val EXTRA_OPEN_ALL_TASKS_TAB = "openAllTasksTab"
        const val EXTRA_DEEP_LINK_TYPE = "deepLinkType"
        const val EXTRA_DEEP_LINK_DATA = "deepLinkData"
        const val EXTRA_TASK_ID = "taskId"

        @JvmStatic
        fun getBundle(projectId: String, archived: Boolean = false, openAllTasksTab: Boolean = false, deepLinkType: String? = null, deepLinkData: String? = null, taskId: String? = null): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_PROJECT_ID, projectId)
            bundle.putBoolean(EXTRA_ARCHIVED, archived)
            bundle.putBoolean(EXTRA_OPEN_ALL_TASKS_TAB, openAllTasksTab)
            bundle.putString(EXTRA_DEEP_LINK_TYPE, deepLinkType)
            bundle.putString(EXTRA_DEEP_LINK_DATA, deepLinkData)
            bundle.putString(EXTRA_TASK_ID, taskId)
            return bundle
        }
    }

}
