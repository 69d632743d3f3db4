/*
 * Hosts the app's top-level tabs, each as its own NavHostFragment inside a dedicated container
 * view, tracked in menu under a key such as "pages" or "page:42". navMenuClicked creates a tab's
 * host the first time the tab is chosen, then shows that tab's container and hides the others.
 * updateToolbar works out the toolbar, back button, notification icon and tab bar state from the
 * current tab's destination. onCreate rebinds saved hosts by fragment tag, or builds the default
 * tab in setNavigationGraph, then setupHome applies deep links and an optional follow-up intent.
 * currentItemId is the shared state that back handling, toolbar logic and getCurrentNavController
 * all read.
 */
package com.selsavan.taka.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.activities.HandleBuzzNotificationActivity
import com.selsavan.domoutils.DomoUtilsAdapter
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityHomeBinding
import com.selsavan.taka.events.TabBarChangedEvent
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.openApprovalsApp
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.managers.GuideManager
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.services.AppConfigurationService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.selsavan.taka.util.ViewUtils
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import ru.gildor.coroutines.retrofit.Result

/**
 * The activity is added as a destination listener on every tab's NavController, so hidden tabs
 * report changes too; onDestinationChanged updates the toolbar only for the current tab's
 * controller.
 */
class HomeActivity : NavigationDrawerActivity(), RootLevelActivity, NavController.OnDestinationChangedListener {
    companion object {
        /**
         * handleDeepLinks reads this with a default of -1, which it treats as "no destination
         * requested".
         */
        const val EXTRA_DESTINATION_ID = "destinationId"
        const val EXTRA_DESTINATION_ARGS = "destinationArgs"
        private const val EXTRA_FIRST_LAUNCH = "firstLaunch"
        private const val EXTRA_NAVIGATION_ITEM = "navigationItem"
        private const val DEEP_LINK_TYPE = "deepLinkType"
        private const val EXTRA_NAVIGATE_TO_TAB = "navigateToTab"
        private const val MENU = "menu"
        private const val CURRENT_ITEM_ID = "currentItemId"

        /**
         * Static, so it is shared by every HomeActivity instance; setTaskId writes it, clearTaskId
         * resets it to 0, and setCurrentTask passes it on.
         */
        @JvmStatic
        var rootActivityTaskId = 0

        /**
         * @return Non-null intent of HomeActivity
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context?,
            firstLaunch: Boolean = false,
            navigationItem: NavigationItem? = null,
            destinationId: Int? = null,
            destinationArgs: Bundle? = null,
            targetDomain: String? = null,
            targetUserId: String? = null,
            action: String? = null,
            checkForSpace: String? = null
        ): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_FIRST_LAUNCH, firstLaunch)
            intent.putExtra(EXTRA_NAVIGATION_ITEM, navigationItem)
            // The title falls back to the nav_home string, and is null when both navigationItem
            // and context are null.
            val pageTitle = navigationItem?.title ?: context?.getString(R.string.nav_home)
            intent.putExtra("pageTitle", pageTitle)
            intent.putExtra(EXTRA_DESTINATION_ID, destinationId)
            intent.putExtra(EXTRA_DESTINATION_ARGS, destinationArgs)
            intent.putExtra("targetDomain", targetDomain)
            intent.putExtra("targetUserId", targetUserId)
            intent.putExtra(DEEP_LINK_TYPE, action)
            // The checkForSpace argument is stored under the navigate-to-tab key; handleDeepLinks
            // passes its value to navMenuClicked as a tab type.
            intent.putExtra(EXTRA_NAVIGATE_TO_TAB, checkForSpace)
            return intent
        }

        /**
         * Restart an activity
         *
         * @param activity Activity
         */
        fun restartActivity(activity: Activity?) {
            // Restarts with the activity's own intent, so any extras still on it are replayed;
            // handleDeepLinks removes its extras after use for this reason. Calling
            // overridePendingTransition(0, 0) around finish and start suppresses both animations.
            if (activity == null) return
            val intent = activity.intent
            activity.overridePendingTransition(0, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.finish()
            activity.overridePendingTransition(0, 0)
            activity.startActivity(intent)
        }
    }

    /**
     * Intent that should be launched after this activity
     */
    private val nextIntent: Intent? by lazy {
        // Lazy, so the extra is read once, from the intent that was current on first access.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("nextIntent", Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("nextIntent")
        }
    }

    private val deepLinkType: String? by lazy {
        intent.getStringExtra(DEEP_LINK_TYPE)
    }

    private lateinit var binding: ActivityHomeBinding

