/*
 * Hosts a horizontal pager of card container fragments for the cards of one page, and animates the
 * surrounding chrome between collapsed, advanced and full-screen layouts. On view creation it
 * injects its services, loads the page's card ids off the main thread from the layout content
 * provider (falling back to legacy page content, then to the single card argument), and builds the
 * pager adapter starting on the requested card. The toolbar height, footer visibility, pager
 * swiping and parent background colour are driven together by the animate and layout methods, with
 * isAdvancedMode and the orientation and tablet flags choosing which parts show. Menu, back,
 * hidden, permission and configuration events are forwarded to whichever container fragment is
 * current. A one-time onboarding guide steps through animation assets in the order given by
 * nextAnimation, using chained delays on the main thread.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.icu.text.MessageFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selsavan.buzz.extensions.isGone
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.databinding.FragmentNewCardDetailsBinding
import com.selsavan.taka.databinding.NewCardDetailsGuideBinding
import com.selsavan.taka.databinding.NewCardDetailsHeaderBinding
import com.selsavan.taka.extensions.deepClone
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.toInt
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DrillBreadcrumb
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.contracts.LayoutContent
import com.selsavan.taka.model.contracts.PageCardAndStatsView
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.util.ModelUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

/**
 * Card details fragment that can be used to load multiple cards connected to a single page.
 */
class NewCardDetailsFragment : BaseFragment<FragmentNewCardDetailsBinding>(FragmentNewCardDetailsBinding::class.java), EasyPermissions.PermissionCallbacks {
    /**
     * Filled by the injection call in onViewCreated; initPager later uses it to mark the first
     * shown card as viewed.
     */
    @field:Inject
    lateinit var cardService: CardService

    /**
     * Read and written by showGuide so the onboarding guide appears at most once per the guide
     * service's record.
     */
    @field:Inject
    lateinit var guideService: GuideService

    /**
     * Current guide binding, nullable
     */
    var guideBinding: NewCardDetailsGuideBinding? = null
    /**
     * Argument card id; used as the pager's starting card when no saved id exists and as the
     * fallback for currentCardId.
     */
    private val cardId by lazy { requireArguments().getString("cardId") }
    /**
     * Asset name of the guide animation on screen; empty until showGuide sets the hover asset.
     * guideTitle, guideSubtitle and nextAnimation all switch on it, and any value outside the four
     * guide constants maps to 0 or null.
     */
    internal var currentGuideAnimation: String = ""

    /**
     * Current full screen mode state
     */
    private var isAdvancedMode = false

    /**
     * Whether the device is a tablet
     */
    private var isTablet = false

    /**
     * Current page ID that this card belongs to
     * Set if card is part of page
     * Nullable
     */
    val pageId by lazy { requireArguments().getString("pageId") }
    /**
     * The cast yields null when the key is absent or holds another type; null or empty filters,
     * together with the current container's app check, hide the filter pills.
     */
    private val pageFilters by lazy {
        (requireArguments().getSerializable("pageFilters") as? HashMap<String, List<ColumnFilter>>)
    }
    /**
     * Passed unchanged to every page the pager adapter creates.
     */
    private val cardViewState by lazy {
        requireArguments().getParcelable<CardViewState>("cardViewState")
    }
    private val segmentDefinitions by lazy {
        // Read as a plain Parcelable and cast, so a missing or differently typed value becomes
        // null; each created page gets the result of deepClone on it.
        requireArguments().getParcelable<Parcelable>("segmentDefinitions") as? SegmentDefinitions
    }
    private val filterViewDateTimeRangeJson by lazy {
        requireArguments().getString("filterViewDateTimeRangeJson")
    }
    private val filterViewGraphBy by lazy {
        requireArguments().getString("filterViewGraphBy")
    }
    /**
     * These flags default to false when the key is absent; openAlertsTab, openAboutTab and
     * limitedView are read by CardPagerAdapter for every page it creates.
     */
    private val openAlertsTab by lazy { requireArguments().getBoolean("openAlertsTab", false) }
    private val openAboutTab by lazy { requireArguments().getBoolean("openAboutTab", false) }
    val limitedView by lazy { requireArguments().getBoolean("limitedView", false) }
    /**
     * Seeds isAdvancedMode in onViewCreated and is passed as advancedMode to every page.
     */
    private val openInAdvancedMode by lazy { requireArguments().getBoolean("openInAdvancedMode", false) }
    /**
     * A non-null value is the only thing that turns on isDrillMode.
     */
    val drillRootId by lazy { requireArguments().getString("drillRootId") }
    val drillIds by lazy { requireArguments().getStringArray("drillIds") }
    val isEndOfDrill: Boolean by lazy { requireArguments().getBoolean("isEndOfDrill", false) }
    /**
     * Restored from saved state on recreation, or set to a new random UUID on a fresh view, then
     * written back in onSaveInstanceState so it stays stable across recreation.
     */
    var drillUniqueId: String? = null
    /**
     * The key must match the one newBundle writes; a non-empty list hides the activity toolbar and
     * shows the breadcrumb list, and BreadcrumbAdapter reads it by position.
     */
    val breadcrumbs: ArrayList<DrillBreadcrumb>? by lazy { requireArguments().getParcelableArrayList<DrillBreadcrumb>("drillBreadCrumbs") }
    val appliedVariables by lazy {
        requireArguments().getParcelableArray("appliedVariables") as? Array<AnalyzerVariable>
    }
    /**
     * Keyed by EXTRA_CHART_PACKET and handed to every page created by the pager adapter.
     */
    val chartPacket: ChartPacket? by lazy {
        requireArguments().getParcelable<Parcelable>(EXTRA_CHART_PACKET) as? ChartPacket
    }

