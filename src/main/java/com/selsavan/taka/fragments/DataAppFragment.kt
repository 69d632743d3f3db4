/*
 * Shows a data app inside its host activity. It loads the app record for the id in the fragment
 * arguments and parses the record's style JSON. From that it builds the side drawer menu, a bottom
 * tab bar of visible VIEW navigations and a PageLayoutFragment for the current page, placed in
 * fragmentContainer. Control runs from onViewCreated to onRefresh, which loads in a coroutine,
 * then to getStyle and bindNavigation, then to renderLayout, which calls configurePage and
 * bindNavigation again. Tab taps and rows in the "More" popup set currentPageId and call
 * configurePage with pageHasChanged, which replaces the child page fragment. dataApp, style,
 * allTabs, currentPageId, the two tab colours and pageLayoutFragment are shared by all these
 * paths, and back presses are offered to the child page first.
 */
package com.selsavan.taka.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.map.AppHelpers

import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.databinding.AppMenuItemBinding
import com.selsavan.taka.databinding.FragmentDataAppBinding
import com.selsavan.taka.databinding.MoreMenuItemBinding
import com.selsavan.taka.databinding.TabBarItemBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColorStyles
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.DataAppNavigation
import com.selsavan.taka.model.DataAppStyle
import com.selsavan.taka.model.NavigationIcon
import com.selsavan.taka.model.contracts.DataApp
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.runBlocking

import timber.log.Timber
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark

/**
 * All inputs come from the arguments bundle, under the keys that getBundle writes. The view
 * binding is reached through the nullable binding property, so every view access is skipped
 * quietly when the view is gone.
 */
@Instrumented
class DataAppFragment : BaseFragment<FragmentDataAppBinding>(FragmentDataAppBinding::class.java) {

    /**
     * Injected in onViewCreated by applicationComponent.inject(this). Any use before that throws,
     * because the property is lateinit, which is why injection comes before onRefresh.
     */
    @Inject
    lateinit var pageService: PageService

    /**
     * Created in onViewCreated and registered against viewLifecycleOwner, so the dispatcher drops
     * it when the view is destroyed. onHiddenChanged switches it on and off.
     */
    private var backPressedCallback: BackPressedCallback? = null
    /**
     * Only assigned when this is not a drill page and the activity has a toolbar. The drawer
     * listener forwards drawer events to it.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    // Extract data from our extras bundle
    internal val dataAppId by lazy { this.arguments?.getString(EXTRA_DATA_APP) }

    /**
     * Defaults to true both when the key is missing and when there are no arguments. When true the
     * drawer bottom shows Exit. When false it shows the page options row and hides HomeActivity's
     * tab bar.
     */
    private val launchInPresentation by lazy { this.arguments?.getBoolean(EXTRA_PRESENTATION, true) ?: true }

    /**
     * When non-null, this fragment shows one drilled page. The tab bar is hidden, the back arrow
     * replaces the sidebar icon, and the back arrow pops the navigation stack. Persist settings
     * and persistent filter pages are also withheld from the child page.
     */
    private val drilledPageId by lazy { this.arguments?.getString(EXTRA_DRILLED_PAGE_ID) }

    /**
     * The as? cast turns a missing or differently typed value into null instead of throwing. The
     * value is passed unchanged to every PageLayoutFragment that configurePage creates.
     */
    private val drillPageFilters by lazy { this.arguments?.getSerializable(EXTRA_FILTERS) as? Array<ColumnFilter> }

    /**
     * Read the same way as the drill filters and handed to each new PageLayoutFragment next to
     * them.
     */
    private val drillVariables by lazy { this.arguments?.getSerializable(EXTRA_VARIABLES) as? Array<AnalyzerVariable> }

    /**
     * A getter rather than lazy, because renderLayout removes this key after using it once. Later
     * reads then return null, so the requested tab is selected only on the first render.
     */
    private val pageId: String? get() = this.arguments?.getString(EXTRA_PAGE_ID)

    // Status bar color to restore when this fragment is paused
    private var previousStatusBarColor: Int? = null
    
    // Fragment data
    private var dataApp: DataApp? = null
    /**
     * Parsed from dataApp.styleJson() in getStyle. It stays null when there is no JSON or parsing
     * fails, and then bindNavigation leaves the tab and toolbar colours untouched.
     */
    private var style: DataAppStyle? = null
    /**
     * Visible navigations whose entity is VIEW, in app order. Tab ids are indexes into this list,
     * so the list must keep the order it had when the tabs were built.
     */
    internal var allTabs: List<DataAppNavigation>? = null
    /**
     * Set in bindNavigation only when the style has a navigation entry and a colour list. While it
     * is null, updateTabColors leaves inactive tabs as they are.
     */
    private var tabBackgroundColor: Int? = null
    /**
     * Background for the tab of the current page, and also the indicator and ripple colour. It
     * stays null under the same conditions as tabBackgroundColor.
     */
    private var activeBackgroundColor: Int? = null
    /**
     * Entity id of the page on screen. renderLayout sets it first, from the drilled page or the
     * landing view. After that, tab selection and the More popup rows change it.
     */
    internal var currentPageId: String? = null
    /**
     * The child fragment currently shown in fragmentContainer. configurePage reuses it unless the
     * page changed, and onBackPressed asks it first.
     */
    internal var pageLayoutFragment: PageLayoutFragment? = null

    /**
     * True only until the first configurePage call, so the page's default filter view is applied
     * just once per fragment instance.
     */
    private var applyDefaultPageFilterView = true

    /**
     * Key for a fragment result. onViewCreated posts an empty Bundle under this key, which reaches
     * a listener that openDrillPage registered under the same key.
     */
    private val uniqueDrillPageId by lazy { this.arguments?.getString(EXTRA_UNIQUE_DRILL_ID) }

    /**
     * Kept so that showMoreMenuPopupWindow can refuse to open a second popup while one is showing.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Created enabled. When the fragment does not consume the back press, the callback disables
     * itself, calls the activity's onBackPressed and then re-enables itself. While disabled, the
     * dispatcher skips it and does not loop back into this callback.
     */
    class BackPressedCallback(parent: DataAppFragment): OnBackPressedCallback(true) {
        // Use a weak ref to prevent memory leaks
        private val parentRef = WeakReference(parent)

