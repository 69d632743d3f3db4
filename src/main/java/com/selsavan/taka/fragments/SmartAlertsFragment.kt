/*
 * Shows one card's smart alerts in a RecyclerView fed by a CursorLoader over
 * SmartAlert.CONTENT_URI, filtered to the card's id and ordered by position. Loading starts in
 * onViewCreated, or in forceLazyFragmentToLoad when the lazy flag is set. Either path asks
 * AlertService to list the card's alerts and starts loader 65, whose results reach onLoadFinished.
 * The first non-empty cursor builds a SmartAlertAdapter wrapped in a header/footer adapter, and
 * later cursors are swapped into it. The callback passed to listSmartAlerts sets insightsDisabled,
 * and from then on onLoadFinished drops every result. Thumb clicks update the row at once and send
 * feedback through the service; a failure shows a snackbar.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.map.AppHelpers
import app.map.ChartController

import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.SmartAlertWebviewActivity
import com.selsavan.taka.databinding.FragmentSmartAlertsBinding
import com.selsavan.taka.databinding.SmartAlertRowBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.SmartAlert
import com.selsavan.taka.model.contracts.SmartAlertRecord
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.SmartAlertsSpacesItemDecoration
import com.selsavan.taka.views.csr.TouchChartView
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * Acts as the loader callback and swipe-refresh listener for its own list, and as a LazyFragment
 * so a host can trigger loading later.
 */