    /**
     * Every read builds a new GuideAnimatorListener; startGuideAnimation reads it once per play.
     */
    private val animatorListener: Animator.AnimatorListener
        get() = GuideAnimatorListener(this)

    /**
     * Subtitle resource for the current guide step, or 0 when no known step is set.
     */
    private val guideSubtitle: Int
        get() = when (currentGuideAnimation) {
            GUIDE_PINCH_ZOOM_ANIMATION -> R.string.use_fingers_to_zoom
            GUIDE_DYNAMIC_ZOOM_ANIMATION -> R.string.press_and_hold_dynamic_zoom
            GUIDE_HOVER_ANIMATION -> R.string.view_details
            GUIDE_DRILL_ANIMATION -> R.string.drill_in_more
            else -> 0
        }

    /**
     * Title resource for the current guide step, mirroring guideSubtitle with 0 for unknown steps.
     */
    private val guideTitle: Int
        get() = when (currentGuideAnimation) {
            GUIDE_PINCH_ZOOM_ANIMATION -> R.string.pinch_to_zoom
            GUIDE_DYNAMIC_ZOOM_ANIMATION -> R.string.dynamic_zoom
            GUIDE_HOVER_ANIMATION -> R.string.tap_for_value
            GUIDE_DRILL_ANIMATION -> R.string.tap_to_drill
            else -> 0
        }

    /**
     * Identifies how long all of the relevant animations for this fragment should take, in a duration.
     * This moves quicker in landscape (200ms) and slower in portrait(500ms).
     * @return see above.
     */
    val animationDuration: Long
        get() = if ((resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // Only landscape gets 200 ms; every other orientation value, not just portrait, gets
            // 500 ms.
            200L
        } else
            500L

    val currentCardId: String?
        get() {
            // Prefers the card shown by the current pager page, so after swiping from the first
            // card to the second this returns the second card's id; before the pager has a page it
            // falls back to the argument.
            val fragmentCardId = currentFragment?.cardId

            return fragmentCardId ?: cardId
        }

    /**
     * Returns card container fragment underneath view pager.
     * @return card container fragment underneath view pager.
     */
    val currentFragment: NewCardContainerFragment?
        get() = (binding?.cardPager?.adapter as? CardPagerAdapter)?.currentFragment
    /**
     * Guide steps run hover, pinch zoom, dynamic zoom, drill; after drill, or with no step set,
     * this is null.
     */
    val nextAnimation: String?
        get() = when (currentGuideAnimation) {
            GUIDE_HOVER_ANIMATION -> GUIDE_PINCH_ZOOM_ANIMATION
            GUIDE_PINCH_ZOOM_ANIMATION -> GUIDE_DYNAMIC_ZOOM_ANIMATION
            GUIDE_DYNAMIC_ZOOM_ANIMATION -> GUIDE_DRILL_ANIMATION
            else -> null
        }
    val isDrillMode: Boolean
        get() = drillRootId != null
    /**
     * Resolves the theme's actionBarSize attribute to its dimension resource and returns it in
     * pixels; used to grow the toolbar back and to restore it in onDestroyView.
     */
    private val toolbarHeight: Int
        get() {
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)

            return resources.getDimensionPixelSize(typedValue.resourceId)
        }

