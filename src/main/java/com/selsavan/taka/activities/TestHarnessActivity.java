/*
 * A bare screen that inflates the test harness layout and menu, with tracing around onCreate and
 * start and stop reports to the app-state monitor. Selecting the settings item is consumed and
 * does nothing, and other items go to the default handling.
 */
package com.selsavan.taka.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavan.android.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public class TestHarnessActivity extends AppCompatActivity implements TraceFieldInterface {

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // startTracing opens a trace named after this screen, and enterMethod and exitMethod
        // bracket onCreate so layout inflation is timed inside it.
        TraceMachine.startTracing("TestHarnessActivity");
        TraceMachine.enterMethod(null, "TestHarnessActivity#onCreate", null);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_harness);
        TraceMachine.exitMethod();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_test_harness, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each activityStarted here is paired with the activityStopped report in onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