        override fun handleOnBackPressed() {
            // If the fragment has been collected, the check below sees null != true and goes into
            // the branch. parent?.activity is then null, so only the enabled flag is toggled.
            val parent = parentRef.get()
            if (parent?.onBackPressed() != true) {
                isEnabled = false
                parent?.activity?.onBackPressed()
                isEnabled = true
            }
        }

        /**
         * Called from onHiddenChanged so that a hidden fragment does not intercept back presses.
         */
        fun setEnabledState(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    /**
     * Delegates to the current page layout fragment and returns false when there is none, which
     * lets the callback hand the press to the activity.
     */
    override fun onBackPressed(): Boolean {
        val handledByChild = this.pageLayoutFragment?.handleBackPress() ?: false

        return handledByChild
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Enable back button handling only when the fragment is shown
        backPressedCallback?.setEnabledState(!hidden)
    }

    /**
     * Restores the status bar colour captured by renderLayout. The null check skips this when no
     * render has happened yet.
     */
    override fun onPause() {
        super.onPause()

        if (previousStatusBarColor != null) {
            this.activity?.window?.statusBarColor = previousStatusBarColor!!
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Injection comes first because onRefresh calls pageService. The load in onRefresh is
     * asynchronous, so the back callback, drawer toggle and toolbar colour below are set up before
     * any data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.applicationComponent.inject(this)

        // Posts an empty result under the key given by the opener. The listener that openDrillPage
        // registered under this key then runs.
        uniqueDrillPageId?.let { id ->
            setFragmentResult(id, Bundle())
        }

        this.onRefresh()

        // Do custom back pressed behavior here
        backPressedCallback = BackPressedCallback(this)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback!!)
        // Must run after the view exists, because it looks up the activity's drawer and toolbar by
        // id.
        setupDrawerToggle()
        val toolbar = getActivityToolbar()
        // White toolbar until bindNavigation applies the style's tab background, if the style has
        // one.
        toolbar?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Called by the drawer rows before they act. It does nothing inside HomeActivity, where
     * getActivityDrawer returns null.
     */
    internal fun closeMenu() {
        val drawer = getActivityDrawer()
        drawer?.close()
    }

    /**
     * Runs from getStyle and again from renderLayout, so one refresh can bind twice. Both drawer
     * lists are cleared before rows are added again, and tab listeners are removed before tabs are
     * rebuilt, so repeated calls do not pile up duplicates.
     */
    private fun bindNavigation() {
        val drawer = getActivityDrawer()

        // Bind the app information to the drawer
        if (drawer != null) {
            val appName = drawer.findViewById<TextView>(R.id.appName)
            val appLogo = drawer.findViewById<ImageView>(R.id.appLogo)
            val topDrawerContainer = drawer.findViewById<LinearLayout>(R.id.topDrawerList)
            val bottomDrawerContainer = drawer.findViewById<LinearLayout>(R.id.bottomDrawerList)

            // Set app information
            if (this.dataApp != null) {
                val app = this.dataApp!!

                appName?.text = app.title()


                val iconDataFileId = app.iconDataFileId()

                var logoSet = false
                // A file id of 0 counts as no icon and takes the default drawable. If Picasso
                // fails to load the image, its error drawable shows the same default.
                if (iconDataFileId != null && iconDataFileId != 0L) {
                    val logoUrl = DomoApplication.getApplicationComponent().getImageUtils().getDataFileImageUrl(
                        app.iconDataFileId().toString()
                    )
                    Picasso.get()
                        .load(logoUrl)
                        .error(R.drawable.default_data_app_icon)
                        .into(appLogo)

                    logoSet = true
                }

                if (!logoSet && appLogo != null)
                {
                    appLogo.setImageResource(R.drawable.default_data_app_icon)
                }

                // Generate the top drawer list
                topDrawerContainer?.removeAllViews()

                // Builds the top drawer rows from the app's navigations. Favorite is appended last
                // by getNavTypes, so the list is never empty.
                val menuTypes = getNavTypes(app.navigations())
                for(type in menuTypes)
                {
                    // Inflated with attachToParent false and added explicitly, so each row view is
                    // attached exactly once.
                    val item = AppMenuItemBinding.inflate(this.layoutInflater, topDrawerContainer, false)
                    val vh =  AppMenuItemViewHolder(item)
                    vh.bind(type)
                    topDrawerContainer?.addView(item.root)
                }
            }

            // Generate the bottom drawer list
            bottomDrawerContainer?.removeAllViews()
            // The bottom drawer holds exactly one row: Exit in presentation mode, otherwise the
            // page options menu.
            if (launchInPresentation) {
                val item = AppMenuItemBinding.inflate(this.layoutInflater, bottomDrawerContainer, false)
                val vh =  AppMenuItemViewHolder(item)
                vh.bind(MENU_EXIT)
                bottomDrawerContainer?.addView(item.root)
            }
            else {
                val item = AppMenuItemBinding.inflate(this.layoutInflater, bottomDrawerContainer, false)
                val vh =  AppMenuItemViewHolder(item)
                vh.bind(MENU_PAGE_OPTIONS)
                bottomDrawerContainer?.addView(item.root)

                // Hide the home page tab bar. The data app tab bar takes its place
                val activity = this.activity

                // Inside HomeActivity this fragment's own tab bar takes the place of the home tab
                // bar.
                if (activity is HomeActivity) {
                    (activity as HomeActivity?)?.hideTabBar()
                }
            }
        }

        // Bind the navigation bar
        this.allTabs = this.dataApp?.navigations()?.filter { it.visible && it.entity == VIEW_TYPE }
        // Stays true when there is no navigation style or colour list. Otherwise it is set from
        // tabBackgroundColor.isDark(). getLinkColor and getPhosphorIcon receive this flag and pass
        // its negation on to getColorFromReference.
        var isLightTabBackground = true
        // Only the first navigation style entry is used. Later entries have no effect here.
        if (this.style != null && this.style!!.navigation != null && this.style!!.navigation!!.getOrNull(0) != null) {
            val navigationStyle = this.style!!.navigation!!.getOrNull(0)!!
            val tabBackgroundStyle = navigationStyle.background
            val activeTabBackgroundStyle = navigationStyle.activeBackground
            val tabTextColorStyle = navigationStyle.titleFontColor
            // Without a colour list, the tab layout keeps its layout defaults and both tab colour
            // fields stay null.
            if (this.style != null && this.style!!.colors != null)
            {
                val dataAppColors = this.style!!.colors!!
                // Resolves the background reference and opacity against the app palette, then
                // parses the result with R.color.content as the default. The same colour is
                // applied to the tab layout, the status bar in DataAppActivity and the toolbar.
                this.tabBackgroundColor = ColorThemeValue.getColorFromReference(dataAppColors, tabBackgroundStyle?.value, tabBackgroundStyle?.opacity).parseColorWithDefault(this.context, R.color.content)

                this.binding?.tabLayout?.setBackgroundColor(this.tabBackgroundColor!!)
                if (this.activity is DataAppActivity)
                {
                    (this.activity as DataAppActivity).window.statusBarColor = this.tabBackgroundColor!!
                }

                getActivityToolbar()?.setBackgroundColor(this.tabBackgroundColor!!)
                // tabBackgroundColor was assigned just above, so this takes the isDark result.
                // That result decides which variant getLinkColor and the title colour below ask
                // for.
                isLightTabBackground = this.tabBackgroundColor?.let { it.isDark() } ?: true

                // The active colour serves three purposes: the selected indicator, the touch
                // ripple and, through updateTabColors, the background of the current page's tab.
                this.activeBackgroundColor = ColorThemeValue.getColorFromReference(dataAppColors, activeTabBackgroundStyle?.value, activeTabBackgroundStyle?.opacity).parseColorWithDefault(this.context, R.color.content)
                this.binding?.tabLayout?.setSelectedTabIndicatorColor(this.activeBackgroundColor!!)
                this.binding?.tabLayout?.setTabRippleColor(ColorStateList.valueOf(this.activeBackgroundColor!!))
                val textColor = this.getLinkColor(isLightTabBackground)

                this.binding?.tabLayout?.tabTextColors = ColorStateList.valueOf(textColor)
                this.binding?.tabLayout?.tabIconTint = ColorStateList.valueOf(textColor)

                // The title colour is resolved with the same negated flag as the link colour. It
                // is applied to the toolbar title and to the navigation icon tint below.
                val titleColor = ColorThemeValue.getColorFromReference(dataAppColors, tabTextColorStyle?.value, tabTextColorStyle?.opacity, !isLightTabBackground).parseColorWithDefault(this.context, R.color.content)
                this.getActivityToolbar()?.setTitleTextColor(ColorStateList.valueOf(titleColor))

                // A top-level app shows the sidebar icon. A drill page gets the left arrow as its
                // home-as-up indicator, matching the back behaviour set in setupDrawerToggle.
                if(drilledPageId == null){
                    val image = ResourcesCompat.getDrawable(resources, R.drawable.rotate_sidebar, null)
                    this.getActivityToolbar()?.navigationIcon = image
                    this.getActivityToolbar()?.navigationIcon?.setTint(titleColor)
                }else{
                    val image = ResourcesCompat.getDrawable(resources, R.drawable.ic_phosphor_arrowleft, null)
                    (this.activity as? DataAppActivity)?.supportActionBar?.setHomeAsUpIndicator(image)
                    this.getActivityToolbar()?.navigationIcon?.setTint(titleColor)
                }


            }
        }

        // Drill pages have no tab bar. Returning here also means the tab listener is never
        // attached, so the tab code below only runs for top-level apps.
        if (drilledPageId != null) {
            this.binding?.tabLayout.hide()
            return
        }

        val linkColor = getLinkColor(isLightTabBackground)

        // The listener is removed before tabs are cleared, added and preselected, so those changes
        // do not reach onTabSelected and rebuild the page.
        this.binding?.tabLayout.apply { this?.removeOnTabSelectedListener(tabSelectedListener) }

        if (this.allTabs != null) {
            // If this data app has one tab or less, or hides its navigation, hide the nav bar
            var defaultTab: TabLayout.Tab? = null
            val app = this.dataApp

            // The bar is shown only with at least two tabs and showNavigation true. Otherwise it
            // is hidden, but colours are still updated and the listener is reattached.
            if (this.allTabs!!.size > 1 && app != null && app.showNavigation() == true) {
                this.binding?.tabLayout.show()
                this.binding?.tabLayout?.apply {
                    removeAllTabs()
                }

                // With MAX_TABS 5 and seven tabs, indexes 0 to 3 get their own tabs, index 4
                // becomes the More tab with id -1, and indexes 5 and 6 get no tab. Those last ones
                // are reached through the popup. With exactly five tabs, all five are shown and
                // there is no More tab.
                for ((idx, tab) in this.allTabs!!.withIndex()) {
                    val abt = this.layoutInflater
                    // The More tab becomes the default only when no earlier tab matched
                    // currentPageId. That covers a current page that sits in the overflow.
                    if (this.allTabs!!.size > MAX_TABS && idx == MAX_TABS - 1) {
                        val moreTabBinding = TabBarItemBinding.inflate(abt, this.binding?.tabLayout, false)
                        moreTabBinding.menuItemText.text = getString(R.string.more)
                        moreTabBinding.menuItemIcon.setImageResource(R.drawable.ic_phosphor_squaresnine_fill)
                        moreTabBinding.menuItemIcon.tintDrawable(linkColor)

                        // Id -1 marks the More tab for onTabSelected, onTabReselected and
                        // updateTabColors.
                        this.binding?.tabLayout?.newTab()?.setCustomView(moreTabBinding.root)?.setId(-1)?.let { newTab ->
                            if (defaultTab == null) {
                                defaultTab = newTab
                            }
                            this.binding?.tabLayout?.addTab(newTab)
                        }
                    } else if (idx < MAX_TABS - 1 || this.allTabs!!.size == MAX_TABS) {
                        val tabBinding = TabBarItemBinding.inflate(abt, this.binding?.tabLayout, false)
                        tabBinding.menuItemText.text = tab.title
                        tabBinding.menuItemIcon.setImageDrawable(getPhosphorIcon(context, tab.icon, this.style?.colors, R.drawable.ic_phosphor_pages, isLightTabBackground, linkColor))

                        // The tab id is the index in allTabs, which onTabSelected later uses to
                        // find the navigation item again.
                        this.binding?.tabLayout?.newTab()?.setCustomView(tabBinding.root)?.setId(idx)?.let { newTab ->
                            // Use the tab of the current page as the default
                            if (tab.entityId == this.currentPageId) {
                                defaultTab = newTab
                            }
                            this.binding?.tabLayout?.addTab(newTab)
                        }
                    }
                }
            } else {
                this.binding?.tabLayout.hide()
            }

            // Set up the color behavior
            updateTabColors()

            // Select the default tab, without firing the "Select" event
            this.binding?.tabLayout?.selectTab(defaultTab)
            // Attached only after the default tab has been selected, so the initial selection does
            // not call configurePage.
            this.binding?.tabLayout?.addOnTabSelectedListener(this.tabSelectedListener)
        } 
    }

    /**
     * When the More tab is selected it opens the overflow popup and does not change pages. Any
     * other tab looks up its navigation by tab id, updates the toolbar title and currentPageId,
     * and rebuilds the page.
     */
    val tabSelectedListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val allTabs = allTabs ?: return
            if (tab != null) {
                if(tab.id == -1) {
                    // Overflow list: with seven tabs, takeLast(7 - 5 + 1) = takeLast(3) gives
                    // indexes 4 to 6. That is everything from the More slot onward.
                    val list = allTabs.takeLast(allTabs.size - MAX_TABS + 1)
                    showMoreMenuPopupWindow(tab.view, list)
                } else {
                    val navItem = allTabs.getOrNull(tab.id)
                    if (navItem != null) {
                        this@DataAppFragment.getActivityToolbar()?.title = navItem.title
                        currentPageId = navItem.entityId
                    }

                    // Runs even when the id matched no navigation. In that case currentPageId is
                    // unchanged and the same page is rebuilt.
                    configurePage(pageHasChanged = true)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        // TabLayout does not fire onTabSelected for a tab that is already selected, so a second
        // tap on More is handled here to reopen the popup. A second tap on any other tab does
        // nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val allTabs = allTabs ?: return
            if (tab != null && tab.id == -1) {
                val list = allTabs.takeLast(allTabs.size - MAX_TABS + 1)
                showMoreMenuPopupWindow(tab.view, list)
            }
        }
    }

    /**
     * Does nothing while currentPageId is null. It first recolours the tabs so the highlight
     * follows the current page. It creates a new PageLayoutFragment when there is none or the page
     * changed, and otherwise reuses the existing one. It then copies the app settings and style
     * into the child and swaps it in.
     */
    fun configurePage(pageHasChanged: Boolean = false) {
        updateTabColors()
        this.currentPageId?.let {
            val pageName = ModelUtils.getPageName(it)

            // If we are changing pages, make sure to create a new page layout fragment
            if (this.pageLayoutFragment == null || pageHasChanged) {
                this.pageLayoutFragment = PageLayoutFragment.newInstance(
                    it, false, pageName, null, false, dataAppId, drillPageFilters, drillVariables
                )
            }

            // Drill pages get neither persist settings nor persistent filter pages. Both are set
            // to null so the child does not use filters saved from the app's own pages.
            this.pageLayoutFragment?.persistSettings = if (this.drilledPageId == null) this.dataApp?.persistSettings() else null
            this.pageLayoutFragment?.persistentFilterPages =
                if (this.drilledPageId == null) getPersistentFilterPages() else null

            this.pageLayoutFragment?.dataAppStyle = this.style
            this.pageLayoutFragment?.dataAppJson = this.dataApp?.styleJson()
            
            this.pageLayoutFragment?.applyDefaultPageFilterView = this.applyDefaultPageFilterView
            // Only apply default page filterview the first time we load the data app fragment.
            // Otherwise, we want to keep any filter view that is currently applied.
            this.applyDefaultPageFilterView = false

            // Lets the child page ask for the whole data app to be loaded and rendered again.
            this.pageLayoutFragment?.dataAppListener = object : DataAppEventListner {
                override fun onRefresh() {
                    this@DataAppFragment.onRefresh()
                }
            }

            // commitNow makes the child attached by the time this returns, which is what
            // renderLayout and the back handling rely on. The tag identifies the child in
            // childFragmentManager.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, pageLayoutFragment!!, FRAGMENT_TAG)
                .commitNow()
        }
    }

    /**
     * Returns null inside HomeActivity, so every drawer step is skipped there. Elsewhere it looks
     * up the activity's drawer by id, which may also be null.
     */
    private fun getActivityDrawer() : DrawerLayout? {
        return if (this.activity is HomeActivity) null else this.activity?.findViewById(R.id.app_drawer_layout)
    }

    /**
     * Returns null inside HomeActivity, which turns all toolbar title, colour and icon calls into
     * no-ops there.
     */
    private fun getActivityToolbar() : Toolbar? {
        return if (this.activity is HomeActivity) null else this.activity?.findViewById(R.id.toolbar)
    }

    /**
     * A parse error is logged and leaves style null, with no reload. Missing JSON leads to
     * onRefresh(false), which loads again but skips getStyle, so this cannot loop. bindNavigation
     * runs in every case.
     */
    private fun getStyle() {
        try {
            if (this.dataApp != null) {
                val dataAppStyle = this.dataApp!!.styleJson()
                if (dataAppStyle != null) {
                    val gson = DomoApplication.getDefaultGson()
                    this.style = gson.fromJson(dataAppStyle, DataAppStyle::class.java)
                    
                }
            }

            // If we couldn't load the style, call for a refresh to see if styles exist
            if (this.style == null) {
                this.onRefresh(false)
            }
        } catch (ex: Exception) {
            Timber.wtf(ex, "Failed to parse styles for data app")
            this.style = null
        }

        this.bindNavigation()
    }

    /**
     * Returns early when there is no app id. If the fragment has gone by the time the request
     * returns, it stops before touching views. A null dataApp still reaches renderLayout, which
     * shows the error message. With tryAgain false, getStyle is skipped.
     */
    private fun onRefresh(tryAgain: Boolean = true)
    {
        launch {
            // Load the data app
            val appId = dataAppId ?: return@launch
            dataApp = pageService.requestDataApp(appId)

            // If this fragment is not attached anymore, nothing we can do
            if (this@DataAppFragment.isFragmentGone())
                return@launch

            if (tryAgain && dataApp != null) {
                getStyle()
            }

            // Render the layout
            renderLayout()
        }
    }

    /**
     * Shows the error view when no app loaded. The first successful render picks the page, and
     * later renders only refresh the existing child's settings. Afterwards it captures and darkens
     * the status bar, rebinds navigation and applies any one-time requested page.
     */
    private fun renderLayout() {
        if (this.dataApp == null) {
            // We don't have a valid data app to render. Show the error message
            this.binding?.errorMessage.show()
        } else {
            // Hide the error message
            this.binding?.errorMessage.hide()

            // Render the page
            if (this.currentPageId == null) {
                // currentPageId is null in this branch, and the right side is a non-null String
                // from toString(), so isDifferentPage is true here and a new child is created.
                val isDifferentPage = this.currentPageId != (drilledPageId ?: this.dataApp?.landingViewId().toString())
                this.currentPageId = drilledPageId ?: this.dataApp?.landingViewId().toString()
                configurePage(isDifferentPage)
            } else {
                // Later renders keep the current child and page, and only push the refreshed
                // settings and style into the child.
                this.pageLayoutFragment?.persistSettings = if (this.drilledPageId == null) this.dataApp?.persistSettings() else null
                this.pageLayoutFragment?.persistentFilterPages =
                    if (this.drilledPageId == null) getPersistentFilterPages() else null
                this.pageLayoutFragment?.dataAppStyle = this.style
                this.pageLayoutFragment?.dataAppJson = this.dataApp?.styleJson()
            }
        }

        // Set the status bar to black for data apps
        this.previousStatusBarColor = this.previousStatusBarColor ?: this.activity?.window?.statusBarColor
        // previousStatusBarColor is recorded only once, through the elvis above. That way repeated
        // renders do not save black as the colour for onPause to restore.
        if (this.activity is DataAppActivity) {
            this.activity?.window?.statusBarColor = Color.BLACK
        }

        // Runs after the page is chosen, so that bindNavigation can mark the current page's tab as
        // the default.
        this.bindNavigation()

        // Selects the tab at the requested page's index in allTabs. With seven tabs and the page
        // at index 4, that is the More tab, so the popup opens. At indexes 5 or 6 there is no tab
        // and nothing happens. The key is removed afterwards so this happens only once.
        if (pageId != null) {
            allTabs?.firstOrNull { it.entityId == this.pageId }?.let { item ->
                // Show the selected tab
                binding?.tabLayout?.getTabAt(allTabs?.indexOf(item) ?: 0)?.select()
            }
            arguments?.remove(EXTRA_PAGE_ID)
        }
    }

    /**
     * Drill pages get a back button that pops the navigation back stack, and no drawer. Top-level
     * pages get an ActionBarDrawerToggle tied to the toolbar. The drawer passed to it may be null
     * when the activity has none.
     */
    private fun setupDrawerToggle() {
        if(drilledPageId != null) {
            (activity as? DataAppActivity)?.showBackButtonOnToolbar(getActivityToolbar())
            getActivityToolbar()?.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            return
        }
        val drawer = getActivityDrawer()
        val toolbar = getActivityToolbar()
        if (toolbar != null) {
            drawerToggle = ActionBarDrawerToggle(
                activity,
                drawer,
                toolbar,
                R.string.navigation_menu,
                R.string.navigation_menu
            )

            // Forwards each drawer event to the toggle, so the toggle's indicator state follows
            // the drawer.
            drawer?.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    drawerToggle?.onDrawerSlide(drawerView, slideOffset)
                }

                override fun onDrawerOpened(drawerView: View) {
                    drawerToggle?.onDrawerOpened(drawerView)
                }

                override fun onDrawerClosed(drawerView: View) {
                    drawerToggle?.onDrawerClosed(drawerView)
                }

                override fun onDrawerStateChanged(newState: Int) {
                    drawerToggle?.onDrawerStateChanged(newState)
                }
            })

            val activity = this.activity
            // Home-as-up is turned off so the up arrow does not replace the drawer indicator. The
            // toolbar icon is then replaced with the sidebar drawable.
            if (drawer != null) {
                (activity as? DataAppActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
                drawerToggle?.syncState()
                drawerToggle?.isDrawerIndicatorEnabled = true
                val image = ResourcesCompat.getDrawable(drawer.resources, R.drawable.rotate_sidebar, null)
                this.getActivityToolbar()?.navigationIcon = image
            }
        }
    }