class SmartAlertsFragment : BaseFragment<FragmentSmartAlertsBinding>(FragmentSmartAlertsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, LazyFragment {

    companion object {

        private const val CARD_ID = "CARD_ID"
        private const val ARG_CARD_VIEW_STATE = "cardViewState"
        /**
         * Compared with smartAlert.type() in bind; a match picks the layout with a "more" button
         * and no chart.
         */
        private const val NLG_TYPE = "NLG"

        @JvmStatic
        fun newInstance(cardId: String, bLazyLoad: Boolean, cardViewState: CardViewState?): SmartAlertsFragment {
            return SmartAlertsFragment().apply {
                arguments = Bundle().apply {
                    putString("CARD_ID", cardId)
                    putBoolean("bLazyLoad", bLazyLoad)
                    putParcelable(ARG_CARD_VIEW_STATE, cardViewState)
                }
            }
        }
    }

    /**
     * Throws when the fragment has no arguments or no CARD_ID string, because of the non-null
     * assertion.
     */
    private val cardId: String by lazy { arguments?.getString(CARD_ID)!! }
    /**
     * Bundle.getBoolean gives false when the key is absent, so a missing flag means eager loading.
     * Missing arguments throw.
     */
    private val lazyLoad: Boolean by lazy { arguments?.getBoolean("bLazyLoad")!! }
    private var cardViewStateUpdated = false
    /**
     * Until the setter runs, reads fall through to the argument. After any set, even one with
     * null, the stored field wins. For example, updateCardViewState(null, false) makes later reads
     * return null rather than the argument.
     */
    private var cardViewState: CardViewState? = null
        get() = if (cardViewStateUpdated) field else arguments?.getParcelable(ARG_CARD_VIEW_STATE)
        set(value) {
            field = value
            cardViewStateUpdated = true
        }
    /**
     * Set to true only by the listSmartAlerts callback. Nothing in this class sets it back to
     * false, so once set, every later onLoadFinished call returns at once.
     */
    private var insightsDisabled = false

    @Inject
    lateinit var service: AlertService

    /**
     * Binds each cursor row as a SmartAlertRecord.Adapter and passes the two optional listeners on
     * to every view holder it creates.
     */
    class SmartAlertAdapter(
            cursor: Cursor,
            val thumbClickListener: OnThumbClickListener?,
            val webViewMoreClickListener: WebViewMoreClickListener?
    ) : CursorRecyclerViewAdapter<SmartAlertAdapter.SmartAlertViewHolder>(cursor) {
        init {
            // Tells RecyclerView that item ids are stable, so rows can be matched by id when
            // cursors are swapped.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(viewHolder: SmartAlertAdapter.SmartAlertViewHolder?, cursor: Cursor?) {
            // The cast throws ClassCastException if the built record is not a
            // SmartAlertRecord.Adapter.
            val smartAlert = SmartAlertRecord.buildFromCursor(cursor) as SmartAlertRecord.Adapter
            viewHolder?.bind(smartAlert)
        }

        override fun onViewRecycled(holder: SmartAlertViewHolder) {
            super.onViewRecycled(holder)
            // Lets the holder's chart release its content before the row is reused.
            holder.chartView?.recycle()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartAlertViewHolder {
            val itemBinding = SmartAlertRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SmartAlertViewHolder(itemBinding, thumbClickListener, webViewMoreClickListener )
        }

        /**
         * Keeps the chart view across binds. A chart is rebuilt only when the view's tag differs
         * from the bound alert's id.
         */
        class SmartAlertViewHolder(
                private val itemBinding: SmartAlertRowBinding,
                val thumbClickListener: OnThumbClickListener?,
                val webViewMoreClickListener: WebViewMoreClickListener?
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Both sizes are in dp and go through DisplayUtils.dpToPx before use.
             */
            private val CHART_HEIGHT: Float = 300F
            private val CHART_PADDING: Float = 16F
            var chartView : TouchChartView? = null

            /**
             * Puts both buttons in their neutral look: outline icons with the icon tint, thumbs-up
             * on a brand background and thumbs-down on a content background.
             */
            private fun setThumbsToDefaults() {
                AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsup, itemBinding.thumbsUp)
                itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsUp.backgroundTintList = itemView.context.getColorStateList(R.color.brand)

                AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsdown, itemBinding.thumbsDown)
                itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.icon))
                itemBinding.thumbsDown.backgroundTintList = itemView.context.getColorStateList(R.color.content)
            }

            /**
             * Resets the row and then applies the alert's like state. The click handlers are
             * assigned again on every bind, so each one captures the alert now bound, not an
             * earlier one.
             */
            fun bind(smartAlert: SmartAlertRecord.Adapter) {
                itemBinding.smartAlertRow.background.setTint(itemView.context.getColor(R.color.content))
                itemBinding.title.text = smartAlert.title()
                itemBinding.dateTime.text = BuzzUtils.getFormattedTime(smartAlert.dataLastUpdatedAt())
                setThumbsToDefaults()
                // The localized pattern receives the title as the named argument insight_title.
                itemBinding.thumbsUp.contentDescription = MessageFormat.format(itemView.context.getString(R.string.like_item), mapOf("insight_title" to smartAlert.title()))
                itemBinding.thumbsDown.contentDescription = MessageFormat.format(itemView.context.getString(R.string.dislike_item), mapOf("insight_title" to smartAlert.title()))
                // currentUserLike has three states: null means no feedback, true means liked,
                // false means disliked. Only a non-null value fills an icon.
                smartAlert.currentUserLike()?.let {
                    if (it) {
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsup_fill, itemBinding.thumbsUp)
                        itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.brand))
                    } else {
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsdown_fill, itemBinding.thumbsDown)
                        itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.brand))
                    }
                }
                // Clicking an active thumbs-up clears the feedback. Otherwise the record is set to
                // liked, even if it was disliked before, and the service is notified. Both icons
                // then change at once. If the service call fails, the fragment only shows a
                // snackbar, and the icons stay as set here.
                itemBinding.thumbsUp.onClick {
                    if (smartAlert.currentUserLike() == true) {
                        smartAlert.setCurrentUserLike(null)
                        thumbClickListener?.onClearClicked(smartAlert)
                        setThumbsToDefaults()
                    } else {
                        smartAlert.setCurrentUserLike(true)
                        thumbClickListener?.onThumbsUpClicked(smartAlert)
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsup_fill, itemBinding.thumbsUp)
                        itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.brand))
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsdown, itemBinding.thumbsDown)
                        itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.icon))
                        Snackbar.make(itemView, R.string.confirm_insight_like, Snackbar.LENGTH_SHORT).show()
                    }
                }
                // Mirrors the thumbs-up handler: clicking an active thumbs-down clears the
                // feedback. Otherwise it sets a dislike and swaps both icons.
                itemBinding.thumbsDown.onClick {
                    if (smartAlert.currentUserLike() == false) {
                        smartAlert.setCurrentUserLike(null)
                        thumbClickListener?.onClearClicked(smartAlert)
                        setThumbsToDefaults()
                    } else {
                        smartAlert.setCurrentUserLike(false)
                        thumbClickListener?.onThumbsDownClicked(smartAlert)
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsup, itemBinding.thumbsUp)
                        itemBinding.thumbsUp.tintDrawable(itemView.context.getColor(R.color.icon))
                        AppHelpers.setDrawableFromResource(itemView, R.drawable.ic_phosphor_thumbsdown_fill, itemBinding.thumbsDown)
                        itemBinding.thumbsDown.tintDrawable(itemView.context.getColor(R.color.brand))
                        Snackbar.make(itemView, R.string.confirm_insight_dislike, Snackbar.LENGTH_SHORT).show()
                    }
                }
                when {
                    // NLG rows hide any chart and show the preview text. A "more" button opens the
                    // full content.
                    smartAlert.type() == NLG_TYPE -> {
                        chartView?.hide()
                        itemBinding.chartViewStub.hide()
                        itemBinding.more.show()
                        itemBinding.more.onClick {
                            // The click is dropped if either the title or the body is null. The
                            // body is passed as the second argument, smartAlertId.
                            val title = smartAlert.title() ?: return@onClick
                            val smartAlertId = smartAlert.body() ?: return@onClick
                            webViewMoreClickListener?.onMoreClicked(title, smartAlertId)
                        }
                        itemBinding.description.text = smartAlert.preview()
                    }
                    // Rows with chart JSON show the chart area and the body text. Rows with
                    // neither a chart nor the NLG type fall to the else branch.
                    smartAlert.chartPacketJson() != null -> {
                        itemBinding.chartViewStub.show()
                        itemBinding.more.hide()
                        itemBinding.description.text = smartAlert.body()
                        // The lookup runs each time this branch binds. The safe cast leaves
                        // chartView null when no TouchChartView has that id, and the chart steps
                        // below are then skipped.
                        chartView = itemView.findViewById<View>(R.id.chartView) as? TouchChartView
                        if(chartView != null) {
                            chartView!!.show()
                        }
                        chartView?.let {
                           // Rebinding the same alert id keeps the chart already drawn. Only a new
                           // id rebuilds the controller and reloads the data.
                           if (it.tag != smartAlert.id()) {
                               it.tag = smartAlert.id()
                               // Filled from the hosting activity's display. The chart width is
                               // that screen width minus CHART_PADDING in pixels. For example, if
                               // dpToPx(16f) gives 48, a 1080 px screen yields 1032.
                               val dm = DisplayMetrics()
                               itemView.activityOrNull()?.windowManager?.defaultDisplay?.getMetrics(dm)
                               // One dp in pixels, such as 3.0 at a density of 3. It is passed as
                               // the controller's margin.
                               val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, itemView.resources.displayMetrics)
                               it.setChart(
                                       ChartController(
                                               (dm.widthPixels - DisplayUtils.dpToPx(CHART_PADDING)).toInt(),
                                               DisplayUtils.dpToPx(CHART_HEIGHT).toInt(),
                                               margin
                                       )
                               )
                               // Data is loaded only after setChart has installed the new
                               // controller.
                               smartAlert.chartPacketJson()?.let { json ->
                                   it.setData(json, null)
                               }
                           }
                        }
                    }
                    else -> {
                        // Plain rows show only the body text, with no chart and no "more" button.
                        chartView?.hide()
                        itemBinding.chartViewStub.hide()
                        itemBinding.more.hide()
                        itemBinding.description.text = smartAlert.body()
                    }
                }
            }
        }
    }

    /**
     * Receives each feedback change from a row after that row's record has already been updated.
     */
    interface OnThumbClickListener {
        fun onClearClicked(smartAlert: SmartAlert)
        fun onThumbsUpClicked(smartAlert: SmartAlert)
        fun onThumbsDownClicked(smartAlert: SmartAlert)
    }

    /**
     * The second argument carries the alert's body, as passed by the NLG click handler.
     */
    interface WebViewMoreClickListener {
        fun onMoreClicked(title: String, smartAlertId: String)
    }

    /**
     * Stops the refresh spinner and the shimmer for every accepted load, but only acts on the list
     * when the loader id is 65.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        if(isFragmentGone() || insightsDisabled) return
        binding?.smartAlertsRefreshLayout?.isRefreshing = false
        binding?.shimmerFrame?.hide()
        if (loader.id == 65) {
            // Unwraps the header adapter to reach the cursor adapter. The result is null before
            // the first build, or after loadSmartAlerts' callback has cleared the list adapter.
            val adapter = (binding?.smartAlertsList?.adapter as HeaderRecyclerViewAdapter?)
                    ?.wrappedAdapter as CursorRecyclerViewAdapter<*>?
            if (cursor.count > 0) {
                binding?.smartAlertsList?.show()
                // The first non-empty cursor builds the whole adapter chain, and every later one
                // goes to swapCursor.
                if (adapter == null) {
                    val smartAlertAdapter = SmartAlertAdapter(cursor, object : OnThumbClickListener {
                        override fun onClearClicked(smartAlert: SmartAlert) {
                            // Success needs no action, since the row already shows the new state.
                            // Failure shows a snackbar only while the fragment is still present.
                            service.clearSmartAlertFeedback(smartAlert, object : AlertService.LikeSmartAlertListener {
                                override fun success() {}
                                override fun fail() {
                                    if(isFragmentGone()) return
                                    binding?.mainContentContainer?.let { container ->
                                        Snackbar.make(container, getString(R.string.smart_alerts_failed_to_clear_feedback), Snackbar.LENGTH_LONG).show()
                                    }
                                }
                            })
                        }

                        override fun onThumbsDownClicked(smartAlert: SmartAlert) {
                            service.dislikeSmartAlert(smartAlert, object : AlertService.LikeSmartAlertListener {
                                override fun success() {}
                                override fun fail() {
                                    if(isFragmentGone()) return
                                    binding?.mainContentContainer?.let { container ->
                                        Snackbar.make(container, getString(R.string.smart_alerts_failed_to_dislike), Snackbar.LENGTH_LONG).show()
                                    }
                                }
                            })
                        }

                        override fun onThumbsUpClicked(smartAlert: SmartAlert) {
                            service.likeSmartAlert(smartAlert, object : AlertService.LikeSmartAlertListener {
                                override fun success() {}
                                override fun fail() {
                                    if(isFragmentGone()) return
                                    binding?.mainContentContainer?.let { container ->
                                        Snackbar.make(container, getString(R.string.smart_alerts_failed_to_like), Snackbar.LENGTH_LONG).show()
                                    }
                                }
                            })
                        }
                    }, object : WebViewMoreClickListener {
                       override fun onMoreClicked(title: String, smartAlertId: String) {
                           // Opens a web view for the alert, passing the title and the
                           // body-derived id.
                           SmartAlertWebviewActivity.showActivity(activity as Activity, title, smartAlertId)
                       }
                    })
                    val headerAdapter = HeaderRecyclerViewAdapter(smartAlertAdapter)
                    // The parent is passed only for layout params; the view is not attached here,
                    // because the header adapter adds it.
                    val smartAlertsToggleHeader: View = layoutInflater.inflate(R.layout.insights_header, binding?.smartAlertsList, false);
                    val toggle = smartAlertsToggleHeader.findViewById<SwitchCompat>(R.id.toggleSwitch);
                    // Only a card owner or a holder of the content.admin authority triggers the
                    // state request. The toggle parts are made visible only inside its callback.
                    if (ModelUtils.getCard(cardId)?.isCurrentUserOwner == true || AuthoritiesService.hasAuthority("content.admin")) {
                        service.getSmartAlertState(cardId, object : AlertService.SmartAlertStateCallback {
                            override fun showToggleForInsights(hiddenForNonCardOwners: Boolean) {
                                if(isFragmentGone()) return
                                smartAlertsToggleHeader.findViewById<View>(R.id.insightsToggle).show();
                                toggle.show();
                                // A checked switch reflects the hiddenForNonCardOwners value that
                                // the service reports.
                                toggle.isChecked = hiddenForNonCardOwners;
                                // A checked toggle hides insights, so the enabled flag is its inverse
                                toggle.setOnCheckedChangeListener { _, isChecked -> service.toggleInsightsForCard(cardId, !isChecked); }
                            }
                        })
                    }
                    // One header and one footer wrap the alert rows. The wrapped adapter then
                    // replaces whatever the list showed before.
                    headerAdapter.addHeaderView(smartAlertsToggleHeader);
                    val smartAlertsFooter: View = layoutInflater.inflate(R.layout.insights_footer, binding?.smartAlertsList, false);
                    headerAdapter.addFooterView(smartAlertsFooter);
                    binding?.smartAlertsList?.adapter = headerAdapter;
                } else {
                    // Later non-empty results reuse the existing adapter and its listeners.
                    adapter.swapCursor(cursor)
                }
            } else {
                // An empty cursor is handed to any existing adapter in place of its previous
                // cursor, and the preparing message is shown.
                adapter?.swapCursor(cursor)
                binding?.preparingInsights?.show()
            }
        }
    }

    /**
     * Runs the same two steps that onViewCreated runs when lazy loading is off.
     */
    override fun forceLazyFragmentToLoad() {
        loadSmartAlerts()
        initOrRestartLoader(65, null, this)
    }

    /**
     * Asks the service for the card's alerts, with the current view state. The callback, when run,
     * marks insights disabled, stops the loading visuals, clears the list adapter and shows the
     * disabled message. If the fragment is gone, it does nothing.
     */
    private fun loadSmartAlerts() {
        service.listSmartAlerts(cardId, cardViewState) {
            if (isFragmentGone()) return@listSmartAlerts
            insightsDisabled = true
            binding?.smartAlertsRefreshLayout?.isRefreshing = false
            binding?.shimmerFrame?.hide()
            binding?.smartAlertsList?.adapter = null
            binding?.preparingInsights?.hide()
            binding?.insightsDisabledMessage?.show()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Uses the application context so the loader does not hold the activity. Rows are chosen
        // by resourceId equal to cardId and sorted by position, ascending.
        return CursorLoader(DomoApplication.get(), SmartAlert.CONTENT_URI, null, "resourceId =?", arrayOf(cardId), "position ASC")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSmartAlertsBinding.inflate(inflater, container, false)
        // Injection must happen here, before onViewCreated can call loadSmartAlerts, which uses
        // service.
        applicationComponent.inject(this@SmartAlertsFragment)
        binding?.shimmerFrame?.startShimmer()
        return binding?.root
    }

    /**
     * Swapping in null lets the adapter drop the cursor that the loader is about to release.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if(isFragmentGone()) return
        val adapter = (binding?.smartAlertsList?.adapter as HeaderRecyclerViewAdapter?)?.wrappedAdapter as CursorRecyclerViewAdapter<*>?
        adapter?.swapCursor(null)
    }

    /**
     * A pull to refresh asks the service again but does not restart the loader. The spinner is
     * cleared by onLoadFinished or by the disabled callback.
     */
    override fun onRefresh() {
        loadSmartAlerts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling the item animator avoids change animations when cursors are swapped. The empty
        // view covers the case where the list has no rows.
        binding?.smartAlertsList?.layoutManager = LinearLayoutManager(activity)
        binding?.smartAlertsList?.addItemDecoration(SmartAlertsSpacesItemDecoration(4f))
        binding?.smartAlertsList?.itemAnimator = null
        binding?.smartAlertsList?.setEmptyView(binding?.emptyView)
        setupSwipeRefreshLayout(binding?.smartAlertsRefreshLayout)
        binding?.smartAlertsRefreshLayout?.setOnRefreshListener(this)
        // With lazy loading on, nothing loads until the host calls forceLazyFragmentToLoad.
        if(!lazyLoad) {
            loadSmartAlerts()
            initOrRestartLoader(65, null, this)
        }
    }

    /**
     * Stores the new state, which overrides the argument from then on, and reloads through the
     * service only on request. The loader is not restarted here.
     */
    fun updateCardViewState(cardViewState: CardViewState?, reloadSmartAlerts: Boolean) {
        this.cardViewState = cardViewState
        if(reloadSmartAlerts) {
            loadSmartAlerts()
        }
    }
}
