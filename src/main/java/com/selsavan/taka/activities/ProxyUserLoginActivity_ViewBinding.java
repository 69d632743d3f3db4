/*
 * Binds ProxyUserLoginActivity's container and start button and turns a tap on the button into a
 * proxy login. The tap handler acts only for ACTION_VIEW launches. It parses the data URI's query
 * into sid and domain, writes them to the activity's fields, and then either logs in directly or
 * starts a forced logout whose result the activity handles under request code 9. Each malformed
 * URI case below ends in an error dialog rather than an exception.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.TrackingService;

public class ProxyUserLoginActivity_ViewBinding implements Unbinder {
    public ProxyUserLoginActivity_ViewBinding(final ProxyUserLoginActivity target, View view) {
        target.mMainContentContainer = Utils.castView(
                Utils.findRequiredView(view, R.id.main_content_container, "field 'mMainContentContainer'"),
                R.id.main_content_container, "field 'mMainContentContainer'", ViewGroup.class);

        // One lookup serves both the field cast and the click listener.
        View proxyStartView = Utils.findRequiredView(view, R.id.proxy_start,
                "field 'mProxyStart' and method 'loginProxyUser'");
        target.mProxyStart = Utils.castView(proxyStartView, R.id.proxy_start, "field 'mProxyStart'", Button.class);
        proxyStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                Intent intent = target.getIntent();
                // Taps do nothing unless the activity was launched with ACTION_VIEW.
                if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                    String uri = intent.getDataString();
                    if (uri == null) {
                        target.showErrorDialog("No URI found.");
                    } else {
                        String query = Uri.parse(uri).getQuery();
                        if (TextUtils.isEmpty(query)) {
                            target.showErrorDialog("Invalid session detected");
                        } else {
                            // The query must split on & into at least two pieces: "sid=a&domain=b"
                            // gives two and goes on, while "sid=a" alone gives one and is rejected
                            // here.
                            String[] components = query.split("&");
                            if (components.length < 2) {
                                target.showErrorDialog("The proxy user URI should contain both an 'sid' and 'domain' value: " + uri);
                            } else {
                                for (String component : components) {
                                    // Pieces without = are skipped, keys match ignoring case, and
                                    // the value keeps everything after the first =, so
                                    // "domain=x=y" gives "x=y".
                                    int i = component.indexOf("=");
                                    if (i > -1) {
                                        String key = component.substring(0, i);
                                        String value = component.substring(i + 1);
                                        if ("sid".equalsIgnoreCase(key)) {
                                            target.sessionId = value;
                                        } else if ("domain".equalsIgnoreCase(key)) {
                                            target.domain = value;
                                        }
                                    }
                                }
                                // The check reads the activity's fields, so a value set on an
                                // earlier tap also counts toward having both.
                                if (target.sessionId != null && target.domain != null) {
                                    if (!DomoApplication.isLoggedIn()) {
                                        target.loginProxyUser(target.sessionId, target.domain);
                                    } else {
                                        // Log out the current user first; onActivityResult continues the login.
                                        TrackingService.trackAction("profile_menu_logout", "forced-proxy");
                                        TrackingService.trackAction("force_logout_proxy");
                                        // Request code 9 is the code onActivityResult looks for,
                                        // and the zero transitions make the logout screen appear
                                        // without animation.
                                        Intent logoutIntent = LogOutActivity.newIntent(target, true, true, null, null, null);
                                        target.startActivityForResult(logoutIntent, 9);
                                        target.overridePendingTransition(0, 0);
                                    }
                                } else {
                                    target.showErrorDialog("The proxy user URI should contain both an 'sid' and 'domain' value: " + uri);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void unbind() {
    }
}
