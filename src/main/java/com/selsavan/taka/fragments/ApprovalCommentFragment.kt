/*
 * Shows the comments of one approval in a pull-to-refresh list, read through a CursorLoader from
 * the ApprovalComment content URI. The approval id and the lazy flag come only from the arguments
 * set in newInstance, so the fragment has to be built that way. Loading starts in onViewCreated
 * unless lazyLoad is set; otherwise it waits for forceLazyFragmentToLoad. Both that method and a
 * pull-to-refresh restart the local query and ask ApprovalService for the approval's comments.
 * Each finished load feeds a cursor-backed adapter whose holders bind one comment row each.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.ApprovalCommentBinding
import com.selsavan.taka.databinding.FragmentApprovalCommentBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.ApprovalComment
import com.selsavan.taka.model.contracts.ApprovalCommentRecord
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.DateFormatUtils
import javax.inject.Inject

class ApprovalCommentFragment : BaseFragment<FragmentApprovalCommentBinding>(FragmentApprovalCommentBinding::class.java), LoaderManager.LoaderCallbacks<Cursor?>, LazyFragment, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var approvalService: ApprovalService

    private val approvalId: String by lazy {
        // The !! throws on first use if the arguments carry no approval id, which happens when the
        // fragment is not built by newInstance.
        requireArguments().getString(ARG_APPROVAL_ID)!!
    }

    private val lazyLoad: Boolean by lazy {
        // A missing flag counts as false, so the fragment loads eagerly in onViewCreated.
        requireArguments().getBoolean(ARG_LAZY_LOAD, false)
    }

    /**
     * The local query is restarted straight away so stored rows can show, while the service
     * request runs in the block passed to launch.
     */
    override fun forceLazyFragmentToLoad() {
        initOrRestartLoader(0, null, this)
        launch {
            approvalService.requestIntegrationComments(approvalId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before forceLazyFragmentToLoad or onRefresh use approvalService;
        // onCreate runs before onViewCreated, which is where loading first starts.
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Selects only rows whose approvalId equals this fragment's id, sorted by createdTime in SQL's
     * default ascending order, so the oldest comment is listed first.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        return CursorLoader(
            DomoApplication.get(),
            ApprovalComment.CONTENT_URI,
            null,
            "approvalId=?",
            arrayOf(approvalId),
            "createdTime"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        // A result that arrives once isFragmentGone reports true is dropped before any view is
        // touched.
        if (isFragmentGone()) {
            return
        }
        // This clears the spinner after every finished load, whether a swipe or a direct call
        // started it.
        binding?.swipeRefreshLayout?.isRefreshing = false
        // A null cursor leaves the current list untouched. The adapter is created on the
        // first non-empty result and swapped afterwards, even for an empty result.
        if (cursor != null) {
            binding?.comments?.also {view ->
                if (view.adapter == null) {
                    if (cursor.moveToFirst()) {
                        view.adapter = ApprovalCommentAdapter(cursor)
                    }
                } else {
                    (view.adapter as CursorRecyclerViewAdapter<*>).swapCursor(cursor)
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {}
    /**
     * This does the same work as forceLazyFragmentToLoad; the spinner the swipe turned on stays
     * visible until onLoadFinished clears it.
     */
    override fun onRefresh() {
        initOrRestartLoader(0, null, this)
        launch {
            approvalService.requestIntegrationComments(approvalId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.comments)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.comments?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // With no item animator, rows redraw without animation when a new cursor is swapped in.
        binding?.comments?.itemAnimator = null
        if (!lazyLoad) {
            forceLazyFragmentToLoad()
        }
    }

    /**
     * Each row's cursor is turned into an ApprovalCommentRecord and handed to the holder, so the
     * holder never reads the cursor directly.
     */
    internal class ApprovalCommentAdapter(cursor: Cursor) : CursorRecyclerViewAdapter<ApprovalCommentViewHolder>(cursor) {
        override fun onBindViewHolder(holder: ApprovalCommentViewHolder?, cursor: Cursor?) {
            val comment = ApprovalCommentRecord.buildFromCursor(cursor)
            holder?.bind(comment)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalCommentViewHolder {
            return ApprovalCommentViewHolder(ApprovalCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    internal class ApprovalCommentViewHolder(private val itemBinding: ApprovalCommentBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(comment: ApprovalComment) {
            // INVISIBLE hides the user name but keeps its space in the layout, unlike GONE.
            itemBinding.userName.visibility = View.INVISIBLE
            // show() is called explicitly because a recycled holder may still have the timestamp
            // hidden from an earlier row that had no creation time.
            if (comment.createdTime() != null) {
                itemBinding.timestamp.text = DateFormatUtils.getMomentFromNow(comment.createdTime()!!)
                itemBinding.timestamp.show()
            } else {
                itemBinding.timestamp.hide()
            }
            itemBinding.messageText.text = comment.comment()
        }
    }

    companion object {
        private const val ARG_APPROVAL_ID = "approvalId"
        private const val ARG_LAZY_LOAD = "lazyLoad"

        /**
         * This is the only place the arguments are written; approvalId and lazyLoad read them
         * lazily, on first use.
         */
        fun newInstance(approvalId: String, lazyLoad: Boolean): ApprovalCommentFragment {
            val fragment = ApprovalCommentFragment()
            val args = Bundle()
            args.putString(ARG_APPROVAL_ID, approvalId)
            args.putBoolean(ARG_LAZY_LOAD, lazyLoad)
            fragment.arguments = args
            return fragment
        }
    }
}
