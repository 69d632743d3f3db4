/*
 * Shows a paged list of inbox rows of one kind, buzz messages or alerts, read through a cursor
 * loader over InboxFullView.CONTENT_URI. loadNotifications starts or restarts that loader and asks
 * InboxService for one page, showing a spinner until the service calls back. onLoadFinished
 * creates the adapter on the first result and swaps cursors after that. The adapter picks alert or
 * buzz row holders by the fragment's notification type, and each holder binds one record and
 * navigates on tap. Pull-to-refresh and becoming visible reload from offset zero, while downward
 * scrolling asks for the next page only while isLoading is false.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.views.Buzz2EmptyChannelView
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AlertNotificationRowBinding
import com.selsavan.taka.databinding.Buzz2InboxRowBinding
import com.selsavan.taka.databinding.FragmentNotificationsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.InboxFullView
import com.selsavan.taka.model.contracts.InboxFullViewRecord
import com.selsavan.taka.services.InboxService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.LoadingImageView
import com.squareup.phrase.Phrase
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils

class NotificationsFragment : BaseFragment<FragmentNotificationsBinding>(FragmentNotificationsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set true when a page request starts and cleared in both service callbacks; the scroll
     * listener reads it so it does not request another page while one is pending.
     */
    private var isLoading = false

    @Inject
    lateinit var service: InboxService

    /**
     * Non-null only between showLoadingDialog and hideLoadingDialog; hideLoadingDialog stops it
     * before dropping the reference.
     */
    private var mLoadingImage: LoadingImageView? = null

    /**
     * Read once from the arguments written by newInstance; a fragment created without that
     * argument throws on first access because of the non-null assertion.
     */
    private val notificationType: String by lazy { arguments?.getString(ARG_NOTIFICATION_TYPE)!! }

    /**
     * The adapter for the inbox.
     */
    internal class InboxAdapter
    /**
     * Constructor called from the notifications fragment.
     *
     * @param cursor Cursor which contains the inbox rows.
     */
    (cursor: Cursor, private val mInboxType: String) : CursorRecyclerViewAdapter<BaseInboxViewHolder>(cursor) {

        init {
            // Declares item ids stable so RecyclerView can keep and animate rows across cursor
            // swaps.
            setHasStableIds(true)
        }

        /**
         * Creates the inbox view holder.
         *
         * @param parent   parent view.
         * @param viewType type of the view.
         * @return an inbox view holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInboxViewHolder {
            // viewType is ignored: the layout depends only on the inbox type given at
            // construction, so every row in one adapter uses the same holder class.
            return if (mInboxType == TYPE_ALERT) {
                AlertInboxViewHolder(AlertNotificationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                BuzzInboxViewHolder(Buzz2InboxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        /**
         * Binds an inbox rendering to an view holder.
         *
         * @param viewHolder view holder for the inbox.
         * @param cursor     cursor with data.
         */
        override fun onBindViewHolder(viewHolder: BaseInboxViewHolder, cursor: Cursor) {
            // The non-null assertion makes a row that buildFromCursor cannot turn into a record
            // throw here instead of binding an empty row.
            val inboxResponse = InboxFullViewRecord.buildFromCursor(cursor)!!
            viewHolder.bind(inboxResponse)
        }
    }

    /**
     * Common base so one adapter type can hold either row layout; the adapter calls bind with each
     * row's record.
     */
    internal abstract class BaseInboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal abstract fun bind(data: InboxFullView)
    }

    internal class BuzzInboxViewHolder(private val itemBinding: Buzz2InboxRowBinding) : BaseInboxViewHolder(itemBinding.root) {

        /**
         * Replaced on every bind and read by the click listener, so a recycled holder always acts
         * on the record it currently shows.
         */
        private lateinit var inboxFullView: InboxFullView

        /**
         * Navigates only when the resource id is non-blank and the parent is a channel with a
         * non-blank id; any other combination leaves the tap without effect. The huddle flag comes
         * from BuzzUtils.getChannelType for that channel id.
         */
        private fun showMessage() {
            val threadId = inboxFullView.resourceId()
            var channelId: String? = null
            if (TYPE_CHANNEL == inboxFullView.resourceParentType()) {
                channelId = inboxFullView.resourceParentId()
            }
            if (threadId?.isNotBlank() == true && channelId?.isNotBlank() == true) {
                val navController = Navigation.findNavController(itemView)
                val fragmentBundle = BuzzChannelWithHeadersFragment.getBundle(channelId, TextUtils.equals("Huddle", BuzzUtils.getChannelType(channelId)), threadId, null)
                navController.navigate(R.id.buzzChannelAction, fragmentBundle)
            }
        }

        public override fun bind(data: InboxFullView) {
            this.inboxFullView = data
            itemBinding.buzz2MessageText.text = data.title()
            // A sender is looked up only when fromType is "USER"; for any other sender type the
            // avatar gets null and the name is cleared.
            val user = if ("USER" == data.fromType()) ModelUtils.getUser(data.fromId()) else null
            itemBinding.buzz2AvatarImage.setUser(user)
            if (user != null) {
                itemBinding.buzz2MessageUser.text = user.displayName()
            } else {
                itemBinding.buzz2MessageUser.text = null
            }
            // created must be a numeric string here, since toLong throws NumberFormatException on
            // anything else.
            if (!TextUtils.isEmpty(data.created())) {
                itemBinding.buzzTimestamp.text = DateFormatUtils.getMomentFromNow(data.created()!!.toLong())
            }
            val messageText = data.subtitle()
            if (!TextUtils.isEmpty(messageText)) {
                itemBinding.quotedMessage.visibility = View.VISIBLE
                itemBinding.quotedMessage.text = messageText
            } else {
                itemBinding.quotedMessage.visibility = View.GONE
            }
            // The listener is set again on each bind; MultipleClickPreventer drops taps it does
            // not allow. Message resources go through showMessage, while channel resources are
            // looked up locally and navigate only when the channel exists, passing its type, title
            // and object data.
            itemBinding.buzz2InboxContainer.setOnClickListener { view ->
                if (!MultipleClickPreventer.allowClick()) {
                    return@setOnClickListener
                }
                if (TYPE_BUZZ_MESSAGE == inboxFullView.resourceType()) {
                    showMessage()
                } else if (TYPE_CHANNEL == inboxFullView.resourceType()) {
                    val resourceId = inboxFullView.resourceId()
                    val buzzChannel = BuzzUtils.getChannel(resourceId)
                    if (buzzChannel != null) {
                        Navigation.findNavController(itemView).navigate(R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.getBundle(buzzChannel.id, "Huddle" == buzzChannel.type, null, buzzChannel.title, false, BuzzUtils.getObjectChannelType(buzzChannel.objectType), buzzChannel.objectId))
                    }
                }
            }
        }
    }

    internal class AlertInboxViewHolder(private val itemBinding: AlertNotificationRowBinding) : BaseInboxViewHolder(itemBinding.root) {
        private lateinit var response: InboxFullView

        /**
         * Converts created to a long, formats it with BuzzUtils and fills the "date" key of the
         * last_triggered string, then makes the line visible on every bind.
         */
        private fun bindLastTriggered() {
            val response = response
            val context = itemView.context
            val createTimeInMillis = response.created().toLong()
            val lastTriggeredDate = BuzzUtils.getFormattedTime(createTimeInMillis)
            val lastTriggered = Phrase.from(context, R.string.last_triggered).put("date", lastTriggeredDate).format()
            itemBinding.lastTriggered.visibility = View.VISIBLE
            itemBinding.lastTriggered.text = lastTriggered
        }

        /**
         * Opens alert details only when the parent type is CARD or DATASET; an empty or other
         * parent type ignores the tap.
         */
        private fun openAlertDetails() {
            val parentType = response.resourceParentType()
            if (StringUtils.isNotEmpty(parentType)) {
                if (TYPE_CARD == parentType || TYPE_DATASET == parentType) {
                    val navController = Navigation.findNavController(itemView)
                    val bundle = AlertDetailsFragment.getBundle(response.resourceId())
                    navController.navigate(R.id.alertDetailsAction, bundle)
                }
            }
        }

        public override fun bind(data: InboxFullView) {
            response = data
            itemBinding.alertTitle.text = data.title()
            itemBinding.alertDescription.text = response.subtitle()
            bindLastTriggered()
            itemBinding.alertNotificationRow.setOnClickListener {
                val allow = MultipleClickPreventer.allowClick()
                if (!allow) {
                    return@setOnClickListener
                }
                openAlertDetails()
            }
        }
    }

    /**
     * Handles when the loader is finished loading.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Returns early when isFragmentGone reports the fragment gone, so no view or adapter is
        // touched.
        if (isFragmentGone()) return

        // Remove the loading dialog.
        hideLoadingDialog()

        // Get the id of the loader.
        val id = loader.id

        // The first result creates the adapter with the cursor; later results swap the new cursor
        // into the existing adapter. Results from other loader ids are ignored.
        if (id == INBOX_LOADER || id == ALERTS_LOADER) {
            val inboxAdapter = binding?.buzz2List?.adapter as CursorRecyclerViewAdapter<BaseInboxViewHolder>?
            if (inboxAdapter == null) {
                val newAdapter = InboxAdapter(data, notificationType)
                binding?.buzz2List?.setAdapter(newAdapter)
            } else {
                inboxAdapter.swapCursor(data)
            }
        }
    }

    /**
     * Can be called repeatedly: with no spinner it only ends the swipe-refresh indicator.
     */
    private fun hideLoadingDialog() {
        if (mLoadingImage != null) {
            mLoadingImage!!.stop()
        }

        mLoadingImage = null

        binding?.buzz2SwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Only the buzz-message and alert types map to a loader; any other notificationType starts
     * none, so onLoadFinished never runs and no adapter is set.
     */
    private fun initOrRestartLoaders() {
        if (notificationType == TYPE_BUZZ_MESSAGE) {
            initOrRestartLoader(INBOX_LOADER, null, this)
        } else if (notificationType == TYPE_ALERT) {
            initOrRestartLoader(ALERTS_LOADER, null, this)
        }
    }

    /**
     * offset is the number of rows already listed for paging, or zero to start again. Both
     * callbacks do the same cleanup, so isLoading is cleared whether the request fails or
     * succeeds.
     */
    private fun loadNotifications(offset: Int) {
        with(this) {
            isLoading = true
            showLoadingDialog()
            initOrRestartLoaders()
            service.loadNotifications(notificationType, PAGE_SIZE, offset, object : InboxService.InboxLoadedCallback {
                override fun fail() {
                    isLoading = false
                    hideLoadingDialog()
                }

                override fun success() {
                    isLoading = false
                    hideLoadingDialog()
                }
            })
        }
    }

    /**
     * hideLoadingDialog clears the swipe-refresh indicator, so its state is saved first and
     * restored afterward; a pull-to-refresh then keeps its indicator while a new spinner is
     * created in contentContainer.
     */
    private fun showLoadingDialog() {
        val refreshing = binding?.buzz2SwipeRefreshLayout?.isRefreshing == true
        hideLoadingDialog()
        binding?.buzz2SwipeRefreshLayout?.isRefreshing = refreshing

        if (binding?.contentContainer != null) {
            mLoadingImage = LoadingImageView(binding!!.contentContainer)
        }
    }

    /**
     * Both loader ids run the same query: rows whose resourceType equals notificationType, newest
     * first by created. Any other id gets a CursorLoader with no query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Setup a cursor loader based on the id of the loader.
        val loader: CursorLoader = if (id == INBOX_LOADER || id == ALERTS_LOADER) {
            CursorLoader(DomoApplication.get(), InboxFullView.CONTENT_URI, null,
                    "resourceType=?",
                    arrayOf(notificationType),
                    "created DESC")
        } else {
            CursorLoader(DomoApplication.get())
        }

        // Return the loader.
        return loader
    }

    /**
     * Inflates the layout for the notifications view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        // Injection must come before loadNotifications, which uses the lateinit service and would
        // throw if it were unset.
        DomoApplication.getApplicationComponent().inject(this)

        initOrRestartLoaders()
        loadNotifications(INITIAL_OFFSET)

        return binding?.root
    }

    /**
     * Handles when the loader is reset.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (isFragmentGone()) return

        // Swapping in null makes the adapter drop the cursor the loader is resetting, so rows are
        // no longer read from it.
        val inboxAdapter = binding?.buzz2List?.adapter as? CursorRecyclerViewAdapter<BaseInboxViewHolder>
        inboxAdapter?.swapCursor(null)
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    override fun onRefresh() {
        // Set before loading so showLoadingDialog saves and restores it as true.
        binding?.buzz2SwipeRefreshLayout?.isRefreshing = true

        loadNotifications(INITIAL_OFFSET)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.emptyChannelView?.setData(object : Buzz2EmptyChannelView.EmptyViewData {

            @get:StringRes
            override val firstLine: Int
                get() = R.string.buzz2_inbox_empty_title

            @get:StringRes
            override val secondLine: Int
                get() = R.string.buzz2_inbox_empty_body
        })

        binding?.emptyView?.visibility = View.GONE
        binding?.emptyChannelContainer?.visibility = View.VISIBLE

        binding?.buzz2List?.setEmptyView(binding?.emptyChannelContainer)
        binding?.buzz2List?.layoutManager = LinearLayoutManager(activity)
        binding?.buzz2List?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private fun approachingEndOfScrollableArea(firstVisibleItemPosition: Int, visibleItemCount: Int, totalItemCount: Int): Boolean {
                // Example: with first visible 30, 10 visible and 50 total, 40 > 37.5 loads the
                // next page at offset 50; with first visible 20, 30 > 37.5 is false and nothing
                // loads.
                return firstVisibleItemPosition + visibleItemCount > totalItemCount * .75f
            }

            private fun isScrollingDown(dy: Int): Boolean {
                return dy > 0
            }

            // Only downward scrolls are checked; the next page starts at the current item count,
            // so it follows the rows already shown.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if (isScrollingDown(dy)) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    if (!isLoading && approachingEndOfScrollableArea(firstVisibleItemPosition, visibleItemCount, totalItemCount)) {
                        loadNotifications(totalItemCount)
                    }
                }
            }
        })
        setupSwipeRefreshLayout(binding?.buzz2SwipeRefreshLayout)
        binding?.buzz2SwipeRefreshLayout?.setOnRefreshListener(this)
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Reloads from the start when the page becomes visible while resumed; before the resume,
        // onCreateView has already started the first load.
        if (isVisibleToUser && isResumed) {
            initOrRestartLoaders()
            loadNotifications(INITIAL_OFFSET)
        }
    }

    companion object {
        private const val ARG_NOTIFICATION_TYPE = "notificationType"

        /**
         * Number of rows asked of InboxService per request; scrolling advances the offset by the
         * rows loaded, not by this constant.
         */
        private const val PAGE_SIZE = 50

        private const val INITIAL_OFFSET = 0

        /**
         * Two ids let onLoadFinished tell inbox loads from alert loads, though both use the same
         * query.
         */
        private const val INBOX_LOADER = 44

        private const val ALERTS_LOADER = 45

        @JvmField
        val TYPE_BUZZ_MESSAGE = "BUZZ_MESSAGE"

        private const val TYPE_CHANNEL = "BUZZ_CHANNEL"

        @JvmField
        val TYPE_ALERT = "ALERT"

        private const val TYPE_CARD = "CARD"

        private const val TYPE_DATASET = "DATASET"

        @JvmStatic
        fun newInstance(notificationType: String): NotificationsFragment {
            val fragment = NotificationsFragment()
            val args = Bundle()
            args.putString(ARG_NOTIFICATION_TYPE, notificationType)
            fragment.arguments = args
            return fragment
        }
    }
}
