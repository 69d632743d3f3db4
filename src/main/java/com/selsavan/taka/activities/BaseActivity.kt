/*
 * Shared base activity that wraps each subclass's lifecycle with app-wide checks. On create it
 * applies the theme, phone orientation, push connection and root-level task bookkeeping. On resume
 * it handles a pending logout, enforces the device-security screens, may move an override task to
 * the front, forces out guest accounts, tags crash reports with the current user and registers a
 * bus listener that onPause unregisters again. Logout state is shared through the companion's
 * volatile isLoggingOut flag and the sLogoutGate latch, which finishIfLoggingOut counts down when
 * it finishes a task. Permission results flow through EasyPermissions, where request codes 4 and
 * 13 drive a call retry and push registration.
 */
package com.selsavan.taka.activities

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.loader.app.LoaderManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.domoutils.activities.DomoUtilsBaseActivity
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.brand.ThemeProvider
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.events.SendEmailEvent
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.injection.modules.ActivityModule
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ContactUtils
import com.selsavan.taka.util.TestUtils
import com.selsavan.taka.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.otto.Subscribe

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Response
import com.selsavan.domoutils.extensions.censorUserData
import com.selsavan.domoutils.extensions.setSearchViewMenuIcon
import com.selsavan.domoutils.extensions.tintIcons

/**
 * Implements the EasyPermissions callbacks so that onPermissionsGranted and onPermissionsDenied
 * receive the results that onRequestPermissionsResult forwards.
 */
