/*
 * Routes two kinds of LoginActivity callback through one object. As an ActivityResultCallback it
 * passes the result to one of two result handlers, and as an AccessibilityViewCommand it passes
 * the view and arguments to one of two command handlers, each chosen by kind.
 */
package com.selsavan.taka.activities;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class LoginActionCallback implements AccessibilityViewCommand, ActivityResultCallback {
    public final int kind;
    public final LoginActivity activity;

    /**
     * Takes the activity before the kind, the reverse of the field order.
     */
    public LoginActionCallback(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        // Kind 2 picks the secondary handler, and every other kind, 0 and 1 included, picks the
        // login handler.
        switch (kind) {
            case 2:
                LoginActivity.onSecondaryActivityResult(activity, result);
                return;
            default:
                LoginActivity.onLoginActivityResult(activity, result);
                return;
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        int kind = this.kind;
        LoginActivity activity = this.activity;
        // Kind 0 picks the login command and any other kind the alternate one; the returned
        // boolean tells the framework whether the command was handled.
        switch (kind) {
            case 0:
                return LoginActivity.performLoginAccessibilityCommand(activity, view, commandArguments);
            default:
                return LoginActivity.performAlternateAccessibilityCommand(activity, view, commandArguments);
        }
    }
}
