/*
 * Shows the tasks of one project, or the tasks the user has assigned to others, in a RecyclerView
 * where list header rows separate the groups. The arguments bundle built by getBundle sets the
 * mode: project id, archived, assigned-by-me, read-only and tasksType. onViewCreated starts the
 * project loader and asks ProjectService to fetch data, and the project row, once loaded, starts
 * the task loader. Each task cursor is flattened into TasksAdapter's items, with a footer position
 * after them. Dragging reorders items in memory, and dragComplete then sends only the tasks whose
 * priority, list or status changed. Search text and filters are read by onCreateLoader, and filter
 * events arriving over the Otto bus, registered only between onResume and onPause, restart the
 * task loader.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.database.Cursor
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.map.AppHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.AnimatedTouchCallback
import com.selsavan.domoutils.OnClearCompleteCallback
import com.selsavan.domoutils.SmoothScrollingLayoutManager
import com.selsavan.domoutils.adapters.TouchAnimatedAdapter
import com.selsavan.domoutils.viewholders.DragEnabledViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.ArchivedTaskSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.TaskSelectionBuilder
import com.selsavan.taka.databinding.DomoRowBinding
import com.selsavan.taka.databinding.FragmentTasksBinding
import com.selsavan.taka.databinding.ProjectTaskRowBinding
import com.selsavan.taka.databinding.ProjectTaskRowHeaderBinding
import com.selsavan.taka.events.ListAddedEvent
import com.selsavan.taka.events.PersonFilterEvent
import com.selsavan.taka.events.TagFilterEvent
import com.selsavan.taka.events.TaskAddedEvent
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectListRecord
import com.selsavan.taka.model.contracts.ProjectListTaskView
import com.selsavan.taka.model.contracts.ProjectListTaskViewRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.Task
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.TaskTagRecord
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.networkrequest.CreateTaskRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ProjectUtils
import com.selsavan.taka.util.ViewUtils
import com.squareup.otto.Subscribe
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import javax.inject.Inject
import org.joda.time.DateTime
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons

/**
 * Acts as its own LoaderCallbacks for both cursor loaders and as the swipe-to-refresh listener, so
 * all loading and reloading runs through the overrides below.
 */
