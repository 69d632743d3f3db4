/*
 * Activity without a layout that routes a tapped notification or deep link: a notification type
 * (case-insensitive) whose intent DomoUtilsApplication.dispatchIntentIfForOtherInstance accepts
 * ends onCreate without finishing; everything else opens channelId through
 * DomoUtilsApplication.openChannel and finishes.
 */
package com.selsavan.buzz.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.domoutils.DomoUtilsApplication
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class HandleBuzzNotificationActivity : AppCompatActivity(), TraceFieldInterface {
    val channelId: String? by lazy {
        intent.getStringExtra("channelId")
    }

    val deepLinkType: String? by lazy {
        intent.getStringExtra("deepLinkType")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("HandleBuzzNotificationActivity")
        while (true) {
            try {
                TraceMachine.enterMethod(null, "HandleBuzzNotificationActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        // A null deepLinkType makes equals return false, so it takes the openChannel path; the
        // dispatch call is made only for a notification type.
        if (deepLinkType.equals("notification", true) && DomoUtilsApplication.dispatchIntentIfForOtherInstance(intent, this)) {
            TraceMachine.exitMethod()
            return
        } else {
            // channelId may be null here; it is passed through unchanged.
            DomoUtilsApplication.openChannel(null, channelId, this)
            finish()
        }
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Empty: the trace handed in is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {}
}
