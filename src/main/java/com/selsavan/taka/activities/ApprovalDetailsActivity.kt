/*
 * Shows one approval, or every approval on an approval page, as swipeable ApprovalDetailsFragment
 * pages in a ViewPager2. onCreate reads the launch extras lazily, sets up the injected helpers and
 * the bottom-sheet and snackbar helpers, and then starts a cursor loader. onLoadFinished turns the
 * cursor into an ordered list of approval ids. It either builds ApprovalPagerAdapter from that
 * list or diffs the new list into the existing adapter with ApprovalDiffCallback. Each page is
 * identified by the hash code of its id, which ties together getItemId, containsItem and the pages
 * map used to find the visible fragment. Coroutines launched in this scope run on the main thread
 * and are cancelled in onDestroy through the shared job.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.databinding.ActivityApprovalDetailsBinding
import com.selsavan.app.di.component.AppComponent
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.app.helpers.ApprovalBottomSheet
import com.selsavan.app.helpers.ApprovalSnackbarHelper
import com.selsavan.app.utils.sendWithFileSnackBar
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalPageLookup
import com.selsavan.taka.model.contracts.ApprovalPageView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope and as the callbacks for the loader that supplies the approval
 * ids.
 */
class ApprovalDetailsActivity :
    BaseActivity(),
    CoroutineScope,
    LoaderManager.LoaderCallbacks<Cursor> {
    private lateinit var binding: ActivityApprovalDetailsBinding

    /**
     * The approval id extra is required: the !! throws on first access if the intent lacks it. The
     * value picks the starting page and limits the per-approval flags in createFragment.
     */
    private val approvalId: String by lazy { intent.getStringExtra(INTENT_EXTRA_APPROVAL_ID)!! }
    private val approvalTitle: String? by lazy { intent.getStringExtra(INTENT_EXTRA_APPROVAL_TITLE) }
    private val fromDeepLink: Boolean by lazy { intent.getBooleanExtra(INTENT_EXTRA_FROM_DEEP_LINK, false) }
    private val isActive: Boolean by lazy { intent.getBooleanExtra(INTENT_EXTRA_IS_ACTIVE, false) }
    private val pushNotificationId: String? by lazy { intent.getStringExtra(INTENT_EXTRA_PUSH_NOTIFICATION_ID) }
    private val isCertifiedContent: Boolean by lazy { intent.getBooleanExtra(INTENT_EXTRA_IS_CERTIFIED_CONTENT, false) }
    private val isNonOwnerRequest: Boolean by lazy { intent.getBooleanExtra(INTENT_EXTRA_IS_NON_OWNER_REQUEST, false) }
    private val openCommentsTab: Boolean by lazy { intent.getBooleanExtra(INTENT_EXTRA_OPEN_COMMENTS_TAB, false) }

    /**
     * When this is present with a non-null id, the screen lists every approval on the page instead
     * of only approvalId. onCreateLoader, onLoadFinished and the comment-count query all branch on
     * it.
     */
    private val approvalPage: ApprovalPage? by lazy {
        intent.getParcelableExtra(INTENT_EXTRA_APPROVAL_PAGE) as ApprovalPage?
    }

    /**
     * Stays null until a load yields at least one id; after that the adapter is kept and updated
     * in place.
     */
    private var pagerAdapter: ApprovalPagerAdapter? = null

    private var bottomSheetHelper: ApprovalBottomSheet? = null
    private var snackbarHelper: ApprovalSnackbarHelper? = null

    /**
     * Built from job on every access, so job must be assigned before any launch or helper
     * construction reads this property.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private lateinit var job: Job

    /**
     * Finds the fragment for the visible position by its id's hash code in pages. Nothing happens
     * if there is no adapter, the position is out of range, no fragment was recorded, or the weak
     * reference was cleared.
     */
    private fun refreshCurrentApproval() {
        val pager = binding.viewPager
        val currentPage = pager.currentItem
        val fragment = pagerAdapter?.let { adapter ->
            adapter.approvalIds.getOrNull(currentPage)?.let { adapter.pages[it.hashCode()] }
        }
        val approvalFragment = fragment?.get()

        if (approvalFragment != null) {
            // The refresh runs in the fragment's own coroutine scope and does not show a loading
            // state.
            approvalFragment.launch {
                approvalFragment.refreshApproval(displayLoading = false)
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are dispatched by request code. A result code of 2 from any
        // request refreshes the visible page, and every other result is ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                34 -> {
                    refreshCurrentApproval()
                }
                41 -> {
                    // Passes bApprovalActionResult with value 5 back to the caller before closing.
                    setResult(
                        RESULT_OK,
                        Intent().apply {
                            putExtra("bApprovalActionResult", 5)
                        }
                    )
                    finish()
                }
                37 -> {
                    // Without returned data there is nothing to forward, so the screen stays open.
                    if (data == null) return
                    var numberOfComments = 0
                    // Counts the ApprovalPageLookup rows for this page; with no page the count
                    // stays 0. Example: 0 rows means the data is handed back and the activity
                    // finishes, while 3 rows means it stays and shows the snackbar.
                    approvalPage?.id?.let {
                        val cursor = contentResolver.query(
                            ApprovalPageLookup.CONTENT_URI,
                            null,
                            "approvalPageId=?",
                            arrayOf(approvalPage?.id),
                            null
                        )
                        cursor?.use {
                            numberOfComments = it.count
                        }
                    }

                    if (numberOfComments == 0) {
                        setResult(RESULT_OK, data)
                        finish()
                    } else {
                        sendWithFileSnackBar(requestCode, RESULT_OK, data, binding.snackbarSection, this)
                    }
                }
            }
        } else if (resultCode == 2) {
            refreshCurrentApproval()
        }
    }

    /**
     * While the bottom sheet is expanded, the first back press only collapses it; a later press
     * leaves with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (binding.bottomSheet.sheetIsExpanded) {
            binding.bottomSheet.collapseBottomSheet()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the helpers below, because they read coroutineContext, which reads job.
        job = Job()

        binding = ActivityApprovalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inject dependencies from the application component
        (DomoApplication.appComponent() as AppComponent).run {
            approvalsLoaderHelper = createApprovalsLoaderHelper()
            activityLifecycleCallback = activityLifecycleCallbackProvider.get()
            approvalsActivityResultHelper = approvalsActivityResultHelperProvider.get()
            approvalDownloaderHelper = approvalDownloaderHelperProvider.get()
            webPageDoc = webPageDocProvider.get()
            webPageDocA11yWrapper = webPageDocA11yWrapperProvider.get()
            sheetActionWrapper = sheetActionWrapperProvider.get()
            vbConfirmationDialog = vbConfirmationDialogProvider.get()
            // These last two providers are called only for get(); their results are not stored
            // here.
            usageMetricsReporterProvider.get()
            approvalsHelperProvider.get()
        }

        if (fromDeepLink) {
            DomoApplication.clearOverrideTask()
        }

        setUpExtraWebFebatures()
        assignInputsFocusToBottomSheet()

        // Clears the notification that opened this screen, using the id as the tag and 2 as the
        // notification id.
        pushNotificationId?.let {
            NotificationManagerCompat.from(this).cancel(it, 2)
        }

        // Both helpers receive the saved state and this activity's coroutine context, and they are
        // called again in the save and restore callbacks.
        bottomSheetHelper = ApprovalBottomSheet(binding.bottomSheet, savedInstanceState, coroutineContext)
        snackbarHelper = ApprovalSnackbarHelper(binding.bottomSheet, savedInstanceState, coroutineContext)

        // Loader id 0 with this activity as callbacks, so onCreateLoader and then onLoadFinished
        // follow.
        initLoader(0, null, this)
    }

    /**
     * With a page id, this loads every approval row for that page with the most recently modified
     * first, which sets the pager order. Otherwise it loads only the row matching approvalId.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return if (approvalPage?.id != null) {
            CursorLoader(
                DomoApplication.appContext,
                ApprovalPageView.CONTENT_URI,
                null,
                "approvalPageId=? ",
                mutableListOf(approvalPage?.id).toTypedArray(),
                "modifiedTimeMillis DESC"
            )
        } else {
            CursorLoader(
                DomoApplication.appContext,
                ApprovalDetails.CONTENT_URI,
                null,
                "id=?",
                arrayOf(approvalId),
                null
            )
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * In the page branch, the cursor is rewound to its first row after the ids are read. Without a
     * page, the list is just approvalId, whatever the cursor holds.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val approvalIds = mutableListOf<String>()
        if (approvalPage?.id != null) {
            if (data != null && data.moveToFirst()) {
                do {
                    approvalIds += ApprovalDetailsRecord.wrapCursor(data).id()
                } while (data.moveToNext())
                data.moveToFirst()
            }
        } else {
            approvalIds += approvalId
        }

        val currentAdapter = pagerAdapter
        if (currentAdapter != null) {
            // The diff is computed against the old ids before updateApprovalIds replaces them and
            // is dispatched afterwards, so item count and ids already match the new list when
            // notifications arrive. Example: old [a, b, c] and new [b, c, d] give a removal at 0
            // and an insertion at 2.
            val diffResult = DiffUtil.calculateDiff(
                ApprovalDiffCallback(
                    currentAdapter.approvalIds,
                    approvalIds
                ),
                true
            )
            currentAdapter.updateApprovalIds(approvalIds)
            diffResult.dispatchUpdatesTo(currentAdapter as ListUpdateCallback)
        } else if (approvalIds.isNotEmpty()) {
            val approvalAdapter = ApprovalPagerAdapter(supportFragmentManager, approvalIds)
            // Opens on the requested approval. If it is missing from the list, indexOf gives -1
            // and the first page opens. Example: ids [x, y, z] with approvalId y give position 1.
            var position = approvalIds.indexOf(approvalId)
            pagerAdapter = approvalAdapter
            binding.viewPager.adapter = approvalAdapter
            // Passing false jumps straight to the page without a scroll animation.
            binding.viewPager.setCurrentItem(if (position == -1) 0 else position, false)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bottomSheetHelper?.onRestoreState(savedInstanceState)
        snackbarHelper?.onRestoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomSheetHelper?.onSaveState(outState)
        snackbarHelper?.onSaveState(outState)
    }

    /**
     * Ids are plain strings, so identity and contents use the same comparison. An id present in
     * both lists never counts as changed, so only inserts, removals and moves are reported.
     */
    class ApprovalDiffCallback constructor(
        private val oldList: List<String>,
        private val newList: List<String>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * An inner class, so createFragment can read the activity's launch extras; it is bound to the
     * activity's lifecycle.
     */
    inner class ApprovalPagerAdapter(
        fm: FragmentManager,
        approvalIds: List<String>
    ) : FragmentStateAdapter(
        fm,
        lifecycle
    ), ListUpdateCallback {
        /**
         * Changed only through updateApprovalIds, which keeps approvalHashCodes in the same order.
         */
        lateinit var approvalIds: List<String>
            private set
        private lateinit var approvalHashCodes: List<Long>

        /**
         * Keyed by the approval id's hash code. The weak references do not keep fragments alive
         * after the adapter releases them.
         */
        val pages = hashMapOf<Int, WeakReference<ApprovalDetailsFragment>>()

        /**
         * Fills both lists at construction, before any getItemCount or containsItem call can touch
         * the lateinit fields.
         */
        init {
            updateApprovalIds(approvalIds)
        }

        /**
         * FragmentStateAdapter uses this to decide which saved fragments still belong. It must
         * agree with getItemId, and both use the id's hash code as a Long.
         */
        override fun containsItem(itemId: Long): Boolean {
            return approvalHashCodes.contains(itemId)
        }

        fun updateApprovalIds(newApprovalIds: List<String>) {
            approvalIds = newApprovalIds
            approvalHashCodes = newApprovalIds.map {
                it.hashCode().toLong()
            }
        }

        /**
         * The four ListUpdateCallback methods forward DiffUtil results to the matching
         * RecyclerView notifications.
         */
        override fun onInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun getItemCount(): Int {
            return approvalIds.size
        }

        /**
         * The same value containsItem looks for; as an Int, it is also the key of pages.
         */
        override fun getItemId(position: Int): Long {
            return approvalIds[position].hashCode().toLong()
        }

        /**
         * The comments-tab and active flags apply only to the requested approval. The certified
         * flag holds only for owner requests.
         */
        override fun createFragment(position: Int): Fragment {
            // Example: with approvalId a and ids [a, b], position 1 gets false for both
            // per-approval flags even when those extras are true.
            val fragment = ApprovalDetailsFragment.getInstance(
                approvalIds[position],
                approvalTitle,
                fromDeepLink,
                isCertifiedContent && !isNonOwnerRequest,
                openCommentsTab && approvalIds[position] == approvalId,
                isActive && approvalIds[position] == approvalId
            )
            // A newer fragment for the same id replaces the earlier entry, so pages points at the
            // most recently created one.
            pages[approvalIds[position].hashCode()] = WeakReference(fragment)
            return fragment
        }
    }

    /**
     * These keys are shared by the intent builders and the lazy readers. The certified-content key
     * is internal, so other code in the module can use it.
     */
    companion object {
        private const val INTENT_EXTRA_APPROVAL_ID = "approvalId"
        private const val INTENT_EXTRA_APPROVAL_TITLE = "approvalTitle"
        private const val INTENT_EXTRA_FROM_DEEP_LINK = "fromDeepLink"
        private const val INTENT_EXTRA_IS_ACTIVE = "isActive"
        private const val INTENT_EXTRA_PUSH_NOTIFICATION_ID = "pushNotificationId"
        private const val INTENT_EXTRA_APPROVAL_PAGE = "approvalPage"

        internal const val INTENT_EXTRA_IS_CERTIFIED_CONTENT = "isCertifiedContent"
        private const val INTENT_EXTRA_IS_NON_OWNER_REQUEST = "isNonOwnerRequest"
        private const val INTENT_EXTRA_OPEN_COMMENTS_TAB = "openCommentsTab"

        /**
         * Every argument is stored under its key. Only approvalId is required, because the
         * activity reads it with !!.
         */
        fun createIntent(
            context: Context,
            approvalId: String,
            approvalTitle: String? = null,
            deepLink: Boolean? = null,
            isActive: Boolean? = null,
            pushNotificationId: String? = null,
            isCertifiedContent: Boolean? = null,
            isNonOwnerRequest: Boolean? = null,
            openCommentsTab: Boolean? = null,
            approvalPage: ApprovalPage? = null
        ): Intent {
            return Intent(
                context,
                ApprovalDetailsActivity::class.java
            ).apply {
                putExtra(INTENT_EXTRA_APPROVAL_ID, approvalId)
                putExtra(INTENT_EXTRA_APPROVAL_TITLE, approvalTitle)
                putExtra(INTENT_EXTRA_FROM_DEEP_LINK, deepLink)
                putExtra(INTENT_EXTRA_IS_ACTIVE, isActive)
                putExtra(INTENT_EXTRA_PUSH_NOTIFICATION_ID, pushNotificationId)
                putExtra(INTENT_EXTRA_IS_CERTIFIED_CONTENT, isCertifiedContent)
                putExtra(INTENT_EXTRA_IS_NON_OWNER_REQUEST, isNonOwnerRequest)
                putExtra(INTENT_EXTRA_OPEN_COMMENTS_TAB, openCommentsTab)
                putExtra(INTENT_EXTRA_APPROVAL_PAGE, approvalPage)
            }
        }

        /**
         * Forwards only the id and three flags. The title, active, notification, owner and page
         * extras stay unset, so the screen shows just this approval.
         */
        fun createIntentWithoutExtras(
            context: Context,
            approvalId: String,
            isCertifiedContent: Boolean?,
            openCommentsTab: Boolean?,
            deepLink: Boolean?
        ): Intent = createIntent(
            context,
            approvalId,
            isCertifiedContent = isCertifiedContent,
            openCommentsTab = openCommentsTab,
            deepLink = deepLink
        )
    }
}
