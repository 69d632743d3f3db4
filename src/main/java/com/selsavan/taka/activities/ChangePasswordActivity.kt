/*
 * Lets the user change their password. It reads three text fields, checks them on the device, then
 * calls UserService.changePassword asynchronously with a callback. The button stays disabled while
 * the request runs and is re-enabled only on error. On success a snackbar appears and the screen
 * is left after a delay.
 */
package com.selsavan.taka.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityChangePasswordBinding
import com.selsavan.taka.services.UserService
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityChangePasswordBinding

    @Inject lateinit var mUserService: UserService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChangePasswordBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        // Injection must finish before any click, because changePassword reads the lateinit
        // mUserService; it runs before the click listener is attached.
        applicationComponent.inject(this)

        setSupportActionBar(binding.toolbar.toolbar)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        binding.changePasswordButton.onClick {
            changePassword()
        }
    }

    private fun changePassword() {
        val currentPassword = binding.changePasswordCurrentPassword.text.toString()
        val newPassword = binding.changePasswordNewPassword.text.toString()
        val newPasswordConfirm = binding.changePasswordNewPasswordConfirm.text.toString()

        // The empty check runs before the match check, so when both new fields are empty the user
        // sees the empty-field error, not the mismatch error.
        if (TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordConfirm)) {
            showError(getString(R.string.change_password_error_empty_field))
            return
        }

        if (!TextUtils.equals(newPassword, newPasswordConfirm)) {
            showError(getString(R.string.change_password_error_match))
            return
        }

        // Disabling blocks repeat submissions while the request is pending; success leaves it
        // disabled because the screen closes.
        binding.changePasswordButton.isEnabled = false

        mUserService.changePassword(currentPassword, newPassword, object: UserService.ChangePasswordCallback {
            override fun onError(message: String) {
                // When isGone holds, the callback returns without touching the views.
                if (isGone) { return }

                showError(message)
                binding.changePasswordButton.isEnabled = true
            }

            override fun onSuccess() {
                if (isGone) { return }

                Snackbar.make(
                    findViewById<View>(android.R.id.content), getString(R.string.password_changed), Snackbar.LENGTH_SHORT)
                    .show()

                // Leave the screen once the confirmation has been visible for a moment
                Handler(Looper.getMainLooper()).postDelayed({
                    onBackPressed()
                }, 2000)
            }
        })
    }

    /**
     * Shows a dialog with a single OK button, used for both local validation messages and the
     * service's error message.
     */
    fun showError(message: String) {
        MaterialDialog(this).message(text = message).positiveButton(R.string.ok).show()
    }
}
