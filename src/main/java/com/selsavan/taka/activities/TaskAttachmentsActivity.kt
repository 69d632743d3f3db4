/*
 * Shows one task's attachments in a searchable, refreshable list read from the local content
 * provider, and lets the user upload, preview, download or delete them. onCreate injects services,
 * starts the attachments loader and asks the project service to load the task; onLoadFinished then
 * creates the cursor adapter or swaps its cursor. Each row's view holder looks up the stored
 * revision of its data file: if none is found it queues the id on the activity's shared
 * DelayedServiceCaller, otherwise it builds a "dataFileId:revisionId" key and loads the preview
 * image. Preview and download both need that key, so clicks that come before it exists show a
 * progress dialog instead. Uploads come back through the activity result launcher, which uploads
 * the file, adds it to the task and reloads its revisions.
 */
package com.selsavan.taka.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.buzz.model.response.AttachmentUploadResponse
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.TaskAttachmentSelectionBuilder
import com.selsavan.taka.databinding.ActivityAttachmentsBinding
import com.selsavan.taka.databinding.ActivityAttachmentsRowBinding
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.model.contracts.TaskAttachment
import com.selsavan.taka.model.contracts.TaskAttachmentRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DelayedServiceCaller
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.ProjectService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.UploadHost
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.squareup.otto.Subscribe
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Acts as its own loader callback, swipe-refresh listener and EasyPermissions callback, so all
 * three kinds of event are handled by the methods below.
 */