    /**
     * Only a starting value; onCreate overwrites it with the saved key or a fresh
     * getDefaultItem().
     */
    var currentItemId = getDefaultItem()

    /**
     * Destinations that draw their own tab strip under the toolbar; updateToolbar gives the
     * toolbar zero elevation on them so no shadow separates it from the tabs.
     */
    private val destinationsWithTabs = arrayOf(
        R.id.notificationTabsFragment,
        R.id.dataCenterListsContainerFragment,
        R.id.projectTabsContainerFragment,
        R.id.alertDetailsFragment,
        R.id.peopleHome,
        R.id.notificationSettingsFragment,
        R.id.certificationsWaitingOnYouFragment,
        R.id.certificationsSubmittedByYou,
        R.id.projectDetailsFragment,
        R.id.certificationCenterFragment,
        R.id.moreFragment
    )
    /**
     * On these destinations the tab bar is hidden and the window switches to ADJUST_RESIZE so the
     * keyboard pushes the content up.
     */
    private val hideTabBarDestinations = arrayOf(
        R.id.buzzChannelFragment
    )
    /**
     * Pool of five containers for entity tabs (pages, apps, cards and similar).
     * getViewContainerForId takes from the front, and onCreate removes containers already used by
     * restored tabs. Once the pool is empty, further entity tabs get container 0 and are not
     * created.
     */
    private val availableEntityViews = mutableListOf(
        R.id.entity1FragmentContainer,
        R.id.entity2FragmentContainer,
        R.id.entity3FragmentContainer,
        R.id.entity4FragmentContainer,
        R.id.entity5FragmentContainer
    )

    /**
     * Maps a tab key to its container view id and host fragment. Only the container ids survive
     * recreation; the hosts are found again by fragment tag.
     */
    val menu = HashMap<String, Pair<Int, NavHostFragment>>() //ID of container block, and NavHostFragment

    /**
     * True on the first launch of [HomeActivity]
     */
    private var firstLaunch: Boolean? = null

    /**
     * Set in onCreate: from setNavigationGraph it is the default tab's controller, and after
     * recreation it is the controller of the tab that was current. handleDeepLinks and setupHome
     * navigate and pop on it whichever tab is showing.
     */
    private lateinit var navController: NavController

    /**
     * Does nothing when the current tab has no host or no destination yet.
     */
    private fun updateToolbar() {
        getCurrentNavController()?.currentDestination?.let {
            updateToolbar(it)
        }
    }

    /**
     * Decides the home action first, then elevation, the search field, the title, tab bar
     * visibility and the soft-input mode. Later branches can override earlier ones: aiTabsFragment
     * hides the toolbar and tab bar even after showTabBar has run.
     */
    private fun updateToolbar(destination: NavDestination) {
        invalidateOptionsMenu()
        if (isRootDestination()) {
            usingBackButtonOnActionBar = false
            // For a root destination, the order is: the isSaasSaasUser check first, then the
            // default tab, then any other tab's root.
            if (DomoApplication.isSaasSaasUser()) {
                setSettingsAsHomeAction()
            } else if (getDefaultItem() == currentItemId) {
                if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                    showHideNotificationsIcon()
                    setupDrawerToggle()
                } else if (bottomTabBarItems?.size ?: 0 > 5) {
                    setNotificationsAsHomeAction()
                } else {
                    setSettingsAsHomeAction()
                }
            } else {
                if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                    showHideNotificationsIcon()
                    setupDrawerToggle()
                } else {
                    findViewById<ImageView>(R.id.globeNotificationIcon)?.hide()
                    globeNotificationsIndicator?.hide()
                }

                // A root screen of a non-default tab shows no up arrow; back from there returns to
                // the default tab (see onBackPressed).
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        } else {
            // Any screen below a root hides the notification globe and shows a back button
            // instead.
            findViewById<ImageView>(R.id.globeNotificationIcon)?.hide()
            globeNotificationsIndicator?.hide()
            showBackButtonOnToolbar()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        if (destinationsWithTabs.contains(destination.id)) {
            toolbar?.elevation = 0f
        } else {
            // 4 dp converted to pixels for the normal toolbar shadow.
            toolbar?.elevation = 4f.dpToPx()
        }

        // The toolbar search field is shown only on the global search screen and hidden everywhere
        // else.
        when (destination.id) {
            R.id.globalSearchFragment -> toolbar?.findViewById<View>(R.id.searchLayout).show()
            else -> toolbar?.findViewById<View>(R.id.searchLayout).hide()
        }

        supportActionBar?.subtitle = null
        supportActionBar?.title = destination.label

        // The tab bar is built once, lazily, on the first toolbar update; onTabBarChanged rebuilds
        // it when the tab items change.
        if (!hasCreatedTabBar) {
            setUpTabBar()
        }
        updateTabColors(currentItemId)
        if (hideTabBarDestinations.contains(destination.id)) {
            hideTabBar()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            showTabBar()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // Make sure to hide the guide while changing pages
        binding.guideContainer.hide()


        // Have the status bar match toolbar
        DomoUtilsAdapter.setCustomColorForStatusBar(this)

        // The AI screen takes the full window. hideTabBar does nothing at a root destination, so
        // if this screen is a root the tab bar stays visible.
        if (destination.id == R.id.aiTabsFragment) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            toolbar?.hide()
            hideTabBar()
        } else {
            // With exactly one tab marked showFullScreen, the toolbar is hidden and a floating
            // button gives access to settings instead.
            if (bottomTabBarItems?.size == 1 && bottomTabBarItems?.getOrNull(0)?.navigationItem?.showFullScreen == true) {
                toolbar?.hide()
                binding.fullScreenSettingsButton.show()
                binding.fullScreenSettingsButton.onClick {
                    openSettings()
                }
            } else {
                toolbar?.show()
                binding.fullScreenSettingsButton.hide()
            }
        }
    }

