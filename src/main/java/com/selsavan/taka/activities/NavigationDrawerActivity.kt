/*
 * Builds and keeps current the navigation shared by the app's main screens: a bottom tab bar with
 * an overflow menu, a side drawer of sections, toolbar home actions and notification badges.
 * setupNavigationDrawer binds the views first. setUpTabBar then calls createMenuItems, which fills
 * bottomTabBarItems and navigationDrawerSections. With the configurable-nav feature off it uses
 * fixed defaults; with it on it uses the stored app configuration chosen by
 * findCurrentConfiguration. onResume refreshes caches, features and properties and restarts
 * loaders whose callbacks write counts into the shared companion map notifications. Every badge
 * reads that map through getMenuCountForItem, so the update methods must run after each write, and
 * many actions work only in a HomeActivity.
 */
package com.selsavan.taka.activities

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.loaders.Buzz2Loader
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.extensions.dpToPx
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.MoreMenuItemBinding
import com.selsavan.taka.databinding.NavMenuSectionBinding
import com.selsavan.taka.databinding.SideNavMenuItemBinding
import com.selsavan.taka.databinding.TabMenuItemBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.AccountBottomSheetFragment
import com.selsavan.taka.managers.UpgradeManager
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.ComputedTheme
import com.selsavan.taka.model.NavigationDrawerItem
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.UserDefinedNavigation
import com.selsavan.taka.model.contracts.ApprovalHomeData
import com.selsavan.taka.model.contracts.ApprovalHomeDataRecord
import com.selsavan.taka.model.contracts.CustomerState
import com.selsavan.taka.model.contracts.CustomerStateRecord
import com.selsavan.taka.model.contracts.CustomerTrial
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.InboxService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.PropertyService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.ConfigAppLocalization
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.AvatarImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * Abstract base for screens that use this navigation. A subclass must set a layout containing the
 * ids looked up here before calling setupNavigationDrawer, since the lazy view properties keep
 * whatever findViewById returns on first access, null included.
 */
@Instrumented
abstract class NavigationDrawerActivity : BaseActivity(), OnAccountsUpdateListener {

    /**
     * Injected by applicationComponent.inject in onCreate, like every lateinit service below;
     * reading any of them before onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("instance.prefs")
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var cardService: CardService
    @Inject
    lateinit var propertyService: PropertyService
    @Inject
    lateinit var navFeatureService: FeatureService
    @Inject
    lateinit var imageUtils: ImageUtils
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var authoritiesService: AuthoritiesService

    /**
     * Set in setupNavigationDrawer; until then the home-action helpers that reach it through safe
     * calls leave the navigation click unchanged.
     */
    var toolbar: Toolbar? = null
    /**
     * Created only by setupDrawerToggle, whose drawer listener forwards every open, close, slide
     * and state event to it.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Drawer sections in display order, rebuilt from empty by each createMenuItems call. Only the
     * configurable-nav path fills it, and that path always appends the fixed settings, profile and
     * help section last.
     */
    private var navigationDrawerSections: ArrayList<ArrayList<NavigationDrawerItem>>? = null
    /**
     * Tab items in display order; null until setUpTabBar runs, and onResume skips the cache
     * refreshes while it is null. Without configurable nav, entries from index 4 onward also feed
     * the overflow grid when there are more than five.
     */
    var bottomTabBarItems: ArrayList<NavigationDrawerItem>? = null

    /**
     * The three MenuCountCallback subclasses keep only a weak reference to this activity, so a
     * loader that outlives it does not hold it. ApprovalCallback is an inner class and reads the
     * activity directly.
     */
    private val alertsInboxCallback = AlertsInboxCallback(this)
    private val buzzInboxCallback = BuzzInboxCallback(this)
    private val certificationCenterCallback = CertificationCenterCallback(this)
    private val approvalCallback = ApprovalCallback()

    /**
     * Ids of the items placed in bottom tabs by the last updateBottomTabs call;
     * isBottomTabSelected checks the current item against this list.
     */
    private val tabItemIds = mutableListOf<String>()

    /**
     * Constant true, so in createMenuItems a more tab is created whenever the configured tab list
     * is longer than MAX_TABS.
     */
    private val allowMoreMenu: Boolean = true
    /**
     * Obtained in onCreate; onResume registers this activity as the accounts listener and onPause
     * removes it again.
     */
    private var accountManager: AccountManager? = null

    /**
     * Empty hooks: the settings, help, buzz, notifications and profile actions wired in this class
     * do nothing unless a subclass overrides them.
     */
    open fun openSettings() {
    }

    open fun openHelpCenter() {}

    open fun openBuzz() {}

    open fun openNotifications() {}

    open fun openProfile() {
    }

