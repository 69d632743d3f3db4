/*
 * Shows one card's details screen by reading launch extras and passing them to a
 * NewCardDetailsFragment placed in the layout's fragment container. The companion's newIntent
 * writes every extra under the keys in the companion, and the lazy fields read them back under the
 * same keys on first access. onCreate stops early when finishIfLoggingOut returns true or when a
 * notification, approvals or goals deep link is dispatched to another user instance. For any other
 * deep link launch it records tracking, may start a nested Intent that passes the class check, and
 * then builds the fragment from the extras.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityNewCardDetailsBinding
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DrillBreadcrumb
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.selsavan.taka.util.ViewUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 *  Hosts a NewCardDetailsFragment
 */
class NewCardDetailsActivity: BaseActivity() {
    private lateinit var binding: ActivityNewCardDetailsBinding
    /**
     * Each lazy field reads the launching intent only once, on first access, so these must not be
     * touched before onCreate gives the activity its intent.
     */
    private val cardId by lazy { intent.getStringExtra(EXTRA_CARD_ID) }
    val pageId by lazy { intent.getStringExtra(EXTRA_PAGE_ID) }
    /**
     * The safe cast yields null when the extra is missing or is not a HashMap, so the fragment
     * receives null page filters instead of a crash.
     */
    private val pageFilters by lazy { intent.getSerializableExtra(EXTRA_PAGE_FILTERS) as? HashMap<String, List<ColumnFilter>> }
    private val cardViewState by lazy { intent.getParcelableExtra<CardViewState>(EXTRA_CARD_VIEW_STATE) }
    private val segmentDefinitions by lazy { intent.getParcelableExtra<Parcelable>(EXTRA_SEGMENT_DEFINITIONS) as? SegmentDefinitions }
    private val filterViewDateTimeRangeJson by lazy { intent.getStringExtra(EXTRA_FILTER_VIEW_DATE_TIME_RANGE_JSON) }
    private val filterViewGraphBy by lazy { intent.getStringExtra(EXTRA_FILTER_VIEW_GRAPH_BY) }
    private val deepLinkType by lazy { intent.getStringExtra(EXTRA_DEEP_LINK_TYPE) }
    /**
     * The value is read as a raw extra and cast, so a missing extra or one of another type becomes
     * null and no nested intent is followed.
     */
    private val deepLinkIntent by lazy { intent.extras?.get(EXTRA_DEEP_LINK_INTENT) as? Intent }
    private val deepLinkData by lazy { intent.getStringExtra(EXTRA_DEEP_LINK_DATA) }
    /**
     * Boolean extras default to false, which covers both an absent key and a null passed to
     * newIntent.
     */
    private val openAlertsTab by lazy { intent.getBooleanExtra(EXTRA_OPEN_ALERTS_TAB, false) }
    private val openAboutTab by lazy { intent.getBooleanExtra(EXTRA_OPEN_ABOUT_TAB, false) }
    val limitedView by lazy { intent.getBooleanExtra(EXTRA_LIMITED_VIEW, false) }
    private val openInAdvancedMode by lazy { intent.getBooleanExtra(EXTRA_OPEN_IN_ADVANCED_MODE, false) }
    val drillRootId by lazy { intent.getStringExtra(EXTRA_DRILL_ROOT_ID) }
    val drillIds by lazy { intent.getStringArrayExtra(EXTRA_DRILL_IDS) }
    val isEndOfDrill by lazy { intent.getBooleanExtra(EXTRA_IS_END_OF_DRILL, false) }
    val breadcrumbs by lazy { intent.getParcelableArrayListExtra<DrillBreadcrumb>(EXTRA_DRILL_BREADCRUMBS) }

    var drillUniqueId: String? = null

    /**
     * True for any deep link type that is non-null and non-empty, not only the types handled
     * below.
     */
    private val isArrivingFromDeepLink: Boolean
        get() = deepLinkType.isNullOrEmpty().not()

    /** Whether the deep link's next intent, identified by its target class name, may be started from here.
     */
    private fun isAllowedNextIntent(className: String?): Boolean {
        // A nested intent with no component has no class name, so it is rejected here.
        if (className == null) {
            return false
        }
        // Only ShareCardActivity passes. For example, an intent aimed at any other activity class
        // returns false and is never started.
        if (className == ShareCardActivity::class.java.name) {
            return true
        }
        return false
    }

