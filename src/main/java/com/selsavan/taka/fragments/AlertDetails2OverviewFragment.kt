/*
 * Shows the details of one alert. The alert id comes from the fragment arguments, and a service
 * call plus several cursor loaders fill the screen. loadData asks the service to fetch the alert
 * and starts loaders 58 (alert row) and 61 (configurations). When loader 58 delivers the alert, it
 * starts loader 60 (owner) and loader 63 (recipients), and for card alerts also loader 59 (card
 * preview). Some loader queries read the alert and resourceId fields, so those fields must be set
 * before their loaders start. A pull-to-refresh clears the image and phoenix caches and reloads
 * with the cache bypassed.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.CacheRegistry
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.adapters.FilterPillsAdapter
import com.selsavan.taka.adapters.PeopleAccessAdapter
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.databinding.AlertCardPreview2Binding
import com.selsavan.taka.databinding.FragmentAlertDetails2OverviewBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.CsrDrillFilter
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertConfigurationRecord
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.model.contracts.AlertUniqueSubscriptionsView
import com.selsavan.taka.model.contracts.AlertWithConfigurationsView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.CardAndMetadataView
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.contracts.AlertConfiguration
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.NotificationSettingsService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.AlertUtils
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.AlertSharedPreviewViewHolder
import com.selsavan.taka.viewholders.CardThumbnailViewHolder
import com.selsavan.taka.views.SpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools
import javax.inject.Inject

/**
 * Acts as its own LoaderCallbacks for every loader id used here, and as its own swipe-refresh
 * listener.
 */
