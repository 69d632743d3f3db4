package com.selsavan.taka.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.client.common.ViewUtils;
import app.client.core.activities.AppSessionState;
import app.client.core.activities.LoginCallback;
import app.client.core.activities.LoginHandler;
import app.client.core.injection.component.AppComponent;
import app.client.core.network.auth.AuthManager;
import app.client.core.services.AnalyticsTracker;
import app.client.core.utils.ActivityUtils;
import app.client.core.views.LoadingOverlay;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.network.RetrofitError;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import x1.b.a.c;

@Instrumented
public class ProxyUserLoginActivity extends AppCompatActivity implements TraceFieldInterface {
    public static final int initialState = 0;

    @BindView(R.id.main_content_container) public ViewGroup mMainContentContainer;
    @BindView(R.id.proxy_start) public Button mProxyStart;

    public String sessionId;
    public String domain;
    public LoadingOverlay progressOverlay;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        TraceMachine.startTracing("ProxyUserLoginActivity");
        TraceMachine.enterMethod(null, "ProxyUserLoginActivity#onCreate", null);
        super.onCreate(savedInstanceState);
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        AnalyticsTracker.trackScreen("uber_user_state", null);
        setContentView(R.layout.activity_proxy_user_login);
        ButterKnife.bind(this);
        ActivityUtils.setupButton(mProxyStart);

        TraceMachine.exitMethod();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.onActivityResumed(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    public final void loginProxyUser(final String sessionId, final String domain) {
        if (progressOverlay == null) {
            progressOverlay = new LoadingOverlay(mMainContentContainer);
        }
        final AuthManager authManager = ((AppComponent) DomoApplication.getComponent()).authManager();
        ((AppComponent) DomoApplication.getComponent()).proxyLoginService().loginWithSession(sessionId, domain, false,
                new Function3<c, AuthenticatedUser, RetrofitError, Unit>() {
            @Override
            public Unit invoke(final c session, final AuthenticatedUser up, final RetrofitError error) {
                if (ViewUtils.isFinishingOrDestroyed(ProxyUserLoginActivity.this)) {
                    return Unit.INSTANCE;
                }
                if (session != null && up != null) {
                    LoginHandler handler = new LoginHandler(this);
                    authManager.completeLogin(domain, session, up, null, true, new LoginCallback(handler));
                } else {
                    AnalyticsTracker.trackEvent("failed_uber_admin_login", null);
                    if (progressOverlay != null) {
                        progressOverlay.dismiss();
                        progressOverlay = null;
                    }
                    showErrorDialog("There was an error logging in");
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void showErrorDialog(String msg) {
        new MaterialDialog(this, ModalDialog.INSTANCE).message(null, msg, null)
                .positiveButton(android.R.string.ok, null, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9 || resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(domain)) {
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppSessionState.resumeSuppressed = false;
                        loginProxyUser(sessionId, domain);
                    }
                }, 1000);
            }
        }
    }
}
