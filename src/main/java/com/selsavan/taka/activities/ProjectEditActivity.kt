/*
 * Creates a new project or edits an existing one, depending on whether the launching intent
 * carries a project id. In edit mode two cursor loaders fill the form from the project row and its
 * member rows, and each is destroyed once it has delivered, so later database changes cannot
 * overwrite the user's edits. The form lives in fields (member ids, the loaded member snapshot,
 * privacy, due date, chosen owner), which are saved to and restored from a Bundle. mSavedState
 * holds a restored bundle until the project row has been bound, so saved edits win over loaded
 * values. Saving builds a CreateProjectRequest and calls ProjectService: update gets the added and
 * removed member ids as a diff, while create gets the full list.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.cursors.IdListCursor
import com.selsavan.taka.databinding.ActivityProjectEditBinding
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.Person
import com.selsavan.taka.model.contracts.Project
import com.selsavan.taka.model.contracts.ProjectMember
import com.selsavan.taka.model.contracts.ProjectMemberRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.networkrequest.CreateProjectRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ProjectUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import javax.inject.Inject
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons

class ProjectEditActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Inflated in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    protected lateinit var binding: ActivityProjectEditBinding
    /**
     * Loaded project row; null in create mode and until the PROJECT loader returns a row; passed
     * to the request builder as the project being changed.
     */
    private var mProject: Project? = null
    private var mIsPrivate = false
    /**
     * Current member ids; the adapter's IdListCursor is built over this same list object, so the
     * code mutates it in place and then notifies the adapter.
     */
    private val mTeamMembers: MutableList<String> = ArrayList()
    /**
     * Snapshot of the members as loaded or restored; compared with mTeamMembers at save time, and
     * stays empty in create mode.
     */
    private val mOriginalTeamMembers: MutableList<String> = ArrayList()
    private var mDueDate: DateTime? = null
    /**
     * True while a save call is pending; it hides the save item, and only the failure path resets
     * it because success leaves the screen.
     */
    private var mSaveRequestInProgress = false

    /**
     * Owner id picked through the owner search or restored from state; stays null otherwise, and
     * that null goes into the request.
     */
    private var creatorId: String? = null

    /**
     * Bundle from onCreate, kept only when it holds STATE_TEAM; cleared once applied to the form.
     */
    private var mSavedState: Bundle? = null

    /**
     * Null selects create mode; read lazily from the intent extra set by newIntent.
     */
    private val projectId: String? by lazy { intent.getStringExtra(EXTRA_PROJECT_ID) }
    @Inject
    lateinit var projectService: ProjectService

    /**
     * Member picker result as comma-joined ids; the current user is put first unless the list
     * already has them. Example: user a and result "b,c" give [a,b,c]; result "a,b" gives [a,b];
     * an empty result gives [a].
     */
    private val editPeopleListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            data.getStringExtra("personList")?.let { peopleString ->
                mTeamMembers.clear()
                // Splitting an empty string yields one empty element, which is why the isEmpty
                // check below keeps the split out of the list.
                val split = peopleString.split(",").toTypedArray()
                val currentUser = DomoApplication.getCurrentUser()
                var userId: String?
                userId = currentUser?.id
                if (userId != null) {
                    if (!split.contains(userId)) {
                        mTeamMembers.add(userId)
                    }
                }
                if (!TextUtils.isEmpty(peopleString)) {
                    mTeamMembers.addAll(split)
                }
                // The adapter already reads mTeamMembers, so a notify is enough; it does nothing
                // if no adapter exists yet.
                binding.projectTeamMembers.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Owner picker result: stores the id for the request and rebinds the owner view; a missing
     * intent or a non-OK result is ignored.
     */
    private val editProjectOwnerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            data.getStringExtra("userId")?.let {
                creatorId = it
                bindOwner(it)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding!!.toolbar.toolbar)
        DomoApplication.getApplicationComponent().inject(this)
        // Suppresses the text selection action mode on the due date field
        binding!!.projectDueDate.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {
            }
        }
        setupTeamMemberList()
        // A bundle without STATE_TEAM counts as no saved edits, so the form is filled from the
        // loaders as on a first launch.
        mSavedState = savedInstanceState?.takeIf { it.containsKey(STATE_TEAM) }
        // Create mode binds an empty record and hides delete. Edit mode fills the form from the
        // loaders once their cursors arrive, and after recreation from the saved state.
        if (projectId == null) {
            bindView(ProjectRecord.Adapter.Builder().build())
            binding!!.projectDelete.hide()
            // Applied after bindView so the saved values replace the empty record's defaults.
            mSavedState?.let { restoreEditState(it) }
            mSavedState = null
        } else {
            supportActionBar?.setTitle(R.string.project_edit)
            LoaderManager.getInstance(this).initLoader(PROJECT, null, this)
            val state = mSavedState
            // With saved edits the member loader is skipped, so database rows cannot replace the
            // restored member lists.
            if (state == null) {
                LoaderManager.getInstance(this).initLoader(TEAM_MEMBERS, null, this)
            } else {
                // The lists are filled here because the adapter must exist before the PROJECT load
                // arrives; restoreEditState later refills them from the same bundle.
                mTeamMembers.addAll(state.getStringArrayList(STATE_TEAM).orEmpty())
                mOriginalTeamMembers.addAll(state.getStringArrayList(STATE_ORIGINAL_TEAM).orEmpty())
                binding.projectTeamMembers.adapter = PeopleImagesAdapter(IdListCursor(mTeamMembers), { personCursor: Cursor -> Person(personCursor.getString(0)) }, {}, null, true)
            }
        }
        binding!!.projectTeamMembersContainer.onClick { viewTeamMembers() }

        binding!!.projectDelete.onClick { deleteProject() }
        binding!!.projectPrivacy.onClick { selectPrivacy() }
        binding!!.projectPrivacyLabel.onClick { selectPrivacy() }
        binding!!.projectClearDate.onClick { clearDate() }
        // The date picker opens when the field gains focus, not on click; selectDueDate ignores
        // losing focus.
        binding!!.projectDueDate.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> selectDueDate(hasFocus) }
        binding!!.projectOwnerContainer.onClick { selectProjectOwner() }
    }

    /**
     * Both queries filter by projectId; any id other than PROJECT gets the member query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if (id == PROJECT) {
            CursorLoader(this, Project.CONTENT_URI, null, "id=?", arrayOf(projectId), null)
        } else {
            CursorLoader(this, ProjectMember.CONTENT_URI, null, "projectId=?", arrayOf(projectId), null)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == PROJECT) {
            // A missing row leaves the form unbound and the loader alive, so a later result can
            // still fill it.
            if (data != null && data.moveToFirst()) {
                mProject = ProjectRecord.buildFromCursor(data)
                // Only the creator, as ProjectUtils decides, sees the delete button.
                binding!!.projectDelete.visibility = if (ProjectUtils.isProjectCreator(mProject)) View.VISIBLE else View.GONE
                bindView(mProject)
                // Saved edits go on after bindView so they override database values; clearing the
                // field keeps a later call from applying them again.
                mSavedState?.let { restoreEditState(it) }
                mSavedState = null
                // Dropped after the first bound row so later database changes do not reset fields
                // the user is editing.
                LoaderManager.getInstance(this).destroyLoader(PROJECT)
            }
        } else if (loader.id == TEAM_MEMBERS) {
            if (data != null) {
                // Both lists are rebuilt from the cursor, so a repeated delivery cannot leave
                // duplicates.
                mTeamMembers.clear()
                mOriginalTeamMembers.clear()
                if (data.moveToFirst()) {
                    do {
                        val member = ProjectMemberRecord.wrapCursor(data)
                        val memberId = member.memberId()
                        mTeamMembers.add(memberId)
                    } while (data.moveToNext())
                }
                // addAll copies the ids, so later edits to mTeamMembers leave the snapshot
                // unchanged.
                mOriginalTeamMembers.addAll(mTeamMembers)
                val cursor = IdListCursor(mTeamMembers)
                binding.projectTeamMembers.adapter = PeopleImagesAdapter(cursor, { personCursor: Cursor -> Person(personCursor.getString(0)) }, {}, null, true)
            }
            // Destroyed even when the cursor is null, so the member list is not loaded again
            // afterwards.
            LoaderManager.getInstance(this).destroyLoader(TEAM_MEMBERS)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // do nothing
    }

    /**
     * Three cases: unapplied saved state is passed on unchanged; the form is saved in create mode
     * or once both project and member adapter exist; otherwise nothing is saved. Example: rotating
     * before the project row arrives saves no STATE_TEAM, so the next instance loads fresh.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pending = mSavedState
        if (pending != null) {
            outState.putAll(pending)
        } else if (projectId == null || (mProject != null && binding.projectTeamMembers.adapter != null)) {
            outState.putBoolean(STATE_PRIVATE, mIsPrivate)
            outState.putStringArrayList(STATE_TEAM, ArrayList(mTeamMembers))
            outState.putStringArrayList(STATE_ORIGINAL_TEAM, ArrayList(mOriginalTeamMembers))
            // The key is written only when a date is set; restoreEditState reads its absence as no
            // due date.
            mDueDate?.let { outState.putLong(STATE_DUE_DATE, it.millis) }
            outState.putString(STATE_CREATOR, creatorId)
            outState.putString(STATE_NAME, binding.projectName.text.toString())
            outState.putString(STATE_DESCRIPTION, binding.projectDescription.text.toString())
        }
    }

    /**
     * Refills the form from a saved bundle; its callers run it after bindView.
     */
    private fun restoreEditState(state: Bundle) {
        mTeamMembers.clear()
        mTeamMembers.addAll(state.getStringArrayList(STATE_TEAM).orEmpty())
        mOriginalTeamMembers.clear()
        mOriginalTeamMembers.addAll(state.getStringArrayList(STATE_ORIGINAL_TEAM).orEmpty())
        // In create mode bindView has just built an adapter over this same list, so notifying
        // shows the restored ids.
        binding.projectTeamMembers.adapter?.notifyDataSetChanged()
        binding.projectName.setText(state.getString(STATE_NAME))
        binding.projectDescription.setText(state.getString(STATE_DESCRIPTION))
        mIsPrivate = state.getBoolean(STATE_PRIVATE)
        binding.projectPrivacy.setText(if (mIsPrivate) R.string.project_privacy_private else R.string.project_privacy_public)
        showOrHideProjectPrivacyWarning()
        if (state.containsKey(STATE_DUE_DATE)) {
            mDueDate = DateTime(state.getLong(STATE_DUE_DATE))
            binding.projectDueDate.setText(DateFormatUtils.getLocalizedMediumDate(mDueDate?.toDate(), true))
            binding.projectClearDate.show()
        } else {
            // A missing key means the user had no date, which also hides the clear button.
            clearDate()
        }
        creatorId = state.getString(STATE_CREATOR)
        // A null id leaves the owner view as bindView set it, showing the project's creator.
        creatorId?.let { bindOwner(it) }
    }

    /** Shows the owner's avatar and name; with no avatar user found, the id with a blank name. */
    private fun bindOwner(userId: String?) {
        val avatarUser = ModelUtils.getAvatarUser(userId)
        if (avatarUser != null) {
            binding.projectOwner.setUser(avatarUser)
            binding.projectOwnerName.text = avatarUser.displayName()
        } else {
            binding.projectOwner.setUser(userId)
            binding.projectOwnerName.text = ""
        }
    }

    /**
     * Fills the form from a project record; null is ignored. The member list is set here only in
     * create mode.
     */
    private fun bindView(project: Project?) {
        if (project == null) {
            return
        }
        binding!!.projectName.setText(project.projectName())
        // With no due date the field and clear button keep their current state.
        if (project.dueDate() != null) {
            // The stored due date becomes epoch milliseconds for Joda DateTime.
            mDueDate = DateTime(project.dueDate()!!.toLong())
            binding!!.projectDueDate.setText(DateFormatUtils.getLocalizedMediumDate(mDueDate?.toDate(), true))
            binding!!.projectClearDate.show()
        }
        // A null hidden flag is treated as public.
        mIsPrivate = if (project.hidden() == null) false else project.hidden()
        binding!!.projectPrivacy.setText(if (mIsPrivate) R.string.project_privacy_private else R.string.project_privacy_public)
        showOrHideProjectPrivacyWarning()
        binding!!.projectDescription.setText(project.description())

        val authenticatedUser = DomoApplication.getCurrentUser()
        val authenticatedUserId = authenticatedUser?.id

        // Create mode resets the members to just the signed-in user and builds the adapter; in
        // edit mode the loader or the saved state supplies it.
        if (TextUtils.isEmpty(projectId)) {
            mTeamMembers.clear()
            if (authenticatedUserId != null) {
                mTeamMembers.add(authenticatedUserId)
            }
            val cursor = IdListCursor(mTeamMembers)
            binding.projectTeamMembers.adapter = PeopleImagesAdapter(cursor, { personCursor: Cursor -> Person(personCursor.getString(0)) }, { viewTeamMembers() }, null, true)
        }

        // Shows the record's creator without setting creatorId, so the request keeps a null owner
        // unless one is picked.
        bindOwner(project.creator())

        // The add-owner graphic shows only for the creator or a user with the "tasks.admin"
        // authority.
        if (authenticatedUserId == project.creator() || AuthoritiesService.hasAuthority("tasks.admin")) {
            binding.projectAddOwnerGraphic.show()
        } else {
            binding.projectAddOwnerGraphic.hide()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_project_edit, menu)
        // invalidateOptionsMenu calls this again, so the save item stays hidden while a request is
        // pending.
        if (mSaveRequestInProgress) {
            menu.findItem(R.id.menu_save).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            val name = binding.projectName.text.toString()
            // An empty name opens an error dialog instead of saving; a name of only spaces passes,
            // because isEmpty does not trim.
            if (TextUtils.isEmpty(name)) {
                MaterialDialog(this)
                        .message(R.string.project_error_no_name, null, null)
                        .positiveButton(android.R.string.ok, null, null)
                        .show()
            } else {
                saveProject()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the request from the current form; mProject is null in create mode, and a missing due
     * date is sent as null.
     */
    private fun getCreateProjectRequest(projectToChange: Project?): CreateProjectRequest {
        val name = binding.projectName.text.toString()
        val description = binding.projectDescription.text.toString()
        val hidden = mIsPrivate
        val teamMembersArray = mTeamMembers.toTypedArray()
        var dueDate: Long? = null
        if (mDueDate != null) {
            dueDate = mDueDate!!.millis
        }
        return CreateProjectRequest(projectToChange, name, description, hidden, teamMembersArray, dueDate, creatorId)
    }

    /**
     * Appends ids in current order that were not loaded. Example: original [a,b] and current [a,c]
     * give added [c].
     */
    private fun findAddedTeamMembers(added: ArrayList<String>) {
        for (id in mTeamMembers) {
            if (!mOriginalTeamMembers.contains(id)) {
                added.add(id)
            }
        }
    }

    /**
     * Appends loaded ids no longer present; the same example gives removed [b].
     */
    private fun findRemovedTeamMembers(removed: ArrayList<String>) {
        for (id in mOriginalTeamMembers) {
            if (!mTeamMembers.contains(id)) {
                removed.add(id)
            }
        }
    }

    /**
     * Marks a save in progress, builds a callback shared by create and update, sends the matching
     * call, then refreshes the menu.
     */
    private fun saveProject() {
        val loadingView = binding.projectEditContainer
        val loadingImageView = LoadingImageView(loadingView)
        mSaveRequestInProgress = true
        val callback: Callback<ProjectRecord.Adapter?> = object : Callback<ProjectRecord.Adapter?> {
            override fun onResponse(call: Call<ProjectRecord.Adapter?>, response: Response<ProjectRecord.Adapter?>) {
                if (!response.isSuccessful) {
                    failure()
                    return
                }
                // The response can arrive after the screen is gone; nothing is touched then.
                if (isFinishing || isDestroyed) {
                    return
                }
                // Success closes the screen without clearing the in-progress flag.
                onBackPressed()
            }

            override fun onFailure(call: Call<ProjectRecord.Adapter?>, t: Throwable) {
                failure()
            }

            private fun failure() {
                // Failure after finishing is ignored; otherwise the flag is cleared, the loading
                // view stopped, a mode-specific message shown and the save item restored.
                if (isFinishing || isDestroyed) {
                    return
                }
                mSaveRequestInProgress = false
                loadingImageView.stop()
                if (projectId == null) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.project_create_failed), Snackbar.LENGTH_LONG).show()
                } else {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.project_update_failed), Snackbar.LENGTH_LONG).show()
                }
                invalidateOptionsMenu()
            }
        }
        // Update sends the member changes as separate added and removed lists, computed from the
        // two member lists.
        if (projectId != null) {
            val added = ArrayList<String>()
            val removed = ArrayList<String>()
            findAddedTeamMembers(added)
            findRemovedTeamMembers(removed)
            projectService.updateProject(projectId, getCreateProjectRequest(mProject), added, removed, callback)
        } else {
            projectService.createProject(getCreateProjectRequest(mProject), callback)
        }
        // Rebuilds the menu so onCreateOptionsMenu hides save while the call is pending.
        invalidateOptionsMenu()
    }

    /**
     * Runs only when focus is gained, starting at the current due date or today.
     */
    fun selectDueDate(focused: Boolean) {
        if (!focused) return
        val date = mDueDate ?: DateTime.now()
        val datePickerDialog: DatePickerDialog = DatePickerDialog.newInstance(
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    onDueDateSetInternal(year, monthOfYear, dayOfMonth)
                },
                date.year, date.monthOfYear - 1, date.dayOfMonth)
        // The dialog closes on pause instead of staying over a backgrounded screen.
        datePickerDialog.dismissOnPause(true)
        datePickerDialog.show(supportFragmentManager, "datePicker")
    }

    private fun onDueDateSetInternal(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Adds 1 to turn the picker's 0-based month back into Joda's 1-based month before building
        // the date.
        mDueDate = DateFormatUtils.getSafeMDYDateTime(year, monthOfYear + 1, dayOfMonth)
        binding.projectDueDate.setText(DateFormatUtils.getLocalizedMediumDate(mDueDate?.toDate(), true))
        binding.projectClearDate.show()
    }

    /**
     * Removing the date means the next save sends a null due date.
     */
    fun clearDate() {
        mDueDate = null
        binding.projectDueDate.setText("")
        binding.projectClearDate.visibility = View.GONE
    }

    private fun selectPrivacy() {
        val menu = PopupMenu(this, binding.projectPrivacy)
        menu.inflate(R.menu.activity_project_privacy)
        // Both color arguments use the same icon color list.
        menu.menu.tintIcons(getColorStateList(R.color.icon), getColorStateList(R.color.icon))
        menu.setOnMenuItemClickListener { item -> onPrivacyMenuItemSelectedInternal(item) }
        menu.show()
    }

    /**
     * Returns true only for the two privacy items, updating the label, the flag and the warning
     * together.
     */
    private fun onPrivacyMenuItemSelectedInternal(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_private -> {
                binding.projectPrivacy.setText(R.string.project_privacy_private)
                mIsPrivate = true
                showOrHideProjectPrivacyWarning()
                return true
            }
            R.id.menu_public -> {
                binding.projectPrivacy.setText(R.string.project_privacy_public)
                mIsPrivate = false
                showOrHideProjectPrivacyWarning()
                return true
            }
            else -> return false
        }
    }

    private fun showOrHideProjectPrivacyWarning() {
        // The warning shows only for a private project when the named feature flag is on.
        if (mIsPrivate && FeatureService.isFeatureEnabled("private-project-domostats")) {
            binding.projectPrivacyWarning.visibility = View.VISIBLE
        } else {
            binding.projectPrivacyWarning.visibility = View.GONE
        }
    }

    fun selectProjectOwner() {
        val intent = NewPeopleSearchActivity.newIntent(this, null, null, null, null, true, true, null, null, null)
        editProjectOwnerLauncher.launch(intent)
        // The transition runs after launch, to animate into the search screen.
        ViewUtils.defaultEnterTransition(this)
    }

    /**
     * Horizontal member avatars; a tap on empty space in the list also opens the member picker.
     */
    private fun setupTeamMemberList() {
        val layoutManager = DynamiclySizedLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding!!.projectTeamMembers.layoutManager = layoutManager
        binding!!.projectTeamMembers.addItemDecoration(PeopleImagesSpacesItemDecoration())
        val onTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only an ACTION_UP with no child under the touch is intercepted and used up;
                // touches on avatars go through to the list.
                if (rv.findChildViewUnder(e.x, e.y) == null && e.action == MotionEvent.ACTION_UP) {
                    viewTeamMembers()
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
        binding!!.projectTeamMembers.addOnItemTouchListener(onTouchListener)
    }

    fun viewTeamMembers() {
        // Ids go out comma-joined, the format the member result handler splits again.
        val members = TextUtils.join(",", mTeamMembers)
        val title = getString(R.string.team_members)
        val intent = PeopleSearchActivity.newIntent(this, title, 12,
                null, null, null, members, true, null, null, null, null, null, true, null)
        editPeopleListLauncher.launch(intent)
        ViewUtils.defaultEnterTransition(this)
    }

    /**
     * Does nothing in create mode; otherwise it asks for confirmation before calling delete.
     */
    fun deleteProject() {
        if (projectId == null) {
            return
        }
        MaterialDialog(this)
                .message(R.string.project_alert_delete_warning, null, null)
                .positiveButton(R.string.delete) {
                    val loadingView = LoadingImageView(binding.projectEditContainer)
                    // Disabled while the request is pending so the call cannot be sent twice;
                    // failure turns it back on.
                    binding.projectDelete.isEnabled = false
                    DomoApplication.getApplicationComponent().projectService.deleteProject(projectId!!, object : Callback<ResponseBody?> {
                        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                            if (!response.isSuccessful) {
                                // An unsuccessful response goes through onFailure so it gets the
                                // same message and re-enabling.
                                onFailure(call, Throwable("Failed"))
                                return
                            }

                            // On success the screen closes first, then the loading view stops.
                            onBackPressed()
                            loadingView.stop()
                        }

                        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                            Snackbar.make(findViewById(android.R.id.content), getString(R.string.project_delete_failed), Snackbar.LENGTH_SHORT).show()
                            binding.projectDelete.isEnabled = true
                            loadingView.stop()
                        }
                    })
                }
                .negativeButton(android.R.string.cancel, null, null)
                .cancelable(true)
                .show()
    }

    /**
     * PROJECT and TEAM_MEMBERS are the loader ids that onCreateLoader and onLoadFinished branch
     * on; the STATE keys name the saved form fields.
     */
    companion object {
        private const val EXTRA_PROJECT_ID = "projectId"
        private const val PROJECT = 21
        private const val TEAM_MEMBERS = 22

        private const val STATE_PRIVATE = "statePrivate"
        private const val STATE_TEAM = "stateTeam"
        private const val STATE_ORIGINAL_TEAM = "stateOriginalTeam"
        private const val STATE_DUE_DATE = "stateDueDate"
        private const val STATE_CREATOR = "stateCreator"
        private const val STATE_NAME = "stateName"
        private const val STATE_DESCRIPTION = "stateDescription"

        @JvmStatic
        fun newIntent(context: Context, projectId: String?): Intent {
            val intent = Intent(context, ProjectEditActivity::class.java)
            intent.putExtra(EXTRA_PROJECT_ID, projectId)
            return intent
        }
    }
}
