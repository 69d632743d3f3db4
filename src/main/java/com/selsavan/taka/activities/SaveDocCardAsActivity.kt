/*
 * Lets the user pick a document, or accept one already uploaded by id, preview it, choose a page
 * and title, and then either create a new document card or upload a new version onto the existing
 * card named by the card id extra. The picker result lands in buzz2UploadResult, which keeps the
 * intent in mUploadIntent and builds a preview. saveClicked then uploads through
 * documentUtils.processActivityResult with one of two processors: getUploadProcessor stores the
 * returned documentId and calls createCard, while versionUploadProcessor updates mCard. For
 * videos, uploadThumbnail sends either a user-chosen image or the first frame before
 * openActivityOrFinish returns the result. mIsVideoType, mUploadIntent, mThumbnailIntent,
 * documentId and mCard are shared between these callbacks and set in that order.
 */
package com.selsavan.taka.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.selsavan.buzz.model.response.AttachmentUploadResponse
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.MetadataRecord
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.DocumentUtils.ProcessUpload
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.util.UploadHost
import com.selsavan.taka.views.GenericFileDrawable
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * [SaveAsActivity] for saving an uploaded document as a card
 */
class SaveDocCardAsActivity : SaveAsActivity() {

    /**
     * Filled by the component injection in onCreate, so nothing may use it before that call runs.
     */
    @Inject
    lateinit var documentUtils: DocumentUtils
    /**
     * A non-empty value puts the screen in existing-card mode: page changes are refused, mCard is
     * loaded and saving goes through versionUploadProcessor.
     */
    private val cardId: String? by lazy { intent.getStringExtra(EXTRA_CARD_ID) }
    /**
     * Size limit for a custom thumbnail, checked with a strict greater-than: a 1,200,000-byte
     * image is rejected, while one of exactly 1,000,000 bytes is accepted.
     */
    private val MAX_BYTES: Long = 1000000
    /**
     * Set from the picked document's MIME type; after a successful upload it decides whether a
     * thumbnail upload runs before finishing.
     */
    private var mIsVideoType = false
    /**
     * Result intent of the document picker; its data URI feeds the preview, the upload and the
     * frame extraction for video thumbnails.
     */
    private var mUploadIntent: Intent? = null
    /**
     * Custom thumbnail picked by the user; while null, uploadThumbnail extracts a frame from the
     * video instead.
     */
    private var mThumbnailIntent: Intent? = null
    /**
     * Stays null unless cardId is non-empty, and its being non-null is what selects
     * versionUploadProcessor in saveClicked.
     */
    private var mCard: CardAndFullJoinDataView? = null
    /**
     * True when a document id arrived in the intent, so saveClicked skips the upload and goes
     * straight to createCard.
     */
    var documentUploaded = false
    /**
     * Comes from the intent extra or from the upload response's dataFileId; createCard returns
     * without doing anything while it is null.
     */
    private var documentId: String? = null

    /**
     * In existing-card mode the page cannot be changed, so a snackbar is shown instead of opening
     * the page selection.
     */
    public override fun locationClicked() {
        if (cardId != null && cardId!!.isNotEmpty()) {
            Snackbar.make(
                findViewById<View>(android.R.id.content),
                R.string.unable_edit_page,
                Snackbar.LENGTH_SHORT
            )
                .show()
        } else {
            super.locationClicked()
        }
    }

