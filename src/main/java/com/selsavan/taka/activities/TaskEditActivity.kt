/*
 * Drives the screen that creates a task (taskId is null) or edits an existing one. onCreate reads
 * intent extras and starts cursor loaders: 19 for projects and 23 for project lists, plus 24 for
 * the task row, 25 for tags and 27 for the attachment count when a task exists. The result of
 * loader 19 then starts loader 26 for assignees. onLoadFinished fills the shared fields
 * (allProjects, contributorIds, tags, projectLists, ownerId, listId, initialDate). The
 * update*Label methods render those fields, and TaskEditClickListener and onActivityResult change
 * them. Saving looks up the chosen project in assignableProjects, creates a "personal:" project
 * first when needed, and builds the request from the same fields through buildCreateTaskRequest.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.taka.cursors.IdListCursor
import com.selsavan.taka.databinding.ActivityTaskEditBinding
import com.selsavan.taka.services.ProjectService
import com.selsavan.domoutils.extensions.onClick
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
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
import com.selsavan.taka.model.networkrequest.CreateTaskRequest
import com.google.android.material.color.MaterialColors
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.squareup.phrase.Phrase
import org.joda.time.DateTime
import timber.log.Timber
import java.io.Serializable
import java.util.ArrayList
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.injection.components.ApplicationComponent

class TaskEditActivity : DrawerActivity(), LoaderManager.LoaderCallbacks<Cursor> {
	companion object {
		@JvmStatic
		fun newIntent(context: Context, projectId: String?, archived: Boolean?, readOnly: Boolean?, projectName: String?, taskId: String?): Intent {
			val intent = Intent(context, TaskEditActivity::class.java)
			intent.putExtra("projectId", projectId)
			intent.putExtra("archived", archived)
			intent.putExtra("readOnly", readOnly)
			intent.putExtra("projectName", projectName)
			intent.putExtra("taskId", taskId)
			return intent
		}
	}

	/**
	 * Lazy, so the extra is read on first access, once the intent is available. A missing extra
	 * means false.
	 */
	val archived: Boolean by lazy { intent.getBooleanExtra("archived", false) }
	/**
	 * A null value means a new task. This choice decides which loaders start, which click handlers
	 * are wired and whether the buzz and attachment sections show.
	 */
	val taskId: String? by lazy { intent.getStringExtra("taskId") }

	lateinit var binding: ActivityTaskEditBinding
	lateinit var projectService: ProjectService

	/**
	 * The chosen due date, or null when none is set. The date picker opens on today when this is
	 * null, and the save request sends its millis, or null.
	 */
	var initialDate: DateTime? = null
	/**
	 * Ids shown in the contributor strip and sent as assignees. The owner picker, the contributor
	 * picker and buildAssigneeRecords all add to this list.
	 */
	val contributorIds: MutableList<String?> = ArrayList()
	/**
	 * Filled from loader 26 with the same ids, in the same order, as contributorIds.
	 */
	val originalAssigneeIds: MutableList<String?> = ArrayList()
	/**
	 * A var because the tags picker result replaces the whole list.
	 */
	var tags: ArrayList<String?> = ArrayList()
	val projectLists: MutableList<ProjectList> = ArrayList()
	/**
	 * Non-personal projects from loader 19. Personal projects are kept out of it and added per
	 * user by reloadProjects.
	 */
	val allProjects: MutableList<ProjectRecord.Adapter> = ArrayList()
	/**
	 * Personal projects for the contributors, followed by allProjects. The project popup uses
	 * positions in this list as menu item ids, so its order must not change while a popup is open.
	 */
	val assignableProjects: MutableList<ProjectRecord.Adapter> = ArrayList()
	var ownerId: String? = null
	var listId: String? = null
	/**
	 * When true, the owner and contributor pickers show a message instead of opening.
	 */
	var personalProjectSelected = false
	var projectName: String? = null
	var readOnly = false
	var projectId: String? = null
	var task: TaskRecord.Adapter? = null
	/**
	 * While true, the save item is left out when the options menu is built.
	 */
	var saving = false

	override val screen: Int
		get() = R.string.nav_tasks

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Tracked only when an existing task is opened.
		taskId?.let { TrackingService.trackState("projects_task_details") }

		binding = ActivityTaskEditBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setupToolbar()
		setupNavigation()

		projectService = DomoApplication.getApplicationComponent().projectService

		projectName = intent.getStringExtra("projectName")
		projectId = intent.getStringExtra("projectId")
		// Tasks admins can always edit, whatever the readOnly extra says.
		readOnly = if (AuthoritiesService.isTasksAdmin()) false else intent.getBooleanExtra("readOnly", false)
		val featureFlags = FeatureService.Companion
		if (featureFlags.isFeatureEnabled("task-description")) {
			binding.taskDescription.visibility = View.VISIBLE
		}

		// Keeps the copy/paste toolbar away from the due date, so the date can only be set through
		// the picker.
		binding.taskDueDate.customSelectionActionModeCallback = EmptyActionModeCallback
		val dynamiclySizedLinearLayoutManager = DynamiclySizedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		binding.taskContributors.layoutManager = dynamiclySizedLinearLayoutManager
		binding.taskContributors.addItemDecoration(PeopleImagesSpacesItemDecoration())
		// The touch listener goes straight into the list's touch listener collection.
		val item = ContributorTouchListener(this)
		binding.taskContributors.addOnItemTouchListener(item)
		// The project and list loaders run for new and existing tasks alike. Loader 23 queries
		// with the projectId known at this point.
		LoaderManager.getInstance(this).initLoader(19, null, this)
		LoaderManager.getInstance(this).initLoader(23, null, this)
		// New task: the labels are drawn from empty state, and the current user becomes owner,
		// which also adds them to contributorIds.
		if (taskId == null) {
			updateProjectLabel()
			updateTagsLabel()
			updateListLabel()
			refreshContributors()
			binding.taskAttachmentsDivider.visibility = View.GONE
			binding.taskAttachmentsContainer.visibility = View.GONE
			DomoApplication.getCurrentUser()?.run {
				setOwner(userId())
			}
		} else {
			supportActionBar?.setTitle(R.string.task_details)
			// Task row, tags and attachment count. Assignees (loader 26) wait for the projects
			// result.
			LoaderManager.getInstance(this).initLoader(24, null, this)
			LoaderManager.getInstance(this).initLoader(25, null, this)
			LoaderManager.getInstance(this).initLoader(27, null, this)

			if (archived) {
				binding.taskArchive.setText(R.string.menu_task_unarchive)
			}
		}

		// Buzz shows only for an existing task when the buzz feature is enabled.
		if (!featureFlags.isBuzzEnabled() || taskId == null) {
			binding.taskBuzzContainer.visibility = View.GONE
			binding.taskBuzzDivider.visibility = View.GONE
		}

		projectService.loadTask(taskId, true, null)
		if (taskId != null) {
			// Wired only for existing tasks, because listener index 1 dereferences taskId with !!.
			binding.taskAttachmentsContainer.onClick(TaskEditClickListener(1, this))
		}
		// Indexes select branches in TaskEditClickListener: 0 project, 1 attachments, 2 owner, 3
		// contributors, 4 tags, 5 list, 6 buzz, 7 archive. Any other value, such as 8, clears the
		// due date.
		binding.taskOwnerContainer.onClick(TaskEditClickListener(2, this))
		binding.taskContributorsContainer.onClick(TaskEditClickListener(3, this))
		binding.taskTagsContainer.onClick(TaskEditClickListener(4, this))
		binding.taskListContainer.onClick(TaskEditClickListener(5, this))
		binding.taskBuzzContainer.onClick(TaskEditClickListener(6, this))
		binding.taskArchive.onClick(TaskEditClickListener(7, this))
		binding.taskClearDate.onClick(TaskEditClickListener(8, this))
		var editText: EditText = binding.taskDueDate
		// Opens the date picker when the due date field gains focus.
		editText.setOnFocusChangeListener { _, hasFocus ->
			if (!readOnly && hasFocus) {
				// If no due date is set, the picker starts on the current day.
				var initial = initialDate
				if (initial == null) {
					initial = DateTime()
				}
				val dateSetListener = DueDateSetListener(this)
				// The picker takes a zero-based month while Joda's monthOfYear is one-based. For
				// example, March is 3 in Joda and is passed as 2.
				val datePicker = DatePickerDialog.newInstance(dateSetListener, initial.year, initial.monthOfYear - 1, initial.dayOfMonth)
				datePicker.dismissOnPause(true)
				datePicker.setOnDismissListener(DatePickerDismissListener(this))
				datePicker.show(supportFragmentManager, "datePicker")
			}
		}
		binding.taskProject.onClick(TaskEditClickListener(0, this))
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.activity_task_edit, menu)
		// The menu is rebuilt from these flags each time it is created.
		if (saving || readOnly) {
			val saveItem = menu.findItem(R.id.menu_save)
			saveItem.isVisible = false
		}
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val itemId = item.itemId
		// Only the save item is handled here. Every other item goes to the superclass.
		if (itemId != R.id.menu_save) {
			return super.onOptionsItemSelected(item)
		}
		val criteria = binding.taskName.text.toString()
		// An empty name shows an error dialog and saves nothing. The method still returns true.
		if (TextUtils.isEmpty(criteria)) {
			MaterialDialog(this, ModalDialog).apply {
				message(R.string.task_error_no_name, null, null)
				positiveButton(android.R.string.ok, null, null)
				show()
			}
		} else {
			val num = LoadingImageView(binding.taskEditContainer)
			saving = true
			var project: ProjectRecord.Adapter? = null
			// Finds the assignable project whose id equals projectId. Local placeholder ids such
			// as "personal:<userId>" match here too.
			val interator = assignableProjects.iterator()
			while (interator.hasNext()) {
				val next = interator.next()
				if (TextUtils.equals(next.id(), projectId)) {
					project = next
					break
				}
			}
			// The actions are built inner-first: SaveTaskAction wraps TaskSavedAction, which wraps
			// SaveCompletedAction. With no matching project, only SaveCompletedAction runs.
			val num2 = SaveCompletedAction(this, num)
			if (project == null) {
				Timber.wtf("No project!")
				num2.run()
			} else {
				val num3 = TaskSavedAction(this, num2)
				val num4 = SaveTaskAction(this, num3)
				// A personal project only exists locally and has to be created before the task is saved.
				if (projectId != null && projectId!!.startsWith("personal:")) {
					val service = projectService
					val assignedTo = project.assignedTo()
					val createdCallback = PersonalProjectCreatedCallback(this, num2, num4)
					service.getPersonalProject(assignedTo, createdCallback)
				} else {
					num4.run()
				}
			}
		}
		return true
	}

	override fun onCreateLoader(id: Int, args: Bundle?): CursorLoader {
		// Loader ids: 23 is the lists of the current project ordered by listOrder, 24 the task
		// row, 25 its tags, 19 the projects, 26 the assignees, and any other id the attachment
		// count.
		if (id == 23) {
			return CursorLoader(
					this,
					ProjectList.CONTENT_URI,
					null,
					"listParentProjectId=?",
					arrayOf(projectId),
					"listOrder")
		} else if (id == 24) {
			return CursorLoader(
					this,
					Task.CONTENT_URI,
					null,
					"taskId=?",
					arrayOf(taskId),
					null)
		} else if (id == 25) {
			return CursorLoader(
					this,
					TaskTag.CONTENT_URI,
					null,
					"taskId=?",
					arrayOf(taskId),
					null)
		} else if (id == 19) {
			// Admins get every project, while other users only get projects where member is 1.
			// Both queries leave out the project with id "tasks_assigned" and deleted rows, and
			// sort by sortOrder.
			if (AuthoritiesService.isTasksAdmin()) {
				val arrayOfSelectionArg = arrayOf("tasks_assigned", "1")
				return CursorLoader(
						this,
						Project.CONTENT_URI,
						null,
						"id!=? and deleted!=?",
						arrayOfSelectionArg,
						"sortOrder")
			} else {
				val arrayOfSelectionArg = arrayOf("1", "tasks_assigned", "1")
				return CursorLoader(
						this,
						Project.CONTENT_URI,
						null,
						"member=? and id!=? and deleted!=?",
						arrayOfSelectionArg,
						"sortOrder")
			}
		} else if (id == 26) {
			return CursorLoader(
					this,
					TaskAssignee.CONTENT_URI,
					null,
					"taskId=?",
					arrayOf(taskId),
					null)
		} else {
			// Reached for id 27. The single count(_id) column counts undeleted attachments and is
			// read back as column 0.
			return CursorLoader(
					this,
					TaskAttachment.CONTENT_URI,
					arrayOf("count(_id)"),
					"taskId=? and deleted!=?",
					arrayOf(taskId, "1"),
					null)
		}
	}

	override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
		val cursor = data
		val id = loader.id
		// Rebuilds allProjects. A matching projectId sets personalProjectSelected from that
		// project's flag, and a missing flag counts as false. Finding any personal project hides
		// the add-owner and add-collaborator graphics.
		if (id == 19) {
			allProjects.clear()
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						@Suppress("UNCHECKED_CAST")
						val project = ProjectRecord.buildFromCursor(cursor) as ProjectRecord.Adapter
						val personalUserProject = project.personalUserProject() ?: false
						if (TextUtils.equals(project.id(), projectId)) {
							personalProjectSelected = personalUserProject
						}
						if (personalUserProject) {
							binding.taskAddOwnerGraphic.hide()
							binding.taskAddCollaboratorGraphic.hide()
						} else {
							allProjects.add(project)
						}
					} while (cursor.moveToNext())
				}
			}

			// A new task has no assignees to wait for, so the assignable list is built now. An
			// existing task first needs loader 26, because reloadProjects reads contributorIds.
			// That loader is restarted if it already exists so it runs again.
			if (taskId == null) {
				reloadProjects()
				updateProjectLabel()
			} else if (LoaderManager.getInstance(this).getLoader<Cursor>(26) == null) {
				LoaderManager.getInstance(this).initLoader(26, null, this)
			} else {
				LoaderManager.getInstance(this).restartLoader(26, null, this)
			}

			// Destroyed so the projects are processed once. Later changes to the data do not
			// update this screen.
			LoaderManager.getInstance(this).destroyLoader(19)
		} else if (id == 24) {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// The archive button shows only for an editable existing task.
					binding.taskArchive.visibility = if (readOnly) View.GONE else View.VISIBLE
					@Suppress("UNCHECKED_CAST")
					val task = TaskRecord.buildFromCursor(cursor) as TaskRecord.Adapter
					this.task = task
					// The task's project is used only when the intent gave no projectId.
					if (projectId == null) {
						projectId = task.taskParentProjectId()
					}
					val taskName = task.taskName()
					// Filled only when empty, so text already in the field is not overwritten.
					if (TextUtils.isEmpty(binding.taskName.text)) {
						binding.taskName.setText(taskName)
					}
					val description = task.description()
					if (TextUtils.isEmpty(binding.taskDescription.text)) {
						binding.taskDescription.setText(description)
					}
					if (readOnly) {
						binding.taskName.isEnabled = false
						binding.taskDescription.setEnabled(false)
						binding.taskDueDate.isEnabled = false
					}
					val dueDate = task.taskDueDate()
					if (dueDate != null) {
						initialDate = DateTime(dueDate)
						// The hint animation is off while the text is set, so the label moves
						// straight to its floating position. It is turned back on afterwards.
						binding.taskDueDateLayout.setHintAnimationEnabled(false)
						val date = DateFormatUtils.getLocalizedMediumDate(initialDate?.toDate(), true)
						binding.taskDueDate.setText(date)
						binding.taskDueDateLayout.setHintAnimationEnabled(true)
						if (!readOnly) {
							binding.taskClearDate.visibility = View.VISIBLE
						}
					} else {
						initialDate = null
					}
					// If the owner is not in the avatar cache, an avatar is built from the id with
					// a blank name, and the profile is loaded asynchronously through
					// OwnerFetchedCallback.
					ownerId = task.primaryTaskOwner()
					if (ownerId != null) {
						binding.taskOwnerAvatar.visibility = View.VISIBLE
						binding.taskAssignOwnerText.visibility = View.GONE
						val user = ModelUtils.getAvatarUser(ownerId)
						if (user != null) {
							binding.taskOwnerAvatar.setUser(user)
							binding.taskOwnerName.text = user.displayName()
							binding.taskOwnerName.visibility = View.VISIBLE
						} else {
							binding.taskOwnerAvatar.setUser(ownerId)
							binding.taskOwnerName.text = ""
							DomoApplication.getApplicationComponent().userService.loadUserProfileAsync(ownerId, OwnerFetchedCallback(this))
						}
					} else {
						binding.taskOwnerAvatar.visibility = View.GONE
						binding.taskOwnerName.visibility = View.GONE
						binding.taskAssignOwnerText.visibility = View.VISIBLE
					}
					// The list label can only resolve once loader 23 has delivered lists. If it
					// hasn't, its result calls updateListLabel again.
					listId = task.taskParentProjectListId()
					updateListLabel()
				}
			}
			LoaderManager.getInstance(this).destroyLoader(24)
		} else if (id == 23) {
			// This loader is not destroyed, so later changes to the project's lists keep reaching
			// the label.
			if (cursor != null) {
				projectLists.clear()
				if (cursor.moveToFirst()) {
					do {
						val projectList = ProjectListRecord.buildFromCursor(cursor)
						projectLists.add(projectList)
					} while (cursor.moveToNext())
				}
				updateListLabel()
			}
		} else if (id == 25) {
			// Destroyed only when a cursor arrived. With a null cursor the loader stays active.
			if (cursor != null) {
				tags.clear()
				if (cursor.moveToFirst()) {
					do {
						val taskTag = TaskTagRecord.wrapCursor(cursor)
						tags.add(taskTag.tag())
					} while (cursor.moveToNext())
				}
				updateTagsLabel()
				LoaderManager.getInstance(this).destroyLoader(25)
			}
		} else if (id == 26) {
			// Both id lists are rebuilt in row order. Assignable projects are then rebuilt,
			// because personal projects depend on the contributors, and the strip gets a new
			// adapter.
			if (cursor != null) {
				contributorIds.clear()
				originalAssigneeIds.clear()
				if (cursor.moveToFirst()) {
					do {
						val taskAssignee = TaskAssigneeRecord.wrapCursor(cursor)
						contributorIds.add(taskAssignee.assignedTo())
						originalAssigneeIds.add(taskAssignee.assignedTo())
					} while (cursor.moveToNext())
				}
			}
			reloadProjects()
			updateProjectLabel()
			refreshContributors()
			if (contributorIds.isEmpty()) {
				binding.taskAssignContributorsText.visibility = View.VISIBLE
			} else {
				binding.taskAssignContributorsText.visibility = View.GONE
			}
			LoaderManager.getInstance(this).destroyLoader(26)
		} else if (id == 27) {
			// A null or empty cursor gives 0. Otherwise the count from column 0 fills the "count"
			// placeholder, so 3 attachments puts 3 into the task_attachments string.
			val count = if (cursor != null && cursor.count >= 1 && cursor.moveToFirst()) cursor.getInt(0) else 0
			binding.taskAttachments.text = Phrase.from(resources.getString(R.string.task_attachments)).put("count", count).format()
		}
	}

	override fun onLoaderReset(loader: Loader<Cursor>) {
	}

	/**
	 * Does nothing until lists are loaded. An empty listId selects the first list by listOrder and
	 * stores its id, which makes that list a new task's default. A listId with no matching list
	 * leaves the label unchanged.
	 */
	fun updateListLabel() {
		if (!projectLists.isEmpty()) {
			var selectedList: ProjectList? = null
			if (!TextUtils.isEmpty(listId)) {
				for (i in projectLists.indices) {
					if (TextUtils.equals(listId, projectLists[i].listId())) {
						selectedList = projectLists[i]
						break
					}
				}
			} else {
				selectedList = projectLists[0]
			}
			if (selectedList != null) {
				val listName = selectedList.name()
				val type = selectedList.type()
				binding.taskList.text = buildStatusLabel(listName, type)
				listId = selectedList.listId()
			}
		}
	}

	/**
	 * Prefixes the name with three spaces and colours only the first space's background, which
	 * makes a small coloured marker before the name. For example, "Done" with type "complete"
	 * gives "   Done" with index 0 coloured. An unknown type uses the complete colour.
	 */
	fun buildStatusLabel(listName: String, listType: String): CharSequence {
		var bgColor: Int
		when (listType) {
			"complete" -> bgColor = getColor(R.color.task_complete)
			"todo" -> bgColor = getColor(R.color.task_todo)
			"workingOn" -> bgColor = getColor(R.color.task_workingOn)
			else -> bgColor = getColor(R.color.task_complete)
		}

		val label = "   $listName"
		val spannableString = SpannableString(label)
		spannableString.setSpan(BackgroundColorSpan(bgColor), 0, 1, 0)
		return spannableString
	}

	/**
	 * Resolves the name only when none was given or it is the "tasks you've assigned" string. A
	 * project matching projectId supplies the name. With no match, the last personal project in
	 * the loop is selected instead. Nothing is drawn while assignableProjects is empty.
	 */
	fun updateProjectLabel() {
		if (!assignableProjects.isEmpty()) {
			var personalProject: Project? = null
			if (projectName == null || projectName == resources.getString(R.string.project_tasks_youve_assigned)) {
				var foundProject = false
				for (project in assignableProjects) {
					if (project.personalUserProject() != null) {
						val personal = project.personalUserProject()
						if (personal == true) {
							personalProject = project
						}
					}
					if (TextUtils.equals(project.id(), projectId)) {
						foundProject = true
						projectName = project.projectName()
					}
				}
				if (!foundProject && personalProject != null) {
					projectName = personalProject.projectName()
					projectId = personalProject.id()
					personalProjectSelected = true
				}
			}
			val projectNameSpannableString = SpannableString(projectName)
			// The brand colour marks the project name as tappable, but only when the screen is
			// editable.
			if (!readOnly) {
				if (!TextUtils.isEmpty(projectName)) {
					projectNameSpannableString.setSpan(ForegroundColorSpan(MaterialColors.getColor(binding.taskProject, R.attr.colorBrandVivid)), 0, projectNameSpannableString.length, 0)
				}
			}
			val taskBuilder = Phrase.from(resources, R.string.task_in_project)
			val label = SpannableString(taskBuilder.put("projectname", projectNameSpannableString).format())
			binding.taskProject.text = label
		}
	}

	/**
	 * Adds one personal project per contributor, or one for the current user when there are none,
	 * then appends allProjects. For contributors [u1, u2] the list is personal u1, personal u2,
	 * then the shared projects.
	 */
	fun reloadProjects() {
		assignableProjects.clear()
		if (!contributorIds.isEmpty()) {
			for (i in contributorIds.indices) {
				val assignedTo = contributorIds[i]
				addPersonalProject(assignedTo)
			}
		} else {
			val user = DomoApplication.getCurrentUser()
			if (user != null) {
				addPersonalProject(user.userId())
			}
		}
		assignableProjects.addAll(allProjects)
	}

	/**
	 * Skips users missing from the avatar cache. Reuses a stored personal project for the user if
	 * one exists. Otherwise it builds a placeholder with id "personal:<userId>", which the save
	 * path recognises and creates first. The display name is always replaced with the localized
	 * personal-tasks name.
	 */
	fun addPersonalProject(userId: String?) {
		val user = ModelUtils.getAvatarUser(userId)
		if (user != null) {
			val name = Phrase.from(DomoApplication.get(), R.string.project_personal_tasks)
					.put("name", user.displayName()).format().toString()
			var personalProject: ProjectRecord.Adapter? = null
			if (userId != null) {
				val resolver = DomoApplication.get().contentResolver
				val cursor = resolver?.query(
						Project.CONTENT_URI,
						null,
						"assignedTo=? AND personalUserProject=1",
						arrayOf(userId), null)
				// use closes the cursor after the first row is read. It also accepts a null
				// cursor.
				personalProject = cursor.use {
					if (it != null && it.moveToFirst()) ProjectRecord.buildFromCursor(it) as ProjectRecord.Adapter else null
				}
			}
			if (personalProject == null) {
				personalProject = ProjectRecord.Adapter.Builder()
						.personalUserProject(true)
						.assignedTo(userId)
						.projectType(1).build()
				personalProject!!.setId("personal:$userId")
			}
			personalProject!!.setProjectName(name)
			assignableProjects.add(personalProject)
		}
	}

	fun updateTagsLabel() {
		if (tags.isEmpty()) {
			binding.taskTags.setText(R.string.tags_zero)
		} else {
			// For example, tags [a, b] are shown as "a, b".
			val tagString = TextUtils.join(", ", tags)
			binding.taskTags.text = tagString
		}
	}

	fun openContributorPicker() {
		// Tasks in a personal project cannot take contributors, so a message is shown instead.
		if (personalProjectSelected) {
			val builder = MaterialDialog(this, ModalDialog)
			builder.message(R.string.task_assign_personal_message, null, null)
			builder.positiveButton(android.R.string.ok, null, null)
			builder.show()
		} else {
			// The current ids are joined with commas, for example [u1, u2] becomes "u1,u2", and
			// passed as userFilter. The picker's result comes back with request code 6.
			val ids = contributorIds.joinToString(",")
			val title = getString(R.string.assign_contributors)
			val editable = !readOnly
			val intent = Intent(this, PeopleSearchActivity::class.java)
			intent.putExtra("title", title)
			intent.putExtra("cursorType", 12)
			intent.putExtra("cardId", null as String?)
			intent.putExtra("pageId", null as String?)
			intent.putExtra("alertId", null as String?)
			intent.putExtra("userFilter", ids)
			intent.putExtra("editable", editable)
			intent.putExtra("returnId", null as Serializable?)
			intent.putExtra("projectId", null as String?)
			intent.putExtra("taskId", null as String?)
			intent.putExtra("channelId", null as String?)
			intent.putExtra("limit", null as Serializable?)
			startActivityForResult(intent, 6)
			TrackingService.trackState("projects_task_assignees")
			overridePendingTransition(R.anim.default_in, R.anim.stay)
		}
	}

	/**
	 * Also writes the owner to the loaded task record. The avatar and name update only if the user
	 * is cached. An owner who is not yet a contributor is added to the contributors and the strip
	 * is notified.
	 */
	fun setOwner(userId: String?) {
		ownerId = userId
		task?.setPrimaryTaskOwner(ownerId)
		val user = ModelUtils.getAvatarUser(ownerId)
		if (user != null) {
			binding.taskOwnerAvatar.setUser(user)
			binding.taskOwnerName.text = user.displayName()
			binding.taskOwnerAvatar.visibility = View.VISIBLE
			binding.taskOwnerName.visibility = View.VISIBLE
		}
		if (!contributorIds.contains(ownerId)) {
			contributorIds.add(ownerId)
			binding.taskContributors.adapter?.notifyDataSetChanged()
		}
		binding.taskAssignContributorsText.visibility = View.GONE
	}

	/**
	 * Each call creates a new adapter over the current contributorIds. Tapping the strip opens the
	 * contributor picker.
	 */
	fun refreshContributors() {
		val mappedContributors = IdListCursor(contributorIds)
		binding.taskContributors.adapter = PeopleImagesAdapter(mappedContributors, PersonCursorMapper, Runnable { openContributorPicker() }, null, 5, true)
	}

	/**
	 * When any contributor is set, the current user is appended to contributorIds itself if
	 * missing, not only to the result. An empty list stays empty.
	 */
	fun buildAssigneeRecords(): ArrayList<TaskAssigneeRecord.Adapter> {
		if (!contributorIds.isEmpty() && DomoApplication.getCurrentUser() != null && !contributorIds.contains(DomoApplication.getCurrentUser()?.userId())) {
			contributorIds.add(DomoApplication.getCurrentUser()?.userId())
		}
		// One assignee record per id, in list order, including the current user if they were just
		// appended.
		val assignees = ArrayList<TaskAssigneeRecord.Adapter>(contributorIds.size)
		for (contributor in contributorIds) {
			assignees.add(TaskAssigneeRecord.Adapter.builder().assignedTo(contributor).build())
		}
		return assignees
	}

	fun buildCreateTaskRequest(task: Task?): CreateTaskRequest {
		val taskTags = ArrayList<TaskTagRecord.Adapter>(tags.size)
		for (tag in tags) {
			taskTags.add(TaskTagRecord.Adapter.builder().tag(tag).build())
		}
		val assignees = buildAssigneeRecords()
		// The task's priority is used, or "10000" when there is no task or no priority.
		val s: String = task?.priority()?.toString() ?: "10000"
		val name = binding.taskName.text.toString()
		// Due date millis are null when no date is set. The name and description come straight
		// from the fields.
		val newTask = CreateTaskRequest(task, name, assignees.toTypedArray(), s, taskTags.toTypedArray(), initialDate?.millis, true, binding.taskDescription.text.toString(), ownerId)
		return newTask
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled pickers change nothing.
		if (resultCode != RESULT_OK) {
			return
		}
		// Result of the single-select owner picker. A null userId hides the owner avatar and shows
		// the assign prompt again.
		if (requestCode == 39) {
			val user = data?.getStringExtra("userId")
			if (user != null) {
				setOwner(user)
				binding.taskOwnerAvatar.visibility = View.VISIBLE
				binding.taskOwnerName.visibility = View.VISIBLE
				binding.taskAssignOwnerText.visibility = View.GONE
			} else {
				binding.taskOwnerAvatar.visibility = View.GONE
				binding.taskOwnerName.visibility = View.GONE
				binding.taskAssignOwnerText.visibility = View.VISIBLE
			}
		} else if (requestCode == 6) {
			val userIds = data?.getStringExtra("personList")
			contributorIds.clear()
			if (userIds != null) {
				val set = userIds.split(",").toTypedArray()
				if (TextUtils.isEmpty(userIds)) {
					if (DomoApplication.getCurrentUser() != null) {
						contributorIds.add(DomoApplication.getCurrentUser()?.userId())
					}
				} else {
					contributorIds.addAll(listOf(*set))
				}
				binding.taskAssignContributorsText.visibility = View.GONE
				if (binding.taskContributors.adapter != null) {
					binding.taskContributors.adapter?.notifyDataSetChanged()
				}
			}
			// Rebuilds assignableProjects. The project label is not redrawn here.
			reloadProjects()
		} else if (requestCode == 8) {
			// The picker's list replaces the tags, and a missing extra gives an empty list.
			tags = data?.getStringArrayListExtra("tags") ?: ArrayList()
			updateTagsLabel()
		}
	}
}
