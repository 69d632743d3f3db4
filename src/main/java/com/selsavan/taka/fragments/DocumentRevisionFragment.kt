/*
 * Shows a document card's revision history as a list, pulling data from a content provider through
 * two cursor loaders that run in a fixed order. forceLazyFragmentToLoad starts the card loader,
 * either from onViewCreated or later from the host. Its result is stored in card, a revision fetch
 * is requested from DocumentService, and then the revision loader starts. The revision loader's
 * cursor feeds a DocumentRevisionAdapter wrapped in a HeaderRecyclerViewAdapter, which has a
 * footer, and each row is bound through DocumentRevisionViewHolder. Pull-to-refresh fetches again
 * without the cache, and the floating button opens an upload screen whose OK result is handed to
 * pushToCard.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.WaitForWidthAndHeightExecutor
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.activities.SaveDocCardAsActivity
import com.selsavan.taka.broadcastreceivers.DownloadReceiver
import com.selsavan.taka.databinding.FragmentDocumentVersionRowBinding
import com.selsavan.taka.databinding.FragmentDocumentVersionsBinding
import com.selsavan.taka.events.RegisterScrollingChildEvent
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.DocumentRevision
import com.selsavan.taka.model.contracts.DocumentRevisionRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.SpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

/**
 * Arguments must come from getBundle: the id getters call requireArguments on each access, which
 * throws when no arguments were set.
 */
