package com.selsavan.taka.push

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.tapInTheDrawer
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
import org.robolectric.RuntimeEnvironment

/** The task center's Flutter side asks the app over its method channels, and hears of the back button. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theTaskCenterAnswersItsFlutterSideForTheSignedInUserAndHandsItTheBackButton() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val screen = Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.rootTaskCenter)).setup().get()
        // The !! fails the test at once if the screen's setup did not cache an engine under this
        // key.
        val engine = FlutterEngineCache.getInstance().get("taskCenter")!!

        // The answer is read with no wait after invokeMethod, so the reply must arrive before the
        // call returns, or the cast below fails on null.
        var answer: Any? = null
        MethodChannel(engine.dartExecutor.binaryMessenger, "FlutterDomoBase").invokeMethod("getDomoHttpSettings", null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            // An error or a missing method fails the test with its message.
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = fail(errorMessage)
            override fun notImplemented() = fail("getDomoHttpSettings not implemented")
        })
        val auth = DomoApplication.getApplicationComponent().authManager
        assertNotNull(auth.token)
        val settings = answer as Map<*, *>
        assertEquals(auth.token, settings["token"])
        assertEquals(BackendRule.HOST, settings["domain"])

        // the Flutter page handles the back button itself
        val heard = mutableListOf<String>()
        // The handler is set before the back press so that the call is recorded; the list must
        // hold exactly that one method name.
        MethodChannel(engine.dartExecutor.binaryMessenger, "domo_cornerstone_app.abstract_page")
            .setMethodCallHandler { call, result -> heard.add(call.method); result.success(null) }
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("onBackPressed"), heard)
    }

    /** Home's drawer lists the task center, which opens with its Flutter side. */
    @Test
    fun theDrawersTaskCenterRowOpensTheTaskCenter() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        tapInTheDrawer(home, "Task center")
        // Polled, since the engine is cached only after the tap is handled.
        SignedIn.until { FlutterEngineCache.getInstance().get("taskCenter") != null }
        assertEquals(R.id.taskCenterFragmentContainer, home.menu[home.currentItemId]!!.first)
    }
}