    /**
     * A null tabContent means the More tab. Its icon falls back to the grid drawable, because
     * getPhosphorIcon returns the base image tinted with the link colour when there is no icon.
     */
    private fun updateTabColor(tab: TabLayout.Tab?, backgroundColor: Int, tabContent: DataAppNavigation?) {
        val isLightTabBackground = backgroundColor.isDark()
        val linkColor = getLinkColor(isLightTabBackground)
        val tabIcon =
            if (tabContent == null) R.drawable.ic_phosphor_squaresnine_fill else R.drawable.ic_phosphor_pages
        tab?.customView?.findViewById<ImageView>(R.id.menuItemIcon)?.setImageDrawable(getPhosphorIcon(
            context, tabContent?.icon, this.style?.colors, tabIcon, isLightTabBackground, linkColor))

        tab?.customView?.findViewById<TextView>(R.id.menuItemText)?.setTextColor(linkColor)
    }

    /**
     * Uses the first navigation style's link font colour, resolved against the palette with the
     * flag negated. R.color.text is the default when the style is missing.
     */
    private fun getLinkColor(isLight: Boolean) : Int {
        return ColorThemeValue.getColorFromReference(this.style?.colors, this.style?.navigation?.getOrNull(0)?.linkFontColor?.value, this.style?.navigation?.getOrNull(0)?.linkFontColor?.opacity, !isLight).parseColorWithDefault(this.context, R.color.text)
    }