    /**
     * Builds the key of the first tab bar item. For example, itemId "page" with entityId "42"
     * gives "page:42", without an entityId it gives "page", and with no items it gives "home".
     * navMenuClicked builds keys in the same format so they match menu entries.
     */
    private fun getDefaultItem() = when (val firstItem = bottomTabBarItems?.getOrNull(0)) {
        null -> "home"
        else -> "${firstItem.itemId}${if (firstItem.navigationItem?.entityId == null) "" else ":${firstItem.navigationItem?.entityId}"}"
    }

    /**
     * Returns 0 for unknown types, which navMenuClicked treats as "cannot create this tab".
     * "launchpad" matches the first branch, so it takes a pooled container.
     */
    private fun getViewContainerForId(type: String): Int {
        return when (type) {
            "launchpad", "app", "page", "data_app", "domoApp", "card", "customApp", "app_card" -> {
                // Each call for an entity type consumes one pooled container. The code here never
                // returns a container to the pool.
                if (availableEntityViews.size > 0) availableEntityViews.removeAt(0) else 0
            }
            "home" -> R.id.homeFragmentContainer
            "pages" -> R.id.pagesFragmentContainer
            "more" -> R.id.moreFragmentContainer
            "dataCenter" -> R.id.dataCenterFragmentContainer
            "projectsAndTasks" -> R.id.projectsAndTasksFragmentContainer
            "people" -> R.id.peopleFragmentContainer
            "marketplace" -> R.id.appStoreFragmentContainer
            "certificationCenter" -> R.id.certificationFragmentContainer
            "notifications" -> R.id.notificationsFragmentContainer
            "favorites" -> R.id.globalFavoritesFragmentContainer
            "launchpad" -> R.id.launchpadFragmentContainer
            "buzz" -> R.id.buzzFragmentContainer
            "profile" -> R.id.profileFragmentContainer
            "settings" -> R.id.settingsFragmentContainer
            "help" -> R.id.helpCenterFragmentContainer
            "workflowQueues" -> R.id.taskCenterFragmentContainer
            "alertCenter" -> R.id.alertCenterFragmentContainer
            "approvals" -> R.id.approvalsFragmentContainer
            "aiChat" -> R.id.aiChatFragmentContainer
            "configSwitcher" -> R.id.switchConfigurationFragmentContainer
            "personalizeTabBar" -> R.id.personalizeTabBarFragmentContainer
            "domoApps" -> R.id.dataAppsFragmentContainer

            else ->
                // Do nothing
                0
        }
    }

