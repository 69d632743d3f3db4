/*
 * Shows an intro screen with the app name in bold and a button that opens a web page in whatever
 * app handles ACTION_VIEW. The theme is applied before super.onCreate, and then the layout is
 * inflated. Both required views are looked up on the inflated root before it becomes the content
 * view. onCreate is wrapped in trace enter and exit calls, and onStart and onStop report to
 * ApplicationStateMonitor. Back presses are swallowed, so the screen is left through the button or
 * another navigation path.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.markers.ThemeHolder
import com.selsavan.domoutils.extensions.onClick
import com.squareup.phrase.Phrase
import com.selsavan.android.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class SafeWorkerRequestDemoActivity : AppCompatActivity(), TraceFieldInterface {
    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SafeWorkerRequestDemoActivity")
        TraceMachine.enterMethod(null, "SafeWorkerRequestDemoActivity#onCreate", null)
        // Applied before super.onCreate and before inflation, so the inflated views pick up the
        // themed attributes.
        theme.applyStyle(ThemeHolder.instance.themeId, false)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_safe_worker_request_demo, null, false)
        // The lookups use the inflated view because the activity has no content view yet; a
        // missing id fails with the resource name in the message.
        val button: Button = view.findViewById<Button>(R.id.getStartedButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.getStartedButton))
        val introText: TextView = view.findViewById<TextView>(R.id.introText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.introText))
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        setContentView(view as ConstraintLayout)

        val appName: SpannableString = SpannableString(getString(R.string.safe_worker_app_name))
        // The span covers the whole name, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text
        // added at either edge from turning bold.
        appName.setSpan(StyleSpan(Typeface.BOLD), 0, appName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Phrase swaps the app_name placeholder in the intro string for the styled name, so the
        // bold span survives into the TextView.
        introText.text = Phrase.from(resources, R.string.safe_worker_intro)
            .put("app_name", appName)
            .format()

        button.onClick {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://safety-portal.example")
                startActivity(intent)
        }
        // Closes the trace opened at the top of onCreate, after all setup has run.
        TraceMachine.exitMethod()
    }

    override fun _nr_setTrace(trace: Trace?) {
        // No trace state is kept for this screen.
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onStart() {
        super.onStart()
        // Each start and stop notification follows the super call, so the monitor sees the
        // platform transition after it has completed.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