    /**
     * Adds one menu entry per visible navigation of a known entity, in app order. The AI entry
     * also needs the feature flag, and Favorite is always appended last. For example, CONTROLS, a
     * hidden MORE and DISTRIBUTE give actions, share and favorite.
     */
    private fun getNavTypes(navigations: Array<DataAppNavigation>) : List<Int>
    {
        val navTypes = mutableListOf<Int>()

        for(navItem in navigations)
        {
            navTypes.run {
                if (navItem.entity == "CONTROLS" && navItem.visible) {
                    add(MENU_ACTIONS)
                }
                if (navItem.entity == "DISTRIBUTE" && navItem.visible) {
                    add(MENU_SHARE)
                }
                if (navItem.entity == "MORE" && navItem.visible) {
                    add(MENU_DETAILS)
                }
                if (navItem.entity == "AI_ASSISTANT" && navItem.visible && FeatureService.isAIChatEnabled()) {
                    add(MENU_AI_CHAT)
                }
            }
        }

        navTypes.add(MENU_FAVORITE)
        return navTypes
    }

    /**
     * Gives the active colour to the tab of the current page and the normal colour to the rest.
     * The More tab counts as active when the current page is in the overflow list. Tab index
     * equals allTabs index for every tab before the More slot.
     */
    private fun updateTabColors() {
        val tabLayout = this.binding?.tabLayout ?: return

        for (tabIdx in 0 until tabLayout.tabCount) {
            val tab = this.binding?.tabLayout?.getTabAt(tabIdx)
            val tabContent = this.allTabs?.getOrNull(tabIdx)
            // The More tab sits at index MAX_TABS - 1. It passes null content so it keeps the grid
            // icon, not the icon of the navigation at that index.
            if (tab?.id == -1) {
                this.allTabs?.takeLast(this.allTabs!!.size - MAX_TABS + 1)?.map { nav -> nav.entityId }
                    ?.let {
                        if (it.contains(this.currentPageId)) {
                            this.activeBackgroundColor?.let {
                                tab.view.setBackgroundColor(it)
                                tab.customView?.setBackgroundColor(it)
                                updateTabColor(tab, it, null)
                            }
                        } else {
                            this.tabBackgroundColor?.let {
                                tab.view.setBackgroundColor(it)
                                tab.customView?.setBackgroundColor(it)
                                updateTabColor(tab, it, null)
                            }
                        }
                    }
            } else {
                if (this.allTabs?.getOrNull(tabIdx)?.entityId == this.currentPageId) {
                    this.activeBackgroundColor?.let {
                        tab?.view?.setBackgroundColor(it)
                        tab?.customView?.setBackgroundColor(it)
                        updateTabColor(tab, it, tabContent)
                    }
                } else {
                    this.tabBackgroundColor?.let {
                        tab?.view?.setBackgroundColor(it)
                        tab?.customView?.setBackgroundColor(it)
                        updateTabColor(tab, it, tabContent)
                    }
                }
            }
        }
    }

