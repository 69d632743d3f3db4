/*
 * Wires the change-password screen. It looks up the toolbar, the three password fields and the
 * submit button in the given view, stores them in the activity, and attaches a click handler to
 * the button. The handler checks the three fields and shows an error through the activity when a
 * check fails. Otherwise it disables the button and starts the change through the activity's
 * password manager, with a PasswordChangeCallback handling the result.
 */
package com.selsavan.taka.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.client.main.activity.ResultListener;
import app.client.main.data.PasswordChangeCallback;
import app.client.main.data.PasswordManager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCurrentPassword = Utils.castView(Utils.findRequiredView(source, R.id.change_password_current_password, "field 'mCurrentPassword'"), R.id.change_password_current_password, "field 'mCurrentPassword'", EditText.class);
        target.mNewPassword = Utils.castView(Utils.findRequiredView(source, R.id.change_password_new_password, "field 'mNewPassword'"), R.id.change_password_new_password, "field 'mNewPassword'", EditText.class);
        target.mNewPasswordConfirm = Utils.castView(Utils.findRequiredView(source, R.id.change_password_new_password_confirm, "field 'mNewPasswordConfirm'"), R.id.change_password_new_password_confirm, "field 'mNewPasswordConfirm'", EditText.class);
        // One lookup serves both the button field and its click listener; findRequiredView fails
        // if the id is missing.
        View view = Utils.findRequiredView(source, R.id.change_password_button, "field 'mChangePasswordButton' and method 'changePassword'");
        target.mChangePasswordButton = Utils.castView(view, R.id.change_password_button, "field 'mChangePasswordButton'", Button.class);
        // The debouncing listener drops further clicks until the main thread runs its re-enable
        // post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                String currentPassword = target.mCurrentPassword.getText().toString();
                String newPassword = target.mNewPassword.getText().toString();
                String confirmNewPassword = target.mNewPasswordConfirm.getText().toString();

                // Empty fields are checked before the match: a blank current password shows the
                // empty-field error even when the two new passwords differ.
                if (TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmNewPassword)) {
                    target.showError(target.getString(R.string.change_password_error_empty_field));
                } else if (!TextUtils.equals(newPassword, confirmNewPassword)) {
                    target.showError(target.getString(R.string.change_password_error_match));
                } else {
                    // The button is disabled before the request goes out, so another tap cannot
                    // start a second change.
                    target.mChangePasswordButton.setEnabled(false);
                    PasswordManager manager = target.passwordManager;
                    ResultListener listener = new ResultListener(target);
                    // newPassword fills both the new and the confirm arguments; by this point it
                    // equals confirmNewPassword anyway.
                    manager.service.changePassword(currentPassword, newPassword, newPassword)
                            .enqueue(new PasswordChangeCallback(manager, listener));
                }
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