    /**
     * Updates the push exclusions for the new configuration, then records the draft hash if
     * needed, and finally offers a restart unless the user has already chosen to wait.
     */
    private suspend fun handleCurrentConfigurationUpgrade(
        appConfigurationService: AppConfigurationService,
        previousSelectedConfig: AppJsonConfig,
        currentConfigHash: Int
    ) {
        DomoApplication.getApplicationComponent().notificationSettingsService.setPushExclusions(
            appConfigurationService.getPushNotificationExclusionsForCurrentConfig(), true
        )
        // Storing the hash means the same draft no longer satisfies the DRAFT condition in
        // checkForLatestConfigurations on later checks.
        if (previousSelectedConfig.status == "DRAFT" && Prefs.currentConfigHash != currentConfigHash) {
            // Store the hash of the draft configuration currently on the device
            Prefs.currentConfigHash = currentConfigHash
        }
        // The wait button sets this flag, and nothing here clears it, so after one "wait" this
        // path shows no more dialogs.
        if (!Prefs.reloadConfOnlyAfterRestart) {
            withContext(
                Dispatchers.Main
            ) {
                // Checked after switching to the main thread, because the activity may have
                // finished while the configuration was being fetched.
                if (isGone) return@withContext
                val alertDialog = MaterialDialog(this@HomeActivity)

                alertDialog.title(R.string.configuration_changed)
                alertDialog.message(R.string.configuration_changed_paragraph)
                // Not cancelable, so the user must pick one of the two buttons.
                alertDialog.cancelable(false)

                alertDialog.positiveButton(R.string.wait) {
                    Prefs.reloadConfOnlyAfterRestart = true
                    TrackingService.trackState(
                        "app_config_upgrade_dialog", mapOf("user_choice" to "wait")
                    )
                }

                alertDialog.negativeButton(R.string.upgrade_now) {
                    TrackingService.trackState(
                        "app_config_upgrade_dialog", mapOf("user_choice" to "upgrade")
                    )
                    // Restarting recreates the tabs and toolbar under the newly saved
                    // configuration.
                    restartActivity(this@HomeActivity)
                }
                alertDialog.show()
            }
        }
    }