    override fun forcePortrait(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning early skips tracking, deep link handling and layout inflation.
        if (finishIfLoggingOut()) return

        // The short-circuit means the instance check only runs for these three deep link types.
        // When it returns true, nothing else in onCreate runs.
        if ((deepLinkType == "notification" || deepLinkType == "approvals" || deepLinkType == "goals")
            && MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)
        ) return

        /*
         * if arriving from deep link we need to track the tap-action to `Notify`, or `Scheduled Reports`
         */
        if (isArrivingFromDeepLink) {
            if (deepLinkType == "notification") {
                if (deepLinkData != null) {
                    // Notification taps are tracked only when deep link data came with them, and
                    // the tap is paired with the card id.
                    TrackingService.trackAction(deepLinkData, cardId)
                }
            } else if (deepLinkType == "view_redirect") {
                // This flag is set on the same CardViewState object that is later put into the
                // fragment's bundle, so this step must stay ahead of the newBundle call.
                cardViewState?.isScheduledReport = true
                TrackingService.trackAction("scheduled_report_card_view")
            }
            // This runs for every deep link type, and its return value is not used.
            DomoApplication.getOverrideTask()
        }
        /*
         * Follow the deep link Intent when its target class is allowed.
         */
        deepLinkIntent?.let { intent ->
            DomoApplication.getOverrideTask()
            // The nested intent's target class is the only thing checked before it is started.
            val className = intent.component?.className
            // Only ShareCardActivity may be followed
            if (isAllowedNextIntent(className)) {
                // The allowed class name is stored before startActivity, and this activity keeps
                // going to build its own screen underneath.
                DomoApplication.sNextIntentName = className
                startActivity(intent)
                ViewUtils.defaultEnterTransition(this);
            }
        }

        // Bind Layout View
        binding = ActivityNewCardDetailsBinding.inflate(layoutInflater, null, false)

        // Set Layout View
        setContentView(binding.root)
        // The toolbar comes from the inflated binding, so this must run after setContentView.
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // newBundle packs the extras into a Bundle, which becomes the arguments of a fresh
        // fragment instance.
        val newDetailsFragment = NewCardDetailsFragment.newBundle(
            cardId = cardId,
            pageId = pageId,
            pageFilters = pageFilters,
            openAlertsTab = openAlertsTab,
            openAboutTab = openAboutTab,
            cardViewState = cardViewState,
            limitedView = limitedView,
            drillRootId = drillRootId,
            drillIds = drillIds,
            isEndOfDrill = isEndOfDrill,
            drillBreadcrumbs = breadcrumbs,
            openInAdvancedMode = openInAdvancedMode,
            segmentDefinitions = segmentDefinitions,
            filterViewDateTimeRangeJson = filterViewDateTimeRangeJson,
            filterViewGraphBy = filterViewGraphBy
        ).let {
            NewCardDetailsFragment().apply {
                arguments = it
            }
        }

