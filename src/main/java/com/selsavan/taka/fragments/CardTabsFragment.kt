/*
 * Builds a card's tabbed details sheet: a ViewPager of lazily loading fragments, one per tab,
 * linked to a TabLayout. setupTabs runs from onViewCreated. It sizes the pager container when it
 * is attached, looks up the card for the current user, builds CardDetailsTabAdapter from the
 * card's capabilities and feature flags, and wires the pager and tab listeners. Selecting or
 * reselecting a tab calls loadFragments and then asks the parent NewCardContainerFragment to open
 * the sheet. The down arrow asks that parent to close it. The first loadFragments after setupTabs
 * forces every registered page to load; later calls only refresh the smart alerts page's view
 * state.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.selsavan.domoutils.DeviceUtils
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentCardTabsBinding
import com.selsavan.taka.extensions.getAlphaOfColor
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.tabs.TabLayout

/**
 * Shows a set of tabs for a card.
 */
class CardTabsFragment : BaseFragment<FragmentCardTabsBinding>(FragmentCardTabsBinding::class.java) {

    companion object {
        const val ARG_CARD_ID = "cardId"
        const val ARG_PAGE_ID = "page"
        const val ARG_LIMITED_VIEW = "limitedView"
        const val ARG_CARD_VIEW_STATE = "cardViewState"

        @JvmStatic
        fun newInstance(id: String, limitedView: Boolean = false, pageId: String? = null, cardViewState: CardViewState?) = CardTabsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD_ID, id)
                putString(ARG_PAGE_ID, pageId)
                putBoolean(ARG_LIMITED_VIEW, limitedView)
                putParcelable(ARG_CARD_VIEW_STATE, cardViewState)
            }
        }
    }

    /**
     * Each value is read from the arguments on first use; requireArguments throws if the fragment
     * was built without a bundle, so create it through newInstance.
     */
    private val cardId by lazy { requireArguments().getString(ARG_CARD_ID) }
    private val pageId by lazy { requireArguments().getString(ARG_PAGE_ID) }
    private val limitedView by lazy { requireArguments().getBoolean(ARG_LIMITED_VIEW) }
    private val cardViewState by lazy { requireArguments().getParcelable<CardViewState>(ARG_CARD_VIEW_STATE) }

    /**
     * Stays null when the card lookup in setupTabs fails; every use goes through a safe call, so
     * the tab methods then do nothing.
     */
    private var pagerAdapter: CardDetailsTabAdapter? = null
    /**
     * False until the first tab selection forces the lazy pages to load. setupTabs resets it
     * because a rebuilt view gets a new adapter with new pages.
     */
    private var isLoaded = false

    private fun setupTabs() {
        // Approximates the sheet height.
        binding?.pagerContainer?.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                // The container height is the parent height minus the bottom sheet margin, e.g.
                // 2000 px minus 120 px gives 1880 px. The screen height is used when there is no
                // activity or no drawer_layout view. This runs again on every attach.
                override fun onViewAttachedToWindow(v: View) {
                    val layoutParams = v.layoutParams
                    val parentHeight = activity?.findViewById<View>(R.id.drawer_layout)?.height ?: DeviceUtils.getScreenHeight()
                    layoutParams.height = (parentHeight - resources.getDimension(R.dimen.card_details_bottomsheet_margin)).toInt()
                    v.layoutParams = layoutParams
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Nothing
                }
            }
        )

        context?.run {
            binding?.tabs?.setBackgroundColor(getColor(R.color.content3))
            binding?.tabs?.setTabTextColors(getColorStateList(R.color.text3))
        }

        isLoaded = false
        // A null result leaves the pager without an adapter, so no tabs appear and only the down
        // arrow below is wired.
        val cardAndFullJoinDataView: CardAndFullJoinDataView? = ModelUtils.getCardAndFullJoinDataViewByUrnWithType(cardId, DomoApplication.getCurrentUser()?.id)

        cardAndFullJoinDataView?.run {
            pagerAdapter = CardDetailsTabAdapter(
                childFragmentManager,
                this,
                CardTypeUtil.supportsHistory(this),
                limitedView,
                pageId,
                cardViewState
            )

            pagerAdapter?.let {
                // Three or more tabs scroll; a limited view has only the About tab and so uses
                // fixed mode.
                binding?.tabs?.tabMode =
                    if (it.count > 2) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
                binding?.viewPager?.adapter = it
            }

            binding?.viewPager?.offscreenPageLimit = 5
            binding?.tabs?.setupWithViewPager(binding?.viewPager)
            // Keeps the tab strip in step with swipes. Selecting the tab fires
            // TabSelectedListener, so a swipe also loads pages and expands the sheet.
            binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    binding?.tabs?.getTabAt(position)?.select()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding?.tabs?.addOnTabSelectedListener(TabSelectedListener())
        }

        // Hides the arrow shown by expandBottomSheet and closes the sheet; if the parent is
        // another type, only the arrow is hidden.
        binding?.downArrow?.onClick {
            binding?.downArrow?.hide()
            val fragment = parentFragment
            if (fragment is NewCardContainerFragment) {
                fragment.closeTabbedSheet()
            }
        }

        // Starts with dimmed text and the contrast indicator, so no tab looks selected until the
        // user taps one.
        tabHighlighted(false)
    }

    /**
     * Called from TabSelectedListener on every select and reselect, so the full forced load
     * happens once per adapter.
     */
    fun loadFragments() {
        if (!isLoaded) {
            pagerAdapter?.loadLazyFragments(cardViewState)
            isLoaded = true
        } else {
            pagerAdapter?.let {
                // smartAlertsTabIndex stays 0 when the card has no smart alerts tab, which points
                // at About; the type check then skips the update.
                val fragment = it.registeredFragments[it.smartAlertsTabIndex]
                if (fragment is SmartAlertsFragment) {
                    fragment.updateCardViewState(cardViewState, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    /**
     * aboutTabIndex is never reassigned, and About is always added first, so this always shows
     * page 0.
     */
    fun selectAboutTab() {
        pagerAdapter?.let {
            val tabToShow = it.aboutTabIndex
            binding?.viewPager?.currentItem = tabToShow
        }
    }

    /**
     * alertsTabIndex keeps its default of 0 when the card does not support alerts, so this call
     * then shows the About page instead.
     */
    fun selectAlertsTab() {
        pagerAdapter?.let {
            val tabToShow = it.alertsTabIndex
            binding?.viewPager?.currentItem = tabToShow
        }
    }

    /**
     * When true, the selected tab gets full text color and the brand indicator. When false, both
     * text states use the color at 0.6 alpha, so no tab stands out.
     */
    fun tabHighlighted(isTabSelected: Boolean) {
        val ctx = context ?: return
        val color = ctx.getColor(R.color.text)
        val colorUnselected = 0.6f.getAlphaOfColor(color)
        if (isTabSelected) {
            binding?.tabs?.setTabTextColors(colorUnselected, color)
            binding?.tabs?.setSelectedTabIndicatorColor(ctx.getColor(R.color.brand))
        } else {
            binding?.tabs?.setTabTextColors(colorUnselected, colorUnselected)
            binding?.tabs?.setSelectedTabIndicatorColor(ctx.getColor(R.color.brandContrast))
        }
    }

    class CardDetailsTabAdapter(
        fm: FragmentManager,
        private val card: CardAndFullJoinDataView,
        private val supportsVersioning: Boolean,
        private val limitedView: Boolean,
        private val pageId: String?,
        private val cardViewState: CardViewState?
    ) :
        SmartFragmentStatePagerAdapter(fm) {

        /**
         * These must be declared above tabs. Initializers run in declaration order, and
         * getTabsList writes these indices while tabs is initialized; a later `= 0` would wipe
         * them.
         */
        var aboutTabIndex = 0
        var alertsTabIndex = 0
        var smartAlertsTabIndex = 0
        private var buzzTabIndex = 0
        var tabs = getTabsList()

        private fun getString(@StringRes res: Int): String {
            return DomoApplication.get().getString(res)
        }

        /**
         * Tabs are added in a fixed order. For example, a card with alerts support, goals off,
         * buzz on and no versioning gets About 0, Smart alerts 1, Alerts 2, Buzz 3, Related 4. A
         * limited view gets only About.
         */
        private fun getTabsList(): Array<TabFragmentManager> {
            val tabs = mutableListOf<TabFragmentManager>()
            tabs.add(AboutTabManager(limitedView))
            if (!limitedView) {
                // goals
                if (FeatureService.isFeatureEnabled("goals-v1")) {
                    tabs.add(GoalsTabManager())
                }

                // smart alerts
                if (CardTypeUtil.supportsAlerts(card)) {
                    // Smart alerts and Alerts share one support check, so they are added together
                    // and always sit next to each other.
                    smartAlertsTabIndex = tabs.size
                    tabs.add(SmartAlertsTabManager())
                }

                // alerts
                if (CardTypeUtil.supportsAlerts(card)) {
                    alertsTabIndex = tabs.size
                    tabs.add(AlertsTabManager())
                }

                // buzz
                if (FeatureService.isBuzzEnabled()) {
                    buzzTabIndex = tabs.size
                    tabs.add(Buzz2ChannelTabManager())
                }

                // versions
                if (supportsVersioning) {
                    tabs.add(VersionTabManager())
                }

                // related
                tabs.add(RelatedTabManager())
            }
            return tabs.toTypedArray()
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            // Builds a new fragment each time the pager asks, so skipLazyLoad is read at creation
            // and not when the adapter was built.
            return tabs[position].createInstance() as Fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].name
        }

        /**
         * Each manager passes !skipLazyLoad into its fragment, so pages created after
         * loadLazyFragments get false where earlier ones got true.
         */
        private var skipLazyLoad = false

        /**
         * Sets skipLazyLoad first so pages created from now on get the changed flag, then walks
         * registeredFragments. The cast assumes every registered page is a LazyFragment, which
         * holds for each manager below. The smart alerts page gets the view state before its
         * forced load.
         */
        fun loadLazyFragments(cardViewState: CardViewState?) {
            skipLazyLoad = true
            for (i in 0 until registeredFragments.size()) {
                val fragment: LazyFragment = registeredFragments[i] as LazyFragment
                if (i == smartAlertsTabIndex && fragment is SmartAlertsFragment) {
                    fragment.updateCardViewState(cardViewState, false)
                }
                fragment.forceLazyFragmentToLoad()
            }
        }

        interface TabFragmentManager {
            val name: String
            fun createInstance(): LazyFragment
        }

        inner class AboutTabManager(private val limitedView: Boolean) : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                // The !! throws if the card has no URN; every manager except Buzz does the same.
                return AboutFragment.newInstance(CardUtils.getCardUrn(card)!!, !skipLazyLoad, limitedView)
            }

            override val name: String
                get() = getString(R.string.tab_details)
        }

        inner class RelatedTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                return RelatedContentFragment.newInstance(
                    CardUtils.getCardUrn(card)!!,
                    !skipLazyLoad,
                    4,
                    false,
                    false
                )
            }

            override val name: String
                get() = getString(R.string.tab_related)
        }

        inner class VersionTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                return DocumentRevisionFragment.newInstance(
                    CardUtils.getDocumentId(card)!!,
                    CardUtils.getCardUrn(card)!!,
                    pageId,
                    !skipLazyLoad
                )
            }

            override val name: String
                get() = getString(R.string.tab_versions)
        }

        inner class AlertsTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                // The entity kind is passed as the literal "CARD" alongside the card's URN.
                return AlertListOnEntityFragment.newInstance(CardUtils.getCardUrn(card)!!, "CARD", !skipLazyLoad)
            }

            override val name: String
                get() = getString(R.string.tab_alerts)
        }

        inner class SmartAlertsTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                return SmartAlertsFragment.newInstance(
                    CardUtils.getCardUrn(card)!!,
                    !skipLazyLoad,
                    cardViewState
                )
            }

            override val name: String
                get() = getString(R.string.tab_smart_alerts)
        }

        inner class GoalsTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                return GoalsCardFragment.newInstance(CardUtils.getCardUrn(card)!!, !skipLazyLoad)
            }

            override val name: String
                get() = getString(R.string.tab_goals)
        }

        inner class Buzz2ChannelTabManager : TabFragmentManager {
            override fun createInstance(): LazyFragment {
                // If building the buzz wrapper throws a RuntimeException, BrokenBuzzFragment is
                // shown instead, so the tab still has a page and the tab count stays unchanged.
                return try {
                    BuzzChannelWrapperFragment.newInstanceForObject(
                        CardUtils.getCardUrn(card),
                        1,
                        card.title(),
                        !skipLazyLoad
                    )
                } catch (ex: RuntimeException) {
                    BrokenBuzzFragment()
                }
            }

            override val name: String
                get() = getString(R.string.tab_buzz)
        }
    }

    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {

        /**
         * Reverses the down arrow's action: it highlights the tabs, opens the sheet through the
         * parent and shows the arrow again.
         */
        private fun expandBottomSheet() {
            tabHighlighted(true)

            // Get us into the expanded state.
            val fragment = parentFragment
            if (fragment is NewCardContainerFragment) {
                fragment.openTabbedSheet()
            }

            // Show the down arrow
            binding?.downArrow?.show()
        }

        /**
         * Loads or refreshes the pages before switching the pager, then expands the sheet.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            loadFragments()

            binding?.viewPager?.currentItem = tab.position

            expandBottomSheet()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        /**
         * Tapping the tab that is already selected does not fire onTabSelected, so this lets the
         * user reopen the sheet after closing it with the down arrow.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            loadFragments()

            expandBottomSheet()
        }
    }
}
