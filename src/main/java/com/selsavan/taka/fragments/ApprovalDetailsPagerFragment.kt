/*
 * Shows one approval, or every approval of an ApprovalPage, in a ViewPager2 with one
 * ApprovalDetailsFragment per approval id. When the view is created it cancels the matching push
 * notification and starts a cursor loader. The loader queries either the page's view or the single
 * approval row. The first finished load builds the adapter; later loads diff the new id list
 * against the adapter's list and send range notifications. Refresh and permission results are
 * passed on only to the child fragment on the visible page, which is found through the adapter's
 * item ids.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.sqlitehelpers.ApprovalPageViewSelectionBuilder
import com.selsavan.taka.databinding.FragmentApprovalDetailsPagerBinding
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalPageView
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.DocumentUtils
import java.lang.ref.WeakReference
import javax.inject.Inject

class ApprovalDetailsPagerFragment :
        BaseFragment<FragmentApprovalDetailsPagerBinding>(FragmentApprovalDetailsPagerBinding::class.java),
        LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        private const val ARG_APPROVAL_ID = "approvalId"
        private const val ARG_APPROVAL_TITLE = "approvalTitle"
        private const val ARG_FROM_DEEP_LINK = "fromDeepLink"
        private const val ARG_IS_ACTIVE = "isActive"
        private const val ARG_PUSH_NOTIFICATION_ID = "pushNotificationId"
        private const val ARG_IS_CERTIFIED_CONTENT = "isCertifiedContent"
        private const val ARG_IS_COUPA = "isCoupa"
        private const val ARG_IS_NON_OWNER_REQUEST = "isNonOwnerRequest"
        private const val ARG_OPEN_COMMENTS_TAB = "openCommentsTab"
        private const val ARG_APPROVAL_PAGE = "approvalPage"

        /**
         * Arguments go through getBundle, so both builders use the same keys; only approvalId is
         * required.
         */
        fun newInstance(
                approvalId: String,
                approvalTitle: String? = null,
                fromDeepLink: Boolean = false,
                isActive: Boolean = false,
                pushNotificationId: String? = null,
                isCertifiedContent: Boolean = false,
                isCoupa: Boolean = false,
                isNonOwnerRequest: Boolean = false,
                openCommentsTab: Boolean = false,
                approvalPage: ApprovalPage? = null
        ) = ApprovalDetailsPagerFragment().apply {
            arguments = getBundle(
                    approvalId,
                    approvalTitle,
                    fromDeepLink,
                    isActive,
                    pushNotificationId,
                    isCertifiedContent,
                    isCoupa,
                    isNonOwnerRequest,
                    openCommentsTab,
                    approvalPage
            )
        }

        /**
         * Every key is always written, nulls included, so the lazy readers below fall back to
         * their defaults only for bundles built some other way.
         */
        fun getBundle(
                approvalId: String,
                approvalTitle: String? = null,
                fromDeepLink: Boolean = false,
                isActive: Boolean = false,
                pushNotificationId: String? = null,
                isCertifiedContent: Boolean = false,
                isCoupa: Boolean = false,
                isNonOwnerRequest: Boolean = false,
                openCommentsTab: Boolean = false,
                approvalPage: ApprovalPage? = null
        ): Bundle {
            return Bundle().apply {
                putString(ARG_APPROVAL_ID, approvalId)
                putString(ARG_APPROVAL_TITLE, approvalTitle)
                putBoolean(ARG_FROM_DEEP_LINK, fromDeepLink)
                putBoolean(ARG_IS_ACTIVE, isActive)
                putString(ARG_PUSH_NOTIFICATION_ID, pushNotificationId)
                putBoolean(ARG_IS_CERTIFIED_CONTENT, isCertifiedContent)
                putBoolean(ARG_IS_COUPA, isCoupa)
                putBoolean(ARG_IS_NON_OWNER_REQUEST, isNonOwnerRequest)
                putBoolean(ARG_OPEN_COMMENTS_TAB, openCommentsTab)
                putParcelable(ARG_APPROVAL_PAGE, approvalPage)
            }
        }
    }

    @Inject
    lateinit var approvalService: ApprovalService
    @Inject
    lateinit var documentUtils: DocumentUtils

    /**
     * Null before the first finished load and after onDestroyView; onLoadFinished uses this to
     * choose between building a new pager and diffing into the existing one.
     */
    private var adapter: ApprovalPagerAdapter? = null
    /**
     * Lazy readers read the arguments once, on first access; requireArguments throws if no
     * arguments are set, and the !! throws if the id is missing.
     */
    val approvalId by lazy { requireArguments().getString(ARG_APPROVAL_ID)!! }
    val approvalTitle by lazy { requireArguments().getString(ARG_APPROVAL_TITLE) }
    val fromDeepLink by lazy { requireArguments().getBoolean(ARG_FROM_DEEP_LINK, false) }
    val isActive by lazy { requireArguments().getBoolean(ARG_IS_ACTIVE, false) }
    val pushNotificationId by lazy { requireArguments().getString(ARG_PUSH_NOTIFICATION_ID) }
    val isCertifiedContent by lazy { requireArguments().getBoolean(ARG_IS_CERTIFIED_CONTENT, false) }
    val isCoupa by lazy { requireArguments().getBoolean(ARG_IS_COUPA, false) }
    val isNonOwnerRequest by lazy { requireArguments().getBoolean(ARG_IS_NON_OWNER_REQUEST, false) }
    val openCommentsTab by lazy { requireArguments().getBoolean(ARG_OPEN_COMMENTS_TAB, false) }
    /**
     * A non-null id on this page switches both the loader query and the id list to page mode.
     */
    val approvalPage: ApprovalPage? by lazy { requireArguments().getParcelable(ARG_APPROVAL_PAGE) }

    /**
     * Nothing to release: onLoadFinished copies the ids out of the cursor and the adapter keeps
     * only strings.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        /*
         * With an ApprovalPage all approvals of that page are loaded so the user can page
         * through them; otherwise only the single approval is shown.
         */
        val approvalIds = if (approvalPage?.id !=null) buildApprovalIdList(cursor) else arrayListOf(approvalId)

        // The diff must be computed against the adapter's old list before that list is replaced,
        // and the new list must be set before dispatch so that getItemId and containsItem already
        // answer for it. Example: old [a,b,c] and new [a,c] dispatch onRemoved(1,1).
        adapter?.let { adapter ->
            val diff = DiffUtil.calculateDiff(DiffCallback(adapter.approvalIds, approvalIds))
            adapter.approvalIds = approvalIds
            diff.dispatchUpdatesTo(adapter as ListUpdateCallback)
        } ?: run {
            // Reached on the first load after the view is created, or again after an empty list
            // left the adapter null.
            setupViewPager(approvalIds)
        }
    }

    /**
     * Returns an empty list when the cursor is null or has no rows.
     */
    private fun buildApprovalIdList(cursor: Cursor?) : List<String>{
        val approvalIds = ArrayList<String>()
        cursor?.let {
            if(it.moveToFirst()) {
                do {
                    val details = ApprovalDetailsRecord.wrapCursor(it)
                    approvalIds.add(details.id())
                } while (it.moveToNext())

                it.moveToFirst() //reset back to the initial one
            }
        }
        return approvalIds
    }

    /**
     * Does nothing when no notification id was passed or the fragment has no context.
     */
    private fun cancelNotification() {
        pushNotificationId?.let { notificationId ->
            context?.let { NotificationManagerCompat.from(it).cancel(notificationId, 2) }
        }
    }

    /**
     * Null when no adapter exists or the page's fragment has not been created yet.
     */
    private fun getCurrentFragment(): ApprovalDetailsFragment? {
        // The bounds check keeps getItemId from indexing outside the list, for example while the
        // pager still reports a position from a longer list.
        val pagerAdapter = adapter ?: return null
        val position = binding?.viewPager?.currentItem ?: return null
        if (position !in 0 until pagerAdapter.itemCount) return null
        // FragmentStateAdapter tags each child with "f" plus its item id, so the same id-to-hash
        // rule as getItemId is needed to find the child; the cast yields null for any other
        // fragment type.
        return childFragmentManager.findFragmentByTag("f" + pagerAdapter.getItemId(position)) as? ApprovalDetailsFragment
    }

    private fun setupViewPager(approvalIds: List<String>) {
        // An empty list leaves adapter null, so the next finished load tries the setup again.
        if (approvalIds.isEmpty()) return

        // If the opened approval is not in the list, index is -1 and the pager starts at page 0.
        // Example: ids [x,y,z] with approvalId y open page 1.
        val index = approvalIds.indexOf(approvalId)
        adapter = ApprovalPagerAdapter(childFragmentManager, approvalIds)
        binding?.viewPager?.adapter = adapter
        // The false jumps straight to the page without a smooth-scroll animation.
        binding?.viewPager?.setCurrentItem(if (index == -1) 0 else index, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields; it runs in onCreate, before the view and the loader exist.
        applicationComponent.inject(this)
    }

    /**
     * The id and args are ignored; which query runs depends only on approvalPage.
     */
    override fun onCreateLoader(id: Int, args: Bundle?) : Loader<Cursor> {
        var cursorLoader : CursorLoader
        if(approvalPage?.id != null) {
            // The builder's selection, arguments and ordering decide which approvals appear and in
            // what page order.
            val sqlBuilder = ApprovalPageViewSelectionBuilder(null, approvalPage?.id).invoke()
            cursorLoader = CursorLoader(
                    DomoApplication.get(),
                    ApprovalPageView.CONTENT_URI,
                    null,
                    sqlBuilder.selection,
                    sqlBuilder.selectionArgs,
                    sqlBuilder.orderBy
            )
        } else {
            // Page-less mode queries the single approval by id, but onLoadFinished ignores this
            // cursor and shows approvalId even when no row comes back.
            cursorLoader = CursorLoader(
                    DomoApplication.get(),
                    ApprovalDetails.CONTENT_URI,
                    null,
                    "id=?",
                    arrayOf(approvalId),
                    null
            )
        }
        return cursorLoader
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes the next load after the view is recreated build a fresh
        // adapter for the new ViewPager, instead of diffing into one tied to the old view.
        adapter = null
    }

    fun onRefresh() {
        // Does nothing when no child page has been created yet.
        getCurrentFragment()?.onRefresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the visible child receives the result; other pages do not.
        getCurrentFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cancelNotification()
        // Loader 0 with this fragment as callbacks; the notification is cancelled before loading
        // starts.
        initOrRestartLoader(0, null, this)
    }

    /**
     * fm is the child fragment manager and lifecycle is this outer fragment's, so pages live and
     * die with the pager fragment.
     */
    inner class ApprovalPagerAdapter(fm: FragmentManager, approvalIds: List<String>) :
            FragmentStateAdapter(fm, lifecycle), ListUpdateCallback {

        /**
         * Kept in step with approvalIds by its setter; containsItem checks against it.
         */
        private var approvalHashCodes = emptyList<Long>()

        /**
         * Entries are keyed by position and held weakly, so they do not keep destroyed page
         * fragments alive.
         */
        var cachedFragments = HashMap<Int, WeakReference<ApprovalDetailsFragment>>()

        var approvalIds =  emptyList<String>()
            set(value) {
                field = value
                // The item id is the string's hashCode widened to Long, so the same approval id
                // gets the same item id in every list.
                approvalHashCodes = value.map { it.hashCode().toLong() }
            }

        init {
            // Assigning through the property runs the setter, so the hash list is filled from the
            // start.
            this.approvalIds = approvalIds
        }

        /**
         * ViewPager2 calls this after data changes to decide which existing child fragments to
         * keep; children whose id is gone are removed.
         */
        override fun containsItem(itemId: Long): Boolean {
            return approvalHashCodes.contains(itemId)
        }

        /**
         * Each page gets its own position and id, and every page gets the flags read from this
         * fragment's arguments.
         */
        override fun createFragment(position: Int): Fragment {
            return ApprovalDetailsFragment.newInstance(
                    position = position,
                    approvalId = approvalIds[position],
                    approvalPageId = approvalPage?.id,
                    fromDeepLink = fromDeepLink,
                    isCertifiedContent = isCertifiedContent,
                    isCoupa = isCoupa,
                    isNonOwnerRequest = isNonOwnerRequest,
                    openCommentsTab = openCommentsTab
            )
                    .apply { cachedFragments[position] = WeakReference(this) }
        }

        override fun getItemCount(): Int {
            return approvalIds.size
        }

        /**
         * Must use the same rule as approvalHashCodes, or containsItem and getCurrentFragment
         * would miss existing children.
         */
        override fun getItemId(position: Int): Long {
            return approvalIds[position].hashCode().toLong()
        }

        /**
         * These four callbacks turn DiffUtil's operations into RecyclerView range notifications on
         * the pager.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Compares two id lists for DiffUtil; it runs on the main thread inside onLoadFinished.
     */
    class DiffCallback(private val oldList: List<String>, private val newList: List<String>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * The lists hold only ids, so matched items always count as unchanged. That means no
         * onChanged is dispatched and their fragments are kept as they are.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
