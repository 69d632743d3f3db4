/*
 * Robolectric tests that open the AI chat screen and then act as its Flutter side, sending
 * method-channel calls to the cached Flutter engine and checking what the native code answers. The
 * ask helper looks the engine up in FlutterEngineCache under AIChatFragment.AI_FRAGMENT_TAG, so it
 * can only be called once the fragment has started and put its engine there. The first test opens
 * the chat directly through ZeroNavigationActivity. The second reaches it from Home's Pages tab
 * and a card's toolbar menu, then checks that the card's id travels into the chat's navigation
 * arguments.
 */
package com.selsavan.taka.fragments

import android.view.View
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.rowOf
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.services.SignedIn
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The AI chat's Flutter side asks the app, over the method channels, for what it needs. */
@RunWith(RobolectricTestRunner::class)
class AIChatFragmentTest {
    /**
     * JUnit applies this rule around each test; the sign-in and page loads below depend on it.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Returns whatever the native handler passes to success. The answer is only seen if the
     * handler replies before invokeMethod returns; a later reply leaves null. An error or
     * notImplemented reply fails the test instead of returning.
     */
    private fun ask(channel: String, method: String, arguments: Any? = null): Any? {
        // The !! throws if the chat fragment has not yet cached its engine, so callers must have
        // shown the chat first.
        val engine = FlutterEngineCache.getInstance().get(AIChatFragment.AI_FRAGMENT_TAG)!!
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.binaryMessenger, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            // fail throws, so an error reply never reaches the caller as a value.
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = fail(errorMessage)
            override fun notImplemented() = fail("$method not implemented")
        })
        return answer
    }

    @Test
    fun flutterCallsAreAnsweredForTheSignedInAccount() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // The chat is opened on card 2001 with a final true; the test expects that true back as
        // inPresentationMode.
        val intent = ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.rootAIChat,
            AIChatFragment.getBundle("Revenue by region", "card", "2001", true))
        // setup() runs the activity through create, start and resume, which is what gets the
        // fragment to register its engine before ask is called.
        Robolectric.buildActivity(ZeroNavigationActivity::class.java, intent).setup()

        val auth = DomoApplication.getApplicationComponent().authManager
        val http = ask("FlutterDomoBase", "getDomoHttpSettings") as Map<*, *>
        assertNotNull(auth.token)
        // The settings map must hold exactly these three keys, with the token and server taken
        // from the live auth manager.
        assertEquals(mapOf("appId" to "com.selsavan.android", "token" to auth.token, "domain" to auth.server), http)
        assertEquals(true, (ask("FlutterDomoBase", "nativeApplicationInfo") as Map<*, *>)["inPresentationMode"])

        // The session id starts as null, and a set followed by a get returns the same value, so
        // the native side keeps it between calls.
        assertEquals(null, ask("FlutterDomoAI", "getSessionID"))
        ask("FlutterDomoAI", "setSessionID", "session-7")
        assertEquals("session-7", ask("FlutterDomoAI", "getSessionID"))
    }

    /** Home's Pages tab, a page, one of its cards: the card's menu offers AI chat, which opens on that card. */
    @Test
    fun aCardsMenuOpensAIChatOnTheCard() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Features and authorities are loaded before Home is built, so the tabs and menus it draws
        // see them.
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        // until keeps polling until the tab bar has drawn its Pages entry, because tabs appear
        // only after the sign-in data loads.
        SignedIn.until { withText(home.findViewById(R.id.tabBar), "Pages") != null }
        tap(rowOf(withText(home.findViewById(R.id.tabBar), "Pages")!!))
        // the Pages tab's own container, not the home tiles behind it
        val screen = home.findViewById<View>(home.menu[home.currentItemId]!!.first)
        SignedIn.until { withText(screen, "Sales overview") != null }
        tap(rowOf(withText(screen, "Sales overview")!!))
        SignedIn.until { withText(screen, "Revenue by region") != null }
        tap(rowOf(withText(screen, "Revenue by region")!!))
        // Both conditions are needed: navigation may reach card details before its pager has been
        // inflated.
        SignedIn.until { home.getCurrentDestination()?.id == R.id.newCardDetailsFragment && screen.findViewById<View>(R.id.cardPager) != null }

        // the toolbar now holds the card's menu, the page's gone; it offers AI chat
        val menu = home.findViewById<Toolbar>(R.id.toolbar).menu
        SignedIn.until { menu.findItem(R.id.menu_favorite) == null }
        // performIdentifierAction returns true only when some handler consumed the AI chat item.
        assertTrue(menu.performIdentifierAction(R.id.menu_ai_chat, 0))
        SignedIn.until { home.getCurrentDestination()?.id == R.id.aiTabsFragment }
        // the chat's Flutter side runs on its engine and answers for the signed-in account
        SignedIn.until { FlutterEngineCache.getInstance().get(AIChatFragment.AI_FRAGMENT_TAG) != null }
        assertEquals(DomoApplication.getApplicationComponent().authManager.token, (ask("FlutterDomoBase", "getDomoHttpSettings") as Map<*, *>)["token"])
        // The card id given to the chat ("2001", the same id the first test passes in its bundle)
        // must be in the new back-stack entry's arguments.
        assertEquals("2001", home.getCurrentNavController()!!.currentBackStackEntry!!.arguments!!.getString(AIChatFragment.AI_CONTEXT_IDENTIFIER))
    }
}