    /**
     * Gets the ids of every card on the page that can be swiped left / right to reveal,
     * falling back to the card id argument when none are found.
     * @return a list of card ids for a page.
     */
    private suspend fun getCardIdsForPage(): List<String> {
        // Layout content yields contentCardUrn values ordered by y then x, so cards follow their
        // row-then-column position; the legacy view yields id values ordered by sortOrder.
        val contentCardUrnColumn = arrayOf("contentCardUrn")
        val pageContentCardUrnColumn = arrayOf("id")
        val layoutContentOrderParam = "y, x"
        val legacyContentOrderParam = "sortOrder"
        val cardIds: MutableList<String> = mutableListOf()
        // Orientation is read before switching to the IO dispatcher and selects which layout
        // elements (portrait or landscape) are queried.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Both queries run on the IO dispatcher; the collected list is returned to the caller's
        // context.
        return withContext(Dispatchers.IO) {
            if (pageId != null) {
                // Both page queries need a current user with an id; without one the method goes
                // straight to the single card fallback.
                DomoApplication.getCurrentUser()?.let { user ->
                    user.id?.let { userId ->
                        val isLandscapeParamInt = (!isPortrait).toInt() ?: 0
                        // Keeps rows with a real card urn for this page (bound as a parameter)
                        // that are either outside any tab or in the selected tab, and that match
                        // the orientation flag.
                        val whereClause = "contentCardUrn is not null and contentCardUrn != 'EMPTY' and contentPageUrn=? AND (tabId IS NULL OR (tabId IS NOT NULL AND isSelected=1)) AND isLandscapeElement=$isLandscapeParamInt"

                        // Column 0 of each row is the card id; use closes the cursor even if
                        // reading fails.
                        activity?.contentResolver?.query(LayoutContent.CONTENT_URI, contentCardUrnColumn, whereClause, arrayOf(pageId), layoutContentOrderParam)?.use { c ->
                            while (c.moveToNext()) {
                                cardIds.add(c.getString(0))
                            }
                        }

                        // Only when the layout query found nothing, legacy page content is queried
                        // for rows of this page owned by this user or by no user.
                        if (cardIds.isEmpty()) {
                            val fallbackWhereClause = "pageId=? and (userId=? or userId is null)"

                            activity?.contentResolver?.query(PageCardAndStatsView.PAGE_CONTENT_URI, pageContentCardUrnColumn, fallbackWhereClause, arrayOf(pageId, userId), legacyContentOrderParam)?.use { c ->
                                while (c.moveToNext()) {
                                    cardIds.add(c.getString(0))
                                }
                            }
                        }
                    }
                }
            }

            // Final fallback: a page with no rows and cardId "abc" gives ["abc"]; if cardId is
            // also null the list stays empty and a warning is logged.
            if (cardIds.isEmpty()) {
                cardId?.let {
                    cardIds.add(it)
                } ?: Timber.w("No cards found for page ID $pageId")
            }

            cardIds
        }
    }

    /**
     * Enters advanced mode: sets the flag, decides footer and filter pills, locks swiping, hides
     * the notification counter, shrinks the toolbar to 0 height and fades the background from
     * content3 to content. The default -1 means use animationDuration; any value from 0 up is used
     * as given, so 0 applies the change almost at once.
     */
    fun animateAdvancedMode(overrideDuration: Long = -1) {
        binding?.run {
            isAdvancedMode = true

            val advancedAnimationDuration = if (overrideDuration > -1.0) overrideDuration.toLong() else this@NewCardDetailsFragment.animationDuration

            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

            //Only show footers while in portrait mode unless you're on tablet
            if ((isPortrait || isTablet) && !(currentFragment?.isDomoApp() == true && pageFilters.isNullOrEmpty())) {
                this.interactiveFooter.root.show()

                resources.getDimension(R.dimen.filter_pill_height)
                currentFragment?.showFilterPills()
            } else {
                currentFragment?.hideFilterPills()
            }
            //prevent swipes between cards
            cardPager.isUserInputEnabled = false

            val toolbar = activity?.findViewById<View>(R.id.toolbar)
            val notificationGlobe = activity?.findViewById<TextView>(R.id.globeNotificationCounter)

            notificationGlobe?.hide()

            //Animate flatting of toolbar view
            val toolbarAnimator = ValueAnimator.ofInt(toolbar?.height ?: 0, 0).apply {
                addUpdateListener { valueAnimator ->
                    val layoutParams = toolbar?.layoutParams
                    layoutParams?.height = valueAnimator.animatedValue as Int
                    toolbar?.layoutParams = layoutParams
                }
                addListener(AdvancedModeAnimatorListener(toolbar, this@NewCardDetailsFragment))
            }.apply {
                duration = advancedAnimationDuration
            }.also {
                it.start()
            }

            //Animate background of current fragment
            context?.run {
                val backgroundAnimator = ValueAnimator.ofArgb(
                        getColor(R.color.content3),
                        getColor(R.color.content))

                backgroundAnimator.apply {
                    addUpdateListener { colorAnimator ->
                        parentLayout.setBackgroundColor(colorAnimator.animatedValue as Int)
                    }
                    duration = advancedAnimationDuration
                }.let {
                    it.start()
                }
            }
        }
    }