        // The transaction runs on every onCreate, including recreation, and replaces whatever
        // fragment the container held. commitAllowingStateLoss lets it commit even after state has
        // been saved, at the cost of losing the change if that state is restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, newDetailsFragment)
            .commitAllowingStateLoss()

    }

    companion object {
        /**
         * The lazy fields and newIntent both go through these keys, so changing a value breaks the
         * match for intents that are already built.
         */
        const val EXTRA_CARD_ID = "cardId"
        const val EXTRA_PAGE_ID = "pageId"
        const val EXTRA_PAGE_FILTERS = "pageFilters"
        const val EXTRA_CARD_VIEW_STATE = "cardViewState"
        const val EXTRA_DEEP_LINK_TYPE = "deepLinkType"
        const val EXTRA_DEEP_LINK_DATA = "deepLinkData"
        const val EXTRA_DEEP_LINK_INTENT = "deepLinkIntent"
        const val EXTRA_OPEN_ALERTS_TAB = "openAlertsTab"
        const val EXTRA_OPEN_ABOUT_TAB = "openAboutTab"
        const val EXTRA_OPEN_IN_ADVANCED_MODE = "openInAdvancedMode"
        const val EXTRA_LIMITED_VIEW = "limitedView"
        const val EXTRA_DRILL_ROOT_ID = "drillRootId"
        const val EXTRA_DRILL_IDS = "drillIds"
        const val EXTRA_IS_END_OF_DRILL = "isEndOfDrill"
        /**
         * The stored key uses a capital C, unlike the constant's name.
         */
        const val EXTRA_DRILL_BREADCRUMBS = "drillBreadCrumbs"
        const val EXTRA_SEGMENT_DEFINITIONS = "segmentDefinitions"
        const val EXTRA_FILTER_VIEW_DATE_TIME_RANGE_JSON = "filterViewDateTimeRangeJson"
        const val EXTRA_FILTER_VIEW_GRAPH_BY = "filterViewGraphBy"

        /**
         * JvmOverloads and JvmStatic let Java callers use a static newIntent and leave out
         * trailing arguments.
         */
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            context: Context,
            cardId: String?,
            pageId: String? = null,
            pageFilters: HashMap<String, List<ColumnFilter>>? = null,
            deepLinkType: String? = null,
            deepLinkIntent: Intent? = null,
            deepLinkData: String? = null,
            targetDomain: String? = null,
            targetUserId: String? = null,
            openAlertsTab: Boolean? = null,
            openAboutTab: Boolean? = null,
            cardViewState: CardViewState? = null,
            limitedView: Boolean? = null,
            drillRootId: String? = null,
            drillIds: Array<String>? = null,
            isEndOfDrill: Boolean? = null,
            drillBreadcrumbs: ArrayList<DrillBreadcrumb>? = null,
            openInAdvancedMode: Boolean? = null,
            segmentDefinitions: SegmentDefinitions? = null,
            filterViewDateTimeRangeJson: String? = null,
            filterViewGraphBy: String? = null,
        ) : Intent {
            return Intent(context, NewCardDetailsActivity::class.java).also { intent ->

                intent.putExtra(EXTRA_CARD_ID, cardId)
                intent.putExtra(EXTRA_PAGE_ID, pageId)
                // A HashMap goes in through the Serializable overload, which is why it is read
                // with getSerializableExtra.
                intent.putExtra(EXTRA_PAGE_FILTERS, pageFilters)
                intent.putExtra(EXTRA_DEEP_LINK_TYPE, deepLinkType)
                intent.putExtra(EXTRA_DEEP_LINK_INTENT, deepLinkIntent)
                intent.putExtra(EXTRA_DEEP_LINK_DATA, deepLinkData)
                // These two values use literal keys with no constant in the companion.
                intent.putExtra("targetDomain", targetDomain)
                intent.putExtra("targetUserId", targetUserId)
                // A nullable Boolean is stored as a boxed value, and a null here reads back as
                // false in the lazy field.
                intent.putExtra(EXTRA_OPEN_ALERTS_TAB, openAlertsTab)
                intent.putExtra(EXTRA_OPEN_ABOUT_TAB, openAboutTab)
                intent.putExtra(EXTRA_CARD_VIEW_STATE, cardViewState)
                intent.putExtra(EXTRA_LIMITED_VIEW, limitedView)
                intent.putExtra(EXTRA_DRILL_ROOT_ID, drillRootId)
                // Array<String> is stored as a String array, which matches getStringArrayExtra.
                intent.putExtra(EXTRA_DRILL_IDS, drillIds)
                intent.putExtra(EXTRA_IS_END_OF_DRILL, isEndOfDrill)
                intent.putExtra(EXTRA_DRILL_BREADCRUMBS, drillBreadcrumbs)
                intent.putExtra(EXTRA_OPEN_IN_ADVANCED_MODE, openInAdvancedMode)
                intent.putExtra(EXTRA_SEGMENT_DEFINITIONS, segmentDefinitions)
                intent.putExtra(EXTRA_FILTER_VIEW_DATE_TIME_RANGE_JSON, filterViewDateTimeRangeJson)
                intent.putExtra(EXTRA_FILTER_VIEW_GRAPH_BY, filterViewGraphBy)
            }
        }
    }
}