class DocumentRevisionFragment :
    BaseFragment<FragmentDocumentVersionsBinding>(FragmentDocumentVersionsBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener,
    LazyFragment {
    
    /**
     * Null until CARD_LOADER delivers a non-empty cursor; while null, loadRevisions does nothing,
     * and view holders created in that time receive null.
     */
    private var card: CardAndFullJoinDataView? = null
    
    @Inject
    lateinit var documentService: DocumentService
    /**
     * Assigned in onCreate, so the non-null assertion in fabClicked holds for clicks, because the
     * click listener is only attached later in onViewCreated.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    
    
    /**
     * Launches SaveDocCardAsActivity for this card and page; its result arrives in the callback
     * registered in onCreate. Both the launch and the tracking call are skipped when the fragment
     * or its activity is gone.
     */
    private fun fabClicked() {
        if (isFragmentGone()) return
        val activity = activity
        if (activity.isGone) {
            return
        }
        resultLauncher!!.launch(
            SaveDocCardAsActivity.newIntent(
                activity!!, cardId, null, pageId, null
            )
        )
        
        TrackingService.trackAction("doc_card_upload_new_version", documentId)
    }
    
    private fun getAdapter(cursor: Cursor): HeaderRecyclerViewAdapter {
        return HeaderRecyclerViewAdapter(DocumentRevisionAdapter(cursor))
    }
    
    private val cardId: String?
        get() = requireArguments().getString("cardId")
    
    private val documentId: String?
        get() = requireArguments().getString("documentId")
    
    
    /**
     * Null when getBundle received an empty or null pageId, because the key is then never stored.
     */
    private val pageId: String?
        get() = requireArguments().getString(BUNDLE_PAGE_ID)
    
    /**
     * Requests revisions only once card is loaded and its cleaned document id splits into more
     * than one part; a null or single-part split skips the request. The request itself uses the
     * documentId argument. useCache is true after the card load and false from pull-to-refresh.
     */
    private fun loadRevisions(useCache: Boolean) {
        if (card != null) {
            val splitDocIdAndRev = DocumentUtils.splitDocumentIdAndRevision(
                DocumentUtils.cleanDocumentAndRevision(
                    card!!.documentId()
                )
            )
            if (splitDocIdAndRev != null && splitDocIdAndRev.size > 1) {
                documentService.loadDocumentRevisions(documentId, null, useCache)
            }
        }
    }
    
    
    /**
     * Start of the loading chain: the revision loader and the list all wait on the card loader's
     * result.
     */
    override fun forceLazyFragmentToLoad() {
        initOrRestartLoader(CARD_LOADER, null, this)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registerForActivityResult before the fragment starts, so registration
        // happens here rather than on click. Only RESULT_OK forwards the returned intent.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                pushToCard(result.data)
            }
        }
    }
    
    /**
     * The card query selects the joined view row whose id is the cardId argument. The revision
     * query keeps rows for this document that have no deletion time, sorted by isCurrentVersion
     * descending and then newest revision id first; the else branch builds the same query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            CARD_LOADER -> CursorLoader(
                DomoApplication.get(),
                CardAndFullJoinDataView.CONTENT_URI,
                null,
                "id=?",
                arrayOf(cardId),
                null
            )
            
            REVISION_LOADER -> CursorLoader(
                DomoApplication.get(),
                DocumentRevision.CONTENT_URI,
                null,
                "dataFileId=? and datetimeDeleted is null",
                arrayOf(documentId),
                "isCurrentVersion desc,dataFileRevisionId desc"
            )
            
            else -> CursorLoader(
                DomoApplication.get(),
                DocumentRevision.CONTENT_URI,
                null,
                "dataFileId=? and datetimeDeleted is null",
                arrayOf(documentId),
                "isCurrentVersion desc,dataFileRevisionId desc"
            )
        }
    }
    
    /**
     * A null or empty cursor returns before anything else, so for such a result neither card nor
     * the list changes. After moveToFirst the cursor sits on its first row.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (activity.isGone || isFragmentGone() || cursor == null || !cursor.moveToFirst()) {
            return
        }
        val id = loader.id
        if (binding != null) {
            binding!!.documentSwipeRefreshLayout.setRefreshing(false)
        }
        when (id) {
            // buildFromCursor reads the first row. The network request goes out before the
            // revision loader starts, so the list first shows what the provider already holds.
            CARD_LOADER -> {
                card = CardAndFullJoinDataViewRecord.buildFromCursor(cursor)
                loadRevisions(true)
                initOrRestartLoader(REVISION_LOADER, null, this)
            }
            
            // On later loads the new cursor is swapped into the existing adapter, which keeps the
            // rows and scroll position. On the first load the adapter is built with a footer row.
            // The cast relies on the adapter having been set by the else branch below.
            REVISION_LOADER -> {
                val adapter = (if (binding != null) binding!!.fragmentDocumentVersionsList.adapter else null) as HeaderRecyclerViewAdapter?
                if (adapter != null) {
                    (adapter.wrappedAdapter as DocumentRevisionAdapter).swapCursor(cursor)
                } else {
                    val headerViewAdapter = getAdapter(cursor)
                    headerViewAdapter.addFooterView(
                        LayoutInflater.from(context)
                            .inflate(R.layout.domo_row, if (binding != null) binding!!.fragmentDocumentVersionsList else null, false)
                    )
                    if (binding != null) {
                        binding!!.fragmentDocumentVersionsList.adapter = headerViewAdapter
                    }
                }
            }
        }
    }
    
    /**
     * Only the revision adapter keeps a loader cursor, so only that one is detached here, letting
     * the loader close it without the list still reading from it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (activity.isGone) {
            return
        }
        when (loader.id) {
            REVISION_LOADER -> {
                val headerViewAdapter = if (binding != null) binding!!.fragmentDocumentVersionsList.adapter else null
                if (headerViewAdapter is HeaderRecyclerViewAdapter) {
                    val adapter = headerViewAdapter.wrappedAdapter
                    if (adapter is CursorRecyclerViewAdapter<*>) {
                        adapter.swapCursor(null)
                    }
                }
            }
        }
    }
    
    /**
     * The refresh spinner is turned off in onLoadFinished.
     */
    override fun onRefresh() {
        loadRevisions(false)
    }
    
    /**
     * Injection runs first so documentService is ready before any loader callback reaches
     * loadRevisions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applicationComponent.inject(this)
        
        if (binding != null) {
            binding!!.fragmentDocumentVersionsList.setLayoutManager(LinearLayoutManager(activity))
            // No item animator, so swapping cursors rebinds rows without change animations.
            binding!!.fragmentDocumentVersionsList.itemAnimator = null
            binding!!.fragmentDocumentVersionsList.emptyView = binding!!.emptyView
            binding!!.fragmentDocumentVersionsList.addItemDecoration(
                SpacesItemDecoration(
                    1,
                    DisplayUtils.dpToPx(7f).toInt(),
                    DisplayUtils.dpToPx(7f).toInt()
                )
            )
            
            binding!!.documentSwipeRefreshLayout.setOnRefreshListener(this)
            setupSwipeRefreshLayout(binding!!.documentSwipeRefreshLayout)
            // Only this line sets the button VISIBLE; without the authority it keeps its layout
            // visibility, although the click listener is attached either way.
            if (AuthoritiesService.hasAuthority("content.card.edit")) {
                binding!!.messageFab.visibility = View.VISIBLE
            }
            binding!!.messageFab.onClick {
                fabClicked()
            }
        }
        // With lazy loading requested, nothing loads until the host calls forceLazyFragmentToLoad.
        val bLazyLoad = requireArguments().getBoolean("bLazyLoad")
        if (!bLazyLoad) {
            forceLazyFragmentToLoad()
        }
    }
    
    /**
     * When the page becomes visible while resumed, the list is posted so a parent that coordinates
     * scrolling can register it; null is posted once the binding is gone.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            DomoApplication.post(RegisterScrollingChildEvent(if (binding != null) binding!!.fragmentDocumentVersionsList else null))
        }
    }
    
    /**
     * Declared inner so onCreateViewHolder can read the fragment's activity and its current card.
     */
    inner class DocumentRevisionAdapter(data: Cursor?) :
        CursorRecyclerViewAdapter<DocumentRevisionViewHolder>(data) {
        init {
            setHasStableIds(true)
        }
        
        /**
         * buildFromCursor reads the row at the cursor's current position; that position is passed
         * on so bind can tell the first row apart.
         */
        override fun onBindViewHolder(viewHolder: DocumentRevisionViewHolder, cursor: Cursor) {
            val documentRevision = DocumentRevisionRecord.buildFromCursor(cursor)
            viewHolder.bind(documentRevision!!, cursor.position)
        }
        
        /**
         * The card value is captured when the holder is created, not when it is bound.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentRevisionViewHolder {
            val baseActivity = activity as BaseActivity?
            val itemBinding = FragmentDocumentVersionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DocumentRevisionViewHolder(itemBinding, baseActivity, card)
        }
    }
    
    /**
     * Holds the activity only through a WeakReference, so pending coroutine and download callbacks
     * do not keep it reachable.
     */
    class DocumentRevisionViewHolder(val itemBinding: FragmentDocumentVersionRowBinding, activity: BaseActivity?, private val card: Card?) : RecyclerView.ViewHolder(itemBinding.root) {
        
        /**
         * Set by bind; every method that asserts it non-null must run after bind.
         */
        private var documentRevision: DocumentRevision? = null
        /**
         * Templates are read once per holder. The version template is filled at the number
         * placeholder, and the date template at the date and time placeholders.
         */
        private val versionStringTemplate: String =
            itemView.context.getString(R.string.document_version)
        private val documentDateTemplate: String =
            itemView.context.getString(R.string.document_upload_date)
        private val activityReference: WeakReference<BaseActivity?> = WeakReference(activity)
        
        /**
         * With default locale exactly en_US, the fixed patterns give day, short month and year,
         * such as the day then "Mar, " then the year, and a time such as "3:07 PM". Any other
         * locale uses that locale's medium date and short time formats. A missing upload time
         * returns null, which clears the view.
         */
        private val formattedDateText: CharSequence?
            get() {
                val uploadedDateTime = documentRevision!!.datetimeUploaded()
                if (uploadedDateTime != null) {
                    val uploadDate = DateTime(uploadedDateTime)
                    return if (Locale.getDefault() == Locale.US) {
                        Phrase.from(documentDateTemplate)
                            .put("date", uploadDate.toString("d MMM, yyyy"))
                            .put("time", uploadDate.toString("h:mm a"))
                            .format()
                    } else {
                        val dateFormat = DateFormat.getDateInstance(
                            DateFormat.MEDIUM
                        )
                        val dateFormat2 = DateFormat.getTimeInstance(
                            DateFormat.SHORT
                        )
                        Phrase.from(documentDateTemplate)
                            .put("date", dateFormat.format(uploadDate.toDate()))
                            .put("time", dateFormat2.format(uploadDate.toDate()))
                            .format()
                    }
                }
                return null
            }
        
        /**
         * Each access builds a new executor, and all of them read and write the same companion
         * width and height.
         */
        private val widthHeightCache: WaitForWidthAndHeightExecutor
            get() = object : WaitForWidthAndHeightExecutor() {
                override fun getCachedHeight(): Int = sCachedHeight
                override fun getCachedWidth(): Int = sCachedWidth
                
                override fun setCachedWidthHeight(width: Int, height: Int) {
                    sCachedWidth = width
                    sCachedHeight = height
                }
            }
        
        private fun versionText(versionDisplayName: String): CharSequence {
            return Phrase.from(versionStringTemplate)
                .put("number", versionDisplayName)
                .format()
        }
        
        
        /**
         * The name view is tagged before the block launches, and the block writes only if the tag
         * still equals loadTag. An unknown user writes an empty string; an empty userId or a gone
         * activity writes nothing.
         */
        private fun loadEditorName(userId: String) {
            val loadTag: String = "toString(...)"
            itemBinding.documentEditorName.setTag(R.id.unique_instance_tag, loadTag)
            
            val activity = activityReference.get()
            if (activity != null) {
                activity.launch {
                    if (activityReference.get().isGone || TextUtils.isEmpty(userId)) {
                        return@launch
                    }
                    
                    // a recycled row may have started a newer load in the meantime
                    val tag = itemBinding.documentEditorName.getTag(R.id.unique_instance_tag) as String
                    if (tag != loadTag) {
                        return@launch
                    }
                    
                    itemBinding.documentEditorName.text = ModelUtils.getUser(userId)?.displayName() ?: ""
                }
            }
        }
        
        /**
         * The preview key joins file id and revision id with a colon, such as "abc:3", the same
         * format used for opening and downloading.
         */
        private fun loadPngPreview(mimeType: String) {
            val dataFile: String = documentRevision!!.dataFileId() + ":" + documentRevision!!.dataFileRevisionId()
            DocumentUtils.loadDocumentImage(
                dataFile, 1, null, mimeType, itemBinding.documentPreview
            )
        }
        
        /**
         * Returns when the activity reference is cleared or the activity is finishing; passes the
         * card id only if the holder received a card.
         */
        private fun openDocumentPreview() {
            val activity = activityReference.get()
            if (activity.isGone) {
                return
            }
            val dataFile: String = documentRevision!!.dataFileId() + ":" + documentRevision!!.dataFileRevisionId()
            activity!!.startActivity(
                DocumentPreviewActivity.newIntent(
                    activity, dataFile, true, null, null, card?.id()
                )
            )
            ViewUtils.defaultEnterTransition(activity)
        }
        
        /**
         * Checks the activity that hosts the view, not the weak reference, and navigates only when
         * the uploader id is non-empty.
         */
        private fun openUploader(view: View) {
            if (view.activityOrNull().isGone) {
                return
            }
            val userId = documentRevision!!.uploadUserId()
            if (!TextUtils.isEmpty(userId)) {
                view.navigate(
                    R.id.profileAction, ProfileNavFragment.getBundle(userId!!)
                )
            }
        }
        
        /**
         * Holders are recycled, so every visibility and click listener is set on each call rather
         * than only once.
         */
        fun bind(documentRevision: DocumentRevision, position: Int) {
            this.documentRevision = documentRevision
            
            itemBinding.documentVersionNumber.text = versionText(documentRevision.displayVersion())
            itemBinding.documentTitle.text = documentRevision.description()
            itemBinding.documentUploadDate.text = formattedDateText
            loadEditorName(documentRevision.uploadUserId())
            itemBinding.documentEditorAvatar.setUser(documentRevision.uploadUserId())
            
            // With the query's ordering, only the top row shows the green marker.
            itemBinding.documentMostRecentGreenMarker.visibility = if (position == 0) View.VISIBLE else View.GONE
            val contentType = this.documentRevision?.contentType()
            // A content type such as "video/mp4" shows the play button; a null type hides it.
            if (contentType?.startsWith("video") == true) {
                itemBinding.playButton.show()
            } else {
                itemBinding.playButton.hide()
            }
            
            loadPngPreview(documentRevision.contentType())
            
            // With the restrict-export flag on, all three download states are hidden and no
            // download listener is attached in this bind.
            if (FeatureService.isFeatureEnabled("mobile-restrict-export")) {
                itemBinding.download.hide()
                itemBinding.downloaded.hide()
                itemBinding.downloading.hide()
            } else {
                itemBinding.download.show()
                itemBinding.download.onClick {
                    downloadClicked()
                }
                itemBinding.downloaded.hide()
                itemBinding.downloading.hide()
            }
            itemBinding.documentVersionCard.onClick {
                openDocumentPreview()
            }
            itemBinding.documentEditorName.onClick {
                openUploader(this)
            }
            itemBinding.documentEditorAvatar.onClick {
                openUploader(this)
            }
        }
        
        /**
         * Resolves against the application context, not the row's view context.
         */
        fun getString(@StringRes resId: Int): String {
            return DomoApplication.get().getString(resId)
        }
        
        
        /**
         * Switches to the downloading state first. The download request and the tracking call
         * happen only while the activity reference is still set.
         */
        private fun downloadClicked() {
            itemBinding.download.hide()
            itemBinding.downloading.show()
            
            val documentKey: String = documentRevision!!.dataFileId() + ":" + documentRevision!!.dataFileRevisionId()
            
            val activity = activityReference.get()
            if (activity != null) {
                DomoApplication.getApplicationComponent().documentUtils.downloadDocument(
                    activity,
                    null,
                    documentKey,
                    documentRevision,
                    null,
                    true,
                    object : DownloadReceiver.OnCompleteCallback {
                        // The guard returns only for an activity that is present and gone; a
                        // cleared reference still updates the row to downloaded.
                        override fun complete(downloadId: Long) {
                            val activity = activityReference.get()
                            if (activity != null && activity.isGone) {
                                return
                            }
                            
                            itemBinding.downloading.hide()
                            itemBinding.downloaded.show()
                        }
                        
                        // Shows the error only when the activity is still present and not gone;
                        // the downloading indicator is left as it is.
                        override fun error() {
                            val activity = activityReference.get()
                            if (activity != null) {
                                if (activity.isGone) {
                                    return
                                }
                                
                                Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.document_save_error), Snackbar.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }
                )
                
                TrackingService.trackAction("download_attachment", documentKey)
            }
        }
        
        
        /**
         * Shared by every view holder; they are read and written only through the widthHeightCache
         * executor.
         */
        companion object {
            private var sCachedWidth = 0
            private var sCachedHeight = 0
        }
    }
    
    companion object {
        /**
         * Loader ids dispatched in onCreateLoader, onLoadFinished and onLoaderReset.
         */
        private const val CARD_LOADER = 5
        private const val REVISION_LOADER = 17
        
        var BUNDLE_PAGE_ID = "pageId"
        
        /**
         * An empty or null pageId is not stored, so the fragment's pageId getter then returns
         * null.
         */
        fun getBundle(documentId: String, cardId: String, pageId: String?, lazyLoad: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putString("documentId", documentId)
            bundle.putString("cardId", cardId)
            bundle.putBoolean("bLazyLoad", lazyLoad)
            if (!TextUtils.isEmpty(pageId)) {
                bundle.putString(BUNDLE_PAGE_ID, pageId)
            }
            return bundle
        }
        
        /**
         * Creates the fragment with the arguments its id getters and lazy-load check expect.
         */
        fun newInstance(documentId: String, cardId: String, pageId: String?, lazyLoad: Boolean): DocumentRevisionFragment {
            val fragment = DocumentRevisionFragment()
            fragment.arguments = getBundle(documentId, cardId, pageId, lazyLoad)
            return fragment
        }
    }
}