    /**
     * Returns without navigating when there is no target page. Otherwise it registers a result
     * listener under the unique key, which the drilled fragment posts to from onViewCreated, and
     * then navigates with the given bundle.
     */
    fun openDrillPage(bundle: Bundle, drillPageId: String?, uniqueDrillPageId: String) {
        if(drillPageId == null) {
            return
        }

        val currentPageFilters = getCurrentPageFilters(drillPageId)
        val currentPageFilterview = getCurrentPageFilterView(drillPageId)

        setFragmentResultListener(uniqueDrillPageId) { _, _ ->
        }

        view.navigate(R.id.dataAppAction, bundle)
    }

    /**
     * Returns the first applied filter view stored for the page URN. It returns null when there is
     * no row or no cursor, and use closes the cursor either way.
     */
    fun getCurrentPageFilterView(drilledPageId: String): FilterView? {
        var filterview: FilterView? = null

        val filterViewCursor: Cursor? =
            DomoApplication.get().contentResolver.query(FilterView.CONTENT_URI, null, "pageUrn=? AND isApplied=1 ",
                arrayOf(drilledPageId), null
            )
        filterViewCursor.use { cursor ->
            if (cursor != null && cursor.moveToNext()) {
                filterview = FilterViewRecord.buildFromCursor(cursor)
            }
        }

        return filterview
    }