    /**
     * Final and empty, so subclasses cannot react to account changes even though onResume
     * registers and onPause removes the listener.
     */
    final override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // Nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before any code here reads the lateinit
        // services or preferences.
        applicationComponent.inject(this)
        accountManager = AccountManager.get(this)
    }

    /**
     * Final so no subclass can skip the listener removal. The catch covers a pause with no
     * matching registration, as when onResume returned early for a finishing or logged-out
     * activity.
     */
    final override fun onPause() {
        super.onPause()
        try {
            accountManager?.removeOnAccountsUpdatedListener(this)
        } catch (e: IllegalArgumentException) {
            // The listener was not registered
        }
        PageService.clearStalePageSessions()
    }

    override fun onResume() {
        super.onResume()

        // Leaves before any refresh when the activity is going away or no user is logged in. The
        // accounts listener is then not registered, which is why onPause tolerates a failed
        // removal.
        if (this.isFinishing || this.isDestroyed || !DomoApplication.isLoggedIn()) {
            return
        }

        if (BaseActivity.isLoggingOut) {
            // Don't try to refresh anything if the user is logging out
            return
        }

        try {
            // With true as the last argument, AccountManager calls onAccountsUpdated at once with
            // the current accounts; the null handler makes callbacks run on the main thread.
            accountManager?.addOnAccountsUpdatedListener(this, null, true)
        } catch (e: IllegalStateException) {
            // The listener is already registered
        }

        // Cache refreshes need a user who is not SaaS-only and a tab bar that setUpTabBar has
        // already built; a missing user id skips them all.
        if (!DomoApplication.isSaasSaasUser() && bottomTabBarItems != null) {
            val currentUser = DomoApplication.getCurrentUser()
            val userId = currentUser?.id
            if (userId != null) {
                userService.refreshTeamCache()
                userService.refreshGroupsCache()
                userService.refreshFollowingCache()

                userService.loadUserGroupMemberships(userId, true)
                userService.refreshCustomerState(true)
                userService.checkSocialUserTrialStatus(userId, true, null)
            }
        }

        // The result is moved onto the Main dispatcher before touching the menu, and the options
        // menu is rebuilt only when loading succeeded, that is when e is null.
        authoritiesService.loadAuthorities(false, false) { e ->
            GlobalScope.launch(Dispatchers.Main) {
                if (e == null) {
                    invalidateOptionsMenu()
                }
            }
        }

        userService.requestAndroidConfig(true)
        userService.requestEnvironmentDetails(true)

        // The same call runs in onPause, so stale page sessions are cleared both when the screen
        // comes forward and when it leaves.
        PageService.clearStalePageSessions()

        // Proxy users skip whitelist, feature and property loading entirely, so the feature-driven
        // tab rebuild and the secured-phone preference are never updated for them here.
        if (!DomoApplication.isProxyUser()) {
            cardService.loadWhitelistDomains(true)

            // The flag is read before the feature reload so the callback can tell whether the
            // refresh switched configurable navigation on or off and the tab bar must be rebuilt.
            val useConfigurableNavigationEnabled = FeatureService.isFeatureEnabled("mobile-configurable-nav")

            navFeatureService.loadFeatures(true, false) { reloginRequired ->
                if (!isFinishing && !isDestroyed) {
                    // A null reloginRequired counts as false. The dialog cannot be cancelled with
                    // back or an outside tap; its only button just dismisses it.
                    if (reloginRequired == true) {
                        val dialog = MaterialDialog(this)
                        dialog.title(R.string.relogin_required)
                        dialog.message(R.string.relogin_required_message)
                        dialog.cancelable(false)
                        dialog.positiveButton(android.R.string.ok) {
                            it.dismiss()
                        }
                        dialog.show()
                    } else if (useConfigurableNavigationEnabled != FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                        launch {
                            setUpTabBar()
                        }
                    }
                    // Runs after every feature load that finds the activity alive, relogin case
                    // included, and rebuilds the options menu once properties are in.
                    DomoApplication.getApplicationComponent().propertyService.loadProperties(true) {
                        invalidateOptionsMenu()
                    }
                }
            }

            // A separate property load that stores whether the company requires a secured phone;
            // enforceEnhancedSecurity runs only when it does and isDeviceSecure returns false.
            propertyService.loadProperties(true) {
                val enhancedAuthEnabled = PropertyService.isEnhancedAuthenticationEnabled
                if (enhancedAuthEnabled) {
                    Prefs.companyRequireSecuredPhone = true
                    if (isDeviceSecure().not()) {
                        enforceEnhancedSecurity()
                    }
                } else {
                    Prefs.companyRequireSecuredPhone = false
                }
            }
        }

        // SaaS-only users get no approval loader and no counters. Loader 77 is served by
        // approvalCallback, which turns the stored approval row into the approvals badge.
        if (!DomoApplication.isSaasSaasUser()) {

            // reload approval data from DB
            initOrRestartLoader(77, null, approvalCallback)

            // Counter loaders, the buzz observer and the user details refresh start only when the
            // inbox service reports that menu counts are due.
            if (DomoApplication.getApplicationComponent().inboxService.shouldRefreshMenuCounts()) {
                // refresh the inbox counters
                updateMenuCounts()

                // Get buzz notifications count
                val repository = BuzzRepository(DomoApplication.get())
                // The observer is tied to this activity's lifecycle, so it receives values only
                // while started and is removed on destroy. A null count is stored as 0 before
                // every badge is refreshed.
                val countLiveData: LiveData<Int> = repository.getUnreadCount()
                countLiveData.observe(this) { count ->
                    notifications[getString(R.string.nav_buzz)] = count ?: 0
                    updateNotificationsForTabBar()
                    updateNotificationsCount()
                    updateNavDrawerItemCounts()
                }

                userService.refreshUserDetailsCache(null)
            }
        }
    }

    open fun openGlobalSearch() {}

    /**
     * Final so all subclasses share the home and search handling. When
     * MultipleClickPreventer.allowClick returns false the tap is reported as not handled.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (!MultipleClickPreventer.allowClick())
            return false

        when (item.itemId) {

            // Home tap: back when the back arrow is in use, settings for SaaS-only users, else
            // notifications on a HomeActivity. That last case returns nothing itself and falls
            // through to super.
            android.R.id.home, R.id.home -> {
                if (usingBackButtonOnActionBar) {
                    onBackPressed()
                    return true
                } else if (DomoApplication.isSaasSaasUser()) {
                    // Only navigation option available for SaaS users is "Settings"
                    openSettings()
                    return true
                } else if (this is HomeActivity) {
                    openNotifications()
                }
            }
            R.id.global_menu_search -> {
                openGlobalSearch()
                return true
            }
            // Consumed in both cases, so super never sees this id; only a missing SearchView
            // action view leads to the global search.
            R.id.menu_search -> {
                val searchView = item.actionView
                if (searchView !is SearchView) {
                    // No search view is attached, so open the global search instead
                    openGlobalSearch()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Set true by setUpTabBar on every run and never reset in this class.
     */
    var hasCreatedTabBar: Boolean = false

    /**
     * Shows the settings gear as the home action of the toolbar.
     */
    fun setSettingsAsHomeAction() {
        // The globe badge belongs to the notifications home action, so it is hidden when the gear
        // takes that place.
        val badge = globeNotificationsIndicator
        if (badge != null) {
            badge.hide()
        }
        val settingsIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_gear_fill)
        settingsIcon?.setTint(getColor(R.color.brandContrast))
        supportActionBar?.setHomeAsUpIndicator(settingsIcon)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.nav_settings)
        // Setting the toolbar's navigation listener sends taps straight to openSettings rather
        // than through the android.R.id.home branch of onOptionsItemSelected.
        toolbar?.setNavigationOnClickListener {
            openSettings()
        }
    }

    /**
     * Refreshes the globe badge before showing the globe icon, and routes navigation taps straight
     * to openNotifications.
     */
    fun setNotificationsAsHomeAction() {
        updateNotificationsCount()
        val globeIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_globehemispherewest_duotone)
        globeIcon?.setTint(getColor(R.color.brandContrast))
        supportActionBar?.setHomeAsUpIndicator(globeIcon)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.back)
        toolbar?.setNavigationOnClickListener {
            openNotifications()
        }
    }

    /**
     * Looked up on every read, unlike the lazy views below; null when the layout has no
     * bottom_sheet_layout view.
     */
    val bottomSheet: BottomSheetParentLayout?
        get() = findViewById<View>(R.id.bottom_sheet_layout) as BottomSheetParentLayout?

    fun setupNavigationDrawer(savedInstanceState: Bundle?) {
        // Header views come from the side-drawer header with configurable nav and from the bottom
        // more panel otherwise. They must be set before setUpTabBar below, which fills them and
        // wires the instance switcher.
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            val headerView = findViewById<ViewGroup?>(R.id.sideNavMenuHeader)
            val navDrawerItemsView = findViewById<MaterialCardView?>(R.id.navDrawerItemsCard)
            navDrawerItemsView?.setCardElevation(0.5f)
            val navDrawerBottomView = findViewById<MaterialCardView?>(R.id.navDrawerBottomCard)
            navDrawerBottomView?.setCardElevation(0.5f)
            menuCompanyLogo = headerView?.findViewById(R.id.menuCompanyLogo)
            menuInstanceName = headerView?.findViewById(R.id.moreHeaderInstanceName)
            menuInstanceSwitcher = headerView?.findViewById(R.id.instanceText)
            val currentUser = DomoApplication.getCurrentUser()
            currentUser?.let {
                currentUser.id?.let {
                    val avatarUser = ModelUtils.getAvatarUser(it)
                    val avatarView = headerView?.findViewById<AvatarImageView>(R.id.userAvatar)
                    avatarView?.setUser(avatarUser)
                }
                if (currentUser.displayName != null) {
                    val fullName = headerView?.findViewById<TextView>(R.id.userName)
                    fullName?.text = currentUser.displayName
                }
            }
            // The !! makes this path require a drawerNavigation view. Width is the percentage
            // resource times the full screen width from system resources: 80 and 1080 px give 0.8
            // × 1080 = 864 px.
            val formatNavSize: NavigationView = findViewById<NavigationView>(R.id.drawerNavigation)!!
            val formatNavParams = formatNavSize.layoutParams
            formatNavParams.width = (resources.getInteger(R.integer.nav_bar_width_percentage) / 100f * Resources.getSystem().displayMetrics.widthPixels).toInt()
            formatNavSize.layoutParams = formatNavParams
        } else {
            menuCompanyLogo = tabMoreMenu?.findViewById(R.id.menuCompanyLogo)
            menuInstanceName = tabMoreMenu?.findViewById(R.id.moreHeaderInstanceName)
            menuInstanceSwitcher = tabMoreMenu?.findViewById(R.id.instanceText)

            val drawerLayout = findViewById<DrawerLayout?>(R.id.drawer_layout)
            // Without configurable nav the drawer stays locked shut and the bottom more panel
            // replaces it.
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        toolbar = findViewById(R.id.toolbar)
        setUpToolbar(toolbar)

        // One callback serves loaders 34 and 35, but only 34's rows are acted on in
        // NavigationLoaderCallback.onLoadFinished. initLoader reuses a loader that already exists
        // under the same id.
        val loaderCallback = NavigationLoaderCallback(this)
        LoaderManager.getInstance(this).initLoader(34, null, loaderCallback)
        // Customer trial status
        LoaderManager.getInstance(this).initLoader(35, null, loaderCallback)

        // Only a HomeActivity gets the globe action, the tab bar and the click handlers; other
        // subclasses keep the toolbar set up above.
        if (DomoApplication.isSaasSaasUser()) {
            // SaaS users only get the settings icon as the home action
            val settingsIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_gear_fill)
            settingsIcon?.setTint(getColor(R.color.brandContrast))
            supportActionBar?.setHomeAsUpIndicator(settingsIcon)
            supportActionBar?.setHomeActionContentDescription(R.string.settings)
        } else if (this is HomeActivity) {
            setNotificationsAsHomeAction()
            setUpTabBar()
            setupOnClickHandlers()
        }
    }

    /**
     * Needs the toolbar set by setupNavigationDrawer. The same string resource serves as both the
     * open and the close description.
     */
    fun setupDrawerToggle() {
        val drawerLayout = findViewById<DrawerLayout?>(R.id.drawer_layout)
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_menu,
            R.string.navigation_menu
        )
        if (drawerLayout != null) {
            // Each drawer event is forwarded so the toggle tracks the drawer's state while it
            // slides.
            drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerClosed(drawerView: View) {
                    drawerToggle?.onDrawerClosed(drawerView)
                }
                override fun onDrawerOpened(drawerView: View) {
                    drawerToggle?.onDrawerOpened(drawerView)
                }
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    drawerToggle?.onDrawerSlide(drawerView, slideOffset)
                }
                override fun onDrawerStateChanged(newState: Int) {
                    drawerToggle?.onDrawerStateChanged(newState)
                }
            })
        }
        if (drawerLayout != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            drawerToggle?.syncState()
            drawerToggle?.isDrawerIndicatorEnabled = true

            // Set last, after syncState and enabling the indicator, so this fixed hamburger icon
            // is the one the toolbar shows.
            val hamburgerIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_hamburgermenu_fill)
            toolbar?.navigationIcon = hamburgerIcon
        }
    }

    /**
     * Only starts refreshes; each result arrives later through a loader callback. With the
     * approvalcenter feature off, approvals are not requested and the last stored approvals count
     * stays in notifications.
     */
    private fun updateMenuCounts() {
        updateInboxCount()

        if (FeatureService.isFeatureEnabled("approvalcenter")) {
            updateApprovalsCount()
        }
        updateCertificationCenterCount()

        loadChannelMetadataForMentionCounts()
    }

    /**
     * Each lazy view is looked up once on first read and cached, null included, so reading one
     * before setContentView leaves it null for the activity's life.
     */
    val tabBar: ViewGroup? by lazy {
        findViewById(R.id.tabBar)
    }

    val topShadow: View? by lazy {
        findViewById(R.id.topMenuShadow)
    }

    val circleShadow: View? by lazy {
        findViewById(R.id.circleShadow)
    }

    val tabMoreMenu: ViewGroup? by lazy {
        findViewById(R.id.tabMoreMenu)
    }

    val tabOptionMoreMenu: ViewGroup? by lazy {
        findViewById(R.id.moreMenu)
    }

    /**
     * Tap target of the overflow button; setUpTabBar makes it toggle the more panel.
     */
    private val bottomMoreMenuParent: ViewGroup? by lazy {
        findViewById(R.id.bottomNav)
    }

    val overlay: View? by lazy {
        findViewById(R.id.overlay)
    }

    /**
     * Icon and label of the overflow button; toggleMoreMenu swaps its icon, and updateTabColors
     * recolours both.
     */
    private val moreMenuItemImageView: ImageView? by lazy {
        tabOptionMoreMenu?.findViewById(R.id.menuItemIcon)
    }
    private val moreMenuItemText: TextView? by lazy {
        tabOptionMoreMenu?.findViewById(R.id.menuItemText)
    }

    /**
     * Count badge of the globe home action, written by updateNotificationsCount and hidden by
     * setSettingsAsHomeAction.
     */
    val globeNotificationsIndicator: TextView? by lazy {
        findViewById(R.id.globeNotificationCounter)
    }

    /**
     * Dot on the overflow button, shown by updateMoreNotificationIndicator when an item inside the
     * overflow has a count.
     */
    private val menuNotificationsIndicator: View? by lazy {
        findViewById(R.id.menuNotificationText)
    }

    /**
     * Header views assigned by setupNavigationDrawer from whichever header the nav mode uses; they
     * stay null before that, so their setup calls do nothing.
     */
    private var menuCompanyLogo: ImageView? = null
    private var menuInstanceName: TextView? = null
    private var menuInstanceSwitcher: ViewGroup? = null

    /**
     * Does nothing without a user. The shown instance name is the auth manager's server value, and
     * a null server leaves the previous text in place.
     */
    private fun setupMoreMenuHeader(authenticatedUser: AuthenticatedUser?) {
        if (authenticatedUser == null) {
            return
        }

        imageUtils.loadCompanyLogo(menuCompanyLogo)

        val instanceName = DomoApplication.getApplicationComponent().authManager.server
        if (instanceName != null) {
            menuInstanceName?.text = instanceName
        }
    }

    /**
     * Sums badges only for the four badge-carrying items that sit in the drawer but not in the tab
     * bar, since tab items show their own. Example: alerts 2, approvals 1, buzz 3 and
     * certification 0, with buzz a tab: 2 + 1 + 0 = 3.
     */
    private fun getBadgeCountFromLeftNav(): Int {
        var count = 0
        var showAlertsCenterNavDrawerItem = false
        var showApprovalsNavDrawerItem = false
        var showBuzzNavDrawerItem = false
        var showCertificationCenterNavDrawerItem = false

        navigationDrawerSections?.forEach { section ->
            section.forEach { item ->
                if (item.isEnabled) {
                    when (item) {
                        is NavigationDrawerItem.Companion.AlertsCenterNavDrawerItem -> {
                            showAlertsCenterNavDrawerItem = true
                        }
                        is NavigationDrawerItem.Companion.ApprovalsNavDrawerItem -> {
                            showApprovalsNavDrawerItem = true
                        }
                        is NavigationDrawerItem.Companion.BuzzNavDrawerItem -> {
                            showBuzzNavDrawerItem = true
                        }
                        is NavigationDrawerItem.Companion.CertificationCenterNavDrawerItem -> {
                            showCertificationCenterNavDrawerItem = true
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }

        // Items shown in the tab bar carry their own badge
        bottomTabBarItems?.forEach { item ->
            if (item.isEnabled) {
                when (item) {
                    is NavigationDrawerItem.Companion.AlertsCenterNavDrawerItem -> {
                        showAlertsCenterNavDrawerItem = false
                    }
                    is NavigationDrawerItem.Companion.ApprovalsNavDrawerItem -> {
                        showApprovalsNavDrawerItem = false
                    }
                    is NavigationDrawerItem.Companion.BuzzNavDrawerItem -> {
                        showBuzzNavDrawerItem = false
                    }
                    is NavigationDrawerItem.Companion.CertificationCenterNavDrawerItem -> {
                        showCertificationCenterNavDrawerItem = false
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        // When all four are drawer-only the whole map is summed, which covers every key ever
        // written to notifications.
        if (showAlertsCenterNavDrawerItem && showApprovalsNavDrawerItem && showBuzzNavDrawerItem && showCertificationCenterNavDrawerItem) {
            count = notifications.values.sum()
        } else {
            // Plain assignment here equals adding, because count is still 0 at this point.
            if (showAlertsCenterNavDrawerItem) {
                count = getMenuCountForItem("alertCenter")
            }
            if (showApprovalsNavDrawerItem) {
                count += getMenuCountForItem("approvals")
            }
            if (showBuzzNavDrawerItem) {
                count += getMenuCountForItem("buzz")
            }
            if (showCertificationCenterNavDrawerItem) {
                count += getMenuCountForItem("certificationCenter")
            }
        }

        return count
    }

    /**
     * Turns a navigation id into its count from the shared map. Keys are localized labels, so
     * writers and readers must use the same string resources. Unknown ids, entity links such as
     * page:42 included, give 0. notifications adds buzz and alerts: 3 + 2 = 5.
     */
    fun getMenuCountForItem(itemId: String): Int {
        return when (itemId) {
            "approvals" -> notifications[getString(R.string.nav_approvals)] ?: 0
            "alertCenter" -> notifications[getString(R.string.nav_alerts)] ?: 0
            "buzz" -> notifications[getString(R.string.nav_buzz)] ?: 0
            "certificationCenter" -> notifications[getString(R.string.nav_certification_center)] ?: 0
            "notifications" -> {
                val alertsCount = notifications[getString(R.string.nav_alerts)] ?: 0
                (notifications[getString(R.string.nav_buzz)] ?: 0) + alertsCount
            }
            else -> 0
        }
    }

    /**
     * Only the configurable drawer is a RecyclerView; rebinding it makes each row read its count
     * again through getMenuCountForItem.
     */
    fun updateNavDrawerItemCounts() {
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            findViewById<RecyclerView>(R.id.navigationDrawerSections)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the overflow content for the active nav mode after refreshing the overflow dot;
     * nothing is built until createMenuItems has set bottomTabBarItems.
     */
    private fun updateMoreMenu() {
        updateMoreNotificationIndicator()

        if (null != bottomTabBarItems) {
            if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                // Copies every drawer section in its original order, so the fixed portal section
                // ends the list.
                val menuSections = ArrayList<List<NavigationDrawerItem>>()
                if (navigationDrawerSections != null && navigationDrawerSections!!.size > 1) {
                    val sectionsMinusLastOne = navigationDrawerSections!!.dropLast(1)
                    for (section in sectionsMinusLastOne) {
                        menuSections.add(section)
                    }
                }
                navigationDrawerSections?.lastOrNull()?.let { menuSections.add(it) }

                val drawerListView = findViewById<RecyclerView?>(R.id.navigationDrawerSections)
                // An existing adapter gets the new sections and a full rebind; otherwise a layout
                // manager and adapter are created once. Without sections the list is hidden.
                if (menuSections.isNotEmpty()) {
                    drawerListView.show()
                    if (drawerListView?.adapter != null) {
                        (drawerListView.adapter as? NavDrawerSectionsAdapter)?.setItems(menuSections)
                        drawerListView.adapter?.notifyDataSetChanged()
                    } else {
                        drawerListView?.layoutManager = LinearLayoutManager(this)
                        drawerListView?.adapter = NavDrawerSectionsAdapter(menuSections)
                    }
                } else {
                    drawerListView.hide()
                }
            } else {
                // Items from index 4 fill a three-column grid. With 14 items, subList(4, 14) puts
                // 10 in the grid; five or fewer leave the grid as it was.
                val itemsForBellyButton =
                    if (bottomTabBarItems!!.size > 5) bottomTabBarItems?.subList(4, bottomTabBarItems!!.size) else null
                if (null != itemsForBellyButton) {
                    val bellyButtonMenuItems = findViewById<RecyclerView?>(R.id.extraMenuItems)
                    bellyButtonMenuItems?.layoutManager = GridLayoutManager(this, 3)
                    bellyButtonMenuItems?.adapter = BellyButtonMenuItemsAdapter(itemsForBellyButton)
                }
            }
        }
    }

    /**
     * Inner so its holders can read the current item and counts from the activity; setItems only
     * swaps the list, so the caller must notify the adapter.
     */
    inner class NavDrawerItemsAdapter(private var items: List<NavigationDrawerItem>) :
        RecyclerView.Adapter<NavDrawerItemViewHolder>() {
        override fun onBindViewHolder(holder: NavDrawerItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavDrawerItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = SideNavMenuItemBinding.inflate(layoutInflater, parent, false)
            return NavDrawerItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): List<NavigationDrawerItem> {
            return items
        }

        fun setItems(items: List<NavigationDrawerItem>) {
            this.items = items
        }
    }

    inner class NavDrawerItemViewHolder(private val itemBinding: SideNavMenuItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: NavigationDrawerItem) {
            // The link is itemId alone, or itemId:entityId for entity items, such as page:42; it
            // is compared with the current item id to pick the selected or plain icon.
            val navigationCardLink = item.itemId +
                    if (item.navigationItem?.entityId == null) "" else ":" + item.navigationItem?.entityId
            val currentNavigationCardLink = (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId
            // selected icon is brand colored version, unselected icon is icon/type
            val iconResId =
                if (currentNavigationCardLink == navigationCardLink) item.iconSet?.selectedIconId ?: R.drawable.ic_phosphor_card_fill
                else item.iconSet?.iconId ?: R.drawable.ic_phosphor_card_duotone
            val phosphorDrawable = item.iconSet?.phosphorDrawable

            // A ready phosphor drawable from the icon set wins over the resource id chosen above.
            if (phosphorDrawable != null) {
                itemBinding.menuItemIcon.setImageDrawable(phosphorDrawable)
            } else {
                itemBinding.menuItemIcon.setImageResource(iconResId)
            }
            itemBinding.menuItemText.text = item.name
            // Looked up by the link, so only plain ids such as buzz or approvals can show a count
            // in a drawer row.
            val menuCount = getMenuCountForItem(navigationCardLink)
            if (menuCount > 0) {
                itemBinding.notificationText.show()
                itemBinding.notificationText.text = menuCount.toString()
            } else {
                itemBinding.notificationText.hide()
            }

            // The highlight compares the bare itemId while the icon uses the link. The highlight
            // is a rounded 8 dp background in the brand colour at alpha 20 of 255.
            if (item.itemId == (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId) {
                val model =
                    ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 8f.dpToPx(itemBinding.root.context)).build()
                val materialShapeDrawable = MaterialShapeDrawable(model)
                materialShapeDrawable.fillColor = getColorStateList(R.color.brand)
                materialShapeDrawable.alpha = 20
                itemBinding.root.background = materialShapeDrawable
            } else {
                itemBinding.root.background = null
            }
            // updateTabColor attaches its own click handler with inTabBar true; the handler set
            // next comes after it and passes false for drawer rows.
            updateTabColor(item, itemBinding.root, (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId)
            itemBinding.root.onClick {
                getNavigationDrawerClickHandler(this@NavigationDrawerActivity, item.itemId, item.navigationItem, false).onClick(this)
            }
        }
    }

    /**
     * Outer list of the drawer: one row per section, each row hosting a nested list of that
     * section's items.
     */
    inner class NavDrawerSectionsAdapter(private var items: List<List<NavigationDrawerItem>>) :
        RecyclerView.Adapter<NavDrawerSectionViewHolder>() {
        override fun onBindViewHolder(holder: NavDrawerSectionViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavDrawerSectionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = NavMenuSectionBinding.inflate(layoutInflater, parent, false)
            return NavDrawerSectionViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): List<List<NavigationDrawerItem>> {
            return items
        }

        fun setItems(items: List<List<NavigationDrawerItem>>) {
            this.items = items
        }
    }

    inner class NavDrawerSectionViewHolder(private val itemBinding: NavMenuSectionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * A recycled holder keeps its nested adapter and layout manager and only swaps the items
         * before a full rebind.
         */
        fun bind(itemList: List<NavigationDrawerItem>) {
            if (itemBinding.navigationDrawerList.adapter == null) {
                itemBinding.navigationDrawerList.layoutManager = LinearLayoutManager(itemView.context)
                itemBinding.navigationDrawerList.adapter = NavDrawerItemsAdapter(itemList)
            } else {
                (itemBinding.navigationDrawerList.adapter as? NavDrawerItemsAdapter)?.setItems(itemList)
                itemBinding.navigationDrawerList.adapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Adapter for the overflow grid in the non-configurable layout; like the others, setItems
     * needs a notify from the caller.
     */
    inner class BellyButtonMenuItemsAdapter(private var items: List<NavigationDrawerItem>) :
        RecyclerView.Adapter<BellyButtonMenuItemViewHolder>() {
        override fun onBindViewHolder(holder: BellyButtonMenuItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BellyButtonMenuItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = TabMenuItemBinding.inflate(layoutInflater, parent, false)
            return BellyButtonMenuItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): List<NavigationDrawerItem> {
            return items
        }

        fun setItems(items: List<NavigationDrawerItem>) {
            this.items = items
        }
    }

    inner class BellyButtonMenuItemViewHolder(private val itemBinding: TabMenuItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Grid cell for an overflow item. It builds the same link as drawer rows for icon choice
         * and badge, and its clicks pass inTabBar true.
         */
        fun bind(item: NavigationDrawerItem) {
            val navigationCardLink = item.itemId +
                    if (item.navigationItem?.entityId == null) "" else ":" + item.navigationItem?.entityId
            val currentNavigationCardLink = (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId

            // selected icon is brand colored version, unselected icon is icon/type
            val iconResId =
                if (currentNavigationCardLink == navigationCardLink) item.iconSet?.selectedIconId ?: R.drawable.ic_phosphor_card_fill
                else item.iconSet?.iconId ?: R.drawable.ic_phosphor_card_duotone
            val phosphorDrawable = item.iconSet?.phosphorDrawable

            if (phosphorDrawable != null) {
                itemBinding.menuItemIcon.setImageDrawable(phosphorDrawable)
            } else {
                itemBinding.menuItemIcon.setImageResource(iconResId)
            }
            itemBinding.menuItemIcon.setImageResource(iconResId)
            itemBinding.menuItemText.text = item.name
            val menuCount = getMenuCountForItem(navigationCardLink)
            if (menuCount > 0) {
                itemBinding.notificationText.show()
                itemBinding.notificationText.text = menuCount.toString()
            } else {
                itemBinding.notificationText.hide()
            }

            updateTabColor(item, itemBinding.root, (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId)
            itemBinding.root.onClick {
                getNavigationDrawerClickHandler(this@NavigationDrawerActivity, item.itemId, item.navigationItem, true).onClick(this)
            }
        }
    }

    inner class MoreNavDrawerItem(navigationItems: List<NavigationItem>?) : NavigationDrawerItem(
        getString(R.string.more),
        NavigationItem.Companion.IconSet(R.drawable.ic_phosphor_squaresnine_fill, R.drawable.ic_phosphor_squaresnine_fill, "squaresnine"),
        true,
        View.OnClickListener { view ->
            if (navigationItems != null) {
                showMoreMenuPopupWindow(view, navigationItems)
            }
        },
        "more",
        moreNavigationItems = navigationItems?.toMutableList()
    )

    /**
     * The content is inflated with a null parent and handed to a new focusable popup whose height
     * wraps the list of rows.
     */
    fun showMoreMenuPopupWindow(view: View, navigationItems: List<NavigationItem>) {
        val popupInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = popupInflater.inflate(R.layout.popup_more_menu, null)
        val popupWindow = PopupWindow(this)
        popupWindow.contentView = popupView
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true

        val menuItemsRecycler = popupView.findViewById<RecyclerView>(R.id.moreMenuItemsRecycler)
        menuItemsRecycler.adapter = MoreMenuItemsAdapter(navigationItems, popupWindow)
        menuItemsRecycler.layoutManager = LinearLayoutManager(this)

        val xy = IntArray(2)
        view.getLocationOnScreen(xy)
        popupWindow.background.alpha = 50
        val itemHeight = resources.getDimension(R.dimen.more_menu_row_height)
        // Shifted up by one row height per item so the list sits above the tapped view: a view at
        // y 2000 with three items and 144 px rows gives y 2000 − 432 = 1568.
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, xy[0], xy[1] - navigationItems.size * itemHeight.toInt())
    }

    /**
     * Keeps the popup so each row can dismiss it after starting navigation.
     */
    inner class MoreMenuItemsAdapter(private var items: List<NavigationItem>, private val popupWindow: PopupWindow) :
        RecyclerView.Adapter<MoreMenuItemViewHolder>() {
        override fun onBindViewHolder(holder: MoreMenuItemViewHolder, position: Int) {
            holder.bind(items[position], popupWindow)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreMenuItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = MoreMenuItemBinding.inflate(layoutInflater, parent, false)
            return MoreMenuItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun getItems(): List<NavigationItem> {
            return items
        }

        fun setItems(items: List<NavigationItem>) {
            this.items = items
        }

        fun getPopupWindow(): PopupWindow {
            return popupWindow
        }
    }

    inner class MoreMenuItemViewHolder(private val itemBinding: MoreMenuItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: NavigationItem, popupWindow: PopupWindow) {
            // Navigates first, then dismisses; the entity type serves as the navigation type and
            // inTabBar is true.
            itemBinding.root.setOnClickListener { view ->
                getNavigationDrawerClickHandler(this@NavigationDrawerActivity, item.entityType, item, true).onClick(view)
                popupWindow.dismiss()
            }

            val navigationCardLink = item.entityType +
                    if (item.entityId == null) "" else ":" + item.entityId
            val currentNavigationCardLink = (this@NavigationDrawerActivity as? HomeActivity)?.currentItemId
            val isNavigationCardCurrent = currentNavigationCardLink == navigationCardLink
            // selected icon is brand colored version, unselected icon is icon/type
            var iconResId = if (isNavigationCardCurrent) item.selectedIconId ?: item.iconId ?: 0
            else item.iconId ?: 0
            // Icon order: the selected icon when current, then the plain icon, then the type
            // default; 0 means none was found. A current item without selectedIconId falls back to
            // iconId.
            if (iconResId == 0) {
                iconResId = NavigationItem.getDefaultIconForType(item.entityType, isNavigationCardCurrent) ?: 0
            }

            // A phosphor icon named by the item takes precedence over the resource icon
            val phosphorDrawable = PhosphorIconUtil.getDrawable(itemBinding.root.context, item.iconName)
            if (phosphorDrawable != null) {
                itemBinding.menuItemIcon.setImageDrawable(phosphorDrawable)
            } else {
                itemBinding.menuItemIcon.setImageResource(iconResId)
            }

            // The current item gets the vivid brand colour on text and icon; other items get the
            // text3 colour on text and keep the icon's own colours.
            val menuItemTextColor = ContextCompat.getColor(this@NavigationDrawerActivity, if (isNavigationCardCurrent) R.color.brandVivid else R.color.text3)

            if (isNavigationCardCurrent) {
                itemBinding.menuItemIcon.tintDrawable(menuItemTextColor)
            }
            itemBinding.menuItemText.text = item.title
            itemBinding.menuItemText.setTextColor(menuItemTextColor)
        }
    }

    /**
     * With configurable nav this opens or closes the start drawer, and forceClose always closes
     * it. Otherwise it toggles the bottom more panel and its overlay.
     */
    fun toggleMoreMenu(forceClose: Boolean = false) {
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            val drawerLayout = findViewById<DrawerLayout?>(R.id.drawer_layout)
            if (null != drawerLayout) {
                if (drawerLayout.isDrawerOpen(Gravity.START) || forceClose) {
                    drawerLayout.closeDrawers()
                } else {
                    drawerLayout.openDrawer(Gravity.START)
                }
            }
            return
        }
        // Close path: the grid icon returns, tinted neutral when a bottom tab is current and vivid
        // otherwise, and the overflow dot is evaluated again.
        if ((tabMoreMenu?.visibility == View.VISIBLE) || forceClose) {
            tabMoreMenu?.visibility = View.GONE
            overlay.hide()
            val menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_squaresnine_fill)
            menuIcon?.setTint(getColor(if (isBottomTabSelected()) R.color.icon else R.color.brandVivid))
            moreMenuItemImageView?.setImageDrawable(menuIcon)
            updateMoreNotificationIndicator()
        } else {
            // Open path: an X icon with the same tint rule replaces the grid, and the overflow dot
            // is hidden while the panel is open.
            overlay.show()
            tabMoreMenu?.visibility = View.VISIBLE
            val closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_x)
            closeIcon?.setTint(getColor(if (isBottomTabSelected()) R.color.icon else R.color.brandVivid))
            moreMenuItemImageView?.setImageDrawable(closeIcon)
            menuNotificationsIndicator.hide()

        }
    }

    /**
     * Runs the blocking request on the IO dispatcher. Its returned count is not read here; the
     * approvals badge is written only by ApprovalCallback.
     */
    private fun updateApprovalsCount() {
        GlobalScope.launch(Dispatchers.IO) {
            DomoApplication.getApplicationComponent().approvalService
                .requestApprovalsWaitingOnYouCountSynchronous("DOMO")
        }
    }

    /**
     * Inner class, so it reaches the activity directly and lives as long as the field holding it.
     */
    inner class ApprovalCallback : LoaderManager.LoaderCallbacks<Cursor> {

        override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
            // Queries the single approval summary row with id 1, built on the application context.
            return CursorLoader(
                DomoApplication.get(), ApprovalHomeData.CONTENT_URI,
                null, "id=?", arrayOf("1"), null
            )
        }

        /**
         * Acts only for loader 77 and an existing row. Both waiting counts must be present: 3 and
         * 2 give 5, while a null in either stores 0.
         */
        override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
            if (loader.id == 77) {
                if (!cursor.moveToFirst()) {
                    return
                }

                val approvalHomeData = ApprovalHomeDataRecord.buildFromCursor(cursor)
                val domoCount = approvalHomeData.waitingOnYouDomoCount()?.toInt()
                val coupaCount = approvalHomeData.waitingOnYouCoupaCount()?.toInt()
                val combinedCount = (if (domoCount != null && coupaCount != null) domoCount + coupaCount else null)

                notifications[getString(R.string.nav_approvals)] = combinedCount ?: 0
                updateNotificationsForTabBar()
                updateNotificationsCount()
            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {
            // do nothing
        }

    }

    /**
     * Refreshes the overflow dot and the five tab badges from the shared map.
     */
    fun updateNotificationsForTabBar() {
        updateMoreNotificationIndicator()
        updateTabBarNotificationIndicators()
    }

    private fun updateTabBarNotificationIndicators() {
        // Slots are found by id each time, so hidden slots are refreshed too, from whatever tag
        // updateTabColor last set.
        tabBar?.findViewById<ViewGroup?>(R.id.bottomNav1)?.let { updateTabNotification(it) }
        tabBar?.findViewById<ViewGroup?>(R.id.bottomNav2)?.let { updateTabNotification(it) }
        tabBar?.findViewById<ViewGroup?>(R.id.bottomNav3)?.let { updateTabNotification(it) }
        tabBar?.findViewById<ViewGroup?>(R.id.bottomNav4)?.let { updateTabNotification(it) }
        tabBar?.findViewById<ViewGroup?>(R.id.bottomNav5)?.let { updateTabNotification(it) }
    }

    /**
     * The tag is the itemId written by updateTabColor. An untagged or missing badge view gives the
     * string null, which maps to 0 and leaves the badge hidden.
     */
    private fun updateTabNotification(tabView: ViewGroup) {
        val count = tabView.findViewById<TextView?>(R.id.notificationText)
        count.hide()
        val menuCount = getMenuCountForItem(count?.tag.toString())
        if (menuCount > 0) {
            count.show()
            count?.text = menuCount.toString()
        }
    }

    /**
     * Runs only with more than five tab items; with five or fewer the dot keeps its last state.
     * Seven items check indices 4 to 6.
     */
    private fun updateMoreNotificationIndicator() {
        val items = bottomTabBarItems
        if (items != null && items.size > 5) {
            val itemsForBellyButton = items.subList(4, items.size)
            var hasNotification = false

            itemsForBellyButton.forEach { item ->
                if (getMenuCountForItem(item.itemId) > 0) {
                    hasNotification = true
                }
            }

            if (hasNotification) {
                menuNotificationsIndicator.show()
            } else {
                menuNotificationsIndicator.hide()
            }
        }
    }

    /**
     * Entry point when the current screen changes: restyles the tabs, the overflow button, the
     * footer icons and the current overflow rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTabColors(selected: String?) {
        updateBottomTabs(selected)
        // The overflow button stays neutral when the current item is a bottom tab and turns vivid
        // when it is not.
        if (isBottomTabSelected()) {
            val menuIcon = moreMenuItemImageView?.drawable
            menuIcon?.setTintList(getColorStateList(R.color.icon))
            moreMenuItemText?.setTextColor(getColor(R.color.textEmphasis))
        } else {
            val menuIcon = moreMenuItemImageView?.drawable
            menuIcon?.setTintList(getColorStateList(R.color.brandVivid))
            moreMenuItemText?.setTextColor(getColor(R.color.brandVivid))
        }

        updateFooter()
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            updateNavDrawerItemCounts()
        } else {
            findViewById<RecyclerView>(R.id.extraMenuItems)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the ids placed by the last updateBottomTabs; activities that are not a HomeActivity
     * never count as having a tab selected.
     */
    private fun isBottomTabSelected(): Boolean {
        if (this is HomeActivity) {
            return tabItemIds.contains(currentItemId)
        } else {
            return false
        }
    }

    /**
     * Footer buttons are tinted by comparing the current item with the fixed ids settings, help
     * and profile.
     */
    private fun updateFooter() {
        val settingsMenuButton = findViewById<ImageView>(R.id.settingsMenuButton)
        val helpMenuButton = findViewById<ImageView>(R.id.helpMenuButton)
        val profileMenuButton = findViewById<ImageView>(R.id.profileButton)

        tintIfSelected(settingsMenuButton, "settings")
        tintIfSelected(helpMenuButton, "help")
        tintIfSelected(profileMenuButton, "profile")
    }

    /**
     * Vivid tint when the icon's id equals the current item, neutral otherwise; a missing view or
     * drawable is skipped.
     */
    private fun tintIfSelected(icon: ImageView?, navItem: String) {
        val current = (this as? HomeActivity)?.currentItemId
        val tint = if (current == navItem) {
            getColorStateList(R.color.brandVivid)
        } else {
            getColorStateList(R.color.icon)
        }
        icon?.drawable?.setTintList(tint)
    }

    /**
     * Shared styling for tab slots and drawer rows: label, icon, colour, checked state, badge and
     * click handler all follow the item and the selected id.
     */
    private fun updateTabColor(item: NavigationDrawerItem, view: ViewGroup?, selected: String?) {
        val icon = view?.findViewById<ImageView?>(R.id.menuItemIcon)
        val text = view?.findViewById<TextView?>(R.id.menuItemText)
        val notificationText = view?.findViewById<TextView?>(R.id.notificationText)
        val navigationType = item.navigationItem?.entityType ?: item.itemId

        // The "more" tab is selected when one of its items is selected
        var isMoreItemSelected = false
        // The more tab counts as selected when selected equals a stored item's entity type or its
        // type:id link, such as page or page:42.
        if (item is MoreNavDrawerItem) {
            item.moreNavigationItems?.forEach { moreItem ->
                if (selected == moreItem.entityType || selected == moreItem.entityType + ":" + moreItem.entityId) {
                    isMoreItemSelected = true
                }
            }
        }

        // isSelected only picks the icon; the colour check below also accepts itemId:entityId.
        val isSelected = selected == item.itemId || isMoreItemSelected
        val iconResId =
            if (!isSelected) item.iconSet?.iconId ?: R.drawable.ic_phosphor_card_duotone
            else item.iconSet?.selectedIconId ?: R.drawable.ic_phosphor_card_fill

        // In configurable mode a Checkable row reports selection through isChecked; the emphasis
        // text colour set here is then replaced by the colour branch below.
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            (view as? Checkable)?.isChecked = isSelected
            text?.setTextColor(getColor(R.color.textEmphasis))
        }
        view.onClick {
            getNavigationDrawerClickHandler(this@NavigationDrawerActivity, item.itemId, item.navigationItem, true).onClick(this)
        }
        text?.text = item.name

        // A phosphor drawable wins; otherwise a non-zero resource id is set, and 0 leaves the
        // previous image.
        item.iconSet?.phosphorDrawable?.let { phosphorDrawable -> icon?.setImageDrawable(phosphorDrawable) } ?: run {
            if (iconResId != 0) {
                icon?.setImageResource(iconResId)
            }
        }

        // Matching the bare id, the itemId:entityId link or a selected overflow item gives vivid
        // text and icon; anything else gets neutral colours.
        if (selected == item.itemId ||
            item.itemId + ":" + item.navigationItem?.entityId == selected ||
            isMoreItemSelected
        ) {
            val colorStateList = getColorStateList(R.color.brandVivid)
            text?.setTextColor(colorStateList.defaultColor)
            icon?.tintDrawable(colorStateList.defaultColor)
        } else {
            text?.setTextColor(getColor(R.color.text3))
            icon?.tintDrawable(getColor(R.color.icon))
        }

        // The tag lets updateTabNotification refresh this badge later without the item.
        notificationText?.tag = item.itemId
        notificationText.hide()
        val menuCount = getMenuCountForItem(item.itemId)
        if (menuCount > 0) {
            notificationText.show()
            notificationText?.text = menuCount.toString()
        }
        // The badge background is rebuilt on every call: 12 dp rounded corners filled with the
        // important colour.
        val model = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 12f.dpToPx(this)).build()
        val badgeBackground = MaterialShapeDrawable(model)
        badgeBackground.fillColor = getColorStateList(R.color.important)
        notificationText?.background = badgeBackground
    }

    /**
     * Fills up to five slots. Configurable mode counts only the first five items. Otherwise the
     * full list counts, and more than five turns slot 3 into the overflow button and moves items 2
     * and 3 into slots 4 and 5. Seven items: 0 and 1 in slots 1 and 2, 2 in slot 4, 3 in slot 5, 4
     * to 6 in the grid.
     */
    private fun updateBottomTabs(selected: String? = null) {
        val bottomTabs = bottomTabBarItems?.take(MAX_TABS)
        tabItemIds.clear()
        val rowCount = if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) bottomTabs?.size ?: 0 else bottomTabBarItems?.size ?: 0

        val bottomTab1 = tabBar?.findViewById<ViewGroup?>(R.id.bottomNav1)
        val bottomTab2 = tabBar?.findViewById<ViewGroup?>(R.id.bottomNav2)
        var bottomTab3 = tabBar?.findViewById<ViewGroup?>(R.id.bottomNav3)
        var bottomTab4 = tabBar?.findViewById<ViewGroup?>(R.id.bottomNav4)
        val bottomTab5 = tabBar?.findViewById<ViewGroup?>(R.id.bottomNav5)

        var needsOverflow = false
        // Only the non-configurable layout uses the centre overflow button; configurable mode puts
        // its more tab in a normal slot.
        if (rowCount > MAX_TABS && !FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            needsOverflow = true
            // The overflow button takes the middle slot, so bottomTab3 is emptied
            tabOptionMoreMenu.show()
            circleShadow.show()
            val moreMenuItemImageView = bottomTab3?.findViewById<ImageView?>(R.id.menuItemIcon)
            val moreMenuItemText = bottomTab3?.findViewById<TextView?>(R.id.menuItemText)
            val moreMenuItemNotificationText = bottomTab3?.findViewById<TextView?>(R.id.notificationText)
            moreMenuItemImageView.hide()
            moreMenuItemText.hide()
            moreMenuItemNotificationText.hide()
        } else {
            tabOptionMoreMenu.hide()
            circleShadow.hide()
        }

        bottomTabs?.getOrNull(0)?.let { navItem ->
            updateTabColor(navItem, bottomTab1, selected)
            tabItemIds.add(navItem.itemId)
        }

        if (rowCount > 1) {
            bottomTabs?.getOrNull(1)?.let { navItem ->
                updateTabColor(navItem, bottomTab2, selected)
                tabItemIds.add(navItem.itemId)
            }
            bottomTab2.show()
        } else {
            bottomTab2.hide()
        }

        // Without overflow, slot 3's icon and label are shown again in case an earlier overflow
        // pass hid them.
        if (!needsOverflow) {
            val moreMenuItemImageView = bottomTab3?.findViewById<ImageView?>(R.id.menuItemIcon)
            val moreMenuItemText = bottomTab3?.findViewById<TextView?>(R.id.menuItemText)
            moreMenuItemImageView.show()
            moreMenuItemText.show()
        }

        if (needsOverflow) {
            // The middle slot is taken, so the third item goes to bottomTab4
            bottomTab3 = bottomTab4
        }

        if (rowCount > 2) {
            bottomTabs?.getOrNull(2)?.let { navItem ->
                updateTabColor(navItem, bottomTab3, selected)
                tabItemIds.add(navItem.itemId)
            }
            bottomTab3.show()
        } else {
            bottomTab3.hide()
        }

        if (needsOverflow) {
            // With the overflow, the fourth item goes to bottomTab5
            bottomTab4 = bottomTab5
        }

        if (rowCount > 3) {
            bottomTabs?.getOrNull(3)?.let { navItem ->
                updateTabColor(navItem, bottomTab4, selected)
                tabItemIds.add(navItem.itemId)
            }
            bottomTab4.show()
        } else {
            bottomTab4.hide()
        }

        // Slot 5 takes the fifth item when there are exactly five. In configurable mode rowCount
        // never exceeds five, so the second test adds nothing; in the overflow case neither holds,
        // and slot 5 keeps item 3 placed above.
        if (rowCount == MAX_TABS || FeatureService.isFeatureEnabled("mobile-configurable-nav") && rowCount > MAX_TABS) {
            bottomTabs?.getOrNull(4)?.let { navItem ->
                updateTabColor(navItem, bottomTab5, selected)
                tabItemIds.add(navItem.itemId)
            }
            bottomTab5.show()
        }
        // Fewer than five items hide slot 5.
        if (rowCount < 5) {
            bottomTab5.hide()
        }
    }

    /**
     * Rebuilds the items, then shows the tab bar only with two or more tab items; with fewer, the
     * bar, shadows and both more views are hidden.
     */
    fun setUpTabBar() {
        hasCreatedTabBar = true
        createMenuItems()
        if (null != bottomTabBarItems && bottomTabBarItems!!.size > 1) {
            tabBar.show()
            topShadow.show()
            tabMoreMenu.hide()
            bottomMoreMenuParent.onClick {
                toggleMoreMenu()
            }
            moreMenuItemText?.setText(R.string.menu)
            val moreMenuIcon = ContextCompat.getDrawable(this, R.drawable.ic_phosphor_squaresnine_fill)
            moreMenuIcon?.setTint(getColor(R.color.icon))
            moreMenuItemImageView?.setImageDrawable(moreMenuIcon)
            // Tapping the dimmed overlay toggles the panel closed.
            overlay.onClick {
                toggleMoreMenu()
            }
            // Consume clicks on the menu so they do not reach the overlay
            tabMoreMenu?.findViewById<ViewGroup?>(R.id.menu)?.onClick {
            }
            updateBottomTabs()
        } else {
            tabBar.hide()
            topShadow.hide()
            circleShadow.hide()
            tabMoreMenu.hide()
            tabOptionMoreMenu.hide()
        }

        // Switching instance force-closes the panel or drawer before opening the account sheet.
        menuInstanceSwitcher.onClick {
            toggleMoreMenu(true)
            openAccountBottomSheet()
        }

        // The header is filled only with an authenticated user, and the overflow content is
        // rebuilt last, after the items exist.
        val authenticatedUser = authManager.authenticatedUser
        if (authenticatedUser != null) {
            setupMoreMenuHeader(authenticatedUser)
        }
        updateMoreMenu()
    }

    /**
     * Always starts from empty lists. Without configurable nav the tab list gets the default tabs
     * followed by the default more items; with it, type-1 bars give tabs and type-3 bars give
     * drawer sections, defaults fill gaps and the fixed portal section is appended.
     */
    private fun createMenuItems() {
        bottomTabBarItems = ArrayList()
        navigationDrawerSections = ArrayList()

        if (!FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            if (bottomTabBarItems.isNullOrEmpty()) {
                addDefaultTabBarItems()
                addDefaultMoreItems()
            }
        } else {
            val config = findCurrentConfiguration()
            Prefs.reloadConfOnlyAfterRestart = false
            val navigationBars = config?.navigationBars
            // A user's saved tabs, kept as JSON under userSavedTabs in the configuration's user
            // values, replace the configured tabs when they parse and contain tabs.
            val customerPersonalizedTabs = config?.userValues?.get("userSavedTabs")
            val configAppLocalization = ConfigAppLocalization(this)

            navigationBars?.forEach { navBar ->
                when (navBar.type) {
                    // Tab bar
                    1 -> {
                        val navigationItems = if (customerPersonalizedTabs != null) {
                            // Gson throws on malformed JSON here, and createMenuItems does not
                            // catch it.
                            val userDefinedNavigation = DomoApplication.getDefaultGson().fromJson(customerPersonalizedTabs, UserDefinedNavigation::class.java)
                            if (userDefinedNavigation != null) {
                                // If the user has personalized tabs, use those instead of the ones defined in the company configuration
                                userDefinedNavigation.tabs ?: navBar.navigationItems
                            } else {
                                navBar.navigationItems
                            }
                        } else {
                            navBar.navigationItems
                        }

                        navigationItems?.let { tabs ->
                            var moreTabAdded = false
                            for ((index, navItem) in tabs.withIndex()) {
                                // Titles are localized in place, so the configuration's item
                                // objects are changed.
                                configAppLocalization.getLocalizedString(navItem.title)?.let { localizedTitle ->
                                    navItem.title = localizedTitle
                                }

                                // Once four enabled tabs exist and the list is longer than
                                // MAX_TABS, the rest becomes one more tab. Seven items with item 1
                                // disabled: 0, 2, 3 and 4 are added, then at index 5 the more tab
                                // takes the enabled items among 5 and 6.
                                if ((bottomTabBarItems?.size ?: 0) >= 4 && tabs.size > MAX_TABS && allowMoreMenu) {
                                    if (!moreTabAdded) {
                                        // Calculate "more" items from remaining items
                                        val moreNavigationItems = tabs.drop(index).filter { remaining ->
                                            navigationDrawerItemFromNavigationItem(this, remaining, true)?.isEnabled == true
                                        }

                                        for (moreNavItem in moreNavigationItems) {
                                            configAppLocalization.getLocalizedString(moreNavItem.title)?.let { localizedTitle ->
                                                moreNavItem.title = localizedTitle
                                            }

                                            // Items still without a title get one derived from
                                            // their entity type.
                                            if (moreNavItem.title == null) {
                                                moreNavItem.title = NavigationItem.getBestDisplayTitleForType(moreNavItem.entityType, null)
                                            }
                                        }
                                        bottomTabBarItems?.add(MoreNavDrawerItem(moreNavigationItems))
                                        moreTabAdded = true
                                    }
                                } else {
                                    val menuItem = navigationDrawerItemFromNavigationItem(this, navItem, true)
                                    menuItem?.let {
                                        if (menuItem.isEnabled) {
                                            bottomTabBarItems?.add(menuItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Main menu
                    3 -> {
                        // Each type-3 bar becomes one drawer section holding only enabled items; a
                        // section left empty is still added.
                        val navigationDrawerItems = ArrayList<NavigationDrawerItem>()
                        navBar.navigationItems?.forEach { navItem ->
                            configAppLocalization.getLocalizedString(navItem.title)?.let { localizedTitle ->
                                navItem.title = localizedTitle
                            }
                            val menuItem = navigationDrawerItemFromNavigationItem(this, navItem, false)
                            menuItem?.let {
                                if (menuItem.isEnabled) {
                                    navigationDrawerItems.add(menuItem)
                                }
                            }
                        }
                        navigationDrawerSections?.add(navigationDrawerItems)
                    }
                }
            }

            // Add default items so customers can still navigate the app if they don't have any items configured
            if (bottomTabBarItems.isNullOrEmpty()) {
                // Fallback when the configuration yields no usable tabs, built with inTabBar true.
                bottomTabBarItems = ArrayList()
                addDefaultTabBarItems(true)
            }

            // Without any section a default section is built. The portal section below is appended
            // regardless, so the list is never empty afterwards.
            if (navigationDrawerSections.isNullOrEmpty()) {
                navigationDrawerSections = ArrayList()

                // Default main menu: search, favorites and the default more items
                val defaultMainMenu = ArrayList<NavigationDrawerItem>()
                defaultMainMenu.add(NavigationDrawerItem.Companion.SearchNavDrawerItem(this, inTabBar = false))
                defaultMainMenu.add(NavigationDrawerItem.Companion.FavoritesNavDrawerItem(this, inTabBar = false))
                defaultMainMenu.addAll(getDefaultMoreItems(this, false))
                navigationDrawerSections?.add(defaultMainMenu)
            }

            // Now add the stuff that isn't configurable
            val defaultPortalMenu = ArrayList<NavigationDrawerItem>()
            defaultPortalMenu.add(NavigationDrawerItem.Companion.SettingsNavDrawerItem(this, inTabBar = false))
            if (config?.allowPersonalizedNavigationBar == true) {
                defaultPortalMenu.add(NavigationDrawerItem.Companion.PersonalizeTabBarNavDrawerItem(this, inTabBar = false))
            }

            // The config switcher is built first and added only when it reports itself enabled.
            val configSwitcherItem = NavigationDrawerItem.Companion.ConfigSwitcherNavDrawerItem(this, inTabBar = false)
            if (configSwitcherItem.isEnabled) {
                defaultPortalMenu.add(configSwitcherItem)
            }

            defaultPortalMenu.add(NavigationDrawerItem.Companion.ProfileNavDrawerItem(this, inTabBar = false))
            defaultPortalMenu.add(NavigationDrawerItem.Companion.HelpCenterNavDrawerItem(this, inTabBar = false))
            navigationDrawerSections?.add(defaultPortalMenu)

            // Update the menu header based on whether only the company icon is shown
            if (config?.onlyShowCompanyIcon == true) {
                // This branch hides the logo and plus only inside the side header, while the else
                // branch shows them through activity-wide lookups.
                val header = findViewById<ViewGroup?>(R.id.sideNavMenuHeader)
                val globeImage = header?.findViewById<ImageView?>(R.id.domoLogo)
                val headerPlus = header?.findViewById<ImageView?>(R.id.plus)
                globeImage?.hide()
                headerPlus?.hide()
            } else {
                findViewById<ImageView?>(R.id.domoLogo)?.show()
                findViewById<ImageView?>(R.id.plus)?.show()
            }
        }
    }

    /**
     * Picks the app configuration to use from the stored configurations, saving its ids to the prefs.
     * May restart the home activity or open the configuration picker.
     *
     * @return the currently selected configuration
     */
    private fun findCurrentConfiguration(): AppJsonConfig? {
        // Decision order: the service's latest shipping config first; then, when none is found, no
        // id is stored or the stored id is the default literal, a choice among shipping, beta and
        // draft configs.
        val gson = DomoApplication.getDefaultGson()
        val configSets = Prefs.appConfigs
        // Prefs.appConfigs is parsed on every call. Gson returns null for null or empty
        // input, which skips the selection block below.
        val configJSON = configSets.let { gson.fromJson(it, Array<AppJsonConfig>::class.java) }
        val currentConfigId = Prefs.currentConfigId
        val currentConfigParentId = Prefs.currentParentConfigId

        // getLatestShippingConfig receives the parsed array, which is null when no configurations
        // are stored.
        var desiredConfig = DomoApplication.getApplicationComponent().appConfigurationService.getLatestShippingConfig(configJSON)

        // The stored ids are replaced by the chosen config on every call, before the comparison
        // below uses the previously read values.
        if (desiredConfig != null) {
            Prefs.currentConfigId = desiredConfig.id
            Prefs.currentParentConfigId = desiredConfig.parentId

            // Change in configuration, restart the app
            if (currentConfigParentId == null && desiredConfig.parentId != "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d" && currentConfigId != desiredConfig.id) {
                // If the desired config has a computed theme, save it down
                desiredConfig.computedTheme?.let { computedTheme ->
                    Prefs.appComputedTheme = DomoApplication.getDefaultGson().toJson(computedTheme, ComputedTheme::class.java)
                }

                // Restarts only when no parent id was stored before, the new parent is not the
                // fixed parent id, and the id differs from the stored one; the computed theme is
                // saved before the restart.
                HomeActivity.restartActivity(this)
            }
        }

        // No configuration is selected yet
        if (desiredConfig == null || Prefs.currentConfigId.isEmpty() || Prefs.currentConfigId == "domo-default") {
            // The fallback needs the parsed list. Status is matched case-insensitively against
            // shipping, beta and draft.
            if (configJSON != null) {
                // Get all shipping, beta or draft configs
                val shippingConfigs = ArrayList<AppJsonConfig>()
                for (appJsonConfig in configJSON) {
                    if (appJsonConfig.status?.uppercase() == "SHIPPING" || appJsonConfig.status?.uppercase() == "BETA" || appJsonConfig.status?.uppercase() == "DRAFT") {
                        shippingConfigs.add(appJsonConfig)
                    }
                }

                // Exactly two candidates, both shipping: if neither has the fixed parent id the
                // user picks; otherwise the other one is used and the activity restarts. Any other
                // count above one opens the picker.
                if (shippingConfigs.size > 1) {
                    if (shippingConfigs.size == 2) {
                        val shipSets = ArrayList<AppJsonConfig>()
                        for (config in shippingConfigs) {
                            if (config.status?.uppercase() == "SHIPPING") {
                                shipSets.add(config)
                            }
                        }

                        if (shipSets.size == 2) {
                            if (shipSets.isNotEmpty()) {
                                val domoDefaultConfig = shipSets.firstOrNull { it.parentId == "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d" }

                                if (domoDefaultConfig == null) {
                                    val intent = SelectAppConfigurationActivity.newIntent(this, null, true)
                                    startActivity(intent)
                                    // Returns whatever desiredConfig holds, possibly null, while
                                    // the picker activity opens.
                                    return desiredConfig
                                } else {
                                    // Only one of these is the default, so use the other config
                                    desiredConfig = shipSets.firstOrNull { it.parentId != "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d" }
                                    if (desiredConfig != null) {
                                        Prefs.currentConfigId = desiredConfig.id
                                        Prefs.currentParentConfigId = desiredConfig.parentId

                                        desiredConfig.computedTheme?.let { computedTheme ->
                                            Prefs.appComputedTheme = DomoApplication.getDefaultGson().toJson(computedTheme, ComputedTheme::class.java)
                                        }

                                        TrackingService.trackState("app_config_non_default_loaded")
                                        HomeActivity.restartActivity(this)
                                        return desiredConfig
                                    }
                                }
                            }
                        }
                    }

                    // Let the user pick a configuration
                    val intent = SelectAppConfigurationActivity.newIntent(this, null, true)
                    startActivity(intent)
                } else if (shippingConfigs.size == 1) {
                    // A single candidate is taken without saving a theme or restarting.
                    desiredConfig = shippingConfigs.first()
                    Prefs.currentConfigId = desiredConfig.id
                    Prefs.currentParentConfigId = desiredConfig.parentId

                }
            }
        }

        return desiredConfig
    }

    /**
     * Configurable nav uses the drawer-only count; otherwise buzz plus alerts, such as 3 + 2 = 5.
     * In configurable mode this never shows the globe badge, only sets its text or hides it at
     * zero.
     */
    fun updateNotificationsCount() {
        var count = 0
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            count = getBadgeCountFromLeftNav()
        } else {
            count = getMenuCountForItem("buzz") + getMenuCountForItem("alertCenter")
        }
        if (count > 0) {
            globeNotificationsIndicator?.text = count.toString()
            if (!FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                globeNotificationsIndicator?.show()
            }
        } else {
            globeNotificationsIndicator?.text = ""
            globeNotificationsIndicator?.hide()
        }
        (this as? HomeActivity)?.showHideNotificationsIcon()
    }

    fun showBackButtonOnToolbar() {
        toolbar?.also { toolbar ->
            showBackButtonOnToolbar(toolbar)
        }
    }

    /**
     * Alerts use loader 92 and buzz loader 36; each result reaches notifications through its
     * callback.
     */
    fun updateInboxCount() {
        initOrRestartLoader(92, null, alertsInboxCallback)
        initOrRestartLoader(36, null, buzzInboxCallback)
    }

    /**
     * Counts inbox items of the alert types; a null count is reported as 0.
     */
    class AlertsInboxCallback(activity: NavigationDrawerActivity) : MenuCountCallback(activity) {
        override fun getLoader(context: Context): Buzz2Loader<Any> {
            return Buzz2Loader(context, object : Buzz2Loader.Buzz2DataSource<Any> {
                override fun getParameter(): String? {
                    return null
                }

                override fun loadData(parameter: String?): Int {
                    return DomoApplication.getApplicationComponent().inboxService.loadInboxCount(InboxService.TYPES_ALERT) ?: 0
                }
            })
        }

        /**
         * Writes under the localized alerts label and refreshes badges, the tab and globe ones
         * only for a HomeActivity. MenuCountCallback then calls updateNotificationsForTabBar again
         * for any subclass.
         */
        public override fun updateCount(activity: Activity, count: Int) {
            notifications[activity.getString(R.string.nav_alerts)] = count
            (activity as? HomeActivity)?.updateNotificationsForTabBar()
            (activity as? HomeActivity)?.updateNotificationsCount()
            (activity as? NavigationDrawerActivity)?.updateNavDrawerItemCounts()
        }
    }

    /**
     * Counts inbox items of the buzz types and stores them under the buzz label, the same key the
     * unread-count observer in onResume writes.
     */
    class BuzzInboxCallback(activity: NavigationDrawerActivity) : MenuCountCallback(activity) {
        override fun getLoader(context: Context): Buzz2Loader<Any> {
            return Buzz2Loader(context, object : Buzz2Loader.Buzz2DataSource<Any> {
                override fun getParameter(): String? {
                    return null
                }

                override fun loadData(parameter: String?): Int {
                    var count = 0
                    val service = DomoApplication.getApplicationComponent().inboxService
                    val inboxItemsCount = service.loadInboxCount(InboxService.TYPES_BUZZ)
                    if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                        (mActivityRef.get())?.isGone
                    }
                    // A null inbox count leaves 0.
                    if (inboxItemsCount != null) {
                        count = inboxItemsCount
                    }
                    return count
                }
            })
        }

        public override fun updateCount(activity: Activity, count: Int) {
            notifications[activity.getString(R.string.nav_buzz)] = count
            (activity as? HomeActivity)?.updateNotificationsForTabBar()
            (activity as? HomeActivity)?.updateNotificationsCount()
            (activity as? NavigationDrawerActivity)?.updateNavDrawerItemCounts()
        }

    }

    /**
     * Loader 64 carries the certification count through certificationCenterCallback.
     */
    fun updateCertificationCenterCount() {
        initOrRestartLoader(64, null, certificationCenterCallback)
    }

    /**
     * Reuses the approvals request with a different type argument to count certification items.
     */
    class CertificationCenterCallback(activity: NavigationDrawerActivity) : MenuCountCallback(activity) {
        override fun getLoader(context: Context): Buzz2Loader<Any> {
            return Buzz2Loader(context, object : Buzz2Loader.Buzz2DataSource<Any> {
                override fun getParameter(): String? {
                    return null
                }

                override fun loadData(parameter: String?): Int {
                    val activity = mActivityRef.get()
                    // Returns 0 without a request when the activity is gone, no user is logged in
                    // or a logout is under way.
                    if (null != activity && !activity.isFinishing && !activity.isDestroyed && DomoApplication.isLoggedIn()) {
                        // Don't try to refresh anything if the user is logging out
                        if (!BaseActivity.isLoggingOut) {
                            return DomoApplication.getApplicationComponent().approvalService.requestApprovalsWaitingOnYouCountSynchronous("CC")
                        }
                    }
                    return 0
                }
            })
        }

        /**
         * Unlike the alerts and buzz callbacks, this one does not rebind drawer rows.
         */
        public override fun updateCount(activity: Activity, count: Int) {
            notifications[activity.getString(R.string.nav_certification_center)] = count
            (activity as? HomeActivity)?.updateNotificationsForTabBar()
            (activity as? HomeActivity)?.updateNotificationsCount()
        }
    }

    /**
     * Shared loader plumbing: the loader is built on the application context, and results reach
     * the activity only through the weak reference.
     */
    abstract class MenuCountCallback(activity: NavigationDrawerActivity) : LoaderManager.LoaderCallbacks<Any> {

        val mActivityRef: WeakReference<NavigationDrawerActivity>

        init {
            this.mActivityRef = WeakReference(activity)
        }

        abstract fun getLoader(context: Context): Loader<Any>

        /**
         * Final, so subclasses supply only getLoader and updateCount.
         */
        final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
            val appContext = DomoApplication.get().applicationContext
            return getLoader(appContext)
        }

        final override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
            val activity = mActivityRef.get()
            // Results that arrive after the activity is gone or finishing are dropped.
            if (null == activity || activity.isFinishing || activity.isDestroyed) {
                return
            }

            updateCount(activity, getCount(data))
            activity.updateNotificationsForTabBar()
        }

        final override fun onLoaderReset(loader: Loader<Any>) {
            // do nothing
        }

        /**
         * Any result that is not an Int, null included, counts as 0.
         */
        fun getCount(data: Any?): Int {
            var count = 0
            if (null != data) {
                if (data is Int) {
                    count = data
                }
            }
            return count
        }

        abstract fun updateCount(activity: Activity, count: Int)
    }

    /**
     * Handles both navigation loaders while holding the activity weakly; results that arrive after
     * it is gone or finishing are ignored.
     */
    class NavigationLoaderCallback(activity: NavigationDrawerActivity) : LoaderManager.LoaderCallbacks<Cursor> {

        private val activityRef: WeakReference<NavigationDrawerActivity> = WeakReference(activity)

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            val activity = activityRef.get()
            // Acts only for loader 34 with at least one row. Rows are name and value pairs, and
            // the last non-empty value for each name wins.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && loader.id == 34 &&
                data != null && data.count > 0 && data.moveToFirst()
            ) {
                var minVersion: String? = null
                var warnVersion: String? = null
                do {
                    val state = CustomerStateRecord.wrapCursor(data)
                    val name = state.name()
                    val value = state.value()
                    if (!TextUtils.isEmpty(value)) {
                        if ("domo.customer.min_version" == name) {
                            minVersion = value
                        } else if ("domo.customer.warn_version" == name) {
                            warnVersion = value
                        }
                    }
                } while (data.moveToNext())
                // Either version may be null when its row is missing or empty.
                UpgradeManager.showUpgradeWarnings(activity, DomoApplication.getCurrentAppVersion(), minVersion, warnVersion)
            }
        }

        @SuppressLint("SwitchIntDef")
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            val applicationContext = DomoApplication.get().applicationContext
            // Loader 35 queries the trial row for the current user, using 0 as the id when there
            // is no user or an empty id; any other id gets all customer state rows.
            return if (id == 35) {
                val currentUser = DomoApplication.getCurrentUser()
                val userId = if (currentUser != null && !TextUtils.isEmpty(currentUser.id)) currentUser.id else "0"
                CursorLoader(applicationContext, CustomerTrial.CONTENT_URI, null, "id=?", arrayOf(userId ?: ""), null)
            } else {
                CursorLoader(applicationContext, CustomerState.CONTENT_URI, null, null, null, null)
            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {
            // do nothing
        }
    }

    /**
     * Both helpers append to bottomTabBarItems, so their call order sets the order of tabs and
     * overflow items.
     */
    private fun addDefaultTabBarItems(inTabBar: Boolean? = null) {
        val defaultTabBarItems = getDefaultTabBarItems(this, inTabBar)
        defaultTabBarItems.forEach { item -> bottomTabBarItems?.add(item) }
    }

    private fun addDefaultMoreItems(inTabBar: Boolean? = null) {
        val defaultMoreItems = getDefaultMoreItems(this, inTabBar)
        defaultMoreItems.forEach { item -> bottomTabBarItems?.add(item) }
    }

    private fun loadChannelMetadataForMentionCounts() {
        try {
            // A new view model is created on the application for each call.
            val viewModel = BuzzViewModel(DomoApplication.get())
            viewModel.loadChannelMetadataForMentionCounts()
        } catch (e: java.lang.IllegalArgumentException) {
            // Ignored, the mention counts are simply not loaded
        }
    }

    /**
     * Gives the sheet container a fresh random id, replaces its fragment and shows the sheet. The
     * !! makes a layout without bottom_sheet_layout throw NullPointerException.
     */
    private fun openAccountBottomSheet() {
        val sheetFragment = AccountBottomSheetFragment()

        val parentLayout = findViewById<BottomSheetParentLayout?>(R.id.bottom_sheet_layout)
        val randomContainerId = abs(UUID.randomUUID().hashCode())
        parentLayout?.bottomSheetContentContainer?.id = randomContainerId

        parentLayout?.bottomSheetContentContainer?.id?.let { containerId ->
            supportFragmentManager.beginTransaction().apply {
                replace(containerId, sheetFragment, "accountBottomSheet")
                commit()
            }
        }
        parentLayout!!.showBottomSheet(1, null)
    }

    private fun openSearch() {
        TrackingService.trackAction("home_tapped_global_search")
        overlay.hide()
        openGlobalSearch()
    }

    /**
     * Configurable nav only wires the header to the account sheet; otherwise each footer button
     * closes the more panel before opening its screen.
     */
    private fun setupOnClickHandlers() {
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            val currentMoreSection = findViewById<ViewGroup?>(R.id.sideNavMenuHeader)
            currentMoreSection?.onClick {
                toggleMoreMenu(true)
                openAccountBottomSheet()
            }
        } else {
            findViewById<View?>(R.id.searchMenuButton)?.onClick {
                toggleMoreMenu(true)
                openSearch()
            }
            findViewById<View?>(R.id.helpMenuButton).onClick {
                toggleMoreMenu(true)
                openHelpCenter()
            }
            findViewById<View?>(R.id.settingsMenuButton).onClick {
                toggleMoreMenu(true)
                openSettings()
            }
            findViewById<View?>(R.id.profileButton).onClick {
                toggleMoreMenu(true)
                openProfile()
            }
        }
    }

    companion object {
        /**
         * Number of bottom slots and the length above which tabs overflow.
         */
        const val MAX_TABS = 5

        /**
         * Counts keyed by localized nav labels and shared by every instance. In this file it is
         * written only from loader callbacks and a LiveData observer, which run on the main
         * thread.
         */
        val notifications = HashMap<String, Int>()

        /**
         * Five candidates in fixed order; disabled ones are dropped, so the result may hold fewer.
         */
        fun getDefaultTabBarItems(activity: Activity, inTabBar: Boolean? = null): List<NavigationDrawerItem> {
            val menuItems = ArrayList<NavigationDrawerItem>()
            arrayListOf<NavigationDrawerItem.Companion.RegularNavigationDrawerItem>(
                NavigationDrawerItem.Companion.HomeNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.DomoAppsNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.DashboardsNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.BuzzNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.PeopleNavDrawerItem(activity, inTabBar = inTabBar)
            ).forEach { item -> if (item.isEnabled) { menuItems.add(item) } }
            return menuItems
        }

        /**
         * Nine candidates in fixed order, filtered the same way.
         */
        fun getDefaultMoreItems(activity: Activity, inTabBar: Boolean? = null): List<NavigationDrawerItem> {
            val menuItems = ArrayList<NavigationDrawerItem>()
            arrayListOf<NavigationDrawerItem.Companion.RegularNavigationDrawerItem>(
                NavigationDrawerItem.Companion.AlertsCenterNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.ApprovalsNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.TaskCenterNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.ProjectsTasksNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.MarketplaceNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.DataCenterNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.CertificationCenterNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.GoalsNavDrawerItem(activity, inTabBar = inTabBar),
                NavigationDrawerItem.Companion.AIChatNavDrawerItem(activity, inTabBar = inTabBar)
            ).forEach { item -> if (item.isEnabled) { menuItems.add(item) } }
            return menuItems
        }

        /**
         * Entity types share one item class with a normalised type, two pairs of aliased names
         * each map to one type, feature types get their own class, and unknown types return null,
         * which callers treat as not shown.
         */
        fun navigationDrawerItemFromNavigationItem(activity: Activity, navItem: NavigationItem, isInTabBar: Boolean): NavigationDrawerItem? {
            val menuItem = when (navItem.entityType) {
                "app" -> NavigationDrawerItem.Companion.EntityDrawerItem(activity, "app", navItem, isInTabBar)
                "card" -> NavigationDrawerItem.Companion.EntityDrawerItem(activity, "card", navItem, isInTabBar)
                "page" -> NavigationDrawerItem.Companion.EntityDrawerItem(activity, "page", navItem, isInTabBar)
                "app_card", "customApp" -> NavigationDrawerItem.Companion.EntityDrawerItem(activity, "app_card", navItem, isInTabBar)
                "data_app", "domoApp" -> NavigationDrawerItem.Companion.EntityDrawerItem(activity, "domoApp", navItem, isInTabBar)
                else -> {
                    when (navItem.entityType) {
                        "approvals" -> NavigationDrawerItem.Companion.ApprovalsNavDrawerItem(activity, navItem, isInTabBar)
                        "favorites" -> NavigationDrawerItem.Companion.FavoritesNavDrawerItem(activity, navItem, isInTabBar)
                        "alertCenter" -> NavigationDrawerItem.Companion.AlertsCenterNavDrawerItem(activity, navItem, isInTabBar)
                        "aiChat" -> NavigationDrawerItem.Companion.AIChatNavDrawerItem(activity, navItem, isInTabBar)
                        "personalizeTabBar" -> NavigationDrawerItem.Companion.PersonalizeTabBarNavDrawerItem(activity, navItem, isInTabBar)
                        "people" -> NavigationDrawerItem.Companion.PeopleNavDrawerItem(activity, navItem, isInTabBar)
                        "search" -> NavigationDrawerItem.Companion.SearchNavDrawerItem(activity, navItem, isInTabBar)
                        "launchpad" -> NavigationDrawerItem.Companion.LaunchpadNavDrawerItem(activity, navItem, isInTabBar)
                        "profile" -> NavigationDrawerItem.Companion.ProfileNavDrawerItem(activity, navItem, isInTabBar)
                        "buzz" -> NavigationDrawerItem.Companion.BuzzNavDrawerItem(activity, navItem, isInTabBar)
                        "help" -> NavigationDrawerItem.Companion.HelpCenterNavDrawerItem(activity, navItem, isInTabBar)
                        "home" -> NavigationDrawerItem.Companion.HomeNavDrawerItem(activity, navItem, isInTabBar)
                        "goals" -> NavigationDrawerItem.Companion.GoalsNavDrawerItem(activity, navItem, isInTabBar)
                        "pages" -> NavigationDrawerItem.Companion.DashboardsNavDrawerItem(activity, navItem, isInTabBar)
                        "certificationCenter" -> NavigationDrawerItem.Companion.CertificationCenterNavDrawerItem(activity, navItem, isInTabBar)
                        "marketplace" -> NavigationDrawerItem.Companion.MarketplaceNavDrawerItem(activity, navItem, isInTabBar)
                        "projectsAndTasks" -> NavigationDrawerItem.Companion.ProjectsTasksNavDrawerItem(activity, navItem, isInTabBar)
                        "workflowQueues" -> NavigationDrawerItem.Companion.TaskCenterNavDrawerItem(activity, navItem, isInTabBar)
                        "dataCenter" -> NavigationDrawerItem.Companion.DataCenterNavDrawerItem(activity, navItem, isInTabBar)
                        "configSwitcher" -> NavigationDrawerItem.Companion.ConfigSwitcherNavDrawerItem(activity, navItem, isInTabBar)
                        "domoApps" -> NavigationDrawerItem.Companion.DomoAppsNavDrawerItem(activity, navItem, isInTabBar)
                        "notifications" -> NavigationDrawerItem.Companion.NotificationsNavDrawerItem(activity, navItem, isInTabBar)
                        "settings" -> NavigationDrawerItem.Companion.SettingsNavDrawerItem(activity, navItem, isInTabBar)
                        else -> null
                    }
                }
            }

            return menuItem
        }

        /**
         * Only a HomeActivity gets a working listener, held through a weak reference; once that
         * activity is collected the tap does nothing. Other activities get a no-op listener. A
         * null inTabBar is passed on as true.
         */
        @JvmStatic
        fun getNavigationDrawerClickHandler(activity: Activity, type: String, navigationItem: NavigationItem? = null, inTabBar: Boolean? = true): View.OnClickListener {
            if (activity is HomeActivity) {
                val parentRef = WeakReference<Activity>(activity)
                return View.OnClickListener {
                    (parentRef.get() as? HomeActivity)?.navMenuClicked(type, navigationItem, true, inTabBar ?: true)
                }
            }
            return View.OnClickListener { }
        }
    }
}
