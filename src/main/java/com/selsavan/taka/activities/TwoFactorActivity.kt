/*
 * Collects a two-factor access code and exchanges it for a session, using the server and token
 * carried in the launching intent. newIntent packs the server, the token and an optional phone
 * mask as extras. onCreate reads them lazily, shows a prompt that includes the mask when one is
 * present, and wires the sign-in button to login. On success the activity saves the remember
 * choice, returns the serialized auth state and user to the caller with RESULT_OK, and finishes.
 * On failure it shows a dialog and stays open so the user can try again.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.map.AppHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.Activity2faBinding
import com.selsavan.taka.model.TwoFactorAuthentication
import com.selsavan.taka.services.TrackingService
import com.squareup.phrase.Phrase
import javax.inject.Inject
import javax.inject.Named

class TwoFactorActivity : BaseActivity() {
    @Inject
    @Named("instance.prefs")
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var binding: Activity2faBinding

    /**
     * The token and server are resolved on first access and throw if the extra is missing, so the
     * activity should be launched through newIntent with non-null values.
     */
    val server: String by lazy { intent.getStringExtra(EXTRA_SERVER)!! }
    val twoFactorToken: String by lazy { intent.getStringExtra(EXTRA_TWO_FACTOR_TOKEN)!! }
    /**
     * The mask may be null; onCreate then falls back to the generic prompt, and it does the same
     * for an empty string.
     */
    val phoneMask: String? by lazy { intent.getStringExtra(EXTRA_PHONE_MASK) }

    /**
     * The 200 ms delay gives the newly set content view time to attach before the soft keyboard is
     * requested for the code field.
     */
    private fun showKeyboard() {
        Handler(Looper.getMainLooper()).postDelayed({ KeyboardUtils.showSoftKeyboard(binding.accessCode, this) }, 200)
    }
    /**
     * No session exists yet at this step, so the base activity is told not to demand one.
     */
    override fun activityRequiresAuth(): Boolean = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingService.trackState("two_facor_authentication_state")

        binding = Activity2faBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Injection must run before login can complete, because the success path writes to
        // sharedPreferences.
        applicationComponent.inject(this)

        binding.signIn?.backgroundTintList = binding.signIn?.context?.getColorStateList(R.color.button_default_background)
        showKeyboard()
        if (phoneMask.isNullOrEmpty()) {
            binding.accessCodeMessage.setText(R.string.message_2fa)
        } else {
            // Phrase fills the "phone" key of the string template with the mask and formats the
            // result into plain text.
            binding.accessCodeMessage.text = Phrase.from(getString(R.string.message_2fa_phone))
                    .put("phone", phoneMask)
                    .format()
                    .toString()
        }
        binding.signIn.onClick {
            login()
        }
    }

    fun login() {
        // Once the screen is finishing or destroyed, a tap starts no request.
        if (!isFinishing && !isDestroyed) {
            // An empty field sets an inline error and returns without any network call; a
            // non-empty field clears an error left from an earlier attempt.
            if (TextUtils.isEmpty(binding.accessCode.text)) {
                binding.accessCode.error = getString(R.string.missing_access_code)
                return
            } else {
                binding.accessCode.error = null // Clear error
            }

            val tokenInfo = TwoFactorAuthentication(twoFactorToken, binding.accessCode.text.toString(), true)

            DomoApplication.getApplicationComponent().authenticationService.createSessionTwoFactor(tokenInfo, server, callback = { authState, authenticatedUser, retrofitError ->
                if (isGone) {
                    return@createSessionTwoFactor
                }
                if (authState != null && authenticatedUser != null) {
                    with(TrackingService) {
                        trackAction("two_factor_auth_cookie_first_login")
                        trackAction("login", "2FA")
                    }
                    // The remember checkbox state is stored before the result is set, so it
                    // persists even though this screen is about to close.
                    sharedPreferences.edit().putBoolean("auth_2fa_remember", binding.remember.isChecked).apply()
                    val result = Intent()
                    // The auth state travels as a JSON string and the user as an extra, under the
                    // keys defined on OAuthActivity.
                    result.putExtra(OAuthActivity.AUTH_STATE, authState.jsonSerializeString())
                    result.putExtra(OAuthActivity.AUTHENTICATED_USER, authenticatedUser)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                } else {
                    // A non-null retrofitError is reported as an invalid code. A missing result
                    // with no error gets the generic try-again message.
                    if (retrofitError != null) {
                        AppHelpers.showPositiveDialog(
                                android.R.string.ok,
                                MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                                    .title(R.string.could_not_login)
                                    .message(R.string.two_factor_invalid_access_code),
                                null,
                                null
                        )
                    } else {
                        AppHelpers.showPositiveDialog(
                                android.R.string.ok,
                                MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                                    .title(R.string.could_not_login)
                                    .message(R.string.login_error_try_again),
                                null,
                                null
                        )
                    }
                }
            })
        }
    }

    companion object {
        private const val EXTRA_SERVER = "server"
        private const val EXTRA_TWO_FACTOR_TOKEN = "twoFactorToken"
        private const val EXTRA_PHONE_MASK = "phoneMask"
        fun newIntent(context: Context, server: String, twoFactorToken: String, phoneMask: String?): Intent = Intent(context, TwoFactorActivity::class.java).apply {
            putExtra(EXTRA_SERVER, server)
            putExtra(EXTRA_TWO_FACTOR_TOKEN, twoFactorToken)
            putExtra(EXTRA_PHONE_MASK, phoneMask)
        }
    }
}