    /**
     * Collects every stored filter row for the page id, in cursor order. It returns an empty list
     * when the query gives nothing or a null cursor.
     */
    fun getCurrentPageFilters(drilledPageId: String): ArrayList<PageFilter> {
        val pageFilterList = ArrayList<PageFilter>()

        val pageFilterCursor: Cursor? =
            DomoApplication.get().contentResolver.query(PageFilter.CONTENT_URI, null, "pageId=?",
                arrayOf(drilledPageId), null
            )

        // Collect all the page filters
        pageFilterCursor.use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val pageFilter = PageFilterRecord.buildFromCursor(cursor)
                    pageFilterList.add(pageFilter)
                } while (cursor.moveToNext())
            }
        }

        return pageFilterList
    }

    /**
     * Gets the list of pageUrns that we should pull filters from over previous page views for this
     * data app
     */
    private fun getPersistentFilterPages() : Array<String>? {
        // Returns null unless the app has persist settings with filter persistence on. It then
        // lists the ids of all VIEW navigations, including hidden ones, unlike allTabs.
        if (this.dataApp == null || this.dataApp!!.persistSettings() == null
            || this.dataApp!!.persistSettings()?.persistFiltersEnabled != true) {
                return null
        }

        return this.dataApp?.navigations()
            ?.filter { it.entity == VIEW_TYPE }
            ?.mapNotNull { it.entityId }
            ?.toTypedArray()
    }

    /**
     * The height is the row height times the item count, capped at 225dp in pixels. For example,
     * three rows of height h give 3h unless that exceeds the cap. The popup is drawn that far
     * above the tab's top edge, so it opens upward over the tab bar.
     */
    fun showMoreMenuPopupWindow(view: TabLayout.TabView, navigationItems: List<DataAppNavigation>?) {
        if (popupWindow?.isShowing == true) {
            return
        }

        if (navigationItems == null)
        {
            return
        }

        val size = navigationItems.size
        val navigationItemsHeight = min(resources.getDimension(R.dimen.more_menu_row_height) * size, 225.toFloat().dpToPx()).toInt()

        val customView = this.layoutInflater.inflate(R.layout.popup_more_menu, null)
        // A fresh popup is built each time, and the field is replaced so the isShowing check above
        // sees the latest one.
        popupWindow = PopupWindow(context)
        // set the focusable to true if you need the keyboard
        popupWindow?.height = navigationItemsHeight
        popupWindow?.isFocusable = true

        val recyclerView = customView.findViewById<RecyclerView>(R.id.moreMenuItemsRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.isVerticalScrollBarEnabled = true
        recyclerView.adapter = MoreMenuItemsAdapter(navigationItems, popupWindow!!)

        // Alpha is on a 0 to 255 scale, so 50 makes the popup's default background mostly
        // transparent.
        popupWindow!!.background.alpha = 50

        // set the custom layout
        popupWindow?.contentView = customView

        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // getLocationOnScreen fills x and y in screen coordinates, which is what showAtLocation
        // with NO_GRAVITY expects.
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - navigationItemsHeight)
    }

    /**
     * Binds the drawer rows inflated in bindNavigation. It is not used inside a RecyclerView here.
     * After every branch, the icon tint is reset to R.color.text, including for types that set no
     * icon of their own.
     */
    inner class AppMenuItemViewHolder(private val itemBinding: AppMenuItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun bind(type: Int) {
            when (type) {
                MENU_NAVIGATION -> {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_pages)
                    itemBinding.text.text = getString(R.string.navigation)
                    itemView.onClick {
                        closeMenu()
                    }
                }
                MENU_ACTIONS ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_slidershorizontal)
                    itemBinding.text.text = getString(R.string.actions)
                    itemView.onClick {
                        closeMenu()
                    }
                }
                MENU_ACTIVITY ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_lightning)
                    itemBinding.text.text = getString(R.string.actions)
                    itemView.onClick {
                    }
                }
                MENU_DATA_SETS ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_database)
                    itemBinding.text.text = getString(R.string.data)
                    itemView.onClick {
                        closeMenu()
                    }
                }
                MENU_SHARE ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_export)
                    itemBinding.text.text = getString(R.string.share)
                    // The share row gets a click handler only when there is an app id. Without
                    // one, tapping it does nothing.
                    this@DataAppFragment.dataAppId?.let { appId ->
                        itemView.onClick {
                            closeMenu()

                            ShareDataAppClickListener(this@DataAppFragment, appId).invoke(this)
                        }
                    }
                }
                MENU_DETAILS ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_info)
                    itemBinding.text.text = getString(R.string.details)
                    itemView.onClick {
                        closeMenu()

                        // The details fragment is shown in this fragment's bottom sheet instead of
                        // by navigating away.
                        val detailsFragment = DataAppsDetailsFragment.newInstance(dataAppId!!)
                        openFragmentInBottomsheet(detailsFragment)
                    }
                }
                MENU_BUZZ ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_chats)
                    itemBinding.text.text = getString(R.string.buzz)
                    itemView.onClick {
                    }
                }
                MENU_FAVORITE ->
                {
                    // The initial label comes from the service when the row is bound. On click,
                    // the current state is read again, flipped and saved, and the label updated.
                    // runBlocking waits for these calls before returning from the click.
                    this@DataAppFragment.dataAppId?.let { appId ->
                        updateFavoriteDataApp(pageService.isFavoriteDataApp(appId))

                        itemView.onClick {
                            closeMenu()

                            runBlocking {
                                val isFavorite = pageService.isFavoriteDataApp(appId)
                                pageService.favoriteApp(appId, !isFavorite)
                                updateFavoriteDataApp(!isFavorite)
                            }
                        }
                    }
                }
                MENU_EXIT ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_arrowbendupleft)
                    itemBinding.text.text = getString(R.string.exit_app)
                    itemView.onClick {
                        // finishAffinity closes this activity and the ones below it in the same
                        // task that share its affinity.
                        requireActivity().finishAffinity()
                    }
                }
                MENU_PAGE_OPTIONS ->
                {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_hamburgermenu)
                    itemBinding.text.text = getString(R.string.menu)
                    itemView.onClick(OpenPagesSheetClickListener(this@DataAppFragment, this))
                }
                MENU_AI_CHAT -> {
                    itemBinding.icon.setImageResource(R.drawable.ic_phosphor_chatcenteredsparkle)
                    itemBinding.text.text = getString(R.string.menu_ai_chat)
                    itemView.onClick(AiChatClickListener(this@DataAppFragment))
                }
            }

            this.itemBinding.icon.imageTintList = itemView.context.getColorStateList(R.color.text)
        }

        /**
         * Gives the sheet container a random non-negative id from abs(hashCode) so that the
         * transaction can target it. It commits with commitNow before showing the sheet, so the
         * content is attached when the sheet opens. It uses the activity's fragment manager, not
         * childFragmentManager.
         */
        fun openFragmentInBottomsheet(fragment: Fragment) {
            this@DataAppFragment.closeMenu()
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            val bottomSheetParentLayout = this@DataAppFragment.binding?.appsBottomsheet
            val fragmentLayoutId = Math.abs(UUID.randomUUID().hashCode())
            bottomSheetParentLayout?.bottomSheetContentContainer?.id = fragmentLayoutId
            transaction?.replace(fragmentLayoutId, fragment, "dataset_details_fragment")
            transaction?.commitNow()
            bottomSheetParentLayout?.showBottomSheet(
                2,
                null
            )
        }

        /**
         * The icon and label show the action a tap will take: a filled star with "unfavorite" when
         * already a favourite.
         */
        fun updateFavoriteDataApp(isFavoriteDataApp: Boolean) {
            if (isFavoriteDataApp) {
                itemBinding.icon.setImageResource(R.drawable.ic_phosphor_star_fill)
                itemBinding.text.text = getString(R.string.unfavorite)
            } else {
                itemBinding.icon.setImageResource(R.drawable.ic_phosphor_star)
                itemBinding.text.text = getString(R.string.menu_favorite)
            }
        }
    }

    /**
     * Holds the popup so that each row can dismiss it. The overflow list is fixed when the popup
     * is built.
     */
    inner class MoreMenuItemsAdapter(var items: List<DataAppNavigation>, val popupWindow: PopupWindow) : RecyclerView.Adapter<MoreMenuItemViewHolder>()
    {
        override fun onBindViewHolder(holder: MoreMenuItemViewHolder, position: Int) {
            holder.bind(this.items[position], this.popupWindow)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreMenuItemViewHolder {
            val binding = MoreMenuItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return MoreMenuItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * A tap does what selecting a tab does: it dismisses the popup, sets the title and
     * currentPageId, and rebuilds the page. The icon is resolved with the flag false and no
     * default colour.
     */
    inner class MoreMenuItemViewHolder(private val itemBinding: MoreMenuItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun bind(tab: DataAppNavigation, popupWindow: PopupWindow) {
            itemBinding.root.setOnClickListener {
                popupWindow.dismiss()

                this@DataAppFragment.getActivityToolbar()?.title = tab.title
                this@DataAppFragment.currentPageId = tab.entityId
                this@DataAppFragment.configurePage(pageHasChanged = true)
            }
            itemBinding.menuItemText.text = tab.title
            itemBinding.menuItemIcon.setImageDrawable(getPhosphorIcon(context, tab.icon, this@DataAppFragment.style?.colors, R.drawable.ic_phosphor_pages, false))
        }
    }

    /**
     * Implemented inside configurePage so that the child page can start a full onRefresh of this
     * fragment.
     */
    interface DataAppEventListner {
        fun onRefresh()
    }

    /**
     * MAX_TABS includes the More tab. When there are more navigations than this, only MAX_TABS - 1
     * get their own tab.
     */
    companion object {
        const val MAX_TABS = 5

        /**
         * Distinct keys matched by AppMenuItemViewHolder.bind. Their numeric values have no other
         * effect.
         */
        private const val MENU_NAVIGATION = 1
        private const val MENU_ACTIONS = 3
        private const val MENU_ACTIVITY = 4
        private const val MENU_DATA_SETS = 5
        private const val MENU_SHARE = 2
        private const val MENU_DETAILS = 6
        private const val MENU_BUZZ = 7
        private const val MENU_PAGE_OPTIONS = 9
        private const val MENU_EXIT = 0
        private const val MENU_FAVORITE = 8
        private const val MENU_AI_CHAT = 10


        /**
         * Navigation entity value that marks a page. Only these navigations become tabs or
         * persistent filter pages.
         */
        const val VIEW_TYPE = "VIEW"

        /**
         * Tag of the PageLayoutFragment inside childFragmentManager.
         */
        const val FRAGMENT_TAG = "dataAppFragment"

        /**
         * Argument keys read by the lazy properties and by the pageId getter above.
         */
        const val EXTRA_DATA_APP = "dataAppId"
        const val EXTRA_PRESENTATION = "presentationMode"
        const val EXTRA_DRILLED_PAGE_ID = "drilledPageId"
        const val EXTRA_FILTERS = "filters"
        const val EXTRA_PAGE_ID = "pageId"
        private const val EXTRA_VARIABLES = "variables"
        const val EXTRA_UNIQUE_DRILL_ID = "uniqueDrillPageId"

        /**
         * Gets a bundle of information for the fragment to use
         *
         * @param dataAppId: The entity id for the data app to show
         * @param launchInPresentationMode: Flag indicating whether or not to launch in presentation mode
         * @return A bundle of information
         */
        fun getBundle(
            dataAppId: String, launchInPresentationMode: Boolean = true, drilledPageId: String? = null,
            filters: Array<ColumnFilter>? = null,
            pageId: String? = null,
            variables: Array<AnalyzerVariable>? = null,
            uniqueDrillPageId: String? = null
        ) : Bundle {
            // Every optional value is written even when it is null, so readers see a null value
            // rather than a missing key.
            val bundle = AppHelpers.createStringBundle(dataAppId, EXTRA_DATA_APP, EXTRA_DATA_APP, dataAppId)
            bundle.putBoolean(EXTRA_PRESENTATION, launchInPresentationMode)
            bundle.putString(EXTRA_DRILLED_PAGE_ID, drilledPageId)
            bundle.putSerializable(EXTRA_FILTERS, filters)
            bundle.putSerializable(EXTRA_VARIABLES, variables)
            bundle.putString(EXTRA_PAGE_ID, pageId)
            bundle.putString(EXTRA_UNIQUE_DRILL_ID, uniqueDrillPageId)
            return bundle
        }

        /**
         * Returns null without a context. With no icon information it returns the tinted base
         * image. Otherwise it finds a resource named from the phosphor name, then its _fill
         * variant, then baseImage, and tries PhosphorIconUtil on icon.value before that resource.
         * It tints with the style colour, or else the default, and returns null on any exception.
         */
        fun getPhosphorIcon(context: Context?, icon: NavigationIcon?, colors: List<ColorStyles>?, baseImage: Int?, isLight: Boolean, defaultColor: Int? = null) : Drawable? {
            if (context == null) {
                return null
            }

            if (icon == null || (icon.phosphor == null && icon.value == null)) {
                if (baseImage == null) {
                    return null
                }

                val baseDrawable = ResourcesCompat.getDrawable(context.resources, baseImage, null)
                baseDrawable?.setTint(defaultColor ?: context.getColor(R.color.icon))
                return baseDrawable
            }

            // The name is lowercased with Locale.ROOT so the resource name does not depend on the
            // device locale. For example, "House" is looked up as ic_phosphor_house, then as
            // ic_phosphor_house_fill.
            var drawableId: Int = context.resources.getIdentifier("ic_phosphor_${icon.phosphor?.lowercase(Locale.ROOT)}", "drawable", context.packageName)
            if (drawableId == 0) {
                drawableId = context.resources.getIdentifier("ic_phosphor_${icon.phosphor?.lowercase(Locale.ROOT)}_fill", "drawable", context.packageName)

                // If we don't have a base fallback default of find a drawable, no fallback can be found
                if(drawableId == 0 && baseImage == null) {
                    return null
                }
                if (drawableId == 0 && baseImage != null) drawableId = baseImage
            }

            return try{
                val drawable =
                PhosphorIconUtil.getDrawable(context, icon.value)
                ?: ResourcesCompat.getDrawable(context.resources, drawableId, null)

                    val actualColor = ColorThemeValue
                        .getColorFromReference(colors, icon.style?.color?.value, icon.style?.color?.opacity, !isLight)
                    // When the style gives no colour, the tint is the caller's default, or
                    // R.color.icon when there is none.
                    if(actualColor == null){
                        drawable?.setTint(defaultColor ?: context.getColor(R.color.icon))
                    }else{
                        drawable?.setTint(actualColor
                            .parseColorWithDefault(context, R.color.icon))
                    }
                    drawable
                }catch (e: Exception){
                    return null
                }
            }
    }
}
