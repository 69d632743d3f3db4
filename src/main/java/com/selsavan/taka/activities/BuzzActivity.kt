/*
 * The root screen of the Buzz feature. onCreate reads the launch extras into fields, lets
 * DeepLinkHandler take notification links, connects the view model, shows ChannelListFragment, and
 * calls handleChannelOpen to forward to Buzz2ChannelActivity when the intent names a channel, user
 * or object. While the activity is resumed, a Timer refreshes the channels every 15 seconds, and
 * onPause cancels it. The search view shows up to five suggestions as the user types, and
 * submitting opens a global search. A LiveData observer on the user's status stores it in
 * userStatus and rebuilds the menu, so the status item always shows the current status icon.
 */
package com.selsavan.taka.activities

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.shared.buzz.BuzzDatabase
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import app.shared.buzz.status.UserStatusRepository
import app.shared.buzz.status.model.UserStatus
import app.shared.buzz.viewmodel.BuzzViewModel
import app.shared.core.base.BaseActivity
import com.selsavan.taka.databinding.ActivityBuzz2Binding
import app.shared.core.di.component.ApplicationComponentImpl
import app.shared.core.services.Analytics
import app.shared.core.services.FeatureFlags
import app.shared.core.ui.ChannelListFragment
import app.shared.core.ui.DeepLinkHandler
import app.shared.core.util.ThemeUtils
import com.selsavan.android.R
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.activities.SetStatusActivity
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.model.SearchSuggestionRequest
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so launch calls in this class, such as the mark-read action, run
 * on the main thread and are cancelled together when onDestroy cancels job.
 */
class BuzzActivity : BaseActivity(), RootLevelActivity, SearchView.OnQueryTextListener, CoroutineScope {

    /**
     * Assigned first thing in onCreate, before any early return, so onDestroy can always cancel
     * it.
     */
    private lateinit var job: Job

    /**
     * Adding job to the Main dispatcher lets coroutines update views and also stop when job is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    companion object {
        /**
         * Shared by every instance through the companion. setTaskId writes it, clearTaskId resets
         * it to 0, and setCurrentTask passes it to DomoApplication.
         */
        var rootTaskId: Int = 0

