/*
 * Base dialog activity that reports each start and stop to the New Relic application state
 * monitor, and can recolor the window's title view. onStart and onStop are final, so subclasses
 * cannot skip the reporting. Each report is sent after the superclass call. _nr_setTrace stores
 * the trace it is given in the public _nr_trace field.
 */
package com.selsavan.domoutils.activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.domoutils.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class DomoUtilsBaseDialogActivity : AppCompatActivity(), TraceFieldInterface {

  final override fun onStart() {
    super.onStart()
    ApplicationStateMonitor.getInstance().activityStarted()
  }

  final override fun onStop() {
    super.onStop()
    ApplicationStateMonitor.getInstance().activityStopped()
  }

  /**
   * Does nothing for null; otherwise colors the view with id title only if the window contains
   * one.
   */
  fun setDialogTitleColors(backgroundColor: Int?) {

    if (backgroundColor == null) {
      return
    }

    val titleDivider =
      window.findViewById<View>(R.id.title)

    titleDivider?.setBackgroundColor(backgroundColor)
  }

  override fun _nr_setTrace(newTrace: Trace) {
    try {
      _nr_trace = newTrace
    } catch (e: Exception) {
    }

  }

  /**
   * JvmField exposes this as a plain field rather than through getter and setter methods.
   */
  @JvmField
  var _nr_trace: Trace? = null
}