class TasksFragment : BaseFragment<FragmentTasksBinding>(FragmentTasksBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the extra position that follows the last task. onBindViewHolder returns before binding
     * it, so projectTask stays null, and it neither animates colour nor allows dragging.
     */
    class TaskListFooterViewHolder(
        itemBinding: DomoRowBinding,
        itemTouchHelper: ItemTouchHelper?
    ) : TaskViewHolderBase(
        itemBinding.root,
        itemTouchHelper,
        false,
        false
    ) {
        override fun getColorTransition(dragState: Int): ArrayList<Animator>? {
            return null
        }

        override fun supportsDrag(): Boolean {
            return false
        }
    }

    /**
     * Row for a list header. It shows the list name or, for an unnamed row that has a status, a
     * status label. A long press opens the list menu for project members.
     */
    class TaskHeaderViewHolder(
        val itemBinding: ProjectTaskRowHeaderBinding,
        itemTouchHelper: ItemTouchHelper?,
        archiveMode: Boolean,
        assignedByMeMode: Boolean
    ) : TaskViewHolderBase(
        itemBinding.root,
        itemTouchHelper,
        archiveMode,
        assignedByMeMode
    ) {
        /**
         * Copy of the adapter's highest listOrder, refreshed on every bind; onLongClick compares
         * it with this header's listOrder to decide whether the list is the last one.
         */
        private var lastHeaderOrder = 0
        private fun setHeaderBackgroundColor(project: ProjectListTaskView) {
            itemBinding.taskHeaderColor.setBackgroundColor(getTaskColor(project))
        }

        override fun bind(
            item: ProjectListTaskViewRecord.Adapter,
            isMemberOfProject: Boolean,
            lastHeaderOrder: Int
        ) {
            super.bind(item, isMemberOfProject, lastHeaderOrder)
            this.lastHeaderOrder = lastHeaderOrder
            if (TextUtils.isEmpty(item.name()) && !TextUtils.isEmpty(item.taskStatus())) {
                when (item.taskStatus()) {
                    "workingOn" -> itemBinding.taskListName.setText(R.string.task_in_progress)
                    "todo" -> itemBinding.taskListName.setText(R.string.task_todo)
                    else -> itemBinding.taskListName.setText(R.string.task_completed)
                }
            } else {
                itemBinding.taskListName.text = item.name()
            }
            setHeaderBackgroundColor(item)
            // The listener is set again on each bind, so the menu always acts on the projectTask
            // from the latest bind of this recycled holder.
            itemBinding.taskListName.setOnLongClickListener { view -> onLongClick(view) }
        }

        override fun getColorTransition(dragState: Int): ArrayList<Animator>? {
            return null
        }

        /**
         * Consumes every long press on a non-null view by returning true, even when no menu is
         * shown. The menu appears only for project members outside assigned-by-me mode.
         */
        fun onLongClick(view: View?): Boolean {
            if (view == null) {
                return false
            }
            if (isMemberOfProject && !assignedByMeMode) {
                val activity = view.activityOrNull()
                // When the hosting activity is gone the press is still consumed, but no PopupMenu
                // is built, because it needs a live activity.
                if (activity.isGone) {
                    return true
                }
                val menu = PopupMenu(activity!!, view)
                if (archivedMode) {
                    menu.inflate(R.menu.fragment_list_unarchive)
                } else {
                    menu.inflate(R.menu.fragment_list_edit)
                }
                menu.menu.tintIcons(activity.getColorStateList(R.color.icon), null)
                // Move up and move down are hidden at the edges. With lists ordered 1, 2 and 3,
                // lastHeaderOrder is 3, so list 1 loses "move up" and list 3 loses "move down". A
                // project with a single list of order 1 loses both. A null listOrder leaves both
                // items visible.
                if (!archivedMode) {
                    if (projectTask!!.listOrder() != null) {
                        if (projectTask!!.listOrder() == 1) {
                            menu.menu.findItem(R.id.menu_list_move_up).isVisible = false
                        }
                        if (projectTask!!.listOrder() == lastHeaderOrder) {
                            menu.menu.findItem(R.id.menu_list_move_down).isVisible = false
                        }
                    }
                }
                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    // Asks for confirmation, then archives every task of this list through
                    // ProjectService while the list itself stays unarchived.
                    private fun archiveAllTasksInList() {
                        projectTask?.let { task ->
                            MaterialDialog(itemView.context).show {
                                message(R.string.list_tasks_alert_archive_warning)
                                positiveButton(R.string.menu_task_archive) {
                                    DomoApplication.getApplicationComponent().projectService.archiveAllTasks(
                                        task.listParentProjectId(),
                                        true,
                                        task.listId()
                                    )
                                }
                                negativeButton(android.R.string.cancel)
                                cancelable(true)
                            }
                        }
                    }

                    // Confirms first, because archiving the list also archives all of its tasks
                    // through changeListArchiveState(true).
                    private fun archiveList() {
                        MaterialDialog(itemView.context).show {
                            message(R.string.list_alert_archive_warning)
                            positiveButton(R.string.menu_task_archive) {
                                changeListArchiveState(true)
                            }
                            negativeButton(android.R.string.cancel)
                            cancelable(true)
                        }
                    }

                    // Archiving and unarchiving apply the same flag to the list and to all of its
                    // tasks, in two calls: list first, tasks second. Unarchive from the menu calls
                    // this directly, without a dialog.
                    private fun changeListArchiveState(archive: Boolean) {
                        val projectService =
                            DomoApplication.getApplicationComponent().projectService
                        projectTask?.let {
                            projectService.archiveList(
                                it.listParentProjectId(),
                                archive,
                                it.listId()
                            )
                            projectService.archiveAllTasks(
                                it.listParentProjectId(),
                                archive,
                                it.listId()
                            )
                        }
                    }

                    // Starts the edit dialog with the name currently shown. The callback builds a
                    // list record from projectTask, sets the new name and sends it through
                    // updateList.
                    private fun changeNameDialog() {
                        val currentName = itemBinding.taskListName.text
                        ProjectUtils.showEditNameDialog(
                            activity,
                            currentName
                        ) { newName ->
                            val updatedList = ProjectListRecord.Adapter.copy(projectTask)
                            updatedList.setName(newName)
                            DomoApplication.getApplicationComponent().projectService.updateList(
                                updatedList
                            )
                        }
                    }

                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.itemId) {
                            R.id.menu_list_archive -> archiveList()
                            R.id.menu_list_change_name -> changeNameDialog()
                            R.id.menu_list_archive_tasks -> archiveAllTasksInList()
                            R.id.menu_list_unarchive -> {
                                changeListArchiveState(false)
                            }
                            else -> {
                                // Move up and move down change only this list's order by one, so
                                // order 2 becomes 1 or 3. A single record goes to updateList, and
                                // no other list's order is changed here.
                                val projectService =
                                    DomoApplication.getApplicationComponent().projectService
                                val listAdapter =
                                    ProjectListRecord.Adapter.copy(projectTask)
                                val listOrder = listAdapter.listOrder()
                                when (item.itemId) {
                                    R.id.menu_list_move_up -> {
                                        listAdapter.setListOrder(listOrder!!.minus(1))
                                        projectService.updateList(listAdapter)
                                    }
                                    R.id.menu_list_move_down -> {
                                        listAdapter.setListOrder(listOrder!!.plus(1))
                                        projectService.updateList(listAdapter)
                                    }
                                }
                            }
                        }
                        return true
                    }
                })
                ViewUtils.ShowIconsOnPopupMenu(menu)
                menu.show()
            }
            return true
        }

        override fun supportsDrag(): Boolean {
            return false
        }
    }

    /**
     * Row for one task: name, owner avatar and name, due date, strike-through when complete, and a
     * context menu. Tapping opens the task details. The background colour changes while the row is
     * being dragged.
     */
    class TaskViewHolder(
        val itemBinding: ProjectTaskRowBinding,
        itemTouchHelper: ItemTouchHelper?,
        archiveMode: Boolean,
        assignedByMeMode: Boolean,
        private val projectName: String?,
        private val tag: Int?
    ) : TaskViewHolderBase(
        itemBinding.root, itemTouchHelper, archiveMode, assignedByMeMode
    ) {
        /**
         * True from onItemSelected until onItemClear. getBackgroundColor reads it to choose the
         * drag colour.
         */
        private var isCurrentlyBeingDragged = false
        /**
         * Default row background, the colour the row returns to after a drag or swipe.
         */
        private var taskBackgroundColor = itemView.context.getColor(R.color.content)

        /**
         * Takes the previous colour from the R.id.background_color view tag, or the default when
         * no tag is set. Only when the new colour differs does it store the new colour in the tag
         * and return one ARGB animator that paints taskRowContainer. Otherwise it returns an empty
         * list, so repeated calls in the same state add no animation.
         */
        override fun getColorTransition(dragState: Int): ArrayList<Animator>? {
            val animations: ArrayList<Animator> = ArrayList()
            val backgroundColor = itemView.getTag(R.id.background_color) as? Int
            val newColor = getBackgroundColor(dragState)
            val oldColor = backgroundColor ?: taskBackgroundColor
            if (oldColor != newColor) {
                itemView.setTag(R.id.background_color, newColor)
                val animation = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    oldColor,
                    newColor
                )
                animation.addUpdateListener { animator ->
                    (animator.animatedValue as? Int)?.let { color ->
                        itemBinding.taskRowContainer.setBackgroundColor(color)
                    }
                }
                animations.add(animation)
            }
            return animations
        }

        override fun onItemSelected(itemView: View?) {
            super.onItemSelected(itemView)
            isCurrentlyBeingDragged = true
        }

        override fun onItemClear(
            colorAnimations: ArrayList<Animator>?,
            completeCallback: OnClearCompleteCallback?
        ) {
            super.onItemClear(colorAnimations, completeCallback)
            isCurrentlyBeingDragged = false
        }

        private fun getBackgroundColor(dragState: Int): Int {
            return when {
                isCurrentlyBeingDragged && dragState == ItemTouchHelper.ACTION_STATE_SWIPE -> {
                    taskBackgroundColor
                }
                isCurrentlyBeingDragged -> {
                    getTaskColor(projectTask!!)
                }
                else -> {
                    taskBackgroundColor
                }
            }
        }

        /**
         * Builds the request used when archiving or unarchiving from the menu. The name comes from
         * the displayed text, and contributors and tags come from ProjectUtils by task id. The
         * priority is sent as a string: 3 becomes "3", and a null priority becomes "10000". The
         * due date and primary owner are copied from the task.
         */
        fun getCreateTaskRequest(task: Task): CreateTaskRequest {
            return CreateTaskRequest(
                task,
                itemBinding.taskName.text.toString(),
                ProjectUtils.getTaskContributors(task.taskId()),
                (task.priority()?.toString() ?: "10000").toString(),
                ProjectUtils.getTaskTags(task.taskId()),
                task.taskDueDate(),
                true,
                null as String?,
                task.primaryTaskOwner()
            )
        }

        private fun menuClicked(button: View) {
            val popup = PopupMenu(
                button.context,
                button,
                Gravity.BOTTOM or Gravity.END
            )
            // Only an explicit true from taskArchived selects the archived menu. A null or false
            // value gets the unarchived menu.
            val menuRes = if (projectTask?.taskArchived() != null
                && projectTask?.taskArchived() == true
            ) {
                R.menu.fragment_task_archived_menu
            } else {
                R.menu.fragment_task_unarchived_menu
            }
            popup.menuInflater.inflate(menuRes, popup.menu)
            popup.menu.tintIcons(button.context.getColorStateList(R.color.icon), button.context.getColorStateList(R.color.icon))
            // "Go to project" stays visible only in assigned-by-me mode.
            if (!assignedByMeMode)
            {
                popup.menu.findItem(R.id.menu_task_go_to_project).isVisible = false
            }

            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                // Archiving asks for confirmation first, while unArchiveTask below sends its
                // request immediately.
                private fun archiveTask() {
                    MaterialDialog(itemView.context).show {
                        message(R.string.task_alert_archive_warning)
                        positiveButton(R.string.menu_task_archive) {
                            projectTask?.let { task ->
                                DomoApplication.getApplicationComponent().projectService.archiveTask(
                                    task.taskId(),
                                    true,
                                    getCreateTaskRequest(task),
                                    null
                                )
                            }
                        }
                        negativeButton(android.R.string.cancel)
                        cancelable(true)
                    }
                }

                // Returns silently when the task has no parent project id or an empty one.
                // Otherwise it navigates through projectDetailsAction with the bundle from
                // ProjectDetailsFragment.getBundle.
                private fun openProject() {
                    val projectId = projectTask?.taskParentProjectId() ?: return
                    if (TextUtils.isEmpty(projectId)) {
                        return
                    }
                    Navigation.findNavController(itemView)
                        .navigate(
                            R.id.projectDetailsAction,
                            ProjectDetailsFragment.getBundle(
                                projectId,
                                false,
                                false,
                                null,
                                null,
                                null
                            )
                        )
                }

                private fun unArchiveTask() {
                    val taskService =
                        DomoApplication.getApplicationComponent().projectService
                    projectTask?.let {
                        taskService.archiveTask(
                            it.taskId(),
                            false,
                            getCreateTaskRequest(it),
                            null
                        )
                    }
                }

                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menu_task_go_to_project -> openProject()
                        R.id.menu_task_archive -> archiveTask()
                        R.id.menu_task_unarchive -> unArchiveTask()
                    }
                    return true
                }
            })
            ViewUtils.ShowIconsOnPopupMenu(popup)
            popup.show()
        }

        /**
         * Leaves when the task, its parent project id or its archived flag is missing, because
         * both values are force-unwrapped into the details bundle. The read-only argument is the
         * inverse of project membership.
         */
        private fun openTaskDetails(view: View) {
            if (projectTask == null) {
                return
            }
            if (projectTask?.taskParentProjectId() == null || projectTask?.taskArchived() == null) {
                return
            }
            projectTask?.let {
                view.navigate(
                    R.id.taskDetailsAction,
                    TaskDetailsFragment.getBundle(
                        it.taskParentProjectId()!!,
                        it.taskArchived()!!,
                        !isMemberOfProject,
                        this.projectName,
                        projectTask!!.taskId()
                    )
                )
            }
        }

        /**
         * Sets the name and tag, then the owner. A user found by ModelUtils.getAvatarUser supplies
         * both the avatar and the display name. Otherwise the avatar gets the raw owner value and
         * the name is blanked, and the adapter may rebind once the profile has loaded.
         */
        override fun bind(
            item: ProjectListTaskViewRecord.Adapter,
            isMemberOfProject: Boolean,
            lastHeaderOrder: Int
        ) {
            super.bind(item, isMemberOfProject, lastHeaderOrder)
            itemBinding.taskName.text = item.taskName()
            itemBinding.taskName.tag = tag
            val taskOwnerUser: UserRecord.Adapter? = ModelUtils.getAvatarUser(item.primaryTaskOwner())
            if (taskOwnerUser != null) {
                itemBinding.taskOwnerName.text = taskOwnerUser.displayName()
                itemBinding.taskOwnerAvatar.setUser(taskOwnerUser)
            } else {
                itemBinding.taskOwnerAvatar.setUser(item.primaryTaskOwner())
                itemBinding.taskOwnerName.text = ""
            }

            // Completed tasks show the completed label in task_complete colour with strike-through
            // and no warning icon. The early return skips the due-date logic, so the context menu
            // visibility has to be set inside this branch as well.
            if ("complete" == item.taskStatus()) {
                itemBinding.taskDueDate.setText(R.string.task_completed)
                itemBinding.taskDueDate.setTextColor(
                    itemView.context.resources.getColor(
                        R.color.task_complete,
                        null
                    )
                )
                itemBinding.taskName.paintFlags =
                    itemBinding.taskName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.taskDueDateWarningIcon.hide()
                itemBinding.taskContextMenu.visibility = if (isMemberOfProject) View.VISIBLE else View.GONE
                return
            } else {
                // Clearing the strike-through flag matters because holders are recycled, and a row
                // that showed a completed task would otherwise keep the line.
                itemBinding.taskName.paintFlags =
                    itemBinding.taskName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                // A due date shows only when it is positive. The row is in normal colour only when
                // the due time is after the local start of today, so a task due today at 15:00
                // looks normal. One due exactly at today's midnight, or earlier, gets the
                // important colour and the warning icon.
                if (item.taskDueDate() != null && item.taskDueDate()!! > 0) {
                    val dueDateMillis: Long = item.taskDueDate()!!
                    val dateWithoutTime = DateFormatUtils.getLocalizedMediumDate(
                        Date(
                            dueDateMillis
                        ), false
                    )
                    itemBinding.taskDueDate
                        .setText(
                            Phrase
                                .from(itemView.resources.getString(R.string.task_due))
                                .put("date", dateWithoutTime)
                                .format()
                        )
                    if (DateTime.now().withTimeAtStartOfDay().millis < dueDateMillis) {
                        AppHelpers.setTextColorFromResource(
                            itemView,
                            R.color.text3,
                            itemBinding.taskDueDate
                        )
                        itemBinding.taskDueDateWarningIcon.hide()
                    } else {
                        AppHelpers.setTextColorFromResource(
                            itemView,
                            R.color.important,
                            itemBinding.taskDueDate
                        )
                        itemBinding.taskDueDateWarningIcon.show()
                    }
                } else {
                    // Clears the text left by a recycled row that had a due date.
                    itemBinding.taskDueDate.text = null
                    itemBinding.taskDueDateWarningIcon.hide()
                }
            }
            itemBinding.taskContextMenu.visibility = if (isMemberOfProject) View.VISIBLE else View.GONE
        }

        /**
         * A long press on the whole row opens the menu only in assigned-by-me mode. The menu
         * button always opens it, and a tap on the row container opens the details.
         */
        init {
            if (assignedByMeMode) {
                itemView.setOnLongClickListener { view ->
                    menuClicked(view!!)
                    true
                }
            }
            itemBinding.taskContextMenu.onClick { menuClicked(this) }
            itemBinding.taskRowContainer.onClick { openTaskDetails(this) }
        }
    }

    /**
     * Shared base for all three row types. bind stores the row record and the membership flag that
     * the menus and navigation read later. The touch helper is held through a WeakReference.
     */
    abstract class TaskViewHolderBase(
        itemView: View?,
        itemTouchHelper: ItemTouchHelper?,
        val archivedMode: Boolean,
        val assignedByMeMode: Boolean
    ) :
        DragEnabledViewHolder(itemView, false) {
        private val itemTouchHelper: WeakReference<ItemTouchHelper?>
        var projectTask: ProjectListTaskViewRecord.Adapter? = null
        var isMemberOfProject = false

        open fun bind(
            item: ProjectListTaskViewRecord.Adapter,
            isMemberOfProject: Boolean,
            lastHeaderOrder: Int
        ) {
            projectTask = item
            this.isMemberOfProject = isMemberOfProject
        }

        fun getTaskColor(project: ProjectListTaskView): Int {
            val status = project.taskStatus()
            return when {
                "todo".equals(status, false) -> itemView.context.getColor(R.color.task_todo)
                "workingOn".equals(status, false) -> itemView.context.getColor(R.color.task_workingOn)
                else -> itemView.context.getColor(R.color.task_complete)
            }
        }

        init {
            this.itemTouchHelper = WeakReference(itemTouchHelper)
        }
    }

    /**
     * Flattens the task cursor into items and adds one footer position when there is at least one
     * item. It uses stable ids. It also acts as the drag target, moving rows in onItemMove, and as
     * the drag-complete callback that saves the new order in dragComplete.
     */
    inner class TasksAdapter(cursor: Cursor?) :
        RecyclerView.Adapter<TaskViewHolderBase>(),
        TouchAnimatedAdapter, AnimatedTouchCallback.DragCompleteCallback {
        /**
         * Filled only by setupList and reordered by onItemMove. Positions 0 to size-1 map straight
         * to entries, and position size is the footer.
         */
        private val items: MutableList<ProjectListTaskViewRecord.Adapter>
        private val VIEW_TYPE_TASK = 1
        private val VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_FOOTER = 2
        /**
         * Stable id returned for the footer position only.
         */
        private val FOOTER_ID = 1000000L

        /**
         * Highest listOrder among all rows, treating null as 0. It stays 0 for an empty or null
         * cursor and is handed to every bind.
         */
        private var lastHeaderOrder = 0
        private fun isHeader(task: TaskViewHolderBase): Boolean {
            return isHeader(task.projectTask)
        }

        /**
         * Treats a null row or a null isListHeader as a task row.
         */
        private fun isHeader(task: ProjectListTaskView?): Boolean {
            return if (task?.isListHeader == null) false else task.isListHeader!!
        }

        /**
         * Reports a change when the status differs from the current header's, the priority is
         * null, the priority differs from the expected running count, or the list id differs. For
         * example, the third task under a header with priority 3, the same list and the same
         * status is unchanged, while the same task with priority 5 is changed.
         */
        private fun hasTaskChanged(
            currentListId: String?,
            currentPriority: Int,
            currentTaskStatus: String?,
            task: ProjectListTaskView
        ): Boolean {
            return if (!TextUtils.equals(
                    currentTaskStatus,
                    task.taskStatus()
                ) || task.priority() == null || currentPriority != task.priority()!! || !TextUtils.equals(
                    currentListId,
                    task.listId()
                )
            ) {
                true
            } else false
        }

        /**
         * Rebuilds items from scratch and resets lastHeaderOrder. A null cursor leaves the adapter
         * empty. Every row from the first onward becomes one record, and each row's listOrder is
         * checked against the maximum.
         */
        private fun setupList(cursor: Cursor?) {
            items.clear()
            lastHeaderOrder = 0
            if (cursor == null) {
                return
            }
            if (cursor.moveToFirst()) {
                do {
                    val item =
                        ProjectListTaskViewRecord.buildFromCursor(cursor) as ProjectListTaskViewRecord.Adapter
                    items.add(item)
                    lastHeaderOrder = Math.max(lastHeaderOrder, item.listOrder() ?: 0)
                } while (cursor.moveToNext())
            }
        }

        /**
         * Full rebuild with notifyDataSetChanged. The list's item animator is null, so the change
         * is not animated.
         */
        fun swapCursor(cursor: Cursor?) {
            setupList(cursor)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: TaskViewHolderBase, position: Int) {
            // The footer position has no record, so there is nothing to bind.
            if (position == items.size) { //Footer - does not have a task item
                return
            }
            val item = items[position]
            val taskOwner: UserRecord.Adapter? = ModelUtils.getAvatarUser(item.primaryTaskOwner())
            // When the owner id is known but no cached user exists, the profile is loaded
            // asynchronously and the position captured at bind time is refreshed through the
            // fragment's adapter.
            if (taskOwner == null && item.primaryTaskOwner() != null) {
                DomoApplication.getApplicationComponent().userService.loadUserProfileAsync(
                    item.primaryTaskOwner()
                ) { _ -> adapter?.notifyItemChanged(position) }
            }
            holder.bind(item, canEditTasks(), lastHeaderOrder)
        }

        /**
         * Ids come from the hash of taskId, so equal task ids keep the same id across cursor
         * swaps.
         */
        override fun getItemId(position: Int): Long {
            if (position == items.size) {
                return FOOTER_ID
            }
            val item = items[position]
            return item.taskId()!!.hashCode().toLong()
        }

        override fun getItemCount(): Int {
            // An empty list reports zero items, so the footer never appears on its own. Three
            // records report four items.
            return if (items.size > 0) items.size + 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            if (position == items.size) {
                return VIEW_TYPE_FOOTER
            }
            val item = items[position]
            return if (item.isListHeader != null && item.isListHeader!!) {
                VIEW_TYPE_HEADER
            } else {
                VIEW_TYPE_TASK
            }
        }

        /**
         * Returns the index after the first row of the given list that is followed by a row from
         * another list, or 0 when no row matches. If rows 1 and 2 belong to list A and row 3 does
         * not, the result is 3. Rows with a null parent list id are skipped.
         */
        fun getPositionOfLastItemInList(projectListId: String?): Int {
            var result = 0
            val totalItems = itemCount
            for (i in 0 until items.size) {
                val item = items[i]
                if (item.taskParentProjectListId() == null || item.taskParentProjectListId() != projectListId || i + 1 < totalItems - 1 && items[i + 1].taskParentProjectListId() == projectListId) {
                    continue
                }
                result = i + 1 //we want the last item in the list to insert after that
                break
            }
            return result
        }

        /**
         * Refuses drops onto position 0 or the footer. When the target is a header, the dragged
         * task takes a new status. Moving down takes the header's status, entering its group.
         * Moving up takes the status of the row above the header, so a task at 5 dragged over a
         * header at 4 takes items[3]'s status. Then the entry moves in items and the move is
         * notified.
         */
        override fun onItemMove(from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            val fromPosition = from.absoluteAdapterPosition
            val toPosition = to.absoluteAdapterPosition
            if (toPosition == 0 || toPosition == items.size) {
                return false
            }
            val originalFromTask = from as TaskViewHolderBase
            val overTaskView = to as TaskViewHolderBase
            if (isHeader(overTaskView)) {
                if (toPosition > fromPosition) {
                    if (originalFromTask.projectTask != null && overTaskView.projectTask != null) {
                        originalFromTask.projectTask!!.setTaskStatus(overTaskView.projectTask!!.taskStatus())
                    }
                } else {
                    val listEntry = items[toPosition - 1]
                    if (originalFromTask.projectTask != null) {
                        originalFromTask.projectTask!!.setTaskStatus(listEntry.taskStatus())
                    }
                }
            }
            // items must be reordered before notifyItemMoved, so that positions and later binds
            // match what RecyclerView shows.
            val task = items.removeAt(fromPosition)
            items.add(toPosition, task)
            notifyItemMoved(fromPosition, toPosition)
            return true
        }

        /**
         * Recomputes priorities from the in-memory order after a drag. Each task's expected
         * priority is its 1-based position under its header. Under header L, tasks with priorities
         * 1 and 3 give expected values 1 and 2, so only the second is sent, with priority 2. All
         * changed tasks go to ProjectService in a single call.
         */
        override fun dragComplete() {
            var currentListId: String? = null
            var currentPriority = 1
            var currentTaskStatusId: String? = null
            val tasks = ArrayList<Pair<Task, CreateTaskRequest>>()
            for (projectItem in items) {

                // A header starts a new list, so the priority count restarts
                if (isHeader(projectItem)) {
                    currentPriority = 1
                    currentListId = projectItem.listId()
                    currentTaskStatusId = projectItem.taskStatus()
                    continue
                }
                // An unchanged task only moves the running priority on, so the next task is
                // compared with the next position.
                if (!hasTaskChanged(
                        currentListId,
                        currentPriority,
                        currentTaskStatusId,
                        projectItem
                    )
                ) {
                    currentPriority++
                    continue
                }
                // A task now sitting under a different list id is tracked as a list change before
                // its request is built.
                if (!TextUtils.equals(currentListId, projectItem.listId())) {
                    TrackingService.trackAction("projects_changed_task_list")
                } else {
                    projectItem.priority()
                }
                // The post-increment sends the current priority and advances the counter for the
                // next task. The status of the enclosing header is then applied to the request.
                val updateRequest = getCreateTaskRequest(
                    projectItem,
                    currentPriority++,
                    currentListId
                )
                updateRequest.status = currentTaskStatusId
                tasks.add(Pair(projectItem, updateRequest))
            }
            projectService.updateTasksPriorityAndListId(tasks)
        }

        /**
         * Chooses the row type from getItemViewType. The fragment's itemTouchHelper is still null
         * when drag is disabled. Task rows also receive the project name and the tasksType
         * argument as their tag.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolderBase {
            val viewHolder: TaskViewHolderBase
            if (viewType == VIEW_TYPE_HEADER) {
                val binding =
                    ProjectTaskRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = TaskHeaderViewHolder(
                    binding,
                    itemTouchHelper,
                    isShowingArchived,
                    isShowingAssignedByMe
                )
            } else if (viewType == VIEW_TYPE_FOOTER) {
                val binding =
                    DomoRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                viewHolder = TaskListFooterViewHolder(
                    binding,
                    itemTouchHelper
                )
            } else {
                val binding =
                    ProjectTaskRowBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = TaskViewHolder(
                    binding,
                    itemTouchHelper, isShowingArchived,
                    isShowingAssignedByMe, projectName,
                    arguments?.getInt("tasksType") ?: null
                )
            }
            return viewHolder
        }

        init {
            items = LinkedList()
            setHasStableIds(true)
            setupList(cursor)
        }
    }

    /**
     * Injected in onViewCreated, before continueLoadingProjectTasks uses it.
     */
    @Inject
    lateinit var projectService: ProjectService
    private var adapter: TasksAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Search text, person filter and tag filter are read by onCreateLoader and isSearchEmpty. Only
     * searchQuery is saved in the instance state.
     */
    private var searchQuery: String? = null
    private var filterPersonIds: Set<String>? = null
    private var filterTags: Set<String>? = null
    private var project: Project? = null
    /**
     * Called directly rather than through the bus. It stores the query and restarts the task
     * loader through searchUpdated.
     */
    fun onSearchQueryEvent(query: String?) {
        searchQuery = query
        searchUpdated()
    }

    @Subscribe
    fun onPersonFilterEvent(personFilterEvent: PersonFilterEvent) {
        filterPersonIds = personFilterEvent.selectedIds
        searchUpdated()
    }

    @Subscribe
    fun onTagFilterEvent(tagFilterEvent: TagFilterEvent) {
        filterTags = tagFilterEvent.selectedTags
        searchUpdated()
    }

    /**
     * Restores the query before the view exists, so the first task loader already applies it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString(CURRENT_SEARCH_QUERY)
        }
    }

    /**
     * Starts the project loader, whose result starts the task loader. At the same time it asks
     * ProjectService to fetch tasks, either those assigned by the user or those of the project,
     * for the current archived mode.
     */
    private fun continueLoadingProjectTasks() {
        initOrRestartLoader(
            PROJECT_LOADER_ID, null,
            this
        )
        if (isShowingAssignedByMe) {
            projectService.loadTasksThatIHaveAssigned(isShowingArchived, true)
        } else {
            projectService.loadProjectTasks(projectId, isShowingArchived, true)
        }
    }

    /**
     * Both loaders are chained here. A project cursor with a row stores the project, starts the
     * task loader and, outside assigned-by-me mode, fetches the project's lists. An empty project
     * cursor never starts the task loader.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (activity.isGone) {
            return
        }
        when (loader.id) {
            PROJECT_LOADER_ID -> {
                if (cursor == null) {
                    return
                }
                if (cursor.moveToFirst()) {
                    project = ProjectRecord.buildFromCursor(cursor)
                    initOrRestartLoader(ALL_TASKS_ID, null, this)
                    if (project != null && !isShowingAssignedByMe) {
                        projectService.loadProjectLists(projectId, true)
                    }
                }
            }
            ALL_TASKS_ID -> {
                if (cursor == null) {
                    return
                }
                // With three or fewer rows and no search or filter active, the no-tasks view
                // replaces the list. Otherwise the list is shown and the refresh spinner stops.
                if (cursor.count <= 3 && isSearchEmpty) {
                    binding?.noTasksActivity?.let { it.show() }
                    binding?.tasksList?.let { it.hide() }
                    binding?.emptyView?.let { it.hide() }
                } else {
                    binding?.noTasksActivity?.let { it.hide() }
                    binding?.tasksList?.let { it.show() }
                    binding?.tasksSwipeRefreshLayout?.isRefreshing = false
                    // The first delivery creates the adapter. When editing is allowed and the mode
                    // is neither archived nor assigned-by-me, it attaches an ItemTouchHelper that
                    // uses the adapter both as the touch target and as the drag-complete callback.
                    // Later deliveries reuse the adapter through swapCursor.
                    val listAdapter = binding?.tasksList?.adapter as TasksAdapter?
                    if (listAdapter != null) {
                        listAdapter.swapCursor(cursor)
                    } else {
                        adapter = TasksAdapter(cursor)
                        if (canEditTasks() && !isShowingArchived && !isShowingAssignedByMe) {
                            itemTouchHelper =
                                ItemTouchHelper(
                                    AnimatedTouchCallback(binding?.tasksList, adapter, binding?.tasksSwipeRefreshLayout, adapter)
                                )
                            itemTouchHelper!!.attachToRecyclerView(binding?.tasksList)
                        }
                        binding?.tasksList?.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * On a task loader reset the adapter drops its rows, so no closed cursor is read.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (activity.isGone) {
            return
        }
        if (loader.id == ALL_TASKS_ID) {
            val listAdapter = binding?.tasksList?.adapter as TasksAdapter?
            listAdapter?.swapCursor(null)
        }
    }

    /**
     * Injection comes first because continueLoadingProjectTasks needs projectService. The empty
     * view and the swipe-refresh wiring are set up before loading starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val component = applicationComponent
        component.inject(this)
        binding?.let { binding ->
            binding.tasksList.layoutManager =
                SmoothScrollingLayoutManager(
                    activity,
                    SmoothScrollingLayoutManager.ScrollType.TASKS
                )
            binding.tasksList.itemAnimator = null
            binding.tasksList.setEmptyView(binding.emptyView)
            setupSwipeRefreshLayout(binding.tasksSwipeRefreshLayout)
            binding.tasksSwipeRefreshLayout.setOnRefreshListener(this)
            binding.tasksSwipeRefreshLayout.registerScrollingChild(binding.tasksList)
            continueLoadingProjectTasks()
        }
    }

    /**
     * Each getter reads the arguments on every access and throws if the fragment has none.
     */
    private val projectId: String?
        get() = requireArguments().getString(PROJECT_ID_KEY)
    private val isShowingArchived: Boolean
        get() = requireArguments().getBoolean(VIEW_ARCHIVED_TASK_KEY, false)
    private val isShowingAssignedByMe: Boolean
        get() = requireArguments().getBoolean(ASSIGNED_BY_ME_KEY, false)
    private val projectName: String?
        get() = requireArguments().getString(PROJECT_NAME_KEY)
    /**
     * True only when the query is null or empty and both filter sets are null or empty.
     */
    private val isSearchEmpty: Boolean
        get() = (TextUtils.isEmpty(searchQuery) &&
                (filterPersonIds == null || filterPersonIds!!.isEmpty()) &&
                (filterTags == null || filterTags!!.isEmpty()))

    /**
     * This is a parameter that we can set when a user has read only access to a project
     *
     * @return whether the tasks are shown read-only
     */
    private val isReadOnly: Boolean
        get() = requireArguments().getBoolean(TASKS_FRAGMENT_READ_ONLY_KEY, false)

    /**
     * The "tasks.admin" authority is enough on its own. Otherwise the user must be a member of the
     * loaded project and the fragment must not be read-only. Before the project loads, only the
     * authority counts.
     */
    private fun canEditTasks(): Boolean {
        return (AuthoritiesService.hasAuthority("tasks.admin") ||
                (project?.member() != null &&
                        project!!.member() &&
                        !isReadOnly))
    }

    /**
     * Request used for drag updates. It carries the task's name, description and owner with the
     * new priority and list id. Assignees and tags are empty and the due date is null.
     */
    private fun getCreateTaskRequest(task: Task, priority: Int, listId: String?): CreateTaskRequest {
        val request = CreateTaskRequest(
            task,
            task.taskName(),
            emptyArray<TaskAssigneeRecord.Adapter>(),
            priority.toString(),
            emptyArray<TaskTagRecord.Adapter>(),
            null,
            false,
            task.description(),
            task.primaryTaskOwner()
        )
        request.projectListId = listId
        return request
    }

    /**
     * The no-results message is shown only while a search or filter is active. Restarting the task
     * loader makes onCreateLoader read the new query and filters.
     */
    private fun searchUpdated() {
        if (isSearchEmpty) {
            binding?.emptyView?.setMessage(null)
        } else {
            binding?.emptyView?.setMessage(getString(R.string.no_results_found))
        }
        LoaderManager.getInstance(this).restartLoader(ALL_TASKS_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val isArchived = isShowingArchived
        val isAssignedByMe = isShowingAssignedByMe
        val loader: AsyncTaskLoader<Cursor>
        if (id == PROJECT_LOADER_ID) {
            loader = CursorLoader(
                requireActivity(),
                Project.CONTENT_URI, null, "id=?",
                arrayOf(projectId),
                null
            )
        } else {
            // tasksType 1 passes false as the third builder argument. 0 and every other value pass
            // true, so those two branches build the same loader.
            when (requireArguments().getInt("tasksType")) {
                0 -> {
                    val taskSelectionBuilder = if (isArchived) {
                        ArchivedTaskSelectionBuilder(
                            searchQuery, projectId, true,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    } else {
                        TaskSelectionBuilder(
                            searchQuery, projectId, true,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    }
                    loader = if (isAssignedByMe) {
                        CursorLoader(
                            requireActivity(),
                            Task.CONTENT_URI,
                            null,
                            taskSelectionBuilder.selection,
                            taskSelectionBuilder.selectionArgs, "(CASE taskStatus WHEN \"todo\" THEN 0 WHEN \"workingOn\" THEN 1 WHEN \"complete\" THEN 2 END),priority"
                        )
                    } else {
                        CursorLoader(
                            requireActivity(),
                            ProjectListTaskView.CONTENT_URI,
                            null,
                            taskSelectionBuilder.selection,
                            taskSelectionBuilder.selectionArgs,
                            "listOrder,priority"
                        )
                    }
                    // Limits reloads to at most one every 20 milliseconds.
                    loader.setUpdateThrottle(20)
                }
                1 -> {
                    val taskSelectionBuilder1 = if (isArchived) {
                        ArchivedTaskSelectionBuilder(
                            searchQuery, projectId, false,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    } else {
                        TaskSelectionBuilder(
                            searchQuery, projectId, false,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    }
                    loader = if (isAssignedByMe) {
                        CursorLoader(
                            requireActivity(),
                            Task.CONTENT_URI,
                            null,
                            taskSelectionBuilder1.selection,
                            taskSelectionBuilder1.selectionArgs, "(CASE taskStatus WHEN \"todo\" THEN 0 WHEN \"workingOn\" THEN 1 WHEN \"complete\" THEN 2 END),priority"
                        )
                    } else {
                        CursorLoader(
                            requireActivity(),
                            ProjectListTaskView.CONTENT_URI,
                            null,
                            taskSelectionBuilder1.selection,
                            taskSelectionBuilder1.selectionArgs,
                            "listOrder,priority"
                        )
                    }
                    loader.setUpdateThrottle(20)
                }
                else -> {
                    val taskSelectionBuilder2 = if (isArchived) {
                        ArchivedTaskSelectionBuilder(
                            searchQuery, projectId, true,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    } else {
                        TaskSelectionBuilder(
                            searchQuery, projectId, true,
                            isAssignedByMe, filterPersonIds, filterTags
                        ).invoke()!!
                    }
                    loader = if (isAssignedByMe) {
                        CursorLoader(
                            requireActivity(),
                            Task.CONTENT_URI,
                            null,
                            taskSelectionBuilder2.selection,
                            taskSelectionBuilder2.selectionArgs, "(CASE taskStatus WHEN \"todo\" THEN 0 WHEN \"workingOn\" THEN 1 WHEN \"complete\" THEN 2 END),priority"
                        )
                    } else {
                        CursorLoader(
                            requireActivity(),
                            ProjectListTaskView.CONTENT_URI,
                            null,
                            taskSelectionBuilder2.selection,
                            taskSelectionBuilder2.selectionArgs,
                            "listOrder,priority"
                        )
                    }
                    loader.setUpdateThrottle(20)
                }
            }
        }
        return loader
    }

    /**
     * Tracks a screen state only while the fragment is visible and resumed. Assigned-by-me has its
     * own state. tasksType 1 maps to the "my" states and every other value to the "all" states,
     * each split by archived mode.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            if (isShowingAssignedByMe) {
                TrackingService.trackState("projects_assigned")
                return
            }
            val tasksType = requireArguments().getInt("tasksType")
            when (tasksType) {
                1 -> if (isShowingArchived) {
                    TrackingService.trackState("projects_my_archived_tasks")
                } else {
                    TrackingService.trackState("projects_my_tasks")
                }
                else -> if (isShowingArchived) {
                    TrackingService.trackState("projects_all_archived_tasks")
                } else {
                    TrackingService.trackState("projects_all_tasks")
                }
            }
        }
    }

    /**
     * The loaders go with the view, so a recreated view starts them again through
     * continueLoadingProjectTasks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val loaderManager = LoaderManager.getInstance(this)
        loaderManager.destroyLoader(ALL_TASKS_ID)
        loaderManager.destroyLoader(PROJECT_LOADER_ID)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so the @Subscribe handlers run only while
        // the fragment is resumed.
        DomoApplication.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_SEARCH_QUERY, searchQuery)
    }

    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(this)
    }

    /**
     * Runs the same fetches as continueLoadingProjectTasks with false as the last argument. Lists
     * are fetched only once the project row has loaded. The spinner is cleared in onLoadFinished.
     */
    override fun onRefresh() {
        if (isShowingAssignedByMe) {
            projectService.loadTasksThatIHaveAssigned(isShowingArchived, false)
        } else {
            projectService.loadProjectTasks(projectId, isShowingArchived, false)
            if (project != null) {
                projectService.loadProjectLists(projectId, false)
            }
        }
    }

    @Subscribe
    fun onListAddedEvent(event: ListAddedEvent?) {
        if (adapter != null) {
            // Scrolls to the last adapter position, which is the footer when any rows exist.
            binding?.tasksList?.smoothScrollToPosition(adapter!!.itemCount - 1)
        }
    }

    @Subscribe
    fun onTaskAddedEvent(event: TaskAddedEvent?) {
        if (binding?.tasksList != null && event != null && adapter != null) {
            // Scrolls to the index after the last row of the event's list, as computed by
            // getPositionOfLastItemInList.
            binding?.tasksList?.smoothScrollToPosition(
                adapter!!.getPositionOfLastItemInList(
                    event.projectListId
                )
            )
        }
    }

    /**
     * Argument keys and loader ids. onCreateLoader and setUserVisibleHint read "tasksType" as a
     * literal that equals TASKS_TYPE_KEY.
     */
    companion object {
        private const val TASKS_TYPE_KEY = "tasksType"
        private const val PROJECT_LOADER_ID = 21
        private const val ALL_TASKS_ID = 20
        private const val PROJECT_ID_KEY = "projectId"
        private const val VIEW_ARCHIVED_TASK_KEY = "viewArchivedTasks"
        private const val ASSIGNED_BY_ME_KEY = "assignedByMe"
        private const val PROJECT_NAME_KEY = "projectName"
        private const val TASKS_FRAGMENT_READ_ONLY_KEY = "tasksFragmentReadOnly"
        private const val CURRENT_SEARCH_QUERY = "currentSearchQuery"

        /**
         * Every argument the fragment reads is written here.
         */
        fun getBundle(
            tasksType: Int,
            projectId: String?,
            archived: Boolean,
            assignedByMe: Boolean,
            projectName: String?,
            readonly: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt(TASKS_TYPE_KEY, tasksType)
            bundle.putString(PROJECT_ID_KEY, projectId)
            bundle.putBoolean(VIEW_ARCHIVED_TASK_KEY, archived)
            bundle.putBoolean(ASSIGNED_BY_ME_KEY, assignedByMe)
            bundle.putBoolean(TASKS_FRAGMENT_READ_ONLY_KEY, readonly)
            bundle.putString(PROJECT_NAME_KEY, projectName)
            return bundle
        }

        /**
         * Attaches the bundle from getBundle, so every getter finds its arguments.
         */
        fun newInstance(
            tasksType: Int, projectId: String?, archived: Boolean,
            assignedByMe: Boolean, projectName: String?, readonly: Boolean
        ): TasksFragment {
            val fragment = TasksFragment()
            fragment.arguments = getBundle(
                tasksType,
                projectId,
                archived,
                assignedByMe,
                projectName,
                readonly
            )
            return fragment
        }
    }
}
