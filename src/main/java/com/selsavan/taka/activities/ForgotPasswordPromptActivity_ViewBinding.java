/*
 * Wires the reset-request screen. It binds the email field and two clickable views, each with a
 * debounced handler. The request handler checks the typed text against Android's email pattern. If
 * it matches, it asks for a reset using the domain from the starting intent; if not, it puts an
 * error on the field. The get-started handler opens the welcome screen and closes this one.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.client.main.activity.RequestResetListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class ForgotPasswordPromptActivity_ViewBinding implements Unbinder {
    public ForgotPasswordPromptActivity_ViewBinding(final ForgotPasswordPromptActivity target, View source) {
        target.mEmail = Utils.b(Utils.findRequiredView(source, R.id.loginEmail, "field 'mEmail'"), R.id.loginEmail, "field 'mEmail'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.request_reset_link, "field 'mRequestResetButton' and method 'requestPassword'");
        target.mRequestResetButton = Utils.b(view, R.id.request_reset_link, "field 'mRequestResetButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                String email = target.mEmail.getText().toString();
                // Text with no @ sign fails this match, so it gets the Invalid email error and no
                // request is sent.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The domain is read only after the email passes; a missing extra gives null.
                    String domainName = target.getIntent().getStringExtra("domain");
                    ForgotPasswordPromptActivity.requestPasswordReset(domainName, email, new RequestResetListener(target));
                } else {
                    target.mEmail.setError("Invalid email");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.get_started, "field 'mGetStarted' and method 'goToSignup'");
        target.mGetStarted = Utils.b(view, R.id.get_started, "field 'mGetStarted'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(target, WelcomeActivity.class);
                // bSkipIntro is set to true for WelcomeActivity to read.
                intent.putExtra("bSkipIntro", true);
                target.startActivity(intent);
                // finish takes this screen off the back stack once the welcome screen has started.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
