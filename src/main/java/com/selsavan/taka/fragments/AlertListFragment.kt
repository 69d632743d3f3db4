/*
 * Shows alerts from a Cursor loader in a RecyclerView, with swipe-to-refresh and paging that is
 * triggered by scrolling. Subclasses fetch data in loadData and start the loaders. Results arrive
 * in onLoadFinished, which builds the AlertAdapter the first time and swaps its cursor after that.
 * The shared isLoading flag blocks scroll paging, and the listener from alertsActionListener
 * clears it and swaps the shimmer placeholder for the list. Each row shows the owner, the
 * subscribers and a shared preview, and tapping a row opens the alert details.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.loader.content.Loader
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.Alert2PreviewBinding
import com.selsavan.taka.databinding.FragmentAlertListBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.util.AlertSubscriptionUtils
import com.selsavan.taka.util.AlertUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.viewholders.AlertSharedPreviewViewHolder
import com.selsavan.taka.views.SpacesItemDecoration
import com.selsavan.taka.activities.ShareSearchActivity
import android.icu.text.MessageFormat
import javax.inject.Inject

@Suppress("TooManyFunctions")
abstract class AlertListFragment : BaseFragment<FragmentAlertListBinding>(FragmentAlertListBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var service: AlertService

    /**
     * Registered in a field initializer, so it happens while the fragment is being constructed, as
     * registerForActivityResult requires. The result handler gets a null container once the view
     * binding is gone.
     */
    open val shareAlertLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        AlertUtils.handleShareAlertResult(result, context, binding?.mainContentContainer)
    }

    /**
     * Computed once, on first access. It is null when the fragment has no arguments bundle, and
     * false when the bundle lacks the key.
     */
    val lazyLoad: Boolean? by lazy {
        arguments?.getBoolean(ARG_LAZY_LOAD)
    }

    /**
     * The scroll listener requests a new page only while this is false. Nothing in this class sets
     * it to true, so loadData implementations must set it, or later scroll events will request the
     * same offset again.
     */
    var isLoading: Boolean = false

    /**
     * After the fragment is gone, results are dropped. The spinner stops for every loader id, but
     * only ids 9, 55 and 56 feed the list. The first result creates the adapter and later ones
     * replace its cursor.
     */
    final override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        if (isFragmentGone()) return
        binding?.alertSwipeRefreshLayout?.isRefreshing = false
        val id = loader.id
        when (id) {
            9, 55, 56 -> {
                var alertAdapter: CursorRecyclerViewAdapter<*>? =
                    binding?.fragmentAlertsList?.adapter as CursorRecyclerViewAdapter<*>?

                if (alertAdapter == null) {
                    alertAdapter = AlertAdapter(cursor)
                    binding?.fragmentAlertsList?.adapter = alertAdapter
                } else {
                    alertAdapter.swapCursor(cursor)
                }
            }
        }
    }

    /**
     * The loader is discarding its data, so the adapter is given a null cursor and stops reading
     * the old one.
     */
    final override fun onLoaderReset(loader: Loader<Cursor>) {
        if (isFragmentGone()) return
        val adapter =
            if (binding?.fragmentAlertsList?.adapter is CursorRecyclerViewAdapter<*>) binding?.fragmentAlertsList?.adapter as? CursorRecyclerViewAdapter<*> else null
        adapter?.swapCursor(null)
    }

    /**
     * Each access builds a new listener. Success and failure end the same way: loading is cleared,
     * the list is shown and the shimmer is hidden. No view is touched once the fragment is gone.
     */
    val alertsActionListener: AlertService.AlertsActionListener
        get() {
            return object : AlertService.AlertsActionListener {
                private fun stopRefresh() {
                    isLoading = false
                    binding?.alertSwipeRefreshLayout?.isVisible = true
                    binding?.shimmerFrame?.isVisible = false
                }

                override fun success() {
                    if (isFragmentGone()) return
                    stopRefresh()
                }

                override fun fail() {
                    if (isFragmentGone()) return
                    stopRefresh()
                }
            }
        }

    /**
     * Null when no user is signed in.
     */
    val currentUserId: String?
        get() {
            return DomoApplication.getCurrentUser()?.id
        }

    /**
     * Injection happens here, so the lateinit service throws if it is read before onCreateView
     * runs.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentAlertListBinding.inflate(inflater, container, false)
        DomoApplication.getApplicationComponent().inject(this)
        return binding?.root
    }

    /**
     * Pull-to-refresh restarts at offset 0, replaces the existing rows and bypasses the cache.
     */
    final override fun onRefresh() {
        loadData(DEFAULT_INITIAL_OFFSET, true, false)
    }

    /**
     * offset is the number of rows already loaded. deleteExisting clears the stored rows first,
     * and useCache lets cached data answer the request.
     */
    abstract fun loadData(offset: Int, deleteExisting: Boolean, useCache: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set up the alerts list
        binding?.fragmentAlertsList?.layoutManager = LinearLayoutManager(activity)
        binding?.fragmentAlertsList?.addItemDecoration(
            SpacesItemDecoration(
                1,
                DisplayUtils.dpToPx(7f).toInt(),
                DisplayUtils.dpToPx(7f).toInt()
            )
        )
        // With no item animator, swapping cursors redraws rows without change animations.
        binding?.fragmentAlertsList?.itemAnimator = null
        binding?.fragmentAlertsList?.setEmptyView(binding?.emptyView)

        // Pages ahead once the visible window passes three quarters of the loaded rows. For
        // example, with 50 rows, first visible 30 and 8 visible, 38 > 37.5, so loadData(50, false,
        // true) runs.
        binding?.fragmentAlertsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only downward scrolling (dy > 0) can trigger paging, so upward or purely horizontal
            // scrolls never do.
            private fun isScrollingDown(dy: Int) = dy > 0

            private fun approachingEndOfScrollableArea(
                firstVisibleItemPosition: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) = (firstVisibleItemPosition + visibleItemCount) > (totalItemCount * 0.75f)

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isScrollingDown(dy)) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.run {
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount

                        if (isLoading.not() &&
                            approachingEndOfScrollableArea(
                                firstVisibleItemPosition,
                                visibleItemCount,
                                totalItemCount
                            )
                        ) {
                            // The current item count is used as the offset, so the next page
                            // starts right after the last loaded row.
                            loadData(totalItemCount, false, true)
                        }
                    }
                }
            }
        })

        setupSwipeRefreshLayout(binding?.alertSwipeRefreshLayout)
        // The fragment itself handles the refresh gesture through onRefresh.
        binding?.alertSwipeRefreshLayout?.setOnRefreshListener(this)
    }

    /**
     * Stable ids are enabled, so RecyclerView can match rows by item id rather than by position
     * when a new cursor is swapped in.
     */
    inner class AlertAdapter(cursor: Cursor) :
        CursorRecyclerViewAdapter<AlertAdapter.AlertRowViewHolder>(cursor) {
        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(viewHolder: AlertRowViewHolder?, cursor: Cursor?) {
            // Throws if the cursor row cannot be turned into an alert.
            val alert = AlertRecord.buildFromCursor(cursor)
            viewHolder?.bind(alert!!)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AlertRowViewHolder {
            return AlertRowViewHolder(
                Alert2PreviewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        }

        inner class AlertRowViewHolder(private val itemBinding: Alert2PreviewBinding) : RecyclerView.ViewHolder(
            itemBinding.root
        ) {
            /**
             * The shared preview is built only while the row is attached to an activity. Its
             * subscription-change callback redraws the subscriber list for the same alert. Tapping
             * the owner area acts like tapping the avatar, and tapping the row opens the details
             * for this alert id.
             */
            fun bind(alert: Alert) {
                with(itemBinding) {
                    root.activityOrNull()?.let {
                        AlertSharedPreviewViewHolder(
                            it,
                            sharedPreview,
                            shareAlertLauncher
                        ).bind(alert,
                        object : AlertSharedPreviewViewHolder.OnSubscriptionsChanged {
                            override fun onSubscriptionsChanged() {
                                setSubscribers(alert)
                            }

                        })
                    }
                    ownerContainer.onClick {
                        ownerAvatar.performClick()
                    }
                    ownerAvatar.setUser(alert.owner())
                    ownerName.text = ModelUtils.getUserDisplayName(alert.owner())
                    setSubscribers(alert)

                    root.onClick {
                        this.navigate(
                            R.id.alertDetailsAction,
                            AlertDetailsFragment.getBundle(alert.id())
                        )
                    }
                }
            }

            /**
             * Splits the alert's unique subscriptions by type. "GROUP" goes to groupIds, and any
             * other type, including null, goes to userIds. Entries with a null subscriber id are
             * skipped. For example, GROUP g1, USER u1 and USER with a null id give groupIds [g1],
             * userIds [u1] and a count of 2. The lists are rebuilt on every call.
             */
            fun setSubscribers(alert: Alert) {
                val groupIds = mutableListOf<String>()
                val userIds = mutableListOf<String>()
                val subscriptions = AlertSubscriptionUtils.getSubscriptionsUnique(alert.id())

                if (subscriptions.isNotEmpty() == true) {
                    subscriptions.forEach { subscription ->
                        if (subscription.subscriberId() != null) {
                            val subscriberId = subscription.subscriberId()
                            subscriberId?.let {
                                if (subscription.subscriptionType() == "GROUP") {
                                    groupIds.add(subscriberId)
                                } else {
                                    userIds.add(subscriberId)
                                }

                            }
                        }
                    }
                }

                itemBinding.accessList.bind(
                    groupIds,
                    userIds,
                    userIds.size + groupIds.size,
                    itemView.resources.getString(R.string.subscribers)
                )

                // Replaces the earlier click handler, so the search screen opens preloaded with
                // the ids from the latest call. Its title fills the named ICU MessageFormat
                // argument "count" with the total number of subscribers.
                itemBinding.subscribedUserContainer.onClick {
                    itemView.activityOrNull()?.let { activity ->
                        activity.startActivity(
                            ShareSearchActivity.newIntent(
                                context = activity,
                                userIds = userIds.toTypedArray(),
                                groupIds = groupIds.toTypedArray(),
                                hideChats = true,
                                hideToHeader = true,
                                alertId = alert.id(),
                                title = MessageFormat.format(
                                    DomoApplication.get().resources.getString(
                                        R.string.about_people_list_alert_subscription
                                    ), mapOf<String, Any>("count" to (userIds.size + groupIds.size))
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val ARG_LAZY_LOAD: String = "lazyLoad"

        const val DEFAULT_PAGE_SIZE = 50

        /**
         * Offset used by onRefresh to reload from the first row.
         */
        const val DEFAULT_INITIAL_OFFSET = 0

        private const val GROUP = "GROUP"
    }
}
