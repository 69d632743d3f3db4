/*
 * Wires the reset-confirmation screen. It binds a body text and two clickable views, each with a
 * debounced click handler. Resend asks for another reset using the domain and email extras from
 * the intent that started the activity. The wrong-email handler returns to the prompt activity
 * with those same extras and closes this one.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.client.main.activity.ResendEmailListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class ForgotPasswordConfirmActivity_ViewBinding implements Unbinder {
    public ForgotPasswordConfirmActivity_ViewBinding(final ForgotPasswordConfirmActivity target, View source) {
        target.mConfirmBody = Utils.b(Utils.findRequiredView(source, R.id.forgot_password_confirm_body, "field 'mConfirmBody'"), R.id.forgot_password_confirm_body, "field 'mConfirmBody'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.resend_email, "field 'mResendButton' and method 'resendEmail'");
        target.mResendButton = Utils.b(view, R.id.resend_email, "field 'mResendButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // getStringExtra gives null for a missing extra, and that null is passed on
                // unchanged.
                String domainName = target.getIntent().getStringExtra("domain");
                String email = target.getIntent().getStringExtra("email");
                // The listener is given the clicked view as well as the activity.
                ForgotPasswordPromptActivity.requestPasswordReset(domainName, email, new ResendEmailListener(target, p0));
            }
        });
        // The view variable is reused for the second lookup.
        view = Utils.findRequiredView(source, R.id.wrong_email, "field 'mWrongEmail' and method 'reEnterEmail'");
        target.mWrongEmail = Utils.b(view, R.id.wrong_email, "field 'mWrongEmail'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(target, ForgotPasswordPromptActivity.class);
                intent.putExtra("email", target.getIntent().getStringExtra("email"));
                intent.putExtra("domain", target.getIntent().getStringExtra("domain"));
                target.startActivity(intent);
                // finish removes this screen, so backing out of the prompt does not return here.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