class AlertDetails2OverviewFragment :
    BaseFragment<FragmentAlertDetails2OverviewBinding>(FragmentAlertDetails2OverviewBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Uses !!, so the fragment must be built through newInstance or given an alertId argument some
     * other way; otherwise the first use of this value throws.
     */
    private val alertId: String by lazy {
        arguments?.getString(ARG_ALERT_ID)!!
    }

    @Inject
    lateinit var service: AlertService

    @Inject
    lateinit var pageService: PageService

    @Inject
    lateinit var notificationSettingsService: NotificationSettingsService

    /**
     * Set each time loader 58 returns a row. The owner loader query and the owner and message UI
     * read it.
     */
    private var alert: Alert? = null
    /**
     * Rebuilt from loader 61 only when that cursor has rows; an empty cursor leaves the previous
     * list, or null, in place.
     */
    private var configurations: ArrayList<AlertConfiguration>? = null
    /**
     * Must be set before loader 59 is started, because that loader's selection argument is read
     * from it when the loader is created.
     */
    private var resourceId: String? = null

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API needs. Results are passed to AlertUtils together
     * with the main container, which may be null once the view is gone.
     */
    private val shareAlertLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        AlertUtils.handleShareAlertResult(
            result,
            context,
            binding?.mainContentContainer
        )
    }

    private fun goToDataSetDetails(id: String) {
        // check if isFragment gone
        if(isFragmentGone()) return
        // Navigates by action id using the bundle built for the data source screen.
        val bundle = DataSourceDetailsFragment.getBundle(id)
        navigate(
            R.id.datasourceDetailsAction,
            bundle
        )
    }

    /**
     * Called after loader 58 stores a new alert, so the static fields refresh on every re-delivery
     * of the alert row.
     */
    private fun bindAlert() {
        val alert = alert ?: return

        binding?.let {
            it.triggerRule.text = alert.rule()
            // The label depends on observed(): true chooses the notification-frequency string,
            // while false or null falls back to the trigger-frequency string.
            it.triggerFrequencyLabel.text = resources.getString(
                if (alert.observed() == true) R.string.notification_frequency
                else R.string.trigger_frequency
            )
            it.triggerFrequencyText.text = alert.triggerFrequency()

            val triggeredAt = alert.lastTriggeredAt()
            // A null or empty timestamp shows the "never" string instead of being formatted, so
            // the date formatter never receives an empty value.
            if (!triggeredAt.isNullOrEmpty()) {
                it.lastTriggeredSectionText.text =
                    DateFormatUtils.getDateAtTimeString(triggeredAt)
            } else {
                it.lastTriggeredSectionText.text =
                    resources.getString(R.string.never)
            }

            // The shared preview is bound only while the fragment is attached to an activity.
            activity?.let { activity ->
                AlertSharedPreviewViewHolder(
                    activity, it.sharedPreview, shareAlertLauncher
                ).bind(alert, null, false)
            }
            // Display edit alert settings for alerts you own
            val currentUserId = DomoApplication.getCurrentUser()?.id
            // A null current user id never matches, so the edit message only appears for a known
            // owner; nothing here hides it again.
            if (currentUserId != null && currentUserId == alert.owner()) {
                it.editAlertMessage.show()
                it.divider.hide()
            }

            // The pill list is shown as soon as a filters JSON exists, even if parsing then yields
            // no array.
            alert.filtersJson()?.let { filterJson ->
                it.filterPills.show()
                it.filterPills.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                val gson = CacheRegistry.GSON
                // Gson returns null for a JSON null, in which case no adapter is set. Each drill
                // filter is converted and wrapped in a ColumnFilter for display.
                val filters: Array<CsrDrillFilter>? = gson.fromJson(filterJson, Array<CsrDrillFilter>::class.java)
                filters?.let { drillFilters ->
                    val displayFilters = drillFilters.map { filter -> ColumnFilter(
                        AnalyzerUtils.phoenixFilterToFilter(filter, null, null, null, false)
                    ) }
                    it.filterPills.adapter = FilterPillsAdapter(displayFilters.toTypedArray())
                }
            }
        }
    }

    /**
     * useCache is true on first display and false from a pull-to-refresh.
     */
    private fun loadData(useCache: Boolean)  {
        initOrRestartLoader(58, null, this)
        initOrRestartLoader(61, null, this)
        // Listener callbacks check isFragmentGone first, so a response that arrives after the view
        // is torn down does not touch the binding.
        service.loadAlert(alertId, useCache, object : AlertService.AlertsActionListener {
            override fun success() {
                if(isFragmentGone()) return
                // On success the shimmer placeholder is replaced by the content. On failure only
                // the refresh layout is shown and a snackbar reports the error.
                binding?.alertDetailsSwipeRefreshLayout?.show()
                binding?.alertDetailsContent?.show()
                binding?.shimmerFrame?.hide()
            }

            override fun fail() {
                if(isFragmentGone()) return
                binding?.alertDetailsSwipeRefreshLayout?.show()
                binding?.mainContentContainer?.let {
                    Snackbar.make(it, getString(
                        R.string.alerts_failed_load_alert
                    ), Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Every delivery, whatever the loader, stops the refresh spinner; then the loader id picks the
     * branch.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        // check if isFragment gone
        if(isFragmentGone()) return
        binding?.alertDetailsSwipeRefreshLayout?.isRefreshing = false
        when (loader.id) {
            // alert
            58 -> {
                if (cursor.moveToFirst()) {
                    // The alert must be stored before loaders 60 and 63 start, because
                    // onCreateLoader for 60 reads alert?.owner().
                    alert = AlertRecord.buildFromCursor(cursor)
                    initOrRestartLoader(60, null, this)
                    initOrRestartLoader(63, null, this)
                    resourceId = alert?.resourceId()
                    if (!resourceId.isNullOrEmpty()) {
                        // Resource types other than CARD and DATASET leave the type label and the
                        // dependent sections untouched.
                        if (alert?.resourceType() == "CARD") {
                            initOrRestartLoader(59, null, this)
                            resourceId?.let {
                                // Passes the current cache flag to loadCards, then resets it, so
                                // only the first load after a refresh bypasses the cache. For
                                // non-card alerts the flag stays false until the next card load.
                                pageService.loadCards(it, pullRefreshUseCache, null)
                                pullRefreshUseCache = true
                            }
                            binding?.alertType?.text = resources.getText(R.string.alert_type_card)
                        } else if (alert?.resourceType() == "DATASET") {
                            // Data set alerts show the provider icon and name, and both the icon
                            // container and the type label navigate to the data set details.
                            val imageUtils = DomoApplication.getApplicationComponent().imageUtils
                            binding?.dataSetIconContainer?.show()
                            alert?.resourceProvider()?.let { provider ->
                                binding?.dataSetIcon?.let {
                                    imageUtils.loadDataSourceImage(
                                        it,
                                        provider
                                    )
                                }
                            }
                            binding?.dataSetProviderName?.text = alert?.resourceName()
                            alert?.resourceId()?.let { dataSetId ->
                                binding?.dataSetIconContainer?.onClick {
                                    goToDataSetDetails(dataSetId)
                                }
                                binding?.alertType?.onClick {
                                    goToDataSetDetails(dataSetId)
                                }
                            }
                            binding?.alertType?.text =
                                resources.getText(R.string.alert_overview_data_set)
                        }

                    }
                    bindAlert()
                }
            }
            // card preview
            59 -> {
                binding?.alertDetailsCardPreview?.show()
                val adapter = binding?.alertDetailsCardPreview?.adapter
                // Reuses an existing CardAdapter by swapping its cursor, and creates one only on
                // the first delivery.
                val asCursorAdapter = adapter as? CardAdapter
                if (asCursorAdapter == null) {
                    binding?.alertDetailsCardPreview?.adapter = CardAdapter(cursor)
                } else {
                    asCursorAdapter.swapCursor(cursor)
                }
            }
            // alert owner
            60 -> {
                if (cursor.moveToFirst()) {
                    val user = UserRecord.buildFromCursor(cursor)
                    binding?.alertDetailsOwnerAvatarContainer?.show()
                    binding?.alertDetailsOwnerName?.text = user.displayName()
                    binding?.alertDetailsOwnerAvatar?.setUser(user)
                    alert?.let { ownedAlert ->
                        if (ownedAlert.owner() == DomoApplication.getCurrentUser()?.id) return@let
                        binding?.messageOwner?.show()
                        binding?.messageOwner?.onClick {
                            activity?.let { activity ->
                                startActivity(NewChatActivity.newIntent(activity, arrayOf(ownedAlert.owner())))
                                ViewUtils.defaultEnterTransition(context)
                            }
                        }
                    }
                }
            }
            // alert configurations
            61 -> {
                if (cursor.moveToFirst()) {
                    configurations = ArrayList()
                    // Copies every row into a fresh list, replacing any configurations from an
                    // earlier delivery.
                    do {
                        configurations?.add(AlertConfigurationRecord.buildFromCursor(cursor))
                    } while (cursor.moveToNext())
                }
            }
            // alert recipients
            63 -> {
                // Wraps the recipients cursor before handing it to the adapter, either by swapping
                // it into the existing PeopleAccessAdapter or by creating one.
                val alertRecipients = AllowEmptyTypedCursor(cursor, 53)
                val adapter = binding?.shareAccessList?.adapter
                val asCursorAdapter = adapter as? PeopleAccessAdapter
                if (asCursorAdapter != null) asCursorAdapter.swapCursor(alertRecipients) else {
                    // Returns early when the list view is gone, which guarantees the later !! on
                    // the binding does not throw.
                    binding?.shareAccessList ?: return
                    binding!!.shareAccessList.adapter =
                        PeopleAccessAdapter(activity as? BaseActivity, alertRecipients, true, 1)
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // check if isFragment gone
        if(isFragmentGone()) return
        // Only the recipients list is detached. The card preview adapter keeps its cursor.
        binding?.shareAccessList?.adapter = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            // All queries go through the application context, not the fragment's, so a loader does
            // not hold the fragment's activity.
            58 -> {
                CursorLoader(
                    DomoApplication.get(), Alert.CONTENT_URI,
                    null,
                    "id =?",
                    arrayOf(alertId),
                    "triggered DESC"
                )
            }
            61 -> {
                CursorLoader(DomoApplication.get(),
                    AlertWithConfigurationsView.CONTENT_URI, null,
                    "id =?",
                    arrayOf(alertId), null
                )
            }
            59 -> {
                CursorLoader(
                    DomoApplication.get(),
                    CardAndMetadataView.CONTENT_URI,
                    null,
                    "id=? GROUP BY id", arrayOf(resourceId), null
                )
            }
            // Falls back to "0" as the selection argument when no alert is loaded yet, which
            // avoids passing a null argument.
            60 -> {
                CursorLoader(
                    DomoApplication.get(),
                    User.CONTENT_URI,
                    null,
                    "id=?", arrayOf(alert?.owner() ?: "0"), null
                )
            }
            else -> CursorLoader(
                DomoApplication.get(),
                AlertUniqueSubscriptionsView.CONTENT_URI,
                null,
                "alertId=? AND subscriptionType NOT IN ('${AlertSubscriptionType.BUZZ.getName()}') GROUP BY subscriberId",
                arrayOf(alertId),
                null
            )
        }
    }

    /**
     * Read and reset in the card branch of loader 58; onRefresh sets it to false.
     */
    private var pullRefreshUseCache = true

    override fun onRefresh() {
        pullRefreshUseCache = false
        // Both the Picasso image cache and the phoenix cache are cleared before reloading, so
        // thumbnails and card data are fetched again.
        PicassoTools.clearCache(Picasso.get())
        DomoApplication.getApplicationComponent().phoenixCache.clearAll()
        loadData(false)
    }

    /**
     * Creates each row from the card preview layout and builds the card record from the cursor
     * positioned by the base adapter.
     */
    class CardAdapter(data: Cursor) : CursorRecyclerViewAdapter<CardThumbnailViewHolder>(data) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardThumbnailViewHolder {
            return CardThumbnailViewHolder(
                AlertCardPreview2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(viewHolder: CardThumbnailViewHolder?, cursor: Cursor?) {
            val card = CardAndFullJoinDataViewRecord.buildFromCursor(cursor)
            viewHolder?.bind(card)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist and injection must finish before the injected notification
        // service is called.
        binding = FragmentAlertDetails2OverviewBinding.inflate(inflater, container, false)
        DomoApplication.getApplicationComponent().inject(this)
        notificationSettingsService.loadSubscriptionSchedules()
        return binding?.root
    }

    /**
     * Both lists get layout managers, no item animators and no empty view before loadData runs, so
     * the first cursor deliveries land in configured lists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.shareAccessList?.layoutManager = LinearLayoutManager(activity)
        binding?.shareAccessList?.itemAnimator = null
        binding?.shareAccessList?.setEmptyView(null)
        binding?.alertDetailsCardPreview?.layoutManager = LinearLayoutManager(activity)
        // Adds 7dp vertical spacing between card previews, converted to pixels.
        binding?.alertDetailsCardPreview?.addItemDecoration(SpacesItemDecoration(RecyclerView.VERTICAL, DisplayUtils.dpToPx(7f).toInt(), DisplayUtils.dpToPx(7f).toInt()))
        binding?.alertDetailsCardPreview?.itemAnimator = null
        binding?.alertDetailsCardPreview?.setEmptyView(null)
        setupSwipeRefreshLayout(binding?.alertDetailsSwipeRefreshLayout)
        binding?.alertDetailsSwipeRefreshLayout?.setOnRefreshListener(this)

        // Starts loading after the refresh listener is attached. The first load uses the cache.
        loadData(true)
    }

    companion object {

        private const val ARG_ALERT_ID = "alertId"

        @JvmStatic
        fun newInstance(alertId: String): AlertDetails2OverviewFragment {
            // Stores the id in the arguments bundle, which survives recreation, and alertId reads
            // it back lazily from there.
            return AlertDetails2OverviewFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString(ARG_ALERT_ID, alertId)
                }
            }
        }

        val TYPE_CARD = "CARD"
        val USER = "USER"
        val GROUP = "GROUP"
    }
}