    /**
     * Reverses animateAdvancedMode. Passing setAdvancedFlag false lays out the collapsed chrome
     * while leaving isAdvancedMode as it was; the default -1 duration means use animationDuration.
     */
    fun animateCollapsed(overrideDuration: Long = -1, setAdvancedFlag: Boolean = true) {
        binding?.run {
            if (setAdvancedFlag) {
                isAdvancedMode = false
            }

            val collapseDuration = if (overrideDuration > -1) overrideDuration else this@NewCardDetailsFragment.animationDuration

            // Same pill rule as in advanced mode: hidden only when the current container's app
            // check passes and there are no page filters.
            if (currentFragment?.isDomoApp() == true && pageFilters.isNullOrEmpty()) {
                currentFragment?.hideFilterPills()
            } else {
                currentFragment?.showFilterPills()
            }

            // Collapsed state always hides the footer and lets the pager swipe between cards
            // again.
            interactiveFooter.root.hide()

            cardPager.isUserInputEnabled = true

            val toolbar = activity?.findViewById<View>(R.id.toolbar)

            // The toolbar is shown first, then its height grows from 0 to toolbarHeight; on end
            // the host, if it is a HomeActivity, re-evaluates the notification icon hidden by
            // animateAdvancedMode.
            toolbar?.show()

            ValueAnimator.ofInt(0, toolbarHeight).apply {
                addUpdateListener { valueAnimator ->
                    val layoutParams = toolbar?.layoutParams
                    layoutParams?.height = valueAnimator.animatedValue as Int
                    toolbar?.layoutParams = layoutParams
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        (activity as? HomeActivity)?.showHideNotificationsIcon()
                    }
                })
                duration = collapseDuration
            }.let { animator ->
                animator.start()
            }