        /**
         * The keys for channelId, directChat, isThread, messageId, sharedText and deepLinkType
         * match the ones onCreate reads back.
         */
        fun createIntent(
            context: Context,
            targetDomain: String?,
            targetUserId: String?,
            channelId: String?,
            isDirectChat: Boolean,
            isThread: Boolean,
            messageId: String?,
            sharedText: String?,
            deepLinkType: String?
        ): Intent {
            return Intent(context, BuzzActivity::class.java).apply {
                putExtra("targetDomain", targetDomain)
                putExtra("targetUserId", targetUserId)
                putExtra("channelId", channelId)
                putExtra("directChat", isDirectChat)
                putExtra("isThread", isThread)
                putExtra("messageId", messageId)
                putExtra("sharedText", sharedText)
                putExtra("deepLinkType", deepLinkType)
            }
        }
    }

    /**
     * Built on first access by calling the factory directly rather than through a
     * ViewModelProvider, so each activity instance gets its own BuzzViewModel.
     */
    val viewModel: BuzzViewModel by lazy {
        val application = DomoApplication.get()
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory(application)
        viewModelFactory.create(BuzzViewModel::class.java)
    }

    /**
     * Stays uninitialized when onCreate returns early, which is why onBackPressed and onPause
     * check isInitialized before using it.
     */
    lateinit var binding: ActivityBuzz2Binding

    private var searchView: SearchView? = null
    private var channelId: String? = null
    private var messageId: String? = null
    private var isDirectChat: Boolean = false
    private var isThread: Boolean = false
    private var channelTitle: String? = null
    private var userId: String? = null
    private var deepLinkType: String? = null
    private var objectId: Long? = null
    /**
     * Left at -1 when the launching intent has no chatType extra.
     */
    private var chatType: Int = -1
    private var sharedText: String? = null
    private var refreshTimer: Timer? = null
    /**
     * Updated by the status observer in onCreate and read by onCreateOptionsMenu. The default
     * "ONLINE" falls through to the available icon.
     */
    var userStatus: String = "ONLINE"

    override fun getTitleResource(): Int = R.string.nav_buzz

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.AppTheme_RootActivity)
        job = Job()
        super.onCreate(savedInstanceState)

        channelId = intent.getStringExtra("channelId")
        channelTitle = intent.getStringExtra("channelTitle")
        userId = intent.getStringExtra("userId")
        deepLinkType = intent.getStringExtra("deepLinkType")
        // -1 marks a missing extra and is turned into null, so handleChannelOpen starts an object
        // channel only when a real id was passed. For example, with no extra: -1 becomes null and
        // nothing is started.
        objectId = intent.getLongExtra("objectId", -1).takeIf { it != -1L }
        chatType = intent.getIntExtra("chatType", -1)
        // When the "sharedText" key is present but holds null, the result is null and there is no
        // fallback to EXTRA_TEXT.
        sharedText = if (intent.hasExtra("sharedText")) {
            intent.getStringExtra("sharedText")
        } else {
            intent.getStringExtra(Intent.EXTRA_TEXT)
        }
        isDirectChat = intent.getBooleanExtra("directChat", false)
        isThread = intent.getBooleanExtra("isThread", false)
        messageId = intent.getStringExtra("messageId")

        // Returning here leaves binding unset and skips the fragment, the deep link and the status
        // observer.
        if (shouldSkipSetup()) {
            return
        }

        Analytics.trackScreen("buzzv3_channels", null)

        // If user is null, finish
        if (DomoApplication.getAuthenticatedUser() == null) {
            finish()
            return
        }

        // If request is from notification, handle it
        if (deepLinkType.equals("notification", true)) {
            // When the handler consumes the notification, onCreate stops before any layout is
            // inflated.
            if (DeepLinkHandler.handleDeepLink(intent, this)) {
                return
            }
        }

        // Inject dependencies
        val component = (DomoApplication.getApplicationComponent() as ApplicationComponentImpl)
        // These fields are filled from the application component before viewModel.connect runs.
        this.apiClient = component.apiClient()
        this.sessionManager = component.sessionManagerProvider.get()
        this.preferences = component.preferencesProvider.get()
        this.userRepository = component.userRepositoryProvider.get()
        this.analyticsTracker = component.analyticsTrackerProvider.get()
        this.featureManager = component.featureManagerProvider.get()
        this.notificationHelper = component.notificationHelperProvider.get()
        this.connectivityMonitor = component.connectivityMonitorProvider.get()

        // Only a RuntimeException whose stack trace contains "Invalid URL host" closes the screen.
        // Any other RuntimeException is swallowed and setup continues.
        try {
            viewModel.connect(true)
        } catch (e: RuntimeException) {
            val stackTrace = Log.getStackTraceString(e)
            if (stackTrace.contains("Invalid URL host")) {
                finish()
                return
            }
        }

        binding = ActivityBuzz2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setupToolbar()

        // Set action bar title
        if (supportActionBar != null) {
            setTitle(getString(R.string.nav_buzz))
        }

        if (!deepLinkType.isNullOrEmpty()) {
            DomoApplication.clearOverrideTask()
        }

        // Skip the deep link if it was already handled before the activity was recreated
        if (!(savedInstanceState?.getBoolean("deepLinkProcessed") ?: false)) {
            handleChannelOpen(channelId, messageId)
        }

        try {
            // Replaces whatever is in menu_content and tags the fragment "ChannelListFragment".
            supportFragmentManager.beginTransaction()
                .replace(R.id.menu_content, ChannelListFragment(), "ChannelListFragment")
                .commit()

            invalidateOptionsMenu()

            if (supportActionBar != null) {
                setTitle(getString(R.string.nav_buzz))
            }
        } catch (e: RuntimeException) {
            Timber.w(e, "Could not start Buzz")
        }

        // The observer is tied to this activity's lifecycle. Each status change stores the value,
        // or "ONLINE" when it is null, and rebuilds the menu so the icon follows.
        val currentUser = DomoApplication.getAuthenticatedUser()
        currentUser?.id?.let { userId ->
            UserStatusRepository(BuzzDatabase.getInstance()).getUserStatus(userId)
                ?.observe(this, Observer<UserStatus?> { status ->
                    userStatus = status?.status ?: "ONLINE"
                    invalidateOptionsMenu()
                })
        }
    }

    /**
     * Handles the intent in two passes. First, notification and goals links go to DeepLinkHandler
     * and stop here if it consumes them. Then a redirect opens the channel named in the new
     * intent, while ACTION_SEND reuses the fields read in onCreate, because this method never
     * reassigns them.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            if (it.hasExtra("deepLinkType")) {
                // Kotlin's nullable equals returns false when the extra is null, so a missing type
                // never matches.
                if ((it.getStringExtra("deepLinkType").equals("notification", true)
                    || it.getStringExtra("deepLinkType").equals("goals", true))
                    && DeepLinkHandler.handleDeepLink(it, this)) {
                    return
                }
            }
        }

        intent?.let {
            when {
                it.hasExtra("deepLinkType") -> {
                    when {
                        it.getStringExtra("deepLinkType").equals("redirect", true) -> {
                            handleChannelOpen(
                                it.getStringExtra("channelId"),
                                it.getStringExtra("messageId")
                            )
                        }
                        // This branch is reached only when the deepLinkType extra exists and is
                        // not "redirect".
                        Intent.ACTION_SEND == it.action -> {
                            handleChannelOpen(channelId, messageId)
                        }
                    }
                }
            }
        }
    }

    /**
     * May start up to three screens: a channel from the arguments, a direct chat from the userId
     * field, and an object channel from objectId. isThread, channelTitle, sharedText and
     * deepLinkType always come from the fields set in onCreate.
     */
    private fun handleChannelOpen(channelId: String?, messageId: String?) {
        if (!channelId.isNullOrEmpty()) {
            Timber.d("Buzz opening channel $channelId")
            startActivity(
                Buzz2ChannelActivity.createIntent(
                    this,
                    channelId,
                    isThread,
                    messageId,
                    channelTitle,
                    sharedText = sharedText,
                    deepLinkType = deepLinkType
                )
            )
            overridePendingTransition(R.anim.default_in, R.anim.stay)
        }

        userId?.let {
            if (it.isNotEmpty()) {
                // The chat is opened in GlobalScope rather than this activity's scope, so
                // cancelling job does not stop it even if finish() follows below.
                GlobalScope.launch(Dispatchers.Main) {
                    Buzz2ChannelActivity.openDirectChat(this@BuzzActivity, it)
                }
            }
        }

        objectId?.let { id ->
            Buzz2ChannelActivity.startChannel(
                context = this,
                chatType = chatType,
                objectId = id.toString()
            )
        }

        // Combines the channelId argument with the userId and objectId fields to decide whether
        // any target was started.
        val targetLaunched = !channelId.isNullOrEmpty() || !userId.isNullOrEmpty() || objectId != null
        // Example: with split view off and channelId "abc", the screen finishes and leaves only
        // the channel. With split view on, it stays behind the channel. A "goals" deep link
        // finishes in every case.
        if ((!FeatureFlags.isSplitView() && targetLaunched) || deepLinkType.equals("goals", true)) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Skips the refresh for a screen that is closing, destroyed, or was set up in skip mode.
        if (!isFinishing && !shouldSkipSetup() && !isDestroyed) {
            // Refresh the channels every 15 seconds while the screen is visible
            refreshTimer = Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            viewModel.refreshChannels(true)
                        }
                    },
                    0L,
                    TimeUnit.SECONDS.toMillis(15)
                )
            }
        }
    }

    /**
     * The menu is inflated before the base setup so that setupMenu and the findItem calls below
     * can find its items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_buzz2_menu, menu)
        super.onCreateOptionsMenu(menu)
        setupMenu(menu, null)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchManager?.let {
            val searchItem = menu.findItem(R.id.menu_search)
            searchView = searchItem.actionView as? SearchView

            // Returning false lets SearchView carry out its usual close behaviour after the
            // suggestions and keyboard are hidden.
            searchView?.setOnCloseListener {
                binding.suggestionsContainer.hide()
                KeyboardUtils.hideSoftKeyboard(this)
                false
            }

            // Opening the search field shows suggestions for no query. Choosing to submit from
            // there passes null, which onQueryTextSubmit turns into "*".
            searchView?.setOnSearchClickListener {
                GlobalSearch2Activity.SearchHelper.showSuggestions(
                    null,
                    binding.suggestionsContainer,
                    { onQueryTextSubmit(null) },
                    listOf("buzz_combined")
                )
            }
            searchView?.setSearchableInfo(it.getSearchableInfo(componentName))
            searchView?.setOnQueryTextListener(this)
        }

        val overflow = menu.findItem(R.id.menu_overflow)
        val subMenu = overflow?.subMenu
        // With the "buzz-user-status" flag off, the status item is removed from the overflow
        // submenu entirely.
        if (!FeatureFlags.isFeatureEnabled("buzz-user-status")) {
            subMenu?.removeItem(R.id.menu_update_status)
        } else {
            val menuSetStatus = subMenu?.findItem(R.id.menu_update_status)
            val tintColor = ThemeUtils.getColorStateList(this, R.attr.colorIcon)

            // BUSY, AWAY and OUT_OF_OFFICE get tinted icons. Any other value, including the
            // default "ONLINE", gets the untinted available icon.
            when (userStatus) {
                "BUSY" -> {
                    menuSetStatus?.icon = getDrawable(R.drawable.ic_busy)?.apply {
                        setTintList(tintColor)
                    }
                }
                "AWAY" -> {
                    menuSetStatus?.icon = getDrawable(R.drawable.ic_away)?.apply {
                        setTintList(tintColor)
                    }
                }
                "OUT_OF_OFFICE" -> {
                    menuSetStatus?.icon = getDrawable(R.drawable.ic_out_of_office)?.apply {
                        setTintList(tintColor)
                    }
                }
                else -> {
                    menuSetStatus?.setIcon(R.drawable.ic_available)
                }
            }
        }

        // Returning true makes the menu display.
        return true
    }

    /**
     * While suggestions are visible, Back closes them and the keyboard instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        when {
            ::binding.isInitialized && binding.suggestionsContainer.visibility == android.view.View.VISIBLE -> {
                binding.suggestionsContainer.hide()
                KeyboardUtils.hideSoftKeyboard(this@BuzzActivity)
            }
            else -> super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_new_conversation -> {
                Analytics.trackEvent("buzz_universal_compose_button_click", null)
                startActivity(NewChatActivity.createIntent(this))
                overridePendingTransition(R.anim.default_in, R.anim.stay)
                true
            }
            R.id.menu_buzz_settings -> {
                startActivity(Intent(this, BuzzSettingsActivity::class.java))
                overridePendingTransition(R.anim.default_in, R.anim.stay)
                true
            }
            R.id.menu_mark_read -> {
                // Runs on the main-thread scope, and the result of markAllAsRead picks the success
                // or failure snackbar. The branch itself returns the superclass result rather than
                // true.
                launch {
                    val success = viewModel.markAllAsRead()
                    findViewById<android.view.View>(android.R.id.content)?.let { view ->
                        if (success) {
                            Snackbar.make(
                                view,
                                getString(R.string.all_conversations_marked_as_read),
                                Snackbar.LENGTH_LONG
                            ).m()
                        } else {
                            Snackbar.make(
                                view,
                                getString(R.string.all_conversations_marked_as_read_fail),
                                Snackbar.LENGTH_LONG
                            ).m()
                        }
                    }
                }
                super.onOptionsItemSelected(item)
            }
            R.id.menu_update_status -> {
                startActivity(Intent(this, SetStatusActivity::class.java))
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The cancelled Timer stays referenced until the next onResume replaces it.
        refreshTimer?.cancel()
        if (::binding.isInitialized) {
            binding.suggestionsContainer.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun clearTaskId() {
        rootTaskId = 0
    }

    override fun setTaskId(taskId: Int) {
        BuzzActivity.rootTaskId = taskId
    }

    /**
     * Records that a target was present so that onCreate skips handleChannelOpen after recreation.
     * The check uses the same three fields as handleChannelOpen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!channelId.isNullOrEmpty() || !userId.isNullOrEmpty() || objectId != null) {
            outState.putBoolean("deepLinkProcessed", true)
        }
    }

    override fun setCurrentTask() {
        DomoApplication.setCurrentTask(this, rootTaskId, R.string.nav_buzz)
    }

    /**
     * A null query is sent as "*", which is also how the search-click listener opens an empty
     * search.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val searchSessionInfo = GlobalSearch2Activity.SearchHelper.startSearch(
            context = this,
            query = query ?: "*",
            providers = listOf("buzz_combined")
        )
        startActivity(searchSessionInfo)
        overridePendingTransition(android.R.anim.fade_in, R.anim.stay)
        return true
    }

    /**
     * Every keystroke shows the suggestion container and sends a new request for up to five
     * suggestions.
     */
    override fun onQueryTextChange(search: String?): Boolean {
        val binding = this.binding.suggestionsContainer
        binding.show()

        // An empty or null search text becomes "*".
        val searchText = if (TextUtils.isEmpty(search)) "*" else search ?: "*"
        val component = DomoApplication.getApplicationComponent() as ApplicationComponentImpl
        val api = component.searchRepository()

        // "buzz_combined" expands to "buzz" and "buzz_channel". Any other provider passes through
        // unchanged.
        val providers = listOf("buzz_combined").map { 
            if (it == "buzz_combined") listOf("buzz", "buzz_channel") else listOf(it)
        }.flatten()

        val request = SearchSuggestionRequest(
            count = 5,
            providers = providers,
            query = searchText,
            type = "GLOBAL"
        )

        // The request runs asynchronously. The callback fills the container and highlights
        // searchText, and its submit action uses the raw search text, so null turns into "*" only
        // at submit time.
        api.searchService.getSuggestions(request)
            .enqueue(
                GlobalSearch2Activity.SearchHelper.SuggestionsCallback(
                    binding = binding,
                    select = searchText,
                    submit = { onQueryTextSubmit(search) }
                )
            )
        return true
    }
}
