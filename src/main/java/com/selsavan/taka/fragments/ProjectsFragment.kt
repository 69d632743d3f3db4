/*
 * Shows a list of projects read from a content provider through a CursorLoader, filtered by a
 * search query that arrives as a bus event, with pull-to-refresh asking ProjectService to reload
 * from the network. onViewCreated injects services, sets up the list and starts loader 19. The
 * first onLoadFinished wraps a ProjectsAdapter in a HeaderRecyclerViewAdapter with a footer, and
 * later loads only swap the cursor. Each row is a ProjectViewHolder that handles opening, editing,
 * deleting and home-screen tiles, and shows a one-time privacy warning tracked in Prefs. The
 * "projectsType" argument picks the query ordering and the tracked screen name.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ProjectEditActivity
import com.selsavan.taka.data.sqlitehelpers.ProjectSelectionBuilder
import com.selsavan.taka.databinding.FragmentProjectsBinding
import com.selsavan.taka.databinding.ProjectRowBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.HomeTile
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ProjectUtils
import com.selsavan.taka.util.ViewUtils
import com.squareup.otto.Subscribe

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.apache.commons.lang3.ArrayUtils

/**
 * The fragment passes itself as both the loader callbacks and the swipe refresh listener.
 */
class ProjectsFragment : BaseFragment<FragmentProjectsBinding>(FragmentProjectsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by applicationComponent.inject in onViewCreated, so it must not be read before the
     * view exists.
     */
    @Inject
    lateinit var projectService: ProjectService
    /**
     * Observer of the most recent network load; onRefresh checks isRunning on it so two refreshes
     * do not overlap.
     */
    private var networkObserver: NetworkObserver? = null
    /**
     * Read by onCreateLoader each time the loader is created, and carried across recreation under
     * "currentSearchQuery".
     */
    private var searchQuery: String? = null

    /**
     * The activity is held through a WeakReference so a recycled holder does not keep it
     * reachable, and every action first checks that it is still usable. tag receives the
     * projectsType argument and is copied onto the project name view.
     */
    class ProjectViewHolder(val itemBinding: ProjectRowBinding, activity: Activity?, val tag: Int?) : RecyclerView.ViewHolder(itemBinding.root) {
        private val activityRef: WeakReference<Activity?> = WeakReference(activity)
        /**
         * Null until the first bind; several actions below dereference it with !!, so they rely on
         * bind having run.
         */
        private var project: Project? = null
        /**
         * Cached from hidden() at bind time and used by showPrivacyWarning.
         */
        private var isPrivate = false

        /**
         * Listeners are set again on every bind and read the project field, so a recycled row
         * always acts on the project it currently shows. position is the cursor position, not the
         * adapter position.
         */
        fun bind(project: Project, position: Int) {
            this.project = project
            itemBinding.projectName.text = project.projectName()
            itemBinding.projectOpenTasks.text = getOpenTaskCount(project)
            itemBinding.projectClosedTasks.text = getClosedTaskCount(project)
            val isPersonalProject: Boolean = ProjectUtils.isPersonalProject(project)
            // Personal projects use R.color.background; all other rows use R.color.content.
            itemBinding.projectRowContainer.setBackgroundColor(if (isPersonalProject) personalBackground else background)
            itemBinding.projectRowContainer.onClick { rowClicked() }
            itemBinding.projectRowContainer.setOnLongClickListener { rowLongClicked(it) }
            itemBinding.projectContextMenu.visibility = if (canSeeMenu()) View.VISIBLE else View.GONE
            itemBinding.projectContextMenu.onClick { menuClicked(this) }
            itemBinding.projectName.tag = tag
            isPrivate = this.project?.hidden() ?: false
            // A personal project at cursor position 1 shows the divider; any other row, including
            // a personal project at position 0, hides it.
            if (ProjectUtils.isPersonalProject(project) && position == 1) {
                itemBinding.projectItemDivider.show()
            } else {
                itemBinding.projectItemDivider.hide()
            }
        }

        /**
         * A personal project never gets a menu; otherwise the creator, a member or a holder of
         * "tasks.admin" does.
         */
        private fun canSeeMenu(): Boolean {
            return !ProjectUtils.isPersonalProject(project) && (
                    ProjectUtils.isProjectCreator(project) ||
                            isProjectMember || AuthoritiesService.hasAuthority("tasks.admin"))
        }

        /**
         * Returns true to consume the long press whenever the menu is allowed, even if the
         * activity is gone, so no click follows; false lets normal handling continue.
         */
        private fun rowLongClicked(view: View?): Boolean {
            if (view == null) return false
            if (canSeeMenu()) {
                if (activityRef.get().isGone) return true
                menuClicked(view)
                return true
            }
            return false
        }

        private val isProjectMember: Boolean
            get() = project?.member() ?: false

        /**
         * Uses ICU MessageFormat with the named argument "count", and a null completedCount
         * formats as 0. The lint suppression covers the android.icu API level check.
         */
        @SuppressLint("NewApi")
        private fun getClosedTaskCount(project: Project): String {
            val taskStr: String = itemView.resources.getString(R.string.project_closed_tasks)
            val count: Long? = project.completedCount()
            return MessageFormat.format(taskStr, mapOf("count" to (count ?: 0L)))
        }

        @SuppressLint("NewApi")
        private fun getOpenTaskCount(project: Project): String {
            val todoCount: Int = project.todoCount()?.toInt() ?: 0
            val count: Int = todoCount + (project.workingOnCount()?.toInt() ?: 0)
            val taskStr: String = itemView.resources.getString(R.string.project_open_tasks)
            return MessageFormat.format(taskStr, mapOf("count" to count))
        }

        /**
         * Admins and creators get the owner menu and everyone else the member menu, then exactly
         * one of the add-to-home and remove-from-home entries is hidden.
         */
        private fun menuClicked(button: View) {
            val popup = PopupMenu(button.context, button, Gravity.BOTTOM or Gravity.END)
            val menuType: Int = if (!AuthoritiesService.hasAuthority("tasks.admin") && !ProjectUtils.isProjectCreator(project)) R.menu.project_row_member else R.menu.project_row_owner
            val menu: Menu = popup.menu
            popup.menuInflater.inflate(menuType, menu)

            // When a tile already exists, "add" is hidden and "remove" stays; otherwise "remove"
            // is hidden.
            if (preventAddingProjectToHome()) {
                menu.findItem(R.id.menu_add_to_home).isVisible = false
            } else {
                menu.findItem(R.id.menu_remove_from_home).isVisible = false
            }

            val iconTint: ColorStateList = button.context.getColorStateList(R.color.icon)
            menu.tintIcons(iconTint, null)

            // Always returns true, so the popup treats every selection as handled.
            popup.setOnMenuItemClickListener { item ->
                handleMenuSelection(item)
                true
            }
            ViewUtils.ShowIconsOnPopupMenu(popup)
            popup.show()
        }

        /**
         * Item ids not listed here are ignored.
         */
        private fun handleMenuSelection(item: MenuItem) {
            when (item.itemId) {
                R.id.menu_project_edit -> openEditProject()
                R.id.menu_project_delete -> deleteProject()
                R.id.menu_add_to_home -> addProjectToHome()
                R.id.menu_remove_from_home -> removeProjectFromHome()
            }
        }

        private fun openEditProject() {
            val activity = activityRef.get()
            if (activity.isGone) return
            // The edit activity gets only the project id; the enter transition is applied after
            // starting it.
            activity!!.startActivity(ProjectEditActivity.newIntent(activity, project!!.id()))
            ViewUtils.defaultEnterTransition(activity)
        }

        private fun deleteProject() {
            val activity = activityRef.get()
            if (activity.isGone) return
            // Deletion happens only on the positive button. The service comes from the application
            // component because the holder is not injected.
            MaterialDialog(activity!!)
                    .message(R.string.project_alert_delete_warning)
                    .positiveButton(R.string.delete) {
                        val projectService: ProjectService = DomoApplication.getApplicationComponent().projectService
                        projectService.deleteProject(project!!.id(), null)
                    }
                    .negativeButton(android.R.string.cancel, null, null)
                    .cancelable(true)
                    .show()
        }

        private fun addProjectToHome() {
            if (activityRef.get().isGone) return
            val project: Project? = this.project
            if (project != null) {
                val pageService = DomoApplication.getApplicationComponent().pageService
                // The tile is added with type "project", the project id and its name.
                pageService.addTileToHome("project", project.id(), project.projectName(), null)
            }
        }

        private fun removeProjectFromHome() {
            if (activityRef.get().isGone) return
            val pageService = DomoApplication.getApplicationComponent().pageService
            // The argument order here is id then type, unlike addProjectToHome.
            pageService.removeTileFromHome(project!!.id(), "project", null)
        }

        // Without a usable activity or project the "add to home" entry is hidden.
        private fun preventAddingProjectToHome(): Boolean {
            val activity = activityRef.get()
            if (activity.isGone || project == null) return true
            // Looks for a HomeTile row with tileType "project" and this project id; any row means
            // it is already on home. A null cursor counts as not added, and use closes the cursor.
            val contentResolver: ContentResolver = activity!!.contentResolver
            val cursor: Cursor? = contentResolver.query(HomeTile.CONTENT_URI, null, "tileType=? and tileId=?", arrayOf("project", project!!.id()), null)
            if (cursor != null) {
                cursor.use {
                    return it.moveToFirst()
                }
            }
            return false
        }

        /**
         * For a private project the warning is recorded before the dialog is shown, so dismissing
         * the dialog without OK still marks it as seen but does not open the project.
         */
        private fun rowClicked() {
            if (project == null) return
            val activity = activityRef.get()
            if (activity.isGone) return
            if (showPrivacyWarning()) {
                savePrivacyWarningShown()
                MaterialDialog(activity!!)
                        .title(R.string.private_project)
                        .message(R.string.project_privacy_dialog)
                        .positiveButton(android.R.string.ok) {
                            openProject()
                        }
                        .show()
            } else {
                openProject()
            }
        }

        /**
         * Returns false for non-private projects or when the feature flag is off, and true when
         * nothing has been stored yet. Otherwise the stored string is split on commas, trailing
         * empty pieces dropped, and searched for this id; for example "a,b" with id "c" gives
         * true.
         */
        private fun showPrivacyWarning(): Boolean {
            if (!isPrivate) return false
            if (!FeatureService.isFeatureEnabled("private-project-domostats")) return false
            val privateProjects: String? = Prefs.projectsThatHaveSeenPrivacyWarning
            if (privateProjects == null) {
                return true
            }
            val mine = privateProjects.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return !ArrayUtils.contains(mine, project!!.id())
        }

        /**
         * Appends the id with a comma separator: "" becomes "c" and "a,b" becomes "a,b,c". It does
         * not check for duplicates; it runs only after showPrivacyWarning returned true.
         */
        private fun savePrivacyWarningShown() {
            val privateProjects: String = Prefs.projectsThatHaveSeenPrivacyWarning ?: ""
            val str = if (privateProjects.isNotEmpty()) "$privateProjects," else privateProjects
            Prefs.projectsThatHaveSeenPrivacyWarning = str + project!!.id()
        }

        /**
         * Does nothing unless the row view is attached to an activity and the project has an id.
         * It then navigates through the projectDetailsAction destination with the bundle built by
         * ProjectDetailsFragment.
         */
        private fun openProject() {
            val view = itemView.activityOrNull()
            if (view != null) {
                val projectId: String? = project!!.id()
                if (projectId != null) {
                    val navController = Navigation.findNavController(itemView)
                    navController.navigate(R.id.projectDetailsAction, ProjectDetailsFragment.getBundle(projectId, false, false, null, null, null))
                }
            }
        }

        /**
         * Both colors are read from the context on each access rather than cached.
         */
        val background: Int
            get() = itemView.context.getColor(R.color.content)

        private val personalBackground: Int
            get() = itemView.context.getColor(R.color.background)

    }

    /**
     * Ignored once the activity or fragment is gone. The first result builds the wrapped adapter
     * with the domo_row footer; later results swap the cursor into the existing adapter, keeping
     * footer and scroll position. The casts assume the adapter set here.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        if (activity.isGone || isFragmentGone()) return
        binding?.projectsSwipeRefreshLayout?.isRefreshing = false
        val adapter = binding?.projectsList?.adapter as HeaderRecyclerViewAdapter?
        if (adapter != null) {
            (adapter.wrappedAdapter as CursorRecyclerViewAdapter<*>).swapCursor(cursor)
            return
        }
        val projectsAdapter = ProjectsAdapter(cursor)
        val headerRecyclerViewAdapter = HeaderRecyclerViewAdapter(projectsAdapter)
        val footerView = requireActivity().layoutInflater.inflate(R.layout.domo_row, binding?.projectsList, false)
        headerRecyclerViewAdapter.addFooterView(footerView)
        binding?.projectsList?.adapter = headerRecyclerViewAdapter
    }

    /**
     * Unwraps the header adapter and swaps in null so the list stops using the cursor the loader
     * is releasing.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (activity.isGone) return
        var adapter: RecyclerView.Adapter<*>? = binding?.projectsList?.adapter
        if (adapter is HeaderRecyclerViewAdapter) {
            adapter = adapter.wrappedAdapter
        }
        (adapter as CursorRecyclerViewAdapter<*>?)?.swapCursor(null)
    }

    /**
     * The loader id and args are ignored. Type 1 builds the selection with false and sorts by
     * "sortOrder"; type 0 and any other value build it with true and sort by "created DESC". The
     * query is captured at creation, so a new search needs restartLoader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (requireArguments().getInt("projectsType")) {
            0 -> {
                val builder: SelectionSelectionBuilder = ProjectSelectionBuilder(searchQuery, true).invoke()
                CursorLoader(DomoApplication.get(), Project.CONTENT_URI, null, builder.selection, builder.selectionArgs, "created DESC")
            }
            1 -> {
                val builder: SelectionSelectionBuilder = ProjectSelectionBuilder(searchQuery, false).invoke()
                CursorLoader(DomoApplication.get(), Project.CONTENT_URI, null, builder.selection, builder.selectionArgs, "sortOrder")
            }
            else -> {
                val builder: SelectionSelectionBuilder = ProjectSelectionBuilder(searchQuery, true).invoke()
                CursorLoader(DomoApplication.get(), Project.CONTENT_URI, null, builder.selection, builder.selectionArgs, "created DESC")
            }
        }
    }

    /**
     * Unregistered from the bus here and registered in onResume, so searchBy events arrive only
     * while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(this)
    }

    /**
     * While an earlier load is still running, only the spinner is stopped. A fresh refresh uses a
     * null container, unlike the initial load, and passes false where onViewCreated passes true.
     */
    override fun onRefresh() {
        if (networkObserver != null && networkObserver!!.isRunning) {
            binding?.projectsSwipeRefreshLayout?.isRefreshing = false
            return
        }
        networkObserver = getConnectionNetworkObserver(null, R.string.failed_to_refresh_projects, null, retryAction, null)
        projectService.loadProjects(false, networkObserver)
        projectService.loadTasksThatIHaveAssignedCounts(false)
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    /**
     * Injection must come first because projectService is used at the end of this block.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applicationComponent.inject(this)
        binding?.run {
            projectsList.layoutManager = LinearLayoutManager(activity)

            // Without an item animator, cursor swaps redraw rows without change animations.
            projectsList.itemAnimator = null

            // Loader id 19 is also used by searchBy and onDestroy.
            initOrRestartLoader(19, null, this@ProjectsFragment)

            projectsList.setEmptyView(emptyView)

            setupSwipeRefreshLayout(projectsSwipeRefreshLayout)
            projectsSwipeRefreshLayout.setOnRefreshListener(this@ProjectsFragment)
            projectsSwipeRefreshLayout.registerScrollingChild(projectsList)

            networkObserver = getConnectionNetworkObserver(projectContentContainer, R.string.failed_to_refresh_projects, null, retryAction, null)

            projectService.loadProjects(true, networkObserver)
            projectService.loadTasksThatIHaveAssignedCounts(true)
        }
    }

    /**
     * Persists the query so onCreate can restore it before the loader is created again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentSearchQuery", searchQuery)
    }

    /**
     * Drops loader 19 when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoaderManager.getInstance(this)
                .destroyLoader(19)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("currentSearchQuery")
        }
    }

    /**
     * Otto delivers String events here. An empty or null query clears the empty-view message; any
     * other query shows "no results found". Restarting loader 19 re-runs onCreateLoader with the
     * new query.
     */
    @Subscribe
    fun searchBy(searchText: String?) {
        searchQuery = searchText
        if (searchText.isNullOrEmpty()) {
            binding?.emptyView?.setMessage(null)
        } else {
            binding?.emptyView?.setMessage(getString(R.string.no_results_found))
        }

        LoaderManager.getInstance(this).restartLoader(19, null, this)
    }

    /**
     * Each read builds a new Action1; it skips the retry once the fragment is gone and otherwise
     * runs the same path as a manual refresh.
     */
    private val retryAction: Action1<Void?>
        get() = Action1 {
            if (isFragmentGone()) return@Action1
            onRefresh()
        }

    /**
     * Tracks the screen only when it becomes visible while resumed; type 1 reports
     * "projects_my_projects" and every other type "projects_all_projects".
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            if (requireArguments().getInt("projectsType") == 1) {
                TrackingService.trackState("projects_my_projects")
            } else {
                TrackingService.trackState("projects_all_projects")
            }
        }
    }

    /**
     * Inner so rows can reach the fragment's activity and arguments; the holder tag is null when
     * the fragment has no arguments.
     */
    inner class ProjectsAdapter(cursor: Cursor?) : CursorRecyclerViewAdapter<ProjectViewHolder>(cursor) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
            val binding = ProjectRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProjectViewHolder(binding, activity, if (arguments == null) null else requireArguments().getInt("projectsType"))
        }

        override fun onBindViewHolder(viewHolder: ProjectViewHolder, cursor: Cursor) {
            val project: Project = ProjectRecord.buildFromCursor(cursor)!!
            // Passes the raw cursor position, so the divider rule in bind does not count any
            // header offset.
            viewHolder.bind(project, cursor.position)
        }

        init {
            // Stable ids are turned on when the adapter is created.
            setHasStableIds(true)
        }
    }

    companion object {
        /**
         * Sets the arguments that onCreateLoader and setUserVisibleHint read through
         * requireArguments, so instances should come from here.
         */
        fun newInstance(projectsType: Int): ProjectsFragment {
            val projectsFragment = ProjectsFragment()
            projectsFragment.arguments = getBundle(projectsType)
            return projectsFragment
        }

        fun getBundle(projectsType: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("projectsType", projectsType)
            return bundle
        }
    }
}
