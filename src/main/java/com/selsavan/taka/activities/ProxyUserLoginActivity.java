/*
 * Signs in as a proxy user from a session id and domain, then opens home in place of this screen.
 * The view binding's button handler parses those values from the launch URI into sessionId and
 * domain. It then either calls loginProxyUser directly or, when someone is already logged in,
 * starts a logout screen under request code 9, and onActivityResult retries the login a second
 * later from the same fields. loginProxyUser asks the authentication service for a session; on
 * success it hands the session to AuthManager, starts HomeActivity and finishes, and on failure it
 * removes the loading overlay and shows an error dialog.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.network.RetrofitError;
import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.views.LoadingImageView;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.openid.appauth.AuthState;

@Instrumented
public class ProxyUserLoginActivity extends AppCompatActivity implements TraceFieldInterface {
    public static final int initialState = 0;

    @BindView(R.id.main_content_container) public ViewGroup mMainContentContainer;
    @BindView(R.id.proxy_start) public Button mProxyStart;

    /**
     * Filled by the button handler from the URI's sid and domain values and read again after the
     * logout round trip.
     */
    public String sessionId;
    public String domain;
    /**
     * Created lazily on the first login attempt and set back to null on failure, so the next
     * attempt builds a new one.
     */
    public LoadingImageView progressOverlay;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Tracing brackets all of onCreate; there is no early return between enterMethod and
        // exitMethod, so every run closes the trace.
        TraceMachine.startTracing("ProxyUserLoginActivity");
        TraceMachine.enterMethod(null, "ProxyUserLoginActivity#onCreate", null);
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep the default orientation.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        TrackingService.trackState("uber_user_state");
        setContentView(R.layout.activity_proxy_user_login);
        ButterKnife.bind(this);

        TraceMachine.exitMethod();
    }

    @Override
    public void onResume() {
        super.onResume();
        DomoApplication.setAppInForeground();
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

    /**
     * The parameters shadow the fields of the same name, and the callback captures the domain
     * parameter, not the field.
     */
    public final void loginProxyUser(final String sessionId, final String domain) {
        if (progressOverlay == null) {
            progressOverlay = new LoadingImageView(mMainContentContainer);
        }
        final AuthManager authManager = DomoApplication.getApplicationComponent().getAuthManager();
        DomoApplication.getApplicationComponent().getAuthenticationService().createSession(sessionId, domain, false,
                new Function3<AuthState, AuthenticatedUser, RetrofitError, Unit>() {
            @Override
            public Unit invoke(final AuthState session, final AuthenticatedUser up, final RetrofitError error) {
                // The callback can arrive after the screen has gone away, so nothing is shown or
                // started in that case.
                if (isFinishing() || isDestroyed()) {
                    return Unit.INSTANCE;
                }
                // Both a session and a user are needed; either one being null takes the failure
                // branch.
                if (session != null && up != null) {
                    // Signed in as the proxy user: home opens in place of this screen.
                    authManager.login(domain, session, up, null, true, intent -> {
                        startActivity(HomeActivity.newIntent(ProxyUserLoginActivity.this, true));
                        finish();
                    });
                } else {
                    TrackingService.trackAction("failed_uber_admin_login");
                    // The overlay is stopped and dropped so the next loginProxyUser call creates a
                    // new one.
                    if (progressOverlay != null) {
                        progressOverlay.stop();
                        progressOverlay = null;
                    }
                    showErrorDialog("There was an error logging in");
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A modal dialog with only an OK button, given no click callback.
     */
    public final void showErrorDialog(String msg) {
        new MaterialDialog(this, ModalDialog.INSTANCE).message(null, msg, null)
                .positiveButton(android.R.string.ok, null, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Continues for request code 9 or for any RESULT_OK. Without both stored values it sends
        // the user to WelcomeActivity and closes.
        if (requestCode == 9 || resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(domain)) {
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            } else {
                // After one second the base activity's logging-out flag is cleared, then the login
                // runs with the stored sessionId and domain.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.Companion.setLoggingOut(false);
                        loginProxyUser(sessionId, domain);
                    }
                }, 1000);
            }
        }
    }
}
