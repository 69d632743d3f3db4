package com.selsavan.buzz.activities

import android.os.Bundle
import app.core.buzz.BuzzApplication
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import q1.b.c.g

@Instrumented
class HandleBuzzNotificationActivity : g(), TraceFieldInterface {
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
        // equals on a null deepLinkType returns false, so a missing type falls through to opening
        // the channel.
        if (deepLinkType.equals("notification", true) && BuzzApplication.handleCallIntent(intent, this)) {
            // This activity is not finished here when handleCallIntent returns true.
            TraceMachine.exitMethod()
            return
        } else {
            // Opens the channel, even with a null channelId, then closes this activity.
            BuzzApplication.openChannel(this, channelId)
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
}
