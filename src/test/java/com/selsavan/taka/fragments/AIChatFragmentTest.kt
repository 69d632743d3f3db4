package com.selsavan.taka.fragments

import org.robolectric.RuntimeEnvironment
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.services.SignedIn
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The AI chat's Flutter side asks the app, over the method channels, for what it needs. */
@RunWith(RobolectricTestRunner::class)
class AIChatFragmentTest {
    @get:Rule
    val backend = BackendRule()

    private fun ask(channel: String, method: String, arguments: Any? = null): Any? {
        val engine = FlutterEngineCache.getInstance().get(AIChatFragment.AI_FRAGMENT_TAG)!!
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.binaryMessenger, channel).invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = fail(errorMessage)
            override fun notImplemented() = fail("$method not implemented")
        })
        return answer
    }

    @Test
    fun flutterCallsAreAnsweredForTheSignedInAccount() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val intent = ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.rootAIChat,
            AIChatFragment.getBundle("Revenue by region", "card", "2001", true))
        Robolectric.buildActivity(ZeroNavigationActivity::class.java, intent).setup()

        val auth = DomoApplication.getApplicationComponent().authManager
        val http = ask("FlutterDomoBase", "getDomoHttpSettings") as Map<*, *>
        assertNotNull(auth.token)
        assertEquals(mapOf("appId" to "com.selsavan.android", "token" to auth.token, "domain" to auth.server), http)
        assertEquals(true, (ask("FlutterDomoBase", "nativeApplicationInfo") as Map<*, *>)["inPresentationMode"])

        assertEquals(null, ask("FlutterDomoAI", "getSessionID"))
        ask("FlutterDomoAI", "setSessionID", "session-7")
        assertEquals("session-7", ask("FlutterDomoAI", "getSessionID"))
    }
}