@Instrumented
abstract class BaseActivity : DomoUtilsBaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Holds the anonymous bus subscriber created in each onResume, so onPause can unregister that
     * same instance; it stays null until the first resume.
     */
    private var busEventListener: Any? = null

    /**
     * Set in onCreate when the launch intent carries a widgetLink extra; it stops onResume from
     * moving another task to the front.
     */
    private var suppressTaskOverride: Boolean = false
    /**
     * Becomes true only when onResume moved the override task to the front; it is reset to false
     * on resumes that continue past that step.
     */
    var restoreFromBackground: Boolean = false

    /**
     * Set by showBackButtonOnToolbar; it makes onBackPressed play the default exit transition.
     */
    var usingBackButtonOnActionBar: Boolean = false

    val applicationComponent: ApplicationComponent
        get() = DomoApplication.getApplicationComponent()

    /**
     * Builds a new ActivityModule bound to this activity on every access, so callers should not
     * expect one shared instance.
     */
    val activityModule: ActivityModule
        get() = ActivityModule(this)

    /**
     * Subclasses return false to skip the forced guest-logout check in onResume.
     */
    open fun activityRequiresAuth(): Boolean = true

    /**
     * True only when auth is required, mocks are not running, no logout is under way and the
     * stored account's name is exactly "Guest"; a null account gives false.
     */
    private val activityRequiresAuthAndAccountIsGone: Boolean
        get() {
            return if (activityRequiresAuth() && !TestUtils.isRunningMocks && !isLoggingOut) {
                val account = DomoApplication.getApplicationComponent().authManager.account
                account != null && "Guest" == account.name
            } else false
        }

    /**
     * Wraps the HTTP status code and the error body of a failed Retrofit response.
     */
    fun getRetrofitError(response: Response<*>): RetrofitError {
        return RetrofitError(response.code(), response.errorBody())
    }

    /**
     * Registered while the activity is being constructed, because the activity result API requires
     * registration before the activity starts; results go to handleInviteResult, which subclasses
     * may override.
     */
    var inviteLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleInviteResult(it)
        }
    /**
     * Shows a success snackbar only when the result is RESULT_OK and the returned intent has
     * bCardShareSuccess set to true; a missing intent or extra shows nothing.
     */
    var shareCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.apply {
                    if (getBooleanExtra("bCardShareSuccess", false)) {
                        findViewById<View>(android.R.id.content)?.let {
                            Snackbar.make(it, R.string.card_share_success, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

    /**
     * JvmOverloads lets Java callers omit the listener and the query. The menu_search item's
     * SearchView is bound to this activity's searchable config, and DefaultQueryListener is used
     * when null is passed. A non-blank previous query is restored expanded without being
     * submitted, then all menu icons are tinted. A null menu does nothing.
     */
    @JvmOverloads
    fun setupOptionsMenu(
        menu: Menu?,
        queryListener: SearchView.OnQueryTextListener? = DefaultQueryListener(),
        currentQuery: String? = null
    ) {
        val searchit = menu?.findItem(R.id.menu_search)

        if (searchit != null) {
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val searchView = searchit.actionView as? SearchView
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView?.setOnQueryTextListener(queryListener ?: DefaultQueryListener())

            menu.setSearchViewMenuIcon(this, searchit)

            if (!currentQuery.isNullOrBlank()) {
                // redo the search
                searchView?.setQuery(currentQuery, false)
                searchView?.setIconified(false)
            }
        }

        if (menu != null) {
            menu.tintIcons(this)
        }
    }

    /**
     * When called from SecureDeviceActivity itself, this clears its persistent task id and
     * finishes it. From any other activity, a nonzero persistent task id reorders that screen to
     * the front with a fade, where its own resume runs this check again and finishes it.
     */
    private fun closeSecureDeviceActivity() {
        if (this is SecureDeviceActivity) {
            // close this if user unlocks device or disables security options
            SecureDeviceActivity.persistentTaskId = 0
            finish()
        } else if (SecureDeviceActivity.persistentTaskId != 0) {
            val intent = Intent(this, SecureDeviceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            startActivity(intent)
            overridePendingTransition(R.anim.fade_in, R.anim.stay)
        }
    }

    /**
     * Returns false when the keyguard service is unavailable; otherwise it reports whether a PIN,
     * pattern or password is set.
     */
    fun isDeviceSecure(): Boolean {
        return (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isDeviceSecure ?: false
    }

    /**
     * Compares elapsed realtime with the stored background time, using a strict greater-than.
     * Example: background at 100000 ms with a 60000 ms limit; at 170000 the gap is 70000, so it
     * reprompts. At 150000 the prompt timer is cleared instead and no reprompt happens. A stored 0
     * means no background time was recorded.
     */
    private fun shouldReprompt(): Boolean {
        val lastBackgroundTime = Prefs.lastBackgroundTime

        // only reprompt when device has been locked for > time limit
        if (lastBackgroundTime == 0L) {
            return false
        } else if (SystemClock.elapsedRealtime() - lastBackgroundTime > Prefs.secureDeviceLockMillis) {
            return true
        } else {
            // reset timer
            DomoApplication.clearDeviceSecurityPromptTimer()
            return false
        }
    }

    /**
     * Runs only for a logged-in user when the user or the company requires a secured phone;
     * otherwise any secure-device screen is dismissed. A locked device first ends any enforcement
     * in progress and clears the timer. A secured device dismisses the secure-device screen and
     * may bring up the challenge; an unsecured device shows the secure-device screen from every
     * other activity.
     */
    fun enforceEnhancedSecurity() {
        if (DomoApplication.isLoggedIn() && (Prefs.userRequireSecuredPhone || Prefs.companyRequireSecuredPhone)) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

            if (keyguardManager.isDeviceLocked) {
                DomoApplication.sIsEnforcingSecurity = false
                DomoApplication.clearDeviceSecurityPromptTimer()
            }

            if (isDeviceSecure()) {
                // device is secure
                closeSecureDeviceActivity()
                // && binds tighter than ||, so a timed-out reprompt fires even from the challenge
                // screen, while the enforcement flag alone only relaunches the challenge from
                // other activities.
                if (shouldReprompt() ||
                    DomoApplication.sIsEnforcingSecurity && this !is DeviceSecurityChallengeActivity
                ) {

                    val intent = DeviceSecurityChallengeActivity.newIntent(this)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent)

                }
            } else if (this !is SecureDeviceActivity) {
                val intent = Intent(this, SecureDeviceActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.stay)
            }
        } else {
            closeSecureDeviceActivity()
        }
    }

    /**
     * @return true if a logout is in progress and this activity was finished
     */
    fun finishIfLoggingOut(): Boolean {
        // hide until current user is logged out
        if (isLoggingOut) {
            // finishAndRemoveTasks also counts down sLogoutGate, releasing any threads waiting on
            // that latch.
            finishAndRemoveTasks()
            // Zero animations make the screen vanish without a transition.
            overridePendingTransition(0, 0)

            // Root-level activities also clear their recorded task id.
            if (this is RootLevelActivity) {
                (this as RootLevelActivity).clearTaskId()
            }
            return true
        }
        return false
    }

    /**
     * Wraps the base context with ViewPump so view inflation goes through its interceptors before
     * any view is created.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Final, so subclasses cannot bypass it: the inherited offline check runs only while a user is
     * logged in.
     */
    final override fun checkOffline() {
        if (DomoApplication.isLoggedIn()) {
            super.checkOffline()
        }
    }

    /**
     * The default shows an invite-sent snackbar on RESULT_OK; cancelled or other results show
     * nothing.
     */
    open fun handleInviteResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            Snackbar.make(findViewById(android.R.id.content), R.string.invite_sent, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Subclasses return false to allow rotation; the value is ignored on tablets.
     */
    open fun forcePortrait(): Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back handling is skipped once the activity is finishing or destroyed; the exit
        // transition runs only when the toolbar back button was set up.
        if (!isDestroyed && !isFinishing) {
            super.onBackPressed()
            if (usingBackButtonOnActionBar) {
                ViewUtils.defaultExitTransition(this)
            }
        }
    }

    /**
     * requestFeature must run before any content view is set, so it comes before super.onCreate
     * and before any subclass setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if(intent.hasExtra("widgetLink")){
            // if activity is being created to handle a widget link, just let it do its thing and
            // don't apply any logic around switching tasks
            suppressTaskOverride = true
        }
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        ThemeProvider.setTheme()

        super.onCreate(savedInstanceState)
        // set Crashlytics activity screen key for this trace
        FirebaseCrashlytics.getInstance().setCustomKey("last_activity", javaClass.simpleName)

        if (!resources.getBoolean(R.bool.is_tablet) && forcePortrait()) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (ex: IllegalStateException) {
                // orientation could not be changed; keep the current one
            }
        }

        if (DomoApplication.isProxyUser()) {
            setTheme(R.style.AppTheme_Proxy)
        }

        connectToPush()

        // Root-level activities record their task id and become the current task only when no
        // logout is under way.
        if (!isLoggingOut) {
            // only set task id from root-level activities
            if (this is RootLevelActivity) {
                setTaskId()
                (this as RootLevelActivity).setCurrentTask()
            }
        }

        // When this feature flag is on, FLAG_SECURE blanks the window in recent-apps snapshots and
        // blocks screenshots.
        if (FeatureService.isFeatureEnabled("hide-background-snapshot")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Final: it draws the logo at the top-left of the thumbnail canvas and returns true, so the
     * system uses this drawing.
     */
    @Deprecated("Deprecated in Java")
    final override fun onCreateThumbnail(outBitmap: Bitmap, canvas: Canvas): Boolean {
        // enforce domo_logo for recent tasks thumbnail
        val b = BitmapFactory.decodeResource(resources, R.drawable.domo_logo_blue)
        canvas.drawBitmap(b, 0f, 0f, null)
        return true
    }

    /**
     * Root-level activities go through finishOnLogoutIntent, which either finishes for a logout or
     * calls super itself; other activities just call super.
     */
    override fun onNewIntent(intent: Intent) {
        if (this is RootLevelActivity) { finishOnLogoutIntent(intent); return }

        super.onNewIntent(intent)
    }

    /**
     * Returns true after finishing for a logout without delivering the intent; otherwise it passes
     * the intent to the superclass and returns false.
     */
    fun finishOnLogoutIntent(intent: Intent): Boolean {
        // use in onNewIntent
        if (finishIfLoggingOut()) {
            return true
        }
        super.onNewIntent(intent)
        return false
    }

    /**
     * Pairs with the registration at the end of onResume, so the bus stops delivering email events
     * to a paused activity.
     */
    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(busEventListener)
    }

    /**
     * Only request codes 4 (phone call) and 13 (notifications) are tracked; other codes are
     * ignored, and nothing happens once the activity is finishing or destroyed.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // User denied required dangerous permission
        if (!isFinishing && !isDestroyed) {
            when (requestCode) {
                4 -> TrackingService.trackAction("permission_call_denied")
                13 -> TrackingService.trackAction("permission_notifications_denied")
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (!isFinishing && !isDestroyed) {
            when (requestCode) {
                // Retries the stored pending phone number after a 200 ms pause; with no stored
                // number, only the tracking event is sent.
                4 -> {
                    // Try call number again
                    launch {
                        delay(200)
                        TrackingService.trackAction("permission_call_accepted")
                        ContactUtils.pendingPhoneNumber?.let {
                            ContactUtils.callPhoneNumber(this@BaseActivity, it)
                        }
                    }
                }
                // The notification grant registers for push at once, without the 10-second delay
                // that connectToPush uses.
                13 -> {
                    launch {
                        TrackingService.trackAction("permission_notifications_accepted")
                        DomoApplication.getApplicationComponent().notificationSettingsService.registerForPush()
                    }
                }
            }
        }
    }

    /**
     * Opens a chooser for message/rfc822 handlers, addressed to the event's address (an empty
     * string when null) with a blank subject and body. When no app can handle it, a short toast is
     * shown instead.
     */
    fun onRecieveEmailEvent(event: SendEmailEvent) {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "message/rfc822"
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(event.emailAddress ?: ""))
        i.putExtra(Intent.EXTRA_SUBJECT, "")
        i.putExtra(Intent.EXTRA_TEXT, "")
        try {
            startActivity(Intent.createChooser(i, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "There are no email clients installed.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Calls super first, then hands the results to EasyPermissions, which dispatches them to
     * onPermissionsGranted or onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Steps run in order: mark the current task, handle any pending logout, enforce security,
     * apply the task override, mark the app foreground, check for a guest logout, set the crash
     * keys, register the bus listener and run the offline check.
     */
    override fun onResume() {
        setCurrentTask()
        super.onResume()

        // A pending logout for some account starts LogOutActivity and finishes this activity
        // before any of the later checks run.
        val logoutAccount = DomoApplication.getApplicationComponent().authManager.getAccountToLogoutFrom()
        if (logoutAccount != null) {
            startActivity(LogOutActivity.newIntent(this, tmpAccount = logoutAccount))
            finish()
            return
        }

        // trigger device security challenge, if required
        enforceEnhancedSecurity()

        if (SecureDeviceActivity.persistentTaskId != 0) {
            // secure device activity should block other activities from being visible while it is on screen
        } else {
            // Moves the app's override task ahead when it differs from this activity's task and no
            // widget link suppresses it; on success this resume returns before the foreground,
            // logout and bus steps below.
            var destinationTaskId = DomoApplication.getOverrideTask()
            if(!suppressTaskOverride
                && destinationTaskId != 0
                && destinationTaskId != taskId) {
                // try to move returning activity to front if I am not on top
                if(moveTaskToFront(destinationTaskId, DomoApplication.getOverrideNavMenuName())) {
                    // do fade-in transition only if I arrived at top of stack from another activity
                    restoreFromBackground = true
                    overridePendingTransition(R.anim.fade_in, R.anim.stay)
                    return
                }
            }
        }

        // reset my restore from background state
        restoreFromBackground = false

        DomoApplication.setAppInForeground()

        // check for logged out guest user
        if (activityRequiresAuthAndAccountIsGone) {
            // forced logout
            TrackingService.trackAction("profile_menu_logout", "forced")
            TrackingService.trackAction("force_logout")

            // LogOutActivity starts after one second through the activity's launch coroutine; this
            // activity is not finished here.
            launch {
                delay(1000)
                val intent = LogOutActivity.newIntent(this@BaseActivity, false, true, null, null, null)
                startActivity(intent)
            }
        }


        // Crash reports get the censored name and email, the user id and the server domain, and
        // each one is set only when present.
        val currentUser = DomoApplication.getCurrentUser()
        if (currentUser != null) {
            // set Firebase custom keys
            FirebaseCrashlytics.getInstance().setCustomKey("Name",
                currentUser.displayName.censorUserData())
            currentUser.detail?.let {
                FirebaseCrashlytics.getInstance().setCustomKey("Email",
                    it.email.censorUserData())
            }
            currentUser.id?.apply {
                FirebaseCrashlytics.getInstance().setUserId(this)
            }
            DomoApplication.getApplicationComponent().authManager.server?.apply {
                FirebaseCrashlytics.getInstance().setCustomKey("domain", this)
            }
        }

        // A fresh anonymous subscriber is created on each resume; Otto finds its @Subscribe
        // method, so posted SendEmailEvents reach onRecieveEmailEvent while the activity is
        // resumed.
        busEventListener = object : Any() {
            @Subscribe
            fun onSendEmail(event: SendEmailEvent) {
                onRecieveEmailEvent(event)
            }
        }
        DomoApplication.register(busEventListener!!)

        checkOffline()
    }

    /**
     * Finds the SearchView's inner text field by search_src_text; when it is not inflated yet, the
     * cast yields null and nothing happens.
     */
    fun setSearchText(@StringRes stringName: Int) {
        val search =
            findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete
        search?.setHint(stringName)
    }

    fun setSupportToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
    }

    /**
     * A null toolbar leaves the action bar untouched. Otherwise up navigation is enabled, and a
     * pageTitle string extra from the launching intent becomes the title when present.
     */
    fun setUpToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            setSupportActionBar(toolbar)

            supportActionBar?.apply {
                // set up toolbar back button
                setDisplayHomeAsUpEnabled(true)

                // set toolbar title, if supplied
                intent.getStringExtra("pageTitle")?.apply {
                    title = this
                }
            }
        }
    }

    /** The layout's toolbar, when it has one, becomes the action bar. */
    fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { setUpToolbar(it) }
    }

    /** The layout's drawer, when it has one, opens from the toolbar's menu button. */
    fun setupDrawer() {
        // Returns early when the layout has no drawer; syncState sets the toggle's initial icon to
        // match the drawer state.
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout) ?: return
        ActionBarDrawerToggle(this, drawerLayout, findViewById(R.id.toolbar), R.string.navigation_menu, R.string.navigation_menu).apply {
            drawerLayout.addDrawerListener(this)
            syncState()
        }
    }

    /**
     * A null layout is ignored; otherwise the spinner cycles through the four colors in order over
     * a content-colored circle.
     */
    fun setupSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout?) {
        if (swipeRefreshLayout == null) {
            return
        }
        swipeRefreshLayout.apply {
            setColorSchemeColors(
                context.getColor(R.color.brand),
                context.getColor(R.color.brandVivid),
                context.getColor(R.color.brandContrastDisabled),
                context.getColor(R.color.background)
            )
            setProgressBackgroundColorSchemeColor(context.getColor(R.color.content))
        }
    }

    /**
     * Installs the toolbar only when no action bar exists yet, then sets the arrow icon and routes
     * its click to onBackPressed, so that method's exit transition applies.
     */
    fun showBackButtonOnToolbar(toolbar: Toolbar?) {
        if (supportActionBar == null) {
            setUpToolbar(toolbar)
        }

        if (toolbar != null) {
            usingBackButtonOnActionBar = true
            // set up toolbar back button
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * Works like the back button, but the close icon is set afterwards so it replaces the arrow.
     */
    fun showCloseButtonOnToolbar(toolbar: Toolbar?) {
        if (toolbar != null) {
            showBackButtonOnToolbar(toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        }
    }

    /**
     * Submitting returns false, so the SearchView's default search handling runs; each text change
     * is posted as a SearchQueryEvent on the app bus and reported as handled.
     */
    inner class DefaultQueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            DomoApplication.post(SearchQueryEvent(newText))
            return true
        }
    }

    /**
     * Runs only for a logged-in user outside a logout. On Android 13 and later, push registration
     * needs the POST_NOTIFICATIONS permission first; without it, request code 13 is raised and its
     * grant registers push in onPermissionsGranted. Otherwise registration is scheduled 10 seconds
     * later.
     */
    fun connectToPush() {
        if (DomoApplication.isLoggedIn() && !BaseActivity.isLoggingOut) {
            DomoApplication.sPusherViewModel.connect()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(EasyPermissions.hasPermissions(this, "android.permission.POST_NOTIFICATIONS")) {
                    registerForPushWithDelay()
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.rationale_permission_notifications),
                        13,
                        "android.permission.POST_NOTIFICATIONS")
                }
            } else {
                registerForPushWithDelay()
            }
        }
    }

    /**
     * Waits 10000 ms on the IO dispatcher before registering for push.
     */
    private fun registerForPushWithDelay() {
        launch(Dispatchers.IO) {
            delay(10000L)
            applicationComponent.notificationSettingsService.registerForPush()
        }
    }

    private fun setCurrentTask() {
        if (this is RootLevelActivity) {
            (this as RootLevelActivity).setCurrentTask()
        }
    }

    private fun setTaskId() {
        if (this is RootLevelActivity) {
            (this as RootLevelActivity).setTaskId(taskId)
        }
    }

    /**
     * Finishes and removes the whole task, then counts down the logout latch. The latch starts at
     * 1, so the first call releases its waiters and later calls change nothing until a new latch
     * is assigned.
     */
    private fun finishAndRemoveTasks() {
        finishAndRemoveTask()
        sLogoutGate.countDown()
    }

    companion object {

        /**
         * Volatile, so a write from any thread is visible to the lifecycle checks that read it.
         */
        @Volatile
        var isLoggingOut = false

        @Volatile
        var sLogoutGate = CountDownLatch(1)
    }

    /**
     * Scans up to 1000 running tasks for the id, reading taskId from Android Q on and id before
     * that. On a match the move is attempted and any failure is ignored; the task is then recorded
     * as current with its nav menu name and true is returned. No match returns false.
     */
    fun moveTaskToFront(taskId: Int, navMenuName: String?): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        for (appTask in activityManager?.getRunningTasks(1000).orEmpty()) {
            val listedTaskId = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) appTask.taskId else appTask.id
            if (listedTaskId == taskId) {
                // move task
                try {
                    activityManager?.moveTaskToFront(taskId, 0)
                } catch (ignored: Exception) { }
                // set current task
                DomoApplication.setCurrentTask(this, taskId, navMenuName)
                return true
            }
        }
        return false
    }

    /**
     * When no loader exists under that id, one is created with initLoader; an existing one is
     * restarted so it reloads with the new args and callback.
     */
    fun initOrRestartLoader(loaderId: Int, args: Bundle?, callback: LoaderManager.LoaderCallbacks<*>) {
        val loaderManager = LoaderManager.getInstance(this)
        if(loaderManager.getLoader<Any?>(loaderId) == null){
            loaderManager.destroyLoader(loaderId)
            loaderManager.initLoader(loaderId, args, callback)
        } else {
            loaderManager.restartLoader(loaderId, args, callback)
        }
    }

    /**
     * Launches the invite screen through inviteLauncher so its result reaches handleInviteResult,
     * then plays the default enter transition.
     */
    fun invite(openAction: String?, submitAction: String?) {
        val inviteIntent: Intent = InviteActivity.newIntent(this, openAction, submitAction, false)
        inviteLauncher.launch(inviteIntent)
        ViewUtils.defaultEnterTransition(this)
    }
}
