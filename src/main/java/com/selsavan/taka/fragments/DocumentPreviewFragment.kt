/*
 * Shows one revision of a document, either as a single page image, as a scrolling list of page
 * images, or as a video, chosen from the first revision row that a cursor loader returns.
 * onViewCreated reads the id from the arguments, starts the loader and requests fresh metadata.
 * onLoadFinished stores the row in currentDocumentRevision, which the menu, image and video code
 * all read afterwards. Image results go to listeners in an activity-scoped
 * DocumentPreviewViewModel keyed by documentId. The options menu is rebuilt after each load so
 * that its visibility rules see the loaded revision, and permission callbacks repeat the download
 * or snapshot share.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.activities.SaveDocCardAsActivity
import com.selsavan.taka.databinding.DocumentPreviewRowBinding
import com.selsavan.taka.databinding.FragmentDocumentPreviewBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.AnnotationUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.viewmodels.DocumentPreviewViewModel
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.SpacesItemDecoration
import com.squareup.picasso.Callback
import java.io.InputStream
import javax.inject.Inject
import kotlin.properties.Delegates
import org.joda.time.DateTime
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class DocumentPreviewFragment :
    BaseFragment<FragmentDocumentPreviewBinding>(FragmentDocumentPreviewBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var documentService: DocumentService

    @Inject
    lateinit var documentUtils: DocumentUtils

    /**
     * Assigned only in onViewCreated; Delegates.notNull throws IllegalStateException if it is read
     * before then, so every reader (the loader, the menu, the listeners) must run after that
     * point.
     */
    var documentId: String by Delegates.notNull()
        private set
    /**
     * Null until onLoadFinished reads a row; the menu handlers and image/video loaders depend on
     * it being set.
     */
    private var currentDocumentRevision: DocumentRevision? = null
    private var mediaController: MediaController? = null
    /**
     * Replaced in the single-page branch of onLoadFinished and again in loadVideo, which stops the
     * previous instance first; the image and video callbacks call stop() on whichever instance is
     * current.
     */
    private var loadingImageView: LoadingImageView? = null

    val checkAccess: Boolean by lazy {
        requireArguments().getBoolean(ARG_CHECK_ACCESS, false)
    }

    /**
     * The -1 default is a sentinel that becomes null, so a stored 3 gives 3 and a missing or -1
     * argument gives null, which means no single page was requested.
     */
    private val pageOffset: Int? by lazy {
        requireArguments().getInt(ARG_PAGE_OFFSET, -1).takeUnless { it == -1 }
    }

    val approvalId: String? by lazy {
        requireArguments().getString(ARG_APPROVAL_ID)
    }

    val cardId: String? by lazy {
        requireArguments().getString(ARG_CARD_ID)
    }

    /**
     * Only RESULT_OK results are passed to pushToCard; cancelled or failed results are dropped.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    init {
        applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AndroidX requires registration while the fragment is being created, before it starts,
        // which is why this is done in onCreate rather than when the menu item is tapped.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pushToCard(result.data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The menu is enabled only when the host is DocumentPreviewActivity; under any other host
        // onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(activity is DocumentPreviewActivity)

        binding = FragmentDocumentPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If this is null or cannot be split, the method logs and returns, so no loader is started
        // and the list is not set up.
        val documentIdString = DocumentUtils.cleanDocumentAndRevision(
            arguments?.getString(ARG_DOCUMENT_ID)
        )

        if (documentIdString === null) {
            val ise = "can't open DocumentActivity with null document ID"
            Timber.wtf(IllegalStateException(ise), ise)
            return
        }
        this.documentId = documentIdString

        val splitDocumentAndRevision = DocumentUtils.splitDocumentIdAndRevision(this.documentId)
        if (splitDocumentAndRevision === null) {
            val ise = "can't open DocumentActivity with invalid document ID : $documentId"
            Timber.wtf(IllegalStateException(ise), ise)
            return
        }
        // This must stay after documentId is assigned, because onCreateLoader reads it.
        LoaderManager.getInstance(this).initLoader(CURSOR_DOCUMENT_ID, null, this)

        binding?.documentList?.layoutManager = LinearLayoutManager(activity)
        binding?.documentList?.addItemDecoration(
            SpacesItemDecoration(
                1,
                DisplayUtils.dpToPx(7f).toInt(),
                DisplayUtils.dpToPx(7f).toInt()
            )
        )
        // The metadata request is made alongside the local cursor load.
        documentService.loadDocumentMeta(documentId, true)

        TrackingService.trackAction("doc_card_preview", documentId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens SaveDocCardAsActivity through resultLauncher, so a successful result comes
            // back through the callback registered in onCreate.
            R.id.upload_a_doc_card -> {
                activity?.let {
                    resultLauncher?.launch(
                        SaveDocCardAsActivity.newIntent(
                            context = it,
                            documentId = documentId,
                            title = currentDocumentRevision?.description()
                        )
                    )
                }

                true
            }
            R.id.menu_download -> {
                documentUtils.downloadDocument(
                    activity,
                    this,
                    documentId,
                    currentDocumentRevision,
                    null,
                    checkAccess
                )
                TrackingService.trackAction("download_attachment", documentId)
                true
            }
            // The revision is dereferenced with !!, so this item relies on onLoadFinished having
            // run.
            R.id.menu_save_image -> {
                binding?.documentImage?.let {
                    documentUtils.saveImageToGallery(
                        activity,
                        it,
                        documentId,
                        currentDocumentRevision!!.contentType(),
                        currentDocumentRevision!!.description(),
                        null,
                        checkAccess
                    )
                }
                true
            }
            // The 8 passed here matches the request code 8 that onPermissionsGranted handles by
            // repeating this same share call.
            R.id.menu_share_snapshot -> {
                ShareUtil.shareImageOfView(binding?.documentContainer, 0, 8, fragment = this)
                true
            }
            R.id.menu_annotate -> {
                binding?.documentContainer?.let {
                    AnnotationUtils.annotateView(false, it, 0, cardId, approvalId)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called again after each load through invalidateOptionsMenu, so the revision-dependent items
     * are settled only on that later pass.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!isCurrentDestination) return

        inflater.inflate(R.menu.activity_document, menu)

        val featureService = FeatureService.Companion
        val exportRestricted = featureService.isFeatureEnabled("mobile-restrict-export")

        // The download item is hidden when either the export restriction flag is on or the user
        // lacks content.export.
        if (exportRestricted || !AuthoritiesService.hasAuthority("content.export")) {
            menu.findItem(R.id.menu_download).isVisible = false
        }

        if (!featureService.isFeatureEnabled("mobile-restrict-export") &&
            AuthoritiesService.hasAuthority("content.export")
        ) {
            // show "save image" for image files, or when previewing a single page of a multi-page document
            currentDocumentRevision?.let {
                // currentDocumentRevision is null before the first load, so on that pass this
                // block is skipped and the save-image item is left untouched.
                val isImageFile = isImageFile(it.contentType())
                val isPreviewingSinglePageFromMultiplePageDoc = pageOffset !== null
                if (isImageFile || isPreviewingSinglePageFromMultiplePageDoc) {
                    menu.findItem(R.id.menu_save_image).isVisible = true
                }
            }
        }

        // Annotation needs both the card-markup feature and a cardId argument.
        menu.findItem(R.id.menu_annotate).isVisible =
            featureService.isFeatureEnabled("card-markup") && cardId != null

        val exportAllowed = !featureService.isFeatureEnabled("mobile-restrict-export")
        menu.findItem(R.id.menu_share_snapshot).isVisible = exportAllowed

        val canEditCard = AuthoritiesService.hasAuthority("content.card.edit")
        menu.findItem(R.id.upload_a_doc_card).isVisible = canEditCard

        menu.tintIcons(context)
    }

    /**
     * Builds a query for at most one matching, non-deleted DocumentRevision row.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val splitRevisionId = DocumentUtils.splitDocumentIdAndRevision(this.documentId)
        // With no revision part or a revision of "-1" (split result ["abc", "-1"]), the query
        // takes the newest row of the file by ordering isCurrentVersion first and appending limit
        // 1 to the sort clause.
        if (splitRevisionId?.getOrNull(1) == null || splitRevisionId[1] == "-1") {
            return CursorLoader(
                activity as FragmentActivity,
                DocumentRevision.CONTENT_URI,
                null,
                "dataFileId=? and datetimeDeleted IS NULL",
                arrayOf(splitRevisionId!![0]),
                "isCurrentVersion desc limit 1"
            )
        } else {
            // With a concrete revision such as ["abc", "5"], the query filters on both the file id
            // and the revision id.
            return CursorLoader(
                activity as FragmentActivity,
                DocumentRevision.CONTENT_URI,
                null,
                "dataFileId=? and dataFileRevisionId=? AND datetimeDeleted IS NULL",
                arrayOf(splitRevisionId[0], splitRevisionId[1]),
                "isCurrentVersion desc,dataFileRevisionId asc"
            )
        }
    }

    /**
     * Returns early when isFragmentGone() is true, so no view or menu work is done for a detached
     * fragment.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (isFragmentGone()) return

        // Only the first row is read; an empty or null cursor goes to the else branch.
        if (data != null && data.count != 0 && data.moveToFirst()) {
            if (loader.id == CURSOR_DOCUMENT_ID) {
                currentDocumentRevision = DocumentRevisionRecord.buildFromCursor(data)

                (activity as? DocumentPreviewActivity)?.let { documentPreviewActivity ->
                    documentPreviewActivity.supportActionBar?.let {
                        // With no upload time the subtitle is cleared, so a value left from an
                        // earlier revision does not remain.
                        currentDocumentRevision!!.datetimeUploaded()?.let { uploaded ->
                            it.subtitle = DateFormatUtils.getPrettyDateString(
                                DateTime(uploaded),
                                DateFormatUtils.LastUpdatedFormatter()
                            )
                        } ?: run {
                            it.subtitle = null
                        }
                        it.title = currentDocumentRevision!!.description()
                    }
                }

                // Four pages with no pageOffset shows a four-row list; four pages with pageOffset
                // 2 shows page 2 alone; one page or an unknown count shows page 1.
                val pageCount = currentDocumentRevision!!.pages()
                if (pageCount !== null && pageCount > 1 && pageOffset === null) {
                    binding?.documentImage?.hide()
                    if (binding?.documentList != null) {
                        binding?.documentList?.show()
                        binding?.documentList?.adapter = DocumentPreviewAdapter(pageCount)
                    }
                } else {
                    val page = pageOffset ?: 1
                    loadingImageView = binding?.documentContainer?.let { LoadingImageView(it) }
                    binding?.documentImage?.let {
                        loadImageIntoPreviewImage(
                            page,
                            it,
                            binding?.documentList,
                            loadingImageView
                        )
                    }
                }

                // Video handling runs after the image branch has already started, then hides the
                // image view and switches to the video views.
                currentDocumentRevision!!.contentType()?.let { contentType ->
                    if (contentType.startsWith("video")) {
                        binding?.video?.videoContainer.show()
                        binding?.video?.videoView.show()
                        binding?.documentImage?.hide()
                        loadVideo()
                    }
                }
            }
            // Rebuilds the menu so that the rules in onCreateOptionsMenu see the row just loaded.
            activity?.invalidateOptionsMenu()
        } else {
            // When no row is found, a revision reload is requested for the file-id part, but only
            // if the id splits into exactly two parts.
            DocumentUtils.splitDocumentIdAndRevision(documentId)?.let {
                if (it.size == 2) {
                    DomoApplication.getApplicationComponent()
                        .documentService
                        .loadDocumentRevisions(it[0], null, true)
                }
            }
        }
    }

    /**
     * Drops the adapter so the list no longer holds rows from a cursor that is going away.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (binding?.documentList != null) {
            if (loader.id == CURSOR_DOCUMENT_ID) {
                binding?.documentList?.adapter = null
            }
        }
    }

    /**
     * Serves both the main image (with rowImage as the list to hide) and each list row (with
     * rowImage and imageLoader null).
     */
    private fun loadImageIntoPreviewImage(
        page: Int,
        imageView: ImageView,
        rowImage: RecyclerView?,
        imageLoader: LoadingImageView?
    ) {
        imageView.show()
        rowImage.hide()

        val mimeType = currentDocumentRevision?.contentType()
        // GIFs are downloaded in full and decoded by DisplayFullImageTask; every other type goes
        // through the page-image loader.
        if ("image/gif" == mimeType) {
            // A local delegated property is resolved lazily, so the view model is first looked up
            // inside a callback, after its isFragmentGone check.
            val docPreviewViewModel: DocumentPreviewViewModel by activityViewModels()
            documentService.downloadDocument(
                currentDocumentRevision!!.dataFileId(),
                currentDocumentRevision!!.dataFileRevisionId().toString(),
                object : DocumentService.DownloadDocumentCallback {
                    override fun onComplete(inputStream: InputStream) {
                        if (isFragmentGone()) return

                        ImageUtils.DisplayFullImageTask(
                            activity as FragmentActivity,
                            mimeType,
                            imageView,
                            object : Callback {
                                override fun onSuccess() {
                                    if (isFragmentGone()) {
                                        return
                                    }
                                    imageLoader?.stop()
                                    docPreviewViewModel.documentPreviewListeners[documentId]?.onComplete()
                                }

                                override fun onError(e: Exception?) {
                                    if (isFragmentGone()) return

                                    imageLoader?.stop()
                                    docPreviewViewModel.documentPreviewListeners[documentId]?.onError()
                                }
                            }
                        ).execute(inputStream)
                    }

                    // If the download fails, the page image is still tried as a fallback, and
                    // listeners are told about the error at once, before that fallback finishes.
                    override fun onError() {
                        if (isFragmentGone()) return

                        loadPreviewImage(page, imageView, mimeType, imageLoader)
                        docPreviewViewModel.documentPreviewListeners[documentId]?.onError()
                    }
                })
        } else {
            loadPreviewImage(page, imageView, mimeType, imageLoader)
        }
    }

    /**
     * Requests the given page of the loaded revision and reports success, cancel or error to the
     * listener stored under documentId; each outcome stops imageLoader when one was passed.
     */
    private fun loadPreviewImage(
        page: Int,
        imageView: ImageView,
        mimeType: String?,
        imageLoader: LoadingImageView?
    ) {
        val docPreviewViewModel: DocumentPreviewViewModel by activityViewModels()
        DocumentUtils.loadDocumentImage(
            documentIdAndRevisionIds,
            page,
            null,
            mimeType,
            imageView,
            object : LoaderViewHolder.BitmapLoadedListener {
                override fun onSuccess(drawable: Drawable?) {
                    if (isFragmentGone()) return

                    imageLoader?.stop()
                    docPreviewViewModel.documentPreviewListeners[documentId]?.onComplete()
                }

                override fun onCancel() {
                    if (isFragmentGone()) return

                    imageLoader?.stop()
                    docPreviewViewModel.documentPreviewListeners[documentId]?.onCancel()
                }

                override fun onError() {
                    if (isFragmentGone()) return

                    imageLoader?.stop()
                    docPreviewViewModel.documentPreviewListeners[documentId]?.onError()
                }
            }
        )
    }

    /**
     * Joins the file id and revision id with ":"; it is read only after a revision has been
     * loaded.
     */
    private val documentIdAndRevisionIds: String
        get() = currentDocumentRevision?.dataFileId() + ":" + currentDocumentRevision?.dataFileRevisionId()

    // --- Adapter classes for multi-page docs -----------------------------------

    inner class DocumentPreviewAdapter(private val mCount: Int) :
        RecyclerView.Adapter<DocumentPreviewViewHolder>() {

        // Adapter positions start at 0 and pages at 1, so position 0 binds page 1.
        override fun onBindViewHolder(holder: DocumentPreviewViewHolder, position: Int) {
            holder.bind(position + 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentPreviewViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val cardViewBinding = DocumentPreviewRowBinding.inflate(inflater, parent, false)
            return DocumentPreviewViewHolder(cardViewBinding)
        }

        override fun getItemCount(): Int {
            return mCount
        }
    }

    inner class DocumentPreviewViewHolder(private val itemBinding: DocumentPreviewRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Read when the row is tapped, so a recycled holder opens the page it was last bound to.
         */
        var page = 0

        init {
            // Tapping a row opens a new DocumentPreviewActivity for that row's page, passing along
            // the same documentId, checkAccess, approvalId and cardId.
            itemBinding.documentRowImage.onClick {
                startActivity(
                    DocumentPreviewActivity.newIntent(
                        activity as FragmentActivity,
                        documentId, checkAccess, page, approvalId, cardId
                    )
                )
            }
        }

        /**
         * Shows the loading drawable first, then loads this page into the row with no loading
         * overlay.
         */
        fun bind(page: Int) {
            this.page = page
            itemBinding.documentRowImage.setImageResource(R.drawable.loading_gif)
            loadImageIntoPreviewImage(
                page,
                itemBinding.documentRowImage,
                null,
                null
            )
        }
    }

    /**
     * Starts a new loading overlay, then attaches listeners to the video view before giving it the
     * URI, so they are in place when the view prepares or fails.
     */
    private fun loadVideo() {
        loadingImageView?.stop()
        loadingImageView = binding?.documentContainer?.let { LoadingImageView(it) }

        // The local named documentId shadows the property for the rest of this method and holds
        // the video URI passed to setVideoURI.
        val documentUtils = DomoApplication.getApplicationComponent().documentUtils
        val documentId = documentUtils
            .getVideoCardUri(
                currentDocumentRevision!!.dataFileId(),
                currentDocumentRevision!!.dataFileRevisionId()!!.toString()
            )
        val headers = documentUtils.getVideoCardUriHeader()

        // Once prepared, the video view is made visible and moved to 1 ms, and the play button is
        // shown; playback waits for a tap.
        binding?.video?.videoView?.setOnPreparedListener { mediaPlayer ->
            if (isFragmentGone()) return@setOnPreparedListener
            loadingImageView?.stop()
            binding?.video?.videoView?.setBackgroundColor(Color.TRANSPARENT)
            binding?.video?.videoView?.seekTo(1)
            binding?.video?.videoView?.alpha = 1F
            binding?.video?.playButton.show()
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the layout falls back to the image view.
        binding?.video?.videoView?.setOnErrorListener { mediaPlayer, what, extra ->
            if (isFragmentGone()) return@setOnErrorListener true
            binding?.video?.videoContainer.hide()
            binding?.video?.videoView.hide()
            binding?.documentImage?.show()
            loadingImageView?.stop()
            true
        }

        // The MediaController is created on the first tap to play and kept in mediaController.
        binding?.video?.playButton?.setOnClickListener {
            binding?.video?.playButton.hide()
            binding?.video?.videoView?.start()
            val controller = MediaController(activity)
            binding?.video?.videoView?.setMediaController(controller)
            controller.show()
            mediaController = controller
        }
        binding?.video?.videoView?.setVideoURI(documentId, headers)
        binding?.video?.videoView?.keepScreenOn = true
    }

    // --- Permission handling --------------------------------------------------

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passes results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only a permanent denial opens the app settings dialog; other denials do nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Request code 2 repeats the download and 8 repeats the snapshot share; each is posted to the
     * main looper with a 100 ms delay, and other codes are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (isFragmentGone()) return
        when (requestCode) {
            2 -> Handler(Looper.getMainLooper()).postDelayed({
                documentUtils.downloadDocument(
                    activity,
                    this,
                    documentId,
                    currentDocumentRevision,
                    null,
                    checkAccess
                )
            }, 100)
            8 -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    ShareUtil.shareImageOfView(binding?.documentContainer, 0, 8, fragment = this)
                }, 100)
            }
        }
    }

    companion object {
        private const val ARG_DOCUMENT_ID = "documentId"
        private const val ARG_CHECK_ACCESS = "checkAccess"
        private const val ARG_PAGE_OFFSET = "pageOffset"
        private const val ARG_APPROVAL_ID = "approvalId"
        private const val ARG_CARD_ID = "cardId"
        /**
         * Loader id checked in onLoadFinished and onLoaderReset to recognise this fragment's
         * cursor.
         */
        private const val CURSOR_DOCUMENT_ID = 17

        /**
         * True only when the type starts with "image", so "image/png" matches but
         * "application/image" does not.
         */
        fun isImageFile(contentType: String): Boolean {
            return contentType.indexOf("image") == 0
        }

        /**
         * pageOffset defaults to -1, the same sentinel the pageOffset property turns into null.
         */
        fun newInstance(
            documentId: String,
            checkAccess: Boolean,
            pageOffset: Int = -1,
            approvalId: String? = null,
            cardId: String? = null
        ): DocumentPreviewFragment {
            return DocumentPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DOCUMENT_ID, documentId)
                    putBoolean(ARG_CHECK_ACCESS, checkAccess)
                    putInt(ARG_PAGE_OFFSET, pageOffset)
                    putString(ARG_APPROVAL_ID, approvalId)
                    putString(ARG_CARD_ID, cardId)
                }
            }
        }
    }
}