class TaskAttachmentsActivity : BaseActivity(),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Set by applicationComponent.inject(this) in onCreate, like the two fields after it, so none
     * of the three may be read before that call.
     */
    @Inject
    lateinit var documentService: DocumentService

    @Inject
    lateinit var documentUtils: DocumentUtils

    @Inject
    lateinit var projectApi: ProjectService
    private lateinit var binding: ActivityAttachmentsBinding

    /**
     * Stays null until the first SearchQueryEvent; it is read each time onCreateLoader builds the
     * selection.
     */
    private var searchQuery: String? = null
    /**
     * Read from the launching intent on first use; the !! throws if the extra is missing, so the
     * activity must be started with newIntent.
     */
    internal val taskId: String by lazy {
        intent.getStringExtra(EXTRA_TASK)!!
    }

    /**
     * One instance per activity, handed to every row holder, so data file ids queued by many rows
     * go to the same caller.
     */
    private val delayedServiceCaller = DelayedServiceCaller<String>(
        "CardService_documentRevisions",
        10L
    )

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started; each returned result is processed with a fresh random UUID.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        documentUtils.processActivityResult(
            UploadHost(this),
            UUID.randomUUID().toString(),
            result.resultCode,
            result.data,
            null,
            object : DocumentUtils.ProcessUpload {
                override fun uploadInBackground(
                    uploadHost: UploadHost?,
                    uploadable: Uploadable?
                ) {
                    // Only runs once the picked document has been turned into an uploadable; the
                    // response reports success or failure back to the upload host.
                    documentService.uploadNewDocument(
                        uploadable,
                        false,
                        object : Callback<AttachmentUploadResponse> {
                            override fun onResponse(
                                call: Call<AttachmentUploadResponse>,
                                response: Response<AttachmentUploadResponse>
                            ) {
                                // A successful response still may have no body, in which case
                                // datafileId is null and is passed on as null.
                                if (response.isSuccessful) {
                                    val attachmentUploadResponse = response.body()
                                    val datafileId = attachmentUploadResponse?.dataFileId
                                    // Links the uploaded data file to this task, then requests its
                                    // revisions so the new row can later find a revision id and
                                    // build its preview key.
                                    projectApi.addAttachment(
                                        taskId,
                                        datafileId,
                                        uploadable?.pathAndName?.name,
                                        uploadable?.pathAndName?.mimeType
                                    )

                                    documentService.loadDocumentRevisions(datafileId, null, true)

                                    uploadHost?.onSuccess()
                                } else {
                                    // Non-success HTTP status: the host reports the shared upload
                                    // error string.
                                    uploadHost?.onError(R.string.document_upload_error)
                                }
                            }

                            // Network or conversion failure takes the same error path as a failed
                            // status.
                            override fun onFailure(call: Call<AttachmentUploadResponse>?, t: Throwable) {
                                uploadHost?.onError(R.string.document_upload_error)
                            }
                        })
                }
            })
    }

    /**
     * Clears the refresh spinner for any loader, including the first load and each reload after a
     * refresh or search.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        val loaderId = loader.id

        binding.swipeRefreshLayout.isRefreshing = false

        when (loaderId) {
            LoaderIds.ATTACHMENTS_LOADER -> {
                // On the first delivery no adapter exists yet, so one is built around the cursor
                // and set; setAdapter returns Unit, which is what the early return yields.
                val adapter = binding.activityAttachmentsList.adapter as AttachmentsAdapter?
                    ?: return binding.activityAttachmentsList.setAdapter(getAdapter(data))

                // Later deliveries keep the same adapter and only swap in the new cursor.
                adapter.swapCursor(data)
            }
            else -> Unit
        }
    }

    private fun getAdapter(cursor: Cursor): CursorRecyclerViewAdapter<*> {
        return AttachmentsAdapter(cursor)
    }

    /**
     * Order matters: the binding must exist before setContentView, and injection must happen
     * before projectApi is used below.
     */
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        binding = ActivityAttachmentsBinding.inflate(layoutInflater)
        TrackingService.trackState("projects_task_attachments")
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        applicationComponent.inject(this)
        // Users without the card edit authority get no add button, so they cannot reach the upload
        // flow from here.
        if (!AuthoritiesService.hasAuthority("content.card.edit")) {
            binding.attachmentsAddFab.visibility = View.GONE
        }

        binding.activityAttachmentsList.layoutManager = LinearLayoutManager(this)
        binding.activityAttachmentsList.emptyView = binding.emptyView
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setupSwipeRefreshLayout(binding.swipeRefreshLayout)
        // Lets the refresh layout know the list's scroll position, so pulling down only refreshes
        // when the list is at its top.
        binding.swipeRefreshLayout.registerScrollingChild(binding.activityAttachmentsList)

        // initLoader reuses an existing loader with this id (for example after a configuration
        // change); onCreateLoader only runs when none exists.
        LoaderManager.getInstance(this).initLoader(LoaderIds.ATTACHMENTS_LOADER, null, this)

        // Asks the server for the task; this call passes true, while onRefresh passes false for
        // the same argument.
        projectApi.loadTask(taskId, true, null)

        binding.attachmentsAddFab.onClick { fabClicked() }
    }

    /**
     * The selection comes from the current search query and the task id, and rows are ordered by
     * creation time, newest first.
     */
    override fun onCreateLoader(loaderId: Int, bundle: Bundle?): Loader<Cursor> {
        val httpInfoSelectionBuilder =
            TaskAttachmentSelectionBuilder(searchQuery, taskId).invoke()
        return CursorLoader(
            this,
            TaskAttachment.CONTENT_URI,
            null,
            httpInfoSelectionBuilder.selection,
            httpInfoSelectionBuilder.selectionArgs,
            "created desc",
        )
    }

    /**
     * Opens the document picker; its result comes back through resultLauncher.
     */
    fun fabClicked() {
        documentUtils.selectDocumentForUpload(this, null, false, resultLauncher)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.activity_task_attachments_menu, menu)
        menu.tintIcons(this)
        return true
    }

    /**
     * Drops the adapter so it no longer holds the old cursor; the next onLoadFinished then builds
     * a new adapter.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == LoaderIds.ATTACHMENTS_LOADER)
        {
            binding.activityAttachmentsList.adapter = null
        }
    }

    /**
     * Unregisters from the event bus that onResume registers with, so search events are handled
     * between the two calls.
     */
    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(this)
    }

    /**
     * Only when a permission was denied with "don't ask again" is the user sent to the app
     * settings screen; other denials are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Only request code 1 reopens the document picker; grants for any other code do nothing.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 1) {
            documentUtils.selectDocumentForUpload(this, null, false, resultLauncher)
        }
    }

    /**
     * The spinner shown by the pull is cleared in onLoadFinished, when the loader delivers again.
     */
    override fun onRefresh() {
        projectApi.loadTask(taskId, false, null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    /**
     * Invoked through the event bus registration made in onResume.
     */
    @Subscribe
    fun onSearchQueryEvent(searchQueryEvent: SearchQueryEvent) {
        searchQuery = searchQueryEvent.query
        // restartLoader discards the old loader, so onCreateLoader runs again and builds a
        // selection with the new query.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ATTACHMENTS_LOADER, null, this)
    }

    /**
     * Inner class so it can hand the activity's delayedServiceCaller to every holder it creates.
     */
    inner class AttachmentsAdapter(
        cursor: Cursor?
    ) : CursorRecyclerViewAdapter<AttachmentsViewHolder>(
        cursor
    ) {
        override fun onBindViewHolder(viewHolder: AttachmentsViewHolder, cursor: Cursor) {
            // Builds a record from the cursor's current row; the !! throws if the row cannot be
            // turned into an attachment.
            val attachment = TaskAttachmentRecord.buildFromCursor(cursor)
            viewHolder.bind(attachment!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsViewHolder {
            val attachmentBinding = ActivityAttachmentsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AttachmentsViewHolder(attachmentBinding, attachmentBinding.root, delayedServiceCaller)
        }
    }

    /**
     * Holds one row's bound attachment and its preview key; holders are recycled, so bind resets
     * this state for each new row.
     */
    class AttachmentsViewHolder(
        val binding: ActivityAttachmentsRowBinding,
        itemView: View,
        private val mDelayedServiceCaller: DelayedServiceCaller<String>
    ) : RecyclerView.ViewHolder(
        itemView
    ) {


        /**
         * documentIdAndRevision is set only once a revision is found; documentRevision holds that
         * revision for downloads.
         */
        var attachment: TaskAttachment? = null
        private var documentIdAndRevision: String? = null
        private var documentRevision: DocumentRevision? = null

        /**
         * Gets a revision id from the local revision table, fills in the uploader and date, then
         * either queues a revision request or loads the preview image.
         */
        private fun loadPreviewImageAndUploader() {
            val contentResolver = DomoApplication.get().contentResolver
            var revisionId: Long? = null
            val dataFileId = attachment?.attachmentDataFileId()
            // A null or empty data file id skips the query, leaving revisionId null.
            if (!TextUtils.isEmpty(dataFileId)) {
                try {
                    // Looks for revisions of this data file that are not deleted and takes the
                    // first row; use closes the cursor even if building the record throws.
                    contentResolver.query(
                        DocumentRevision.CONTENT_URI,
                        null,
                        "dataFileId=? AND datetimeDeleted IS NULL",
                        arrayOf(
                            dataFileId!!
                        ),
                        null
                    ).use { cursor ->
                        if (cursor?.moveToFirst() == true) {
                            documentRevision = DocumentRevisionRecord.buildFromCursor(cursor)
                            revisionId = documentRevision?.dataFileRevisionId()
                        }
                    }
                } catch (e: Throwable) {
                    // A failed query is logged and the method goes on with revisionId null, so the
                    // id is queued for a server load below.
                    Timber.wtf(e, "$TAG Unable to load revision id!")
                }
            }
            var docType: String? = null
            // The name is used as the document type when the type is empty; the result is passed
            // to loadDocumentImage.
            attachment?.let {attachment ->
                val userId = attachment.creator()
                if (!TextUtils.isEmpty(userId)) {
                    val userRecord = ModelUtils.getUser(userId!!)
                    if (userRecord != null) {
                        binding.attachmentSharerName.text = userRecord.displayName()
                    }
                    binding.attachmentUploader.setUser(userId)
                }

                docType = attachment.type()
                if (TextUtils.isEmpty(docType)) {
                    docType = attachment.name()
                }

                val date = attachment.created()
                // A null date clears the text so a recycled row does not keep the previous
                // attachment's date.
                if (date != null) {
                    val jodaDate = DateTime(date)
                    binding.attachmentUploadDate.text = DateFormatUtils.getPrettyDateString(jodaDate)
                } else {
                    binding.attachmentUploadDate.text = null
                }
            }

            // No stored revision yet: the data file id is queued on the shared caller, which
            // passes queued ids to sRunServiceCallback; a null id is not queued.
            if (revisionId == null) {
                if (dataFileId != null) { // Only do this if we have a legit dataFileId.
                    // We don't have the revision, queuing the service call
                    mDelayedServiceCaller.queueServiceCall(dataFileId, null, 60000, sRunServiceCallback)
                }
            } else {
                // A loading indicator over the preview container, stopped on every outcome of the
                // image load: success, error or cancel.
                val spinner = LoadingImageView(
                    binding.attachmentPreviewImageContainer,
                    binding.attachmentPreviewImageContainer.context,
                    5000
                )
                // For example dataFileId "f1" and revisionId 42 give "f1:42"; this key is what
                // openPreview and downloadDocument need.
                val idAndRevision = "$dataFileId:$revisionId"
                documentIdAndRevision = idAndRevision
                DocumentUtils.loadDocumentImage(
                    idAndRevision,
                    1,
                    null,
                    docType,
                    binding.attachmentPreview,
                    object : LoaderViewHolder.BitmapLoadedListener {
                        override fun onSuccess(drawable: Drawable) {
                            spinner.stop()
                        }

                        override fun onError() {
                            spinner.stop()
                        }

                        override fun onCancel() {
                            spinner.stop()
                        }

                    })
            }
        }

        fun attachmentClicked(view: View) {
            openPreview(view)
        }

        fun avatarClicked(view: View) {
            openCreatorProfile(view)
        }

        /**
         * Clears the old row's key, revision and images before loading, because the load may leave
         * the key unset and a recycled holder must not keep the previous row's values.
         */
        fun bind(attachment: TaskAttachment) {
           this.attachment = attachment

            binding.attachmentName.text = attachment.name()

            documentIdAndRevision = null
            documentRevision = null

            binding.attachmentSharerName.text = null
            binding.attachmentUploader.setImageBitmap(null)
            binding.attachmentPreview.setImageBitmap(null)

            loadPreviewImageAndUploader()

            // Click listeners are set again on every bind; each method reference points at this
            // holder, which reads the currently bound attachment.
            binding.attachmentCard.onClick ( this::attachmentClicked )
            binding.attachmentContextMenu.onClick (this::menuClicked)
            binding.attachmentSharerName.onClick(this::creatorNamedClicked)
            binding.attachmentUploader.onClick(this::avatarClicked)
        }

        fun creatorNamedClicked(view: View) {
            openCreatorProfile(view)
        }

        /**
         * Does nothing if the view has no activity or the attachment has no creator id.
         */
        private fun openCreatorProfile(view: View) {
            val activity = view.activityOrNull()
            activity?.run {
                val attachmentCreatorId = attachment?.creator()
                if (!attachmentCreatorId.isNullOrEmpty()) {
                    startActivity(
                        ZeroNavigationActivity.newIntent(
                            this,
                            R.id.profileAction,
                            ProfileNavFragment.getBundle(attachmentCreatorId)
                        )
                    )
                    ViewUtils.defaultEnterTransition(this)
                }
            }
        }

        /**
         * Builds the row's popup menu; download is hidden when the export restriction feature is
         * on or the user lacks the export authority.
         */
        fun menuClicked(button: View) {
            PopupMenu(button.context, button, Gravity.BOTTOM or Gravity.RIGHT).apply {
                menuInflater.inflate(R.menu.activity_attachement_row, menu)
                if (FeatureService.isFeatureEnabled("mobile-restrict-export") || !AuthoritiesService.hasAuthority(
                        "content.export"
                    )
                ) {
                    menu.findItem(R.id.menu_attachment_download).isVisible = false
                }

                menu.tintIcons(button.context.getColorStateList(R.color.icon))

                setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    // Deletion only happens when the confirm dialog's delete button is pressed,
                    // using the bound row's task id and attachment id.
                    private fun deleteAttachment() {
                        MaterialDialog(button.context).message(
                            R.string.task_attachment_delete_warning,
                            null,
                            null
                        )
                            .positiveButton(
                                R.string.delete,
                                null,
                                {
                                    DomoApplication.getApplicationComponent()
                                        .projectService
                                        .deleteAttachment(
                                            attachment?.taskId(),
                                            attachment?.attachmentId()
                                        )
                                }).negativeButton(android.R.string.cancel, null, null)
                            .cancelable(true).show()
                    }

                    // The action is tracked even when the click is blocked; returns true when
                    // blocked, though onMenuItemClick ignores the value.
                    private fun downloadDocument(): Boolean {
                        TrackingService.trackAction("projects_download_task_attachment")
                        if (showLoadingSpinnerIfWeHaventRecievedRevisionInfo(button)) {
                            return true
                        }

                        DomoApplication.getApplicationComponent().documentUtils
                            .downloadDocument(
                                button.activityOrNull(),
                                null,
                                documentIdAndRevision,
                                documentRevision,
                                null, false
                            )
                        return false
                    }

                    // Always returns true, so every item click is handled here, including ids that
                    // match no branch.
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when (item.itemId) {
                            R.id.menu_attachment_delete -> {
                                deleteAttachment()
                            }
                            R.id.menu_attachment_preview -> {
                                openPreview(button)
                            }
                            R.id.menu_attachment_download -> {
                                downloadDocument()
                            }
                        }
                        return true
                    }
                })
                // Runs before show() so the menu opens with its icons visible.
                ViewUtils.ShowIconsOnPopupMenu(this)
            }.show()
        }

        /**
         * Opens the document preview for this row's key once it exists; a missing activity makes
         * the call do nothing.
         */
        private fun openPreview(view: View) {
            if (showLoadingSpinnerIfWeHaventRecievedRevisionInfo(view)) {
                return
            }
            // Inside run, this is the "dataFileId:revisionId" key, which is tracked and passed to
            // the preview screen.
            documentIdAndRevision?.run {
                val activity = view.activityOrNull()

                if (activity != null) {
                    TrackingService.trackAction(
                        "projects_previewed_task_attachment",
                        this
                    )

                    activity.startActivity(
                        DocumentPreviewActivity.newIntent(
                            activity,
                            this,
                            false
                        )
                    )
                    ViewUtils.defaultEnterTransition(
                        activity
                    )
                }
            }

        }

        /**
         * Returns true when the preview key is still missing, telling the caller to stop; the
         * dialog it shows can be cancelled by the user and is not dismissed by this code.
         */
        private fun showLoadingSpinnerIfWeHaventRecievedRevisionInfo(view: View): Boolean {
            if (TextUtils.isEmpty(documentIdAndRevision)) {
                ProgressDialog.show(view.context, null, "Loading...").setCancelable(true)
                Timber.wtf(
                    IllegalStateException("Clicked the attachment before we had the revisionId loaded!"),
                    "Clicked the attachment before we had the revisionId loaded!"
                )
                return true
            }
            return false
        }

        companion object {
            private const val TAG = "AttachmentsViewHolder"


            // Loads the revisions of the queued data file ids in one call
            private val sRunServiceCallback: DelayedServiceCaller.RunServiceCallback<String> =
                DelayedServiceCaller.RunServiceCallback<String> { attachmentIds, _ ->
                    if (attachmentIds!!.isNotEmpty()) {
                        // Held in the companion, so one callback serves every holder; an empty
                        // batch makes no request, and a null list throws at the !! above.
                        DomoApplication.getApplicationComponent().documentService
                            .loadDocumentRevisions(attachmentIds, null, null)
                    }
                }
        }
    }

    companion object {
        /**
         * Key under which newIntent stores the task id and the taskId property reads it back.
         */
        private const val EXTRA_TASK = "taskId"
        private object LoaderIds {
            /**
             * onLoadFinished and onLoaderReset act only on this loader id.
             */
            const val ATTACHMENTS_LOADER = 27
        }

        @JvmStatic
        fun newIntent(context: Context, taskId: String): Intent {
            val intent = Intent(context, TaskAttachmentsActivity::class.java)
            intent.putExtra(EXTRA_TASK, taskId)
            return intent
        }
    }
}