    public override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        // Injection must come before the picker call below, because that call reads documentUtils.
        DomoApplication.getApplicationComponent().inject(this)
        binding.description.visibility = View.GONE
        documentId = intent.getStringExtra(EXTRA_DOCUMENT_ID)
        if (documentId == null) {
            // With no document id, the picker opens straight away; cancelling it finishes the
            // activity in buzz2UploadResult.
            documentUtils.selectDocumentForUpload(this, checkUserAccess = false, resultLauncher = buzz2UploadLauncher)
        } else {
            documentUploaded = true
        }
        // Without a page id, a fixed default page id is used so that selectedPage is never left
        // unset.
        if (pageId.isNullOrEmpty()) {
            setPage(ModelUtils.getPage("-100000"))
        } else {
            setPage(ModelUtils.getPage(pageId))
        }
        // Existing-card mode loads the card, hides the option to jump to a new card and retitles
        // the screen.
        if (cardId != null && cardId!!.isNotEmpty()) {
            mCard = ModelUtils.getCardAndFullJoinDataView(cardId!!)
            binding.takeMeToNewCard.visibility = View.GONE
            setTitle(R.string.upload_new_version_title)
        }
        if (!extraTitle.isNullOrEmpty()) {
            binding.saveAsTitle.setText(extraTitle!!)
            // Places the cursor after the prefilled title so that typing appends to it.
            binding.saveAsTitle.setSelection(extraTitle!!.length)
        }
        binding.uploadDifferentThumbnail.onClick {
            uploadDifferentThumbnail()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 1 is handled. A grant retries the document picker. A denial, or an
            // empty grantResults array from an interrupted request, finishes the activity, since
            // there is nothing to save without a document.
            1 -> if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                documentUtils.selectDocumentForUpload(
                    this,
                    checkUserAccess = false,
                    resultLauncher = buzz2UploadLauncher
                )
            } else {
                finish()
            }
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                saveClicked()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * With openActivityOnSave set, returns the card URN and the selected page id as the "bCardId"
     * and "bPageId" extras; otherwise it returns a bare RESULT_OK. Both paths finish the activity.
     */
    fun openActivityOrFinish(card: Card?) {
        if (openActivityOnSave) {
            val intent = Intent()
            intent.putExtra("bCardId", CardUtils.getCardUrn(card))
            intent.putExtra("bPageId", if (selectedPage != null) selectedPage!!.id() else null)
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * Saves only after validateFields passes. The progress dialog's text depends on the mode, and
     * it stays up until a callback dismisses it or the activity finishes.
     */
    fun saveClicked() {
        TrackingService.trackAction("CARD_DETAILS_SAVE_AS_MODAL_SAVE")
        if (!validateFields()) return
        val progress = ProgressDialog(this)
        progress.isIndeterminate = true
        progress.setMessage(getString(if (cardId != null && cardId!!.isNotEmpty()) R.string.uploading_new_version else R.string.creating_card))
        progress.setCancelable(true)
        progress.show()
        if (!documentUploaded) {
            // Re-feeds the stored picker intent with a fresh random id and a forced RESULT_OK. An
            // existing card (mCard non-null) takes the version processor; otherwise the
            // new-document processor is used, and it holds the dialog for later dismissal.
            val result = documentUtils.processActivityResult(
                UploadHost(this),
                UUID.randomUUID().toString(),
                RESULT_OK,
                mUploadIntent,
                null,
                if (mCard != null) versionUploadProcessor else getUploadProcessor(
                    progress
                )
            )
            // A false result means no upload started and no callback will arrive, so the dialog is
            // closed here.
            if (!result) {
                progress.dismiss()
            }
        } else {
            createCard(progress)
        }
    }

    /**
     * The intent is stored before the URI is checked, so later steps can still read it even when
     * no preview is built.
     */
    private fun buzz2UploadResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            mUploadIntent = activityResult.data
            val uri = activityResult.data?.data
            if (uri != null) {
                val mimeType = contentResolver.getType(uri)
                // A null or empty MIME type builds no preview and leaves mIsVideoType unchanged.
                // Otherwise a match on "video" wins over "image", and anything else gets a generic
                // file icon.
                if (mimeType != null && mimeType.isNotEmpty()) {
                    mIsVideoType = mimeType.contains("video")
                    if (mIsVideoType) {
                        // Only videos offer a custom thumbnail, because only video uploads run the
                        // thumbnail step.
                        binding.uploadDifferentThumbnail.visibility = View.VISIBLE
                        binding.videoCardView.videoView.visibility = View.VISIBLE
                        binding.videoCardView.videoContainer.visibility = View.VISIBLE
                        loadVideo()
                    } else if (mimeType.contains("image")) {
                        binding.videoCardView.documentUpload.setImageURI(if (mUploadIntent != null) mUploadIntent!!.data else null)
                        binding.videoCardView.documentUpload.visibility = View.VISIBLE
                        binding.videoCardView.videoContainer.visibility = View.VISIBLE
                    } else {
                        //Shows the default generic file pic based on the type of doc it is
                        val genericFileDrawable = GenericFileDrawable(mimeType)
                        binding.videoCardView.documentUpload.setImageDrawable(genericFileDrawable)
                        binding.videoCardView.videoContainer.visibility = View.VISIBLE
                        binding.videoCardView.documentUpload.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // A cancelled picker means there is no document to save.
            finish() //user has cancelled
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so any earlier thumbnail choice stays in place.
     */
    private fun imageUploadResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            val fileResult = FilePicker.getPathAndName(
                DomoApplication.get(),
                if (activityResult.data != null) activityResult.data!!.data else null
            )
            // A null fileResult skips the size check, and the image is accepted.
            if (fileResult != null && fileResult.fileSize > MAX_BYTES) {
                Toast.makeText(
                    this,
                    R.string.thumbnail_length_message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // The chosen image replaces the video surface in the preview. The play button
                // stays visible so the video can still be played over it.
                mThumbnailIntent = activityResult.data
                binding.videoCardView.videoView.visibility = View.GONE
                binding.videoCardView.documentUpload.visibility = View.VISIBLE
                binding.videoCardView.documentUpload.setImageURI(if (mThumbnailIntent != null) mThumbnailIntent!!.data else null)
                binding.videoCardView.playButton.visibility = View.VISIBLE
            }
        }
    }

    fun uploadDifferentThumbnail() {
        documentUtils.selectImageForUpload(this, imageUploadLauncher = imageUploadLauncher)
    }

    /**
     * Uploads the custom thumbnail if one was picked. Otherwise it uploads a frame grabbed from
     * the picked video. revisionId is passed unchanged to the thumbnail processor.
     */
    fun uploadThumbnail(card: Card?, revisionId: String) {
        if (mThumbnailIntent != null) {
            documentUtils.processActivityResult(
                UploadHost(this),
                UUID.randomUUID().toString(),
                RESULT_OK,
                mThumbnailIntent,
                null,
                getThumbnailUploadProcessor(card, revisionId)
            )
        } else {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(
                this,
                if (mUploadIntent != null) mUploadIntent!!.data else null
            )
            // Takes the sync frame closest to time 0; the time argument is in microseconds.
            val image = mediaMetadataRetriever.getFrameAtTime(
                0,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            ) //unit in microsecond
            mediaMetadataRetriever.release()
            // With no frame available, the thumbnail step is skipped and the result is returned
            // straight away.
            if (image == null) {
                openActivityOrFinish(card)
            } else {
                // Writes a PNG under a fixed name in the data files directory, overwriting any
                // earlier one. PNG is lossless, so the quality argument of 0 has no effect.
                val THUMBNAIL_FILENAME = "thumbnail.png"
                try {
                    val file =
                        File(
                            DomoApplication.getApplicationComponent().fileUtils.dataFilesDirectory,
                            THUMBNAIL_FILENAME
                        )
                    FileOutputStream(
                        file
                    ).use { outputStream -> image.compress(Bitmap.CompressFormat.PNG, 0, outputStream) }
                    documentUtils.processActivityResult(
                        UploadHost(this),
                        RESULT_OK,
                        file,
                        getThumbnailUploadProcessor(card, revisionId)
                    )
                } catch (e: IOException) {
                    // A failure to write the file drops the thumbnail and still returns the
                    // created card.
                    openActivityOrFinish(card)
                }
            }
        }
    }

    /**
     * Finds the document id in one of two ways. A CardAndFullJoinDataView goes through CardUtils.
     * Any other card has its metadataJson parsed with Gson into MetadataRecord.Adapter, and a null
     * result yields "". An empty or null id returns without uploading and without calling any
     * callback.
     */
    private fun getThumbnailUploadProcessor(card: Card?, revisionId: String): ProcessUpload {
        return object : ProcessUpload {
            override fun uploadInBackground(uploadHost: UploadHost?, uploadable: Uploadable?) {
                val documentId: String? = if (card is CardAndFullJoinDataView) {
                    CardUtils.getDocumentId(card)
                } else {
                    val metadata = DomoApplication.getDefaultGson()
                        .fromJson(card?.metadataJson(), MetadataRecord.Adapter::class.java)
                    metadata?.documentId() ?: ""
                }
                if (documentId.isNullOrEmpty()) {
                    return
                }
                DomoApplication.getApplicationComponent()
                    .documentService
                    .uploadCustomThumbnail(
                        documentId,
                        revisionId,
                        uploadable,
                        object : Callback<ResponseBody> {
                            override fun onResponse(
                                call: Call<ResponseBody>,
                                response: Response<ResponseBody>
                            ) {
                                // An unsuccessful HTTP status reports the error and finishes.
                                // Success returns the card as the activity result.
                                if (!response.isSuccessful) {
                                    Timber.wtf("failed to upload document!")
                                    uploadHost?.onError(R.string.document_upload_error)
                                    finish()
                                } else {
                                    openActivityOrFinish(card)
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                                Timber.wtf(t, "failed to upload document!")
                                uploadHost?.onError(R.string.document_upload_error)
                                finish()
                            }
                        })
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val imageUploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            imageUploadResult(result)
        }

    /**
     * Same registration timing as above. This launcher carries the document picker started from
     * onCreate and from the permission result.
     */
    private val buzz2UploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            buzz2UploadResult(result)
        }

    /**
     * The getter builds a new processor on each access. It uploads the new document for mCard and
     * routes the response through the callback below.
     */
    private val versionUploadProcessor: ProcessUpload
        private get() = object : ProcessUpload {
            override fun uploadInBackground(uploadHost: UploadHost?, uploadable: Uploadable?) {
                val callback: Callback<DocumentUploadResponse> =
                    object : Callback<DocumentUploadResponse> {
                        override fun onResponse(
                            call: Call<DocumentUploadResponse>,
                            response: Response<DocumentUploadResponse>
                        ) {
                            if (!response.isSuccessful) {
                                Timber.wtf("failed to upload document!")
                                uploadHost?.onError(R.string.document_upload_error)
                                finish()
                            } else {
                                // For videos, a returned revisionId triggers a thumbnail upload
                                // for that revision. Without one, or for other types, the activity
                                // finishes with mCard.
                                if (mIsVideoType) {
                                    val revisionId =
                                        response.body()?.revisionId
                                    if (revisionId != null) {
                                        uploadThumbnail(mCard, revisionId)
                                    } else {
                                        openActivityOrFinish(mCard)
                                    }
                                } else {
                                    openActivityOrFinish(mCard)
                                }
                            }
                        }

                        override fun onFailure(call: Call<DocumentUploadResponse>?, t: Throwable) {
                            Timber.wtf(t, "failed to upload document!")
                            uploadHost?.onError(R.string.document_upload_error)
                            finish()
                        }
                    }
                try {
                    // Copying the property into a local allows the null check to smart-cast it.
                    val card = mCard
                    if (card != null) {
                        val cardDocumentId = CardUtils.getDocumentId(card)
                        val fileResult =
                            uploadable?.pathAndName
                        // The uploaded file takes the name typed in the title field.
                        fileResult?.name = binding.saveAsTitle.text.toString()
                        // Nothing is sent unless the card's document id, the uploadable and the
                        // host are all present.
                        if (cardDocumentId != null && uploadable != null && uploadHost != null) {
                            // Image cards go through createImageSizes. All other cards go through
                            // updateDocumentOnCard, and both share the same response callback.
                            if (CardTypeUtil.isImage(mCard)) {
                                DomoApplication.getApplicationComponent()
                                    .cardUtil
                                    .createImageSizes(
                                        WeakReference(this@SaveDocCardAsActivity),
                                        card,
                                        cardDocumentId,
                                        uploadable,
                                        uploadHost,
                                        callback
                                    )
                            } else {
                                DomoApplication.getApplicationComponent()
                                    .cardUtil
                                    .updateDocumentOnCard(
                                        WeakReference(this@SaveDocCardAsActivity),
                                        card,
                                        cardDocumentId,
                                        uploadable,
                                        uploadHost,
                                        null,
                                        callback
                                    )
                            }
                        }
                    }
                } catch (tr: Throwable) {
                    // Any throwable from building or starting the upload is only logged; the
                    // dialog stays up and the activity stays open.
                    Timber.wtf("Error uploading new document")
                }
            }
        }

    /**
     * Uploads the picked file as a new document. A successful response must carry dataFileId,
     * which is stored in the documentId field before createCard reads it.
     */
    private fun getUploadProcessor(dialog: ProgressDialog): ProcessUpload {
        return object : ProcessUpload {
            override fun uploadInBackground(uploadHost: UploadHost?, uploadable: Uploadable?) {
                DomoApplication.getApplicationComponent()
                    .documentService
                    .uploadNewDocument(
                        uploadable,
                        false,
                        object : Callback<AttachmentUploadResponse> {
                            override fun onResponse(
                                call: Call<AttachmentUploadResponse>,
                                response: Response<AttachmentUploadResponse>
                            ) {
                                if (response.isSuccessful) {
                                    documentId =
                                        response.body()
                                            ?.dataFileId
                                    if (documentId != null) {
                                        createCard(dialog)
                                    } else {
                                        // A successful status without a dataFileId counts as a
                                        // failed upload.
                                        Timber.wtf("failed to upload document!")
                                        uploadHost?.onError(R.string.document_upload_error)
                                        finish()
                                    }
                                } else {
                                    Timber.wtf("failed to upload document!")
                                    uploadHost?.onError(R.string.document_upload_error)
                                    finish()
                                }
                            }

                            override fun onFailure(call: Call<AttachmentUploadResponse>?, t: Throwable) {
                                Timber.wtf(
                                    t,
                                    "failed to upload document!"
                                )
                                // A transport failure closes the dialog and shows an error only
                                // when a host exists. The activity stays open so Save can be tried
                                // again.
                                if (uploadHost != null) {
                                    dialog.dismiss()
                                    uploadHost.onError(R.string.document_upload_error)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Needs both a selected page and a document id and returns silently if either is missing. It
     * creates a "document" card named after the title field, passing "" and null for the other two
     * arguments.
     */
    private fun createCard(dialog: ProgressDialog) {
        val pageId = selectedPage?.id() ?: return
        val documentId = documentId ?: return
        DomoApplication.getApplicationComponent()
            .cardService
            .createNewCard(
                pageId, "",
                "document", documentId, binding.saveAsTitle.text.toString(), null, object :
                    Callback<CardRecord.Adapter> {
                    override fun onResponse(
                        call: Call<CardRecord.Adapter>,
                        response: Response<CardRecord.Adapter>
                    ) {
                        if (!response.isSuccessful) {
                            val error: RetrofitError =
                                RetrofitError(
                                    response.code(),
                                    response.errorBody()
                                )
                            // If ShareUtil handles the error, only a tracking state is recorded.
                            // Otherwise the dialog is closed and a snackbar is shown.
                            if (ShareUtil.handleError(this@SaveDocCardAsActivity, error)) {
                                TrackingService.trackState("saveas_sharelimitexceeded")
                            } else {
                                // These checks stop a late callback from touching the dialog or
                                // views after the activity has gone.
                                if (isFinishing || isDestroyed) return
                                dialog.dismiss()
                                Snackbar.make(binding.saveAsTitle, R.string.failed_to_create_card, Snackbar.LENGTH_LONG)
                                    .show()
                            }
                        } else {
                            if (isFinishing || isDestroyed) return
                            // A video card with metadata goes on to the thumbnail upload with the
                            // fixed revision id "-1"; anything else finishes right away with the
                            // new card.
                            if (mIsVideoType && response.body()?.metadataJson() != null) {
                                uploadThumbnail(
                                    response.body(),
                                    "-1"
                                )
                            } else {
                                openActivityOrFinish(response.body())
                            }
                        }
                    }

                    override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
                        Timber.wtf(t, "failed to saveas!")
                        if (isFinishing || isDestroyed) return
                        dialog.dismiss()
                        Snackbar.make(binding.saveAsTitle, R.string.failed_to_create_card, Snackbar.LENGTH_LONG)
                            .show()
                    }
                },
            )
    }

    private fun loadVideo() {
        // Once the video is prepared, seeking to 1 ms shows a first frame as the preview and
        // reveals the play button.
        binding.videoCardView.videoView.setOnPreparedListener {
            binding.videoCardView.videoView.setBackgroundColor(Color.TRANSPARENT)
            binding.videoCardView.videoView.seekTo(1)
            binding.videoCardView.videoView.alpha = 1f
            binding.videoCardView.playButton.visibility = View.VISIBLE
        }
        // Hides the preview when the video can't be played
        binding.videoCardView.videoView.setOnErrorListener { _, _, _ ->
            binding.videoCardView.videoContainer.visibility = View.GONE
            binding.videoCardView.documentUpload.visibility = View.GONE
            true
        }
        binding.videoCardView.playButton.setOnClickListener { view -> onPlayButtonClicked(view) }
        binding.videoCardView.videoView.setVideoURI(if (mUploadIntent != null) mUploadIntent!!.data else null)
        // Keeps the screen on while the video view is attached.
        binding.videoCardView.videoView.keepScreenOn = true
    }

    /**
     * Hides the still image and the play button, starts playback and attaches a media controller,
     * built anew on each press.
     */
    private fun onPlayButtonClicked(view: View) {
        binding.videoCardView.videoView.alpha = 1f
        binding.videoCardView.videoView.visibility = View.VISIBLE
        binding.videoCardView.documentUpload.visibility = View.GONE
        binding.videoCardView.playButton.visibility = View.GONE
        binding.videoCardView.videoView.start()
        val mediaController = MediaController(this)
        binding.videoCardView.videoView.setMediaController(mediaController)
        mediaController.show()
    }

    companion object {
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_DOCUMENT_ID = "documentId"

        /**
         * Null arguments are stored as null extras. A non-empty cardId selects existing-card mode,
         * and a documentId skips both the picker and the upload.
         */
        @JvmStatic
        fun newIntent(
            context: Context, cardId: String? = null,
            documentId: String? = null, pageId: String? = null, title: String? = null
        ): Intent {
            val intent = Intent(context, SaveDocCardAsActivity::class.java)
            intent.putExtra(EXTRA_CARD_ID, cardId)
            intent.putExtra(EXTRA_DOCUMENT_ID, documentId)
            intent.putExtra("pageId", pageId)
            intent.putExtra("title", title)
            return intent
        }
    }
}