    // Sets up logic for any deep links to open to a specific destination
    private fun handleDeepLinks() {
        // The extra is removed before it is used, so onNewIntent or restartActivity, which reuse
        // this intent, do not switch tabs again.
        intent.getStringExtra(EXTRA_NAVIGATE_TO_TAB)?.let {
            intent.removeExtra(EXTRA_NAVIGATE_TO_TAB)
            navMenuClicked(it)
        }

        val navigateToDestination = intent.getIntExtra(EXTRA_DESTINATION_ID, -1)
        if (navigateToDestination != -1) {
            intent.removeExtra(EXTRA_DESTINATION_ID)
            // The navigation arguments are read with the API-specific getParcelableExtra overload.
            val arguments =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                    EXTRA_DESTINATION_ARGS, Bundle::class.java
                ) else intent.getParcelableExtra<Bundle>(
                    EXTRA_DESTINATION_ARGS
                )
            // Navigates on navController (see its field comment), even if the extra above has just
            // switched to another tab.
            navController.navigate(navigateToDestination, arguments)
            intent.removeExtra(EXTRA_DESTINATION_ARGS)
        }
    }

    /**
     * Only these three activity classes may be launched from the nextIntent extra; anything else
     * is ignored.
     */
    private fun isAllowedNextIntent(className: String?): Boolean {
        if (className == null) return false
        return className == NewCardDetailsActivity::class.java.name
                || className == DeepLinkManagerActivity::class.java.name
                || className == HandleBuzzNotificationActivity::class.java.name
    }

    /**
     * A screen counts as root when the entry below it is the navigation graph's "emptyFragment".
     * This is false when there is no current controller or no previous entry.
     */
    private fun isRootDestination() = getCurrentNavController()?.previousBackStackEntry?.destination?.displayName?.contains("emptyFragment") == true

    /**
     * Returns true only if at least one pop happened. navMenuClicked uses this to tell a re-tap
     * that went back to the root apart from a re-tap on a root screen.
     */
    private fun popToRoot(): Boolean {
        var popped = false
        while (!isRootDestination()) {
            getCurrentNavController()?.popBackStack()
            popped = true
        }
        return popped
    }

    @SuppressLint("CommitTransaction")
    private fun setNavigationGraph() {
        val itemData = bottomTabBarItems?.getOrNull(0)?.navigationItem
        // Drops the entity part of the key: "page:42" becomes "page".
        val itemType = getDefaultItem().split(":").first()
        val rootNavigationId = NavigationItem.getRootNavigationForItem(itemType)
        val arguments = NavigationItem.getNavArgsForType(
            itemType,
            itemData?.entityId,
            itemData?.title,
            itemData?.appURL,
            itemData,
            true
        )
        val viewContainerResId = getViewContainerForId(itemType)

        val navHostFragment = NavHostFragment.create(R.navigation.root_navigation)
        // The fragment tag is the tab key, so onCreate can find this host with findFragmentByTag
        // after recreation. commitNow makes navController usable straight away.
        supportFragmentManager.beginTransaction().add(viewContainerResId, navHostFragment, getDefaultItem()).commitNow()

        navController = navHostFragment.navController
        // The listener is added before the graph is set, so the first navigation also reaches
        // onDestinationChanged.
        navController.addOnDestinationChangedListener(this)
        val navGraph = navController.navInflater.inflate(R.navigation.root_navigation)
        navController.graph = navGraph

        menu[getDefaultItem()] = Pair(viewContainerResId, navHostFragment)
        // Popping up to the root destination inclusively leaves a single copy of it on the stack.
        navController.navigate(rootNavigationId, arguments, NavOptions.Builder().setPopUpTo(rootNavigationId, true).build())
        // The root screen is added now, not after onCreate, so a deep link's switch to another tab
        // (handleDeepLinks) finds it and hides its menu too.
        navHostFragment.childFragmentManager.executePendingTransactions()
    }

    /**
     * Runs from onCreate for a fresh start, and from onNewIntent with popBackstack = true so the
     * default tab starts again from its root.
     */
    private fun setupHome(popBackstack: Boolean = false) {
        if (popBackstack) {
            // The default tab is popped until its root screen is on top, or until its stack is
            // empty.
            while (navController.currentDestination != null && navController.previousBackStackEntry?.destination?.displayName?.contains("emptyFragment") != true) {
                navController.popBackStack()
            }
        }

        // The intent flag is read only once; afterwards firstLaunch is set to false, so later
        // intents never launch nextIntent.
        if (firstLaunch == null) {
            firstLaunch = intent.getBooleanExtra(EXTRA_FIRST_LAUNCH, false)
        }

        handleDeepLinks()

        if (firstLaunch == true) {
            firstLaunch = false
            nextIntent?.component?.className?.let {
                if (isAllowedNextIntent(it)) {
                    // Posting the launch lets it run after the current message. sNextIntentName is
                    // set before the start so it can be read once the activity has been started.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            DomoApplication.sNextIntentName = it
                            startActivity(nextIntent)
                            ViewUtils.defaultEnterTransition(this)
                        },
                        1L
                    )
                }
            }
        }
    }

    /**
     * Fetches configurations, possibly from cache. If the result differs from what was stored, it
     * saves the new data and, when the shipping configuration changed, offers an upgrade through
     * handleCurrentConfigurationUpgrade.
     */
    suspend fun checkForLatestConfigurations(useCache: Boolean) {
        // The configurations stored before the fetch give the old shipping config to compare
        // against.
        val oldConfigs = DomoApplication.getDefaultGson().fromJson(
            Prefs.appConfigs, Array<AppJsonConfig>::class.java
        )
        val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
        val oldShippingConfig = appConfigurationService.getLatestShippingConfig(oldConfigs)

        val response = appConfigurationService.getDomoAppConfigurations(useCache)

        // A null response or a finished activity ends the check without saving anything.
        if (response == null || isGone) return
        if (response is Result.Ok<ResponseBody>) {
            val configJson = response.value.string()
            // Skips processing when the fetched JSON hashes to the stored non-zero hash and the
            // old shipping config is absent or has a parentId. A matching hash with an old
            // shipping config whose parentId is null is still reprocessed.
            if (Prefs.appConfigsHash != 0 && Prefs.appConfigsHash == configJson.hashCode() && (oldShippingConfig == null || oldShippingConfig.parentId != null)) {
                return
            } else {
                try {
                    appConfigurationService.processAndSaveAppConfiguration(configJson)
                    val configArray = DomoApplication.getDefaultGson().fromJson(
                        Prefs.appConfigs, Array<AppJsonConfig>::class.java
                    )
                    val newShippingConfig =
                        appConfigurationService.getLatestShippingConfig(configArray)
                    // A missing shipping config hashes to 0 for the comparison below.
                    val currentConfigHash = newShippingConfig?.hashCode() ?: 0

                    // Upgrade when the shipping config id changed, or when the old config is a
                    // DRAFT whose content hash differs from the one stored in Prefs.
                    if ((oldShippingConfig != null && oldShippingConfig.id != newShippingConfig?.id) || (oldShippingConfig?.status == "DRAFT" && Prefs.currentConfigHash != currentConfigHash)) {
                        handleCurrentConfigurationUpgrade(
                            appConfigurationService, oldShippingConfig, currentConfigHash
                        )
                    }
                    TrackingService.trackState(
                        "app_config_reloaded", mapOf("loaded_from_server" to true)
                    )
                } catch (ex: Exception) {
                    TrackingService.trackState("app_config_load_failed")
                }
            }
        }
    }

    override fun clearTaskId() {
        rootActivityTaskId = 0
    }

    fun clickDefaultItem() {
        navMenuClicked(getDefaultItem(), isDefaultItem = true)
    }

    override fun forcePortrait(): Boolean {
        return false
    }

    fun getCurrentDestination(): NavDestination? {
        return getCurrentNavController()?.currentDestination
    }

    /**
     * Null while currentItemId has no host in menu.
     */
    fun getCurrentNavController() = menu[currentItemId]?.second?.navController

    fun hideTabBar() {
        // The tab bar always stays on root screens, so only a screen below a root can hide it.
        if (isRootDestination()) return
        tabBar.hide()
        topShadow.hide()
        circleShadow.hide()
        tabMoreMenu.hide()
        tabOptionMoreMenu.hide()
    }

    /**
     * Called when the selected navigation item has changed.
     *
     * @param type The type of navigation item that was selected. Ex: Pages
     * @param navigationItem The [NavigationItem] extra data corresponding to the selected navigation item.
     * @param popBackstackOnSecondClick Should pop backstack if re-selecting the item?
     * @param isInTabBar If the destination is located in the tab bar
     *
     * @return True if the new navigation item is successfully coming into focus and layouts needs to be updated.
     */
    @SuppressLint("CommitTransaction")
    fun navMenuClicked(type: String, navigationItem: NavigationItem? = null, popBackstackOnSecondClick: Boolean = false, isInTabBar: Boolean = true, isDefaultItem: Boolean = false): Boolean {
        // The finally block runs updateToolbar on every exit, including the early returns and the
        // false result.
        try {
            var itemId: String = type
            var entityId: String? = navigationItem?.entityId
            // A key such as "page:42" is split only when its prefix is an entity type, and then
            // its entity id replaces navigationItem's. limit = 2 keeps any further colons inside
            // the entity id; other keys are used whole.
            if (type.contains(":")) {
                val itemIdArray = type.split(":", limit = 2)
                if (NavigationItem.isEntity(itemIdArray[0])) {
                    itemId = itemIdArray[0]
                    val size = itemIdArray.size
                    if (size > 1) {
                        entityId = itemIdArray[1]
                    }
                }
            }

            val entityTitle = navigationItem?.title

            // These types open an activity or run an action instead of a tab. For approvals, a
            // false result from openApprovalsApp falls through to the normal tab path.
            if ((itemId == "domoApp" || itemId == "data_app") && !isInTabBar) {
                startActivity(DataAppActivity.newIntent(this, entityId))
                return true
            } else if (itemId == "goals") {
                openGoalsApp()
                return true
            } else if (itemId == "approvals") {
                if (openApprovalsApp()) return true
            } else if (itemId == "search") {
                TrackingService.trackAction("home_tapped_global_search")
                overlay.hide()
                openGlobalSearch()
                return true
            }

            @IdRes val fragmentId = NavigationItem.getRootNavigationForItem(itemId)

            val arguments = NavigationItem.getNavArgsForType(itemId, entityId, entityTitle, navigationItem?.appURL, navigationItem, isInTabBar)

            // Builds the key in getDefaultItem's format, for example "page" and "42" give
            // "page:42".
            val menuItemId = "$itemId${if (entityId == null) "" else ":$entityId"}"

            // Re-tapping the current tab pops it to its root and stops there; if it was already at
            // the root, the normal path below runs.
            if (popBackstackOnSecondClick && menuItemId == currentItemId && popToRoot()) return true

            // Types with no root destination are not switched to, but the finally block still
            // refreshes the toolbar.
            if (fragmentId == 0) return false

            // A host is made once per key. If no container is available, none is made, the loop
            // below matches no key, currentItemId stays the same and the method still returns
            // true.
            if (menu[menuItemId] == null) {
                val viewContainerResId = getViewContainerForId(itemId)
                if (viewContainerResId != 0) {
                    val navHostFragment = NavHostFragment.create(R.navigation.root_navigation)
                    supportFragmentManager.beginTransaction().add(viewContainerResId, navHostFragment, menuItemId).commitNow()

                    menu[menuItemId] = Pair(viewContainerResId, navHostFragment)
                    // Popping up to the root destination inclusively keeps a single copy of it at
                    // the bottom of the new tab's stack.
                    navHostFragment.navController.navigate(fragmentId, arguments, NavOptions.Builder().setPopUpTo(fragmentId, true).build())
                    navHostFragment.navController.addOnDestinationChangedListener(this)
                }
            }

            // Tab switching works by showing and hiding container views, not through fragment
            // transactions. So onHiddenChanged is called by hand to tell each child fragment
            // whether it became visible, and its menu visibility follows, so a hidden tab's screen
            // neither adds toolbar items nor takes their clicks.
            for (entry in menu) {
                if (entry.key == menuItemId) {
                    // The current tab changes here, before updateToolbar, which reads the tab
                    // through getCurrentNavController.
                    currentItemId = menuItemId
                    findViewById<View>(entry.value.first)?.show()

                    var destination = entry.value.second.navController.currentDestination
                    if (destination != null) {
                        updateToolbar(destination)
                        GuideManager.hideTooltipImmediately()
                    }
                    for (fragment in entry.value.second.childFragmentManager.fragments) {
                        fragment.onHiddenChanged(false)
                        fragment.setMenuVisibility(true)
                    }
                } else {
                    findViewById<View>(entry.value.first)?.hide()
                    for (fragment in entry.value.second.childFragmentManager.fragments) {
                        fragment.onHiddenChanged(true)
                        fragment.setMenuVisibility(false)
                    }
                }
            }
            return true
        } finally {
            updateToolbar()
        }
    }

    /**
     * Back is handled in this order: close the more menu, run the dispatcher callbacks, close the
     * bottom sheet, finish on homeTileFragment or the default tab's root, return to the default tab
     * from another tab's root,
     * then pop.
     */
    override fun onBackPressed() {
        // The keyboard is hidden first, whichever branch then handles the back press.
        KeyboardUtils.hideSoftKeyboard(this)

        if (tabMoreMenu?.visibility == View.VISIBLE) {
            toggleMoreMenu(true)
        } else if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else if (bottomSheet?.isBottomSheetOpen() == true) {
            bottomSheet?.hideBottomSheet(null)
        } else if (getCurrentDestination()?.id == R.id.homeTileFragment || (isRootDestination() && currentItemId == getDefaultItem())) {
            finish()
        } else if (isRootDestination()) {
            // From the root of any other tab, back switches to the default tab instead of closing.
            navMenuClicked(getDefaultItem())
        } else {
            // Below a root, back pops one screen in the current tab only.
            getCurrentNavController()?.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and font are applied before the layout is inflated.
        DomoApplication.get().setupAppTheme()
        DomoApplication.get().setupFont()
        binding = ActivityHomeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setupNavigationDrawer(savedInstanceState)

        // The saved key lets the same tab be current again after recreation.
        currentItemId = savedInstanceState?.getString(CURRENT_ITEM_ID) ?: getDefaultItem()
        // The saved map holds tab keys and container ids. Values are read as Number and keys cast
        // to String when rebinding.
        val menu = when {
            VERSION.SDK_INT >= VERSION_CODES.TIRAMISU -> {
                savedInstanceState?.getSerializable(MENU, HashMap::class.java) ?: hashMapOf<String, Int>()
            }
            else -> {
                @Suppress("DEPRECATION")
                savedInstanceState?.getSerializable(MENU) as? HashMap<*, *> ?: hashMapOf<String, Int>()
            }
        }
        for (menuItem in menu) {
            val menuItemId = menuItem.key as String
            val containerViewId = (menuItem.value as Number).toInt()
            // The FragmentManager has already restored the hosts, and each is found by the tab key
            // used as its tag. A key whose host is missing is dropped.
            val navHostFragment = supportFragmentManager.findFragmentByTag(menuItemId)
            if (navHostFragment is NavHostFragment) {
                this.menu[menuItemId] = Pair(containerViewId, navHostFragment)
                // Taking restored containers out of the pool stops a new entity tab from reusing
                // one.
                availableEntityViews.remove(containerViewId)
                navHostFragment.navController.addOnDestinationChangedListener(this)
            }
        }

        // Runs after the tab hosts are rebound, and stops setup if the user is being logged out.
        if (finishIfLoggingOut()) {
            return
        }

        applicationComponent.inject(this)

        // After recreation the restored current tab supplies navController; a fresh start, or a
        // current tab without a host, builds the default tab.
        val oldNavController = this.menu[currentItemId]?.second?.navController
        if (savedInstanceState != null && oldNavController != null) {
            navController = oldNavController
        } else {
            setNavigationGraph()
        }

        // A notification meant for another user instance is passed on, and this activity does no
        // further setup.
        if (deepLinkType.equals("notification") && MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)) {
            return
        }

        // On a fresh start deep links and nextIntent are applied; after recreation only the
        // toolbar is refreshed.
        if (savedInstanceState == null) {
            setupHome()
        } else {
            navController.currentDestination?.let { updateToolbar(it) }
        }

        // Shows the current tab's container, hides the others and sets each tab's fragments'
        // hidden state and menu visibility.
        navMenuClicked(currentItemId, isDefaultItem = true)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Hidden tabs also report destination changes; only the current one changes the toolbar.
        // The tooltip and keyboard are dismissed for any change.
        if (controller == getCurrentNavController()) {
            updateToolbar(destination)
        }
        GuideManager.hideTooltipImmediately()
        KeyboardUtils.hideSoftKeyboard(this)
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is set first, so setupHome and handleDeepLinks read its extras.
        setIntent(intent)
        super.onNewIntent(intent)
        setupHome(true)
    }

    override fun onResume() {
        super.onResume()
        // Registration and the configuration check happen on every resume, and only while this
        // feature is enabled; the check uses the cache.
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            DomoApplication.register(this)
            launch(Dispatchers.IO) {
                checkForLatestConfigurations(true)
            }
        }
    }

    /**
     * Only tab keys and container ids are saved, because onCreate gets the fragments back by tag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val menu = HashMap<String, Int>()
        for (entry in this.menu) {
            menu[entry.key] = entry.value.first
        }
        outState.putSerializable(MENU, menu)
        outState.putString(CURRENT_ITEM_ID, currentItemId)
    }

    /**
     * An Otto event handler. A tab bar change rebuilds the bar and refreshes the notification
     * count.
     */
    @Subscribe
    fun onTabBarChanged(@Suppress("UNUSED_PARAMETER") event: TabBarChangedEvent) {
        setUpTabBar()
        updateNotificationsCount()
    }

    override fun openBuzz() {
        navMenuClicked("buzz")
    }

    override fun openGlobalSearch() {
        // Opens search inside the current tab's stack, so back returns to the screen it was opened
        // from.
        getCurrentNavController()?.navigate(R.id.globalSearchAction)
    }

    override fun openHelpCenter() {
        navMenuClicked("help")
    }

    override fun openNotifications() {
        // With configurable navigation, notifications open as their own tab; otherwise they are
        // pushed onto the current tab's stack.
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            navMenuClicked("notifications")
        } else {
            getCurrentNavController()?.navigate(R.id.rootNotifications)
        }
    }

    override fun openProfile() {
        navMenuClicked("profile")
    }

    override fun openSettings() {
        navMenuClicked("settings")
    }

    override fun setCurrentTask() {
        DomoApplication.setCurrentTask(this, rootActivityTaskId, getString(R.string.nav_home))
    }

    override fun setTaskId(taskId: Int) {
        rootActivityTaskId = taskId
    }

    /**
     * With configurable navigation the globe icon shows only on root screens; without it, the
     * indicator shows only on homeTileFragment. In either case it is also hidden while the toolbar
     * is gone or has zero height.
     */
    fun showHideNotificationsIcon() {
        if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
            if (!isRootDestination()) {
                findViewById<ImageView>(R.id.globeNotificationIcon)?.hide()
                return
            }
        } else {
            val destination = getCurrentNavController()?.currentDestination
            if (destination?.displayName?.contains("homeTileFragment") == false) {
                globeNotificationsIndicator.hide()
                return
            }
        }
        if (toolbar?.visibility == View.GONE || toolbar?.height == 0) {
            findViewById<ImageView>(R.id.globeNotificationIcon)?.hide()
            globeNotificationsIndicator?.hide()
            return
        }

        val count = findViewById<TextView>(R.id.globeNotificationCounter)

        try {
            // The counter text is parsed as an integer: "3" shows the icon or the counter, "0"
            // hides it, and text that is not a number, such as "", throws and hides the counter.
            if (count?.text != null && count.text.toString().toInt() > 0) {
                if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                    findViewById<ImageView>(R.id.globeNotificationIcon)?.show()
                    count.hide()
                } else {
                    count.show()
                }
            } else {
                if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                    findViewById<ImageView>(R.id.globeNotificationIcon)?.hide()
                } else {
                    count?.hide()
                }
            }
        } catch (e: NumberFormatException) {
            count.hide()
        }
    }

    fun showTabBar() {
        // The bar appears only with two or more items; a single tab gets no tab bar.
        if ((bottomTabBarItems?.size ?: 0) > 1) {
            if (!hasCreatedTabBar) {
                setUpTabBar()
            }
            tabBar.show()
            topShadow.show()
            // More than five items without configurable navigation add the overflow button and its
            // shadow. The overflow menu itself starts closed.
            if ((bottomTabBarItems?.size ?: 0) > 5 && !FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                circleShadow.show()
                tabOptionMoreMenu?.show()
            }
            tabMoreMenu?.hide()
        }
    }
}
