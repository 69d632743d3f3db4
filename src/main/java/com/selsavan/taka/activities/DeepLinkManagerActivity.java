package com.selsavan.taka.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.BaseService;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public class DeepLinkManagerActivity extends AppCompatActivity implements TraceFieldInterface {

    @Override
    public void _nr_setTrace(Trace trace) {
        // The trace is not kept; onCreate enters its method without a parent trace.
    }

    @Override
    public void onResume() {
        super.onResume();
        DomoApplication.setAppInForeground();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceMachine.startTracing("DeepLinkManagerActivity");
        // The loop repeats only when enterMethod throws NoSuchFieldError; every other path returns
        // after one pass.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "DeepLinkManagerActivity#onCreate", null);
            } catch (NoSuchFieldError e) {
                // Retry entering the traced method.
                continue;
            }
            super.onCreate(savedInstanceState);

            // DeepLinkTask starts only when no logout is running.
            if (BaseActivity.Companion.isLoggingOut()) {
            } else {
                // Runs on the services' executor rather than the default AsyncTask one, with no
                // arguments.
                AsyncTaskInstrumentation.executeOnExecutor(new DeepLinkTask(this), BaseService.SERVICE_POOL_EXECUTOR, new Void[0]);
            }
            // Must pair with enterMethod; reached on every path that gets past the try.
            TraceMachine.exitMethod();
            return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start report is matched by activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();

        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