            // Background fades back from content to content3 over the same duration as the
            // toolbar.
            context?.run {
                val backgroundAnimator = ValueAnimator.ofArgb(
                        getColor(R.color.content),
                        getColor(R.color.content3))

                backgroundAnimator.apply {
                    addUpdateListener { colorAnimator ->
                        parentLayout.setBackgroundColor(colorAnimator.animatedValue as Int)
                    }
                    duration = collapseDuration
                }.let {
                    it.start()
                }
            }
        }
    }
    /**
     * Footer cases: footer wanted and neither advanced nor drilling leaves it as it is; footer
     * wanted on a tablet shows it; footer wanted on a phone in advanced or drill mode hides it;
     * footer not wanted hides it.
     */
    fun animateFullScreen(overrideDuration: Long = -1) {
        val fullScreenAnimationDuration = if (overrideDuration > -1) overrideDuration else animationDuration
        val shouldShowFooter = shouldShowFooter()

        if (shouldShowFooter) {
            if (!isAdvancedMode && !isDrillMode) {
                resources.getDimension(R.dimen.tabbed_bottomsheet_height)
            } else if (isTablet) {
                binding?.interactiveFooter?.root?.show()
                resources.getDimension(R.dimen.tabbed_bottomsheet_height)
                resources.getDimension(R.dimen.filter_pill_height)
            } else {
                binding?.interactiveFooter?.root?.hide()
            }
        } else {
            binding?.interactiveFooter?.root?.hide()
        }

        //On tablet, do not animate toolbar unless drilling
        if (isDrillMode || !isTablet) {
            val toolbar = activity?.findViewById<View>(R.id.toolbar)

            ValueAnimator.ofInt(0, toolbarHeight).also {
                it.addUpdateListener { valueAnimator ->
                    val layoutParams = toolbar?.layoutParams
                    layoutParams?.height = valueAnimator.animatedValue as Int
                    toolbar?.layoutParams = layoutParams
                }
                it.addListener(FullScreenAnimatorListener(toolbar, this))
            }.also {
                it.duration = fullScreenAnimationDuration
            }.let { animator ->
                animator.start()
            }
        }

        // Only phones lock pager swiping here; tablets keep swiping enabled.
        if (!isTablet) {
            binding?.cardPager?.isUserInputEnabled = false
        }

        binding?.let {
            context?.run {
                val fullScreenAnimator = ValueAnimator.ofArgb(getColor(R.color.content3), getColor(R.color.content))

                fullScreenAnimator.apply {
                    addUpdateListener { colorAnimator ->
                        it.parentLayout.setBackgroundColor(colorAnimator.animatedValue as Int)
                    }
                    duration = fullScreenAnimationDuration
                }.let { animator ->
                    animator.start()
                }
            }
        }
    }

    /**
     * Whether the footer should be shown: not in phone landscape, and only while drilling or when the current card wants it.
     */
    private fun shouldShowFooter(): Boolean {
        // Example: a phone in landscape always gets false; a tablet in landscape while drilling
        // gets true; a phone in portrait outside drill mode gets whatever the current container
        // reports.
        val orientation = resources.configuration.orientation

        return (orientation != Configuration.ORIENTATION_LANDSCAPE || isTablet) &&
                (isDrillMode || currentFragment?.shouldShowFooter() == true)
    }

    /**
     * Lays out the collapsed state without animating.
     */
    fun layoutCollapsed(setAdvancedFlag: Boolean = true) {
        // Immediate counterpart of animateCollapsed; it resets the toolbar's y offset and
        // background but does not change the toolbar's height or visibility.
        if (setAdvancedFlag) {
            isAdvancedMode = false
        }

        binding?.run {
            interactiveFooter.root.hide()
            cardPager.isUserInputEnabled = true

            when {
                currentFragment?.isDomoApp() == true && pageFilters.isNullOrEmpty() -> currentFragment?.hideFilterPills()
                else -> currentFragment?.showFilterPills()
            }

            val toolbar = activity?.findViewById<View>(R.id.toolbar)

            // Undoes the upward translation applied by layoutDrillPortraitMode.
            toolbar?.y = 0f

            val backgroundColor = root.context.getColor(R.color.content3)

            parentLayout.setBackgroundColor(backgroundColor)
        }
    }

    /**
     * Immediately lays out drill mode in portrait: footer hidden when the current container's app
     * check passes and shown otherwise, swiping locked, toolbar moved up by its own height, and
     * content background applied.
     */
    fun layoutDrillPortraitMode() {
        binding?.run {
            when {
                currentFragment?.isDomoApp() == true -> interactiveFooter.root.hide()
                else -> {
                    interactiveFooter.root.show()

                    resources.getDimension(R.dimen.filter_pill_height)
                }
            }

            cardPager.isUserInputEnabled = false

            val toolbar = activity?.findViewById<View>(R.id.toolbar)

            // A toolbar that is missing or not yet measured has height 0, so y becomes 0 and it
            // stays in place.
            toolbar?.y = -(toolbar?.height?.toFloat() ?: 0F)

            val breadcrumbsShowing = breadcrumbList.visibility == View.VISIBLE

            if (breadcrumbsShowing) {
                // A visible breadcrumb list is pinned to the top, taking the space the moved
                // toolbar left.
                breadcrumbList.y = 0F
            }

            val backgroundColor = activity?.getColor(R.color.content)

            backgroundColor?.let { background ->
                parentLayout.setBackgroundColor(background)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is forwarded to the current page, and false is returned unconditionally, so the
        // host carries on with its own back handling.
        currentFragment?.onBackPressed()

        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is added only when this fragment is the current destination and isSaasSaasUser
        // is false.
        if (!isCurrentDestination || DomoApplication.isSaasSaasUser()) {
            return
        }

        inflater.inflate(R.menu.activity_card_details_menu, menu)

        if (!FeatureService.isAIChatEnabled()) {
            menu.removeItem(R.id.menu_ai_chat)
        }

        // The refresh item is always removed from this menu; the AI chat item stays only when that
        // feature is enabled.
        menu.removeItem(R.id.menu_refresh)

        menu.tintIcons(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar belongs to the activity and outlives this view, so its height and visibility
        // are restored after animations that may have shrunk it to 0 or hidden it.
        val toolbar = activity?.findViewById<View>(R.id.toolbar)

        val layoutParams = toolbar?.layoutParams
        layoutParams?.height = toolbarHeight
        toolbar?.layoutParams = layoutParams

        toolbar?.show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hidden changes go straight to the current page.
        currentFragment?.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.menu_ai_chat -> {
                // Needs a current card id and an attached activity; the title from ModelUtils may
                // be null. The event counts as handled even when nothing is navigated.
                currentCardId?.let { cardId ->
                    if (activity != null) {
                        val cardTitle = ModelUtils.getCard(cardId)?.title()
                        navigate(R.id.aiChatAction, AIChatFragment.getBundle(cardTitle, "card", cardId, true))
                    }
                }

                return true
            }
            item.itemId == R.id.menu_refresh -> {
                currentFragment?.onRefresh()

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Denials are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Triggers methods based on [requestCode]
     * request code 7 is permission request to create annotation
     * request code 8 is permission request to share an image of the card
     * @param requestCode event that requested permission.
     * @param perms list of permissions granted [perms]
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Results that arrive after the fragment is gone are dropped.
        if (isGone) {
            return
        }

        when (requestCode) {
            7 -> {
                currentFragment?.openAnnotationView()
            }
            // 1000 / 4 = 250 ms delay on the main looper before sharing the image.
            8 ->
                Handler(Looper.getMainLooper()).postDelayed({ sharePageImage() }, DateUtils.SECOND_IN_MILLIS / 4)
        }
    }

    override fun onResume() {
        super.onResume()

        // 500 ms after resume the current configuration is re-sent to the current page, unless the
        // fragment is gone by then.
        Handler(Looper.getMainLooper()).postDelayed({ refreshConfiguration() }, ANIMATION_DELAY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onViewCreated: the drill id directly and the card id
        // through initPager.
        outState.putString("drillUniqueId", drillUniqueId)

        // Save the card id of the current pager page
        binding?.cardPager?.let { pager ->
            val pos = pager.currentItem
            val adapter = binding?.cardPager?.adapter as? CardPagerAdapter

            adapter?.cardIds?.let { cardIds ->
                try {
                    // Any exception from the lookup, such as a position past the list, just leaves
                    // the key out, and initPager then starts from the argument card.
                    outState.putString("currentPagerCardId", cardIds[pos])
                } catch (_: Exception) {
                }
            }
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before initPager, which calls cardService once the card ids have
        // loaded.
        DomoApplication.getApplicationComponent().inject(this)

        // A saved state that lacks the key restores null rather than creating a new id.
        drillUniqueId = if (savedInstanceState != null) savedInstanceState.getString("drillUniqueId") else UUID.randomUUID().toString()
        isTablet = resources.getBoolean(R.bool.is_tablet)
        // isAdvancedMode is re-seeded from the argument on every view creation.
        isAdvancedMode = openInAdvancedMode

        breadcrumbs?.takeUnless { it.isNullOrEmpty() }?.let {
            activity?.findViewById<View>(R.id.toolbar)?.run {
                hide()
            }

            binding?.breadcrumbList?.show()
            // The list is vertical with reverseLayout true, so breadcrumb 0 sits at the bottom.
            binding?.breadcrumbList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)

            val adapter = BreadcrumbAdapter()
            binding?.breadcrumbList?.adapter = adapter

            // Scroll to the second breadcrumb, then a little further after a delay
            if (adapter.itemCount > 1) {
                binding?.breadcrumbList?.scrollToPosition(1)
                // The follow-up scroll runs 500 ms later and moves 80 dp further.
                binding?.breadcrumbList?.postDelayed({ scrollBreadcrumbList() }, DateUtils.SECOND_IN_MILLIS / 2)
            }
        }

        // Resumes on the card that was showing before recreation, otherwise on the argument card.
        initPager(savedInstanceState?.getString("currentPagerCardId"))
        setHasOptionsMenu(true)
    }

    fun showAnimationWithWait() {
        // Runs the next guide step after GUIDE_PAUSE (500 ms) on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({ runShowAnimationWithWait() }, GUIDE_PAUSE)
    }

    /**
     * Inflate guide contents into the parent's view with id "guideContainer", shown once per user.
     */
    fun showGuide() {
        // The guide is tried only when this fragment is the current destination and the
        // "carddetails.onboarding" guide has not been recorded as viewed.
        if (!isCurrentDestination) {
            return
        }

        if (guideService.hasViewedGuide("carddetails.onboarding")) {
            return
        }

        // It is marked viewed before anything is shown, so it is not offered again even if no
        // guide container is found or the user leaves first.
        guideService.setGuideViewed("carddetails.onboarding")
        // The container is looked up in the parent fragment's view; without one nothing is
        // inflated.
        parentFragment?.view?.findViewById<ViewGroup>(R.id.guideContainer)?.also { rootView ->
            rootView.show()

            guideBinding = NewCardDetailsGuideBinding.inflate(LayoutInflater.from(context), rootView, false)
            guideBinding?.newCardDetailsGuide?.onClick(GuideNoOpClickListener)
            rootView.addView(guideBinding?.root)

            // Timeline: 500 ms wait, fade in and recolour, then 1500 ms, then
            // showAnimationWithWait adds 500 ms and runShowAnimationWithWait another 500 ms, so
            // the hover animation starts about 3000 ms after showGuide.
            launch {
                delay(500L)
                // The original status bar colour is captured before it changes and handed to the
                // dismiss handler.
                val currentStatusBarColor = activity?.window?.statusBarColor

                guideBinding?.newCardDetailsGuide?.alpha = 0F
                guideBinding?.newCardDetailsGuide?.fadeIn()

                guideBinding?.closeGuide?.onClick(GuideDismissClickHandler(this@NewCardDetailsFragment, currentStatusBarColor))

                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor assignment
                // to take effect.
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity?.window?.statusBarColor = Color.parseColor("#3F5260")

                currentGuideAnimation = GUIDE_HOVER_ANIMATION
                guideBinding?.newCardDetailsAnimation?.setAnimation(GUIDE_HOVER_ANIMATION)
                delay(GUIDE_INTRO_WAIT)
                showAnimationWithWait()
            }
        }
    }

    /**
     * Loads the card ids for the page and sets up the pager,
     * starting at [overrideCardId] or else the card id argument.
     */
    private fun initPager(overrideCardId: String?) {
        // Skipped if the fragment is gone at launch; the ids load on the IO dispatcher before the
        // adapter is built.
        launch {
            if (isFragmentGone()) {
                return@launch
            }

            val currentCardId = overrideCardId ?: cardId
            val cardIds = getCardIdsForPage()

            // indexOf gives -1 when the starting card is not in the list; with ids [a, b, c], "c"
            // gives 2 and "z" gives 0 via the check below.
            val indexOfCard = cardIds.indexOf(currentCardId)

            binding?.also { binding ->
                binding.cardPager.adapter = CardPagerAdapter(
                    childFragmentManager,
                    cardIds,
                    pageId,
                    pageFilters,
                    cardViewState,
                    segmentDefinitions,
                    filterViewDateTimeRangeJson,
                    filterViewGraphBy,
                    appliedVariables,
                    viewLifecycleOwner.lifecycle)
                binding.cardPager.setCurrentItem(if (indexOfCard == -1) 0 else indexOfCard, false)
                // Keeps up to 3 pages on each side of the current one created and attached.
                binding.cardPager.offscreenPageLimit = 3

                // Only the starting card is marked viewed here; the page change callback receives
                // the same id list.
                this@NewCardDetailsFragment.cardService.markViewed(currentCardId)
                binding.cardPager.registerOnPageChangeCallback(CardPageChangeCallback(this@NewCardDetailsFragment, cardIds))
            }
        }
    }

    /**
     * Pager adapter holding one card container fragment per card id.
     */
    inner class CardPagerAdapter(
            fragmentManager: FragmentManager,
            val cardIds: List<String>,
            val pageId: String?,
            private val pageFilters: HashMap<String, List<ColumnFilter>>?,
            val cardViewState: CardViewState?,
            val segmentDefinitions: SegmentDefinitions?,
            private val filterViewDateTimeRangeJson: String?,
            private val filterViewGraphBy: String?,
            private val appliedVariables: Array<AnalyzerVariable>?,
            lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Must agree with getItemId so FragmentStateAdapter can match saved page fragments to ids
         * in the current list.
         */
        override fun containsItem(itemId: Long): Boolean = cardIds.any { it.hashCode().toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            Timber.d("Loading fragment for card id ${cardIds[position]}")
            // Open tabs, limitedView, chartPacket and advancedMode come from the outer fragment's
            // arguments; the rest come from this adapter's constructor.
            return NewCardContainerFragment.newInstance(
                id = cardIds[position],
                pageId = pageId,
                pageFilters = pageFilters,
                cardViewState = cardViewState,
                advancedMode = openInAdvancedMode,
                segmentDefinitions = segmentDefinitions?.deepClone(),
                filterViewDateTimeRangeJson = filterViewDateTimeRangeJson,
                filterViewGraphBy = filterViewGraphBy,
                openAlertsTab = openAlertsTab,
                openAboutTab = openAboutTab,
                limitedView = limitedView,
                variables = appliedVariables,
                chartPacket = chartPacket)
        }

        override fun getItemCount(): Int = cardIds.size

        /**
         * Item ids are the card id string's hashCode widened to Long.
         */
        override fun getItemId(position: Int): Long = cardIds[position].hashCode().toLong()

        /**
         * Returns current [NewCardContainerFragment] that resides within the ViewPager.
         */
        val currentFragment: NewCardContainerFragment?
            get() = binding?.cardPager?.currentItem?.let { position -> childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? NewCardContainerFragment }
    }

    /**
     * Reads the outer fragment's breadcrumbs list directly; a null list shows no rows.
     */
    inner class BreadcrumbAdapter : RecyclerView.Adapter<BreadcrumbViewHolder>() {
        override fun onBindViewHolder(holder: BreadcrumbViewHolder, position: Int) {
            breadcrumbs?.get(position)?.let {
                holder.bind(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadcrumbViewHolder {
            val view = NewCardDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return BreadcrumbViewHolder(view)
        }

        override fun getItemCount(): Int {
            return breadcrumbs?.size ?: 0
        }
    }

    inner class BreadcrumbViewHolder(private val itemBinding: NewCardDetailsHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // The shared header layout has a date range that breadcrumbs never fill, so it is
            // hidden once per holder.
            itemBinding.dateRange.hide()
        }

        fun bind(breadcrumb: DrillBreadcrumb) {
            itemBinding.title.text = breadcrumb.cardTitle
            // ICU MessageFormat fills the named "title" argument in the content description
            // string.
            itemBinding.title.contentDescription = MessageFormat.format(
                    itemView.resources.getString(R.string.card_details_title_content_description),
                    mapOf("title" to breadcrumb.cardTitle))

            // Both branches set visibility because holders are recycled, and a row with a blank
            // value may have hidden the view another row needs.
            if (breadcrumb.summaryNumber.isNullOrBlank()) {
                itemBinding.summaryNumber.hide()
            } else {
                itemBinding.summaryNumber.show()
                itemBinding.summaryNumber.text = breadcrumb.summaryNumber
            }

            if (breadcrumb.summaryNumberLabel.isNullOrBlank()) {
                itemBinding.summaryLabel.hide()
            } else {
                itemBinding.summaryLabel.show()
                itemBinding.summaryLabel.text = breadcrumb.summaryNumberLabel
            }

            // A new click handler holding this row's breadcrumb is attached on every bind.
            itemBinding.root.onClick(BreadcrumbClickHandler(breadcrumb, this@NewCardDetailsFragment))
        }
    }

    companion object {
        /**
         * Delay before onResume re-sends the configuration to the current page.
         */
        const val ANIMATION_DELAY: Long = 500
        const val EXTRA_CHART_PACKET = "chart_packet"

        /**
         * Asset names passed to the guide animation view; guideTitle, guideSubtitle and
         * nextAnimation compare against them.
         */
        const val GUIDE_DRILL_ANIMATION = "drill.json"
        const val GUIDE_DYNAMIC_ZOOM_ANIMATION = "dynamicZoom.json"
        const val GUIDE_HOVER_ANIMATION = "hover.json"
        /**
         * Wait after the guide fades in before the first step is scheduled.
         */
        const val GUIDE_INTRO_WAIT: Long = 1500
        /**
         * Pause used twice per step: before the step is set up and again before it plays.
         */
        const val GUIDE_PAUSE: Long = 500
        const val GUIDE_PINCH_ZOOM_ANIMATION = "pinchZoom.json"

        /**
         * Creates the argument bundle for this fragment.
         * @param cardId id of card user is trying to view.
         * @param pageId id of page card is connected to.
         * @return new bundle holding all of the given arguments
         */
        @JvmOverloads
        @JvmStatic
        fun newBundle(cardId: String?,
                      pageId: String? = null,
                      pageFilters: HashMap<String, List<ColumnFilter>>? = null,
                      openAlertsTab: Boolean = false,
                      openAboutTab: Boolean = false,
                      cardViewState: CardViewState? = null,
                      limitedView: Boolean = false,
                      drillRootId: String? = null,
                      drillIds: Array<String>? = null,
                      isEndOfDrill: Boolean = false,
                      drillBreadcrumbs: ArrayList<DrillBreadcrumb>? = null,
                      openInAdvancedMode: Boolean = false,
                      segmentDefinitions: SegmentDefinitions? = null,
                      filterViewDateTimeRangeJson: String? = null,
                      filterViewGraphBy: String? = null,
                      variables: Array<AnalyzerVariable>? = null,
                      chartPacket: ChartPacket? = null): Bundle {
            // Each key must match the lazy reads above, including "drillBreadCrumbs"; null
            // arguments are stored as null and read back as null.
            return Bundle().apply {
                putString("cardId", cardId)
                putString("pageId", pageId)
                putSerializable("pageFilters", pageFilters)
                putBoolean("openAlertsTab", openAlertsTab)
                putBoolean("openAboutTab", openAboutTab)
                putParcelable("cardViewState", cardViewState)
                putBoolean("limitedView", limitedView)
                putString("drillRootId", drillRootId)
                putStringArray("drillIds", drillIds)
                putBoolean("isEndOfDrill", isEndOfDrill)
                putParcelableArrayList("drillBreadCrumbs", drillBreadcrumbs)
                putBoolean("openInAdvancedMode", openInAdvancedMode)
                putParcelable("segmentDefinitions", segmentDefinitions)
                putString("filterViewDateTimeRangeJson", filterViewDateTimeRangeJson)
                putString("filterViewGraphBy", filterViewGraphBy)
                putParcelableArray("appliedVariables", variables)
                putParcelable(EXTRA_CHART_PACKET, chartPacket)
            }
        }

        /**
         * Sets up one guide step: rewinds to frame 0, loads the current asset, shows both texts,
         * then plays after GUIDE_PAUSE; it does nothing if the fragment is gone or no guide
         * binding exists.
         */
        private fun NewCardDetailsFragment.runShowAnimationWithWait() {
            if (isGone) {
                return
            }

            guideBinding?.let { binding ->
                binding.newCardDetailsAnimation.frame = 0
                binding.newCardDetailsAnimation.setAnimation(currentGuideAnimation)
                binding.guideSubtitle.show()
                binding.guideTitle.setText(guideTitle)
                binding.guideSubtitle.setText(guideSubtitle)

                Handler(Looper.getMainLooper()).postDelayed({
                    startGuideAnimation(this, binding)
                }, GUIDE_PAUSE)
            }
        }

        private fun NewCardDetailsFragment.scrollBreadcrumbList() {
            // Scrolls the breadcrumb list down by 80 dp converted to pixels.
            binding?.breadcrumbList?.smoothScrollBy(0, 80f.dpToPx().toInt())
        }

        /**
         * Starts the current guide animation on [binding] unless [fragment] is gone.
         * @param fragment fragment showing the guide.
         * @param binding reference to guide binding.
         */
        private fun startGuideAnimation(fragment: NewCardDetailsFragment, binding: NewCardDetailsGuideBinding) {
            // The listener is attached before playback, and the fragment is checked again since
            // this runs after a delay.
            if (!fragment.isGone) {
                binding.newCardDetailsAnimation.addAnimatorListener(fragment.animatorListener)
                binding.newCardDetailsAnimation.playAnimation()
            }
        }

        private fun NewCardDetailsFragment.sharePageImage() {
            // Sharing is done by the current page.
            currentFragment?.shareImageOfView()
        }

        private fun NewCardDetailsFragment.refreshConfiguration() {
            // Sends the fragment's current configuration to the current page, unless the fragment
            // is gone.
            if (!isGone) {
                val configuration = resources.configuration

                currentFragment?.onConfigurationChanged(configuration)
            }
        }
    }
}
