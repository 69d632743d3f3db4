package com.selsavan.taka.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.openTheDrawer
import com.selsavan.taka.approvals.popupChoice
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.events.OauthCodeResult
import com.selsavan.taka.services.SignedIn
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64

/**
 * The start and the home shell through the app's own screens against the backend stand-in: the launcher signs in
 * to the seed's instance and opens home with its tabs and tiles; home's tabs, its tiles rearranged, its sign-out, a deep link.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndHomeTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test starts as a fresh process does: signed out (the graph, the user and AuthManager's caches are statics). */
    @Before
    fun signedOut() {
        DomoApplication.resetApplicationComponentForLogout()
        DomoApplication.getApplicationComponent().authManager.clearCaches()
        forgetTheLastTap()
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** The test's screens stop with it: a home left started keeps its tiles' loader, whose next load would land in a later test. */
    @After
    fun stopTheScreens() = started.asReversed().forEach { it.pause().stop() }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    private fun Activity.shows(text: String) = texts(window.decorView).contains(text)

    /** The next screen the app starts of this type (home may start screens of its own meanwhile: they are set aside). */
    private fun nextStarted(type: Class<out Activity>, check: (Intent) -> Boolean = { true }): Intent =
        nextStarted { it.component?.className == type.name && check(it) }

    /** The next intent the app starts that passes the check (the others are set aside). */
    private fun nextStarted(check: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        SignedIn.until {
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(check)
            found != null
        }
        return found!!
    }

    /** The login screen: the seed's instance, then the user's email and password (and what the sign-in asks next); the screen closes signed in. */
    private fun signInOn(login: LoginActivity, email: String, password: String, next: () -> Unit = {}) {
        login.findViewById<EditText>(R.id.loginDomain).setText("acme")
        login.findViewById<View>(R.id.loginConnectButton).performClick()
        SignedIn.until { login.findViewById<View>(R.id.loginSigninButton).visibility == View.VISIBLE && login.supportedAuthMethod != null }
        login.findViewById<EditText>(R.id.loginEmail).setText(email)
        login.findViewById<EditText>(R.id.loginPassword).setText(password)
        login.findViewById<View>(R.id.loginSigninButton).performClick()
        next()
        SignedIn.until { login.isFinishing }
    }

    /** The launcher's intro, its sign-in page, the login screen with the seed's instance and user: home opens. */
    private fun signInFromLauncher(signIn: (LoginActivity) -> Unit = { signInOn(it, "ada@acme.example", "Ledger-42") }): HomeActivity {
        val welcome = start(WelcomeActivity::class.java, WelcomeActivity.newIntent(app))
        val pager = welcome.findViewById<ViewPager>(R.id.welcome_pager)
        pager.currentItem = pager.adapter!!.count - 1
        ShadowLooper.idleMainLooper()
        tap(welcome.findViewById(R.id.login_button))
        val request = shadowOf(welcome).nextStartedActivityForResult
        val login = start(LoginActivity::class.java, request.intent)
        signIn(login)

        // the host hands the login screen's result back to the launcher
        shadowOf(welcome).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return start(HomeActivity::class.java, nextStarted(HomeActivity::class.java))
    }

    @Test
    fun signingInFromTheLauncherOpensHomeWithItsTabsAndTiles() {
        val home = signInFromLauncher()
        // the tiles the server keeps for the user: a page, a card and a project
        SignedIn.until { home.shows("Sales overview") }
        assertTrue(home.shows("Revenue by region"))
        assertTrue(home.shows("Q2 launch"))
        // the tabs' titles, the Buzz tab's unread count aside (it shows once the chats have loaded)
        val tabs = texts(home.findViewById(R.id.tabBar))
        assertEquals(listOf("Home", "Apps", "Pages", "Buzz", "People"), tabs.filter { title -> title.any(Char::isLetter) })
    }

    @Test
    fun signingOutReturnsToTheLauncher() {
        val home = signInFromLauncher()
        // the toolbar's menu button opens the drawer; its Settings row opens settings, whose log out signs out
        tapInTheDrawer(home, "Settings")
        ShadowLooper.idleMainLooper()
        tap(home.findViewById(R.id.settings_logout))
        start(LogOutActivity::class.java, nextStarted(LogOutActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val welcome = start(WelcomeActivity::class.java, nextStarted(WelcomeActivity::class.java))
        assertFalse(DomoApplication.isLoggedIn())
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.welcome_pager).visibility)
    }

    @Test
    fun aDeepLinkToAPageOpensItOnceSignedIn() {
        signInFromLauncher()
        val link = start(DeepLinkManagerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.selsavan.com/page/3004")))
        // routed, the link opens home on the page
        val home = start(HomeActivity::class.java, nextStarted(HomeActivity::class.java) { it.getIntExtra(HomeActivity.EXTRA_DESTINATION_ID, -1) == R.id.pageAction })
        SignedIn.until { home.shows("Support") }
        assertEquals(R.id.pageFragment, home.getCurrentDestination()!!.id)
        assertTrue(link.isFinishing)
    }

    @Test
    fun aLinkToAllProjectsShowsTheProjectsToolbarAlone() {
        signInFromLauncher()
        start(DeepLinkManagerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.selsavan.com/projects")))
        // routed, the link opens home on its projects, with the home tab's tiles hidden behind them
        val home = start(HomeActivity::class.java, nextStarted(HomeActivity::class.java) { it.getStringExtra("navigateToTab") == "projectsAndTasks" })
        SignedIn.until { home.shows("Q2 launch") }
        ShadowLooper.idleMainLooper()
        // the hidden tiles add neither their Search nor Rearrange: the projects' own search is all the toolbar holds
        val menu = home.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals(listOf(R.id.menu_search), (0 until menu.size()).map(menu::getItem).filter { it.isVisible }.map { it.itemId })
    }

    @Test
    fun eachTabShowsItsRootScreen() {
        val home = signInFromLauncher()
        for ((tab, screen) in listOf("Apps" to R.id.dataAppsLandingFragment, "Pages" to R.id.pagesFragment,
                "Buzz" to R.id.buzzEasyModeFragment, "People" to R.id.peopleHome, "Home" to R.id.homeTileFragment)) {
            tap(rowOf(withText(home.findViewById(R.id.tabBar), tab)!!))
            ShadowLooper.idleMainLooper()
            assertEquals(tab, screen, home.getCurrentDestination()!!.id)
            // the tab's own container is the one on screen
            val shown = home.menu[home.currentItemId]!!.first
            assertEquals(tab, View.VISIBLE, home.findViewById<View>(shown).visibility)
        }
    }

    @Test
    fun aHelpCentreRowOpensTheInstancesPage() {
        val home = signInFromLauncher()
        tapInTheDrawer(home, "Help center")
        ShadowLooper.idleMainLooper()
        SignedIn.until { home.findViewById<RecyclerView>(R.id.help_item_list)?.childCount == 3 }

        // the first row, the community: the app refreshes its web session, then shows the instance's page
        tap(home.findViewById<RecyclerView>(R.id.help_item_list).getChildAt(0))
        val web = start(WebActivity::class.java, nextStarted(WebActivity::class.java))
        assertEquals("https://acme.selsavan.com/auth/community", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /** The drawer header's account sheet on this home: the drawer opened from the toolbar, its header tapped. */
    private fun accountSheet(home: HomeActivity): RecyclerView {
        openTheDrawer(home)
        tap(home.findViewById(R.id.sideNavMenuHeader))
        SignedIn.until { home.findViewById<RecyclerView>(R.id.accountListView)?.let { it.isShown && it.height > 0 && it.childCount > 0 } == true }
        return home.findViewById(R.id.accountListView)
    }

    /** The drawer header's sheet lists the signed-in account and the add row; Ben signs in through it; both are listed, and a tap on Ada's switches back. */
    @Test
    fun aSecondAccountIsAddedFromTheAccountSheetAndSwitchedTo() {
        val home = signInFromLauncher()
        SignedIn.until { home.shows("Q2 launch") }
        // the signed-in account, then the add row
        val accounts = accountSheet(home)
        SignedIn.until { accounts.childCount == 2 && texts(accounts).contains("ada@acme.example") }

        tap(accounts.getChildAt(1))
        signInOn(start(LoginActivity::class.java, nextStarted(LoginActivity::class.java) { it.getBooleanExtra("addingNewAccount", false) }),
            "ben@acme.example", "Harbor-7")

        // the app opened again is Ben's home; its sheet lists both accounts, and a tap on Ada's switches back to her home
        val bensHome = start(HomeActivity::class.java, HomeActivity.newIntent(app))
        SignedIn.until { bensHome.shows("Regional sales") }
        val both = accountSheet(bensHome)
        SignedIn.until { texts(both).containsAll(listOf("ada@acme.example", "ben@acme.example")) }
        tap(rowOf(withText(both, "ada@acme.example")!!))
        start(LogOutActivity::class.java, nextStarted(LogOutActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val adasHome = start(HomeActivity::class.java, nextStarted(HomeActivity::class.java))
        SignedIn.until { adasHome.shows("Q2 launch") }
        assertEquals("ada@acme.example", DomoApplication.getApplicationComponent().authManager.authenticatedUser?.detail?.email)
    }

    /** The launcher's get started: a new user's name and email; the company's site keeps the sign-up, and its next step leads to sign-in. */
    @Test
    fun aNewUserSignsUpFromTheLauncher() {
        val welcome = start(WelcomeActivity::class.java, WelcomeActivity.newIntent(app))
        tap(welcome.findViewById(R.id.get_started))
        val signup = start(SignupActivity::class.java, nextStarted(SignupActivity::class.java))
        signup.findViewById<EditText>(R.id.signupName).setText("Dee Rivers")
        signup.findViewById<EditText>(R.id.signupEmail).setText("dee@rivers.example")
        tap(signup.findViewById(R.id.signupButton))

        val almostThere = start(AlmostThereActivity::class.java, nextStarted(AlmostThereActivity::class.java))
        assertEquals(listOf("dee@rivers.example"), backend.signups().map { it.asJsonObject["email"].asString })
        assertTrue(signup.isFinishing)
        assertTrue(almostThere.shows("Already have an account? SIGN IN"))
        tap(almostThere.findViewById(R.id.signInLink))
        start(LoginActivity::class.java, nextStarted(LoginActivity::class.java))
        assertTrue(almostThere.isFinishing)
    }

    /** Dev signs in with two-factor on: the login screen asks for the access code sent to his phone; a wrong one is refused, the right one opens home. */
    @Test
    fun aTwoFactorUserSignsInWithTheAccessCode() {
        val home = signInFromLauncher { login ->
            signInOn(login, "dev@acme.example", "Beacon-5") {
                val request = nextStarted(TwoFactorActivity::class.java)
                val twoFactor = start(TwoFactorActivity::class.java, request)
                assertTrue(twoFactor.shows("Enter the access code we sent to ***-**04"))
                // the code the server sent to the phone; each of its digits one off is a wrong one
                val code = backend.state()["twoFactorChallenges"].asJsonArray[0].asJsonObject["code"].asString
                val accessCode = twoFactor.findViewById<EditText>(R.id.access_code)
                accessCode.setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
                tap(twoFactor.findViewById(R.id.sign_in))
                SignedIn.until { ShadowDialog.getLatestDialog()?.isShowing == true }
                assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("That access code isn't valid"))
                assertFalse(twoFactor.isFinishing)

                ShadowDialog.getLatestDialog().dismiss()
                accessCode.setText(code)
                tap(twoFactor.findViewById(R.id.sign_in))
                SignedIn.until { twoFactor.isFinishing }
                shadowOf(login).receiveResult(request, shadowOf(twoFactor).resultCode, shadowOf(twoFactor).resultIntent)
            }
        }
        assertEquals("dev@acme.example", DomoApplication.getApplicationComponent().authManager.authenticatedUser?.detail?.email)
        assertTrue(backend.state()["twoFactorChallenges"].asJsonArray.isEmpty)
        SignedIn.until { home.shows("Home") }
    }

    /** The views under a view, itself first. */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewsOf(group.getChildAt(it)) } } ?: emptyList())

    /** The list's row that shows a title. */
    private fun tileOf(list: RecyclerView, title: String): View = generateSequence(withText(list, title)) { it.parent as? View }.first { it.parent === list }

    /** A finger held on a row until it is picked up, moved onto another row's place in steps, and lifted. */
    private fun drag(list: RecyclerView, from: View, to: View) {
        val down = SystemClock.uptimeMillis()
        val (x0, y0) = from.left + from.width / 2f to from.top + from.height / 2f
        val (x1, y1) = to.left + to.width / 2f to to.top + to.height / 2f
        fun touch(action: Int, x: Float, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let {
            list.dispatchTouchEvent(it)
            it.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10)
        }
        touch(MotionEvent.ACTION_UP, x1, y1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Home's Rearrange tiles: Sales overview dragged onto Revenue by region's place, then the toolbar's Save; the server keeps the new order, and home shows it. */
    @Test
    fun homesTilesAreRearrangedAndSaved() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val home = start(HomeActivity::class.java, HomeActivity.newIntent(app))
        val tiles = home.findViewById<RecyclerView>(R.id.tileList)
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        val save = home.getString(R.string.save)
        SignedIn.until { withText(tiles, "Sales overview") != null && withText(tiles, "Revenue by region") != null }
        // Rearrange tiles sits in the toolbar's overflow; in edit mode the toolbar shows Save and the tiles their remove buttons
        tap(viewsOf(toolbar).first { it.contentDescription?.toString() == "More options" })
        popupChoice(home.getString(R.string.menu_reorder))
        SignedIn.until { withText(toolbar, save) != null && tiles.findViewById<View>(R.id.delete_card_button) != null }

        // a long press picks a tile up
        drag(tiles, tileOf(tiles, "Sales overview"), tileOf(tiles, "Revenue by region"))
        tap(rowOf(withText(toolbar, save)!!))
        val order = { backend.state().getAsJsonObject("homeTiles").getAsJsonArray("1001").map { it.asJsonObject["id"].asString } }
        SignedIn.until { order() == listOf("2001", "3001", "6001", "power_up") }
        // edit mode is left, and home lists the tiles in the new order
        SignedIn.until { withText(toolbar, save) == null }
        val shown = { (0 until tiles.childCount).map(tiles::getChildAt).sortedBy(tiles::getChildAdapterPosition).flatMap { texts(it) } }
        SignedIn.until { shown().filter { it in listOf("Sales overview", "Revenue by region", "Q2 launch") } == listOf("Revenue by region", "Sales overview", "Q2 launch") }
    }

    /** The host's browser: a full one (any http or https address), as AppAuth looks for one. */
    private fun installABrowser() {
        val browser = ComponentName(BROWSER, "$BROWSER.Browse")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = BROWSER
            versionName = "1.0"
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
        })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The browser at an address: it follows the redirects and signs in where a page asks for a name and password, up to the address no page answers (the app's). */
    private fun browse(address: String, email: String, password: String): Uri {
        var next = address
        var credentials: String? = null
        while (next.startsWith("https:")) {
            val page = URL(next).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            credentials?.let { page.setRequestProperty("Authorization", "Basic $it") }
            when (page.responseCode) {
                401 -> {
                    check(credentials == null) { "the password was refused" }
                    credentials = Base64.getEncoder().encodeToString("$email:$password".toByteArray())
                }
                302 -> next = page.getHeaderField("Location")
                else -> error("the browser shows an error: ${page.responseCode}")
            }
        }
        return Uri.parse(next)
    }

    /** Fay's instance signs in through its own sign-in service: the login screen hands over to the browser, where she signs in; the redirect brings the app a code, and home opens. */
    @Test
    fun anSsoInstanceSignsInThroughTheBrowser() {
        installABrowser()
        val home = signInFromLauncher { login ->
            login.findViewById<EditText>(R.id.loginDomain).setText("birch")
            login.findViewById<View>(R.id.loginConnectButton).performClick()
            val signInRequest = nextStarted(OAuthActivity::class.java)
            val oauth = start(OAuthActivity::class.java, signInRequest)
            // AppAuth's screen opens the browser at the instance's authorization page
            val authorization = nextStarted(AuthorizationManagementActivity::class.java)
            val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorization).setup()
            val page = nextStarted { it.action == Intent.ACTION_VIEW && it.`package` == BROWSER }
            val redirect = browse(page.dataString!!, "fay@birch.example", "Willow-8")

            // the browser hands the redirect to the app that takes it, which hands it to AppAuth's screen
            val back = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(RedirectUriReceiverActivity::class.java.name, app.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
            start(RedirectUriReceiverActivity::class.java, back)
            management.pause().newIntent(nextStarted(AuthorizationManagementActivity::class.java) { it.data != null }).resume()
            shadowOf(oauth).receiveResult(authorization, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
            SignedIn.until { oauth.isFinishing }
            shadowOf(login).receiveResult(signInRequest, shadowOf(oauth).resultCode, shadowOf(oauth).resultIntent)
            SignedIn.until { login.isFinishing }
        }
        assertEquals("fay@birch.example", DomoApplication.getApplicationComponent().authManager.authenticatedUser?.detail?.email)
        // the code the redirect carried was traded once for the session
        val birch = backend.state("birch.selsavan.com")
        assertTrue(birch["authorizations"].asJsonArray.isEmpty && birch["authorizationCodes"].asJsonArray.isEmpty)
        SignedIn.until { home.shows("Home") }
    }

    /** With another account already kept, the sign-in page opens in the app's own web view; the code its redirect carries is traded for the session. */
    @Test
    fun anSsoSignInInTheAppsOwnWebViewTradesItsCode() {
        val welcome = start(WelcomeActivity::class.java, WelcomeActivity.newIntent(app))
        val oauth = start(OAuthActivity::class.java, OAuthActivity.newIntent(welcome, "birch.selsavan.com", true))
        val page = shadowOf(oauth.findViewById<WebView>(R.id.activity_sso_webview)).lastLoadedUrl
        val redirect = browse(page, "fay@birch.example", "Willow-8")
        // the web view hands the redirect's code to the screen
        DomoApplication.post(OauthCodeResult(redirect.getQueryParameter("code")!!))
        SignedIn.until { oauth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(oauth).resultCode)
        assertTrue(backend.state("birch.selsavan.com")["authorizationCodes"].asJsonArray.isEmpty)
    }

    private companion object {
        const val BROWSER = "org.example.browser"
    }
}
