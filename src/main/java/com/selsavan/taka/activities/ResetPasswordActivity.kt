/*
 * Lets a user set a new password from a reset link's domain and token, then signs them in and
 * prepares the app before moving on. onCreate checks that both values are present and starts
 * verifying the token; the save button sends the password through applyPasswordReset. On success,
 * finishLogin logs in through authManager. If more than one account then exists, the user goes to
 * LogOutActivity. Otherwise each step waits for the previous callback: user details, then pages,
 * then home tiles, then authorities, then features, and finally WelcomeActivity in a cleared task.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityResetPasswordBinding
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.networkrequest.PasswordResetRequest
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.services.AuthenticationService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.google.gson.annotations.SerializedName
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import javax.inject.Inject
import net.openid.appauth.AuthState
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.selsavan.taka.network.RetrofitError

class ResetPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * Starts false, so the field opens masked; toggleShowPassword flips it and updateShowPassword
     * applies it.
     */
    private var showingPassword: Boolean = false
    /**
     * These are read from the intent on first access and are null when the extra is absent.
     * onCreate requires domain and resetToken to be non-empty; the user id and email may be null
     * and are passed through unchanged.
     */
    val domain: String? by lazy { intent.getStringExtra(EXTRA_DOMAIN) }
    val resetToken: String? by lazy { intent.getStringExtra(EXTRA_RESET_TOKEN) }
    val domoUserId: String? by lazy { intent.getStringExtra(EXTRA_DOMO_USER_ID) }
    val domoUserEmail: String? by lazy { intent.getStringExtra(EXTRA_DOMO_USER_EMAIL) }

    /**
     * Filled by the inject call in onCreate, which runs before any of these is read.
     */
    @Inject lateinit var authenticationService: AuthenticationService
    @Inject lateinit var userService: UserService
    @Inject lateinit var authManager: AuthManager

    /**
     * Each read builds a new callback bound to this activity. A link the instance refuses (used or
     * expired) can't set a password: the reason shows, then the screen closes.
     */
    private val verifyCallback: Callback<ResponseBody>
        get() = object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A successful response does nothing, so the screen stays open for the user to
                // type a new password.
                if (!response.isSuccessful) {
                    val error = RetrofitError(response.code(), response.errorBody())
                    // showDialog runs the Runnable from both the OK button and dismissal, so any
                    // way of closing the dialog ends this activity.
                    showDialog(resetErrorMessage(error), Runnable { finish() })
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showDialog(getString(R.string.login_error_try_again), Runnable { finish() })
            }
        }

    /**
     * Reads the error body as ResetPasswordException and uses its description. Falls back to the
     * generic retry text when the error is null, getBodyAs yields null, or the description is
     * null.
     */
    private fun resetErrorMessage(error: RetrofitError?): String =
        error?.getBodyAs(ResetPasswordException::class.java)?.description ?: getString(R.string.login_error_try_again)

    /**
     * Returns false, reporting that this screen needs no signed-in user, since someone resetting a
     * password has no session.
     */
    override fun activityRequiresAuth(): Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater, null, false)
        TrackingService.trackState("forgot_password_state")
        setContentView(binding.root)
        binding.saveNewPassword?.backgroundTintList =
                binding.saveNewPassword?.context?.getColorStateList(R.color.button_default_background)
        DomoApplication.getApplicationComponent().inject(this)

        // If either value is missing, the screen closes at once with no message.
        if(!domain.isNullOrEmpty() && !resetToken.isNullOrEmpty()) {
            authenticationService.verifyPasswordResetToken(domain!!, resetToken!!, verifyCallback)
            // Applies the initial masked state and icon before the user can type.
            updateShowPassword()
            // Keep the password screen out of screenshots and recents thumbnails
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            binding.showPasswordToggle.onClick { toggleShowPassword() }
            binding.saveNewPassword.onClick { updatePassword() }
        } else {
            finish()
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Shows the progress overlay and clears caches, then describes the sign-in as a password
     * method with direct sign-on enabled. Login only starts when a host can be parsed from the
     * domain.
     */
    fun finishLogin(authState: AuthState, user: AuthenticatedUser) {
        binding.loginProgress.loginScreen.visibility = View.VISIBLE
        DomoApplication.clearCaches(false)
        val authenticationMethod = SupportedAuthenticationMethod()
        authenticationMethod.type = "password"
        authenticationMethod.directSignOnEnabled = true
        val hostname = Uri.parse(getFullDomainAndScheme()).host
        if (hostname != null) {
            authManager.login(hostname, authState, user, authenticationMethod, false) { _ ->
                if (authManager.getAccounts().size > 1) {
                    val application = DomoApplication.get()
                    val account = authManager.account
                    startActivity(LogOutActivity.newIntent(application!!, true, account = account))
                    overridePendingTransition(0, R.anim.stay)
                    finish()
                } else {
                    loadUserDetailsAndFinish()
                }
            }
        }
    }

    private fun getFullDomainAndScheme(): String? {
        var mFullDomainAndScheme = domain
        val httpPrefix = "https://"
        if (!domain!!.lowercase(Locale.US).startsWith("http")) {
            mFullDomainAndScheme = httpPrefix + domain
        }
        return mFullDomainAndScheme
    }

    /**
     * Order of the chain: user details, then pages and tiles, then authorities, then features and
     * the welcome screen.
     */
    private fun loadUserDetailsAndFinish() {
        DomoApplication.getApplicationComponent().userService.ding()
        loadAuthorities { loadFeaturesAndFinish() }
    }

    private fun loadAuthorities(onComplete: Action1<Throwable>) {
        loadTiles(Runnable {
            DomoApplication.getApplicationComponent().authoritiesService.loadAuthorities(true, false, onComplete)
        })
    }

    /**
     * Both the error and finish paths continue the chain, so a failed load doesn't stop sign-in.
     * error calls cancel instead of super.finish.
     */
    private fun loadTiles(onComplete: Runnable) {
        // After the navigation pages load (or fail), load the home tiles before continuing
        val onNavLoaded = Runnable {
            DomoApplication.getApplicationComponent().pageService.loadHomeTiles(false, object : NetworkObserver(this, null) {
                override fun error() {
                    cancel()
                    onComplete.run()
                }

                override fun finish() {
                    super.finish()
                    onComplete.run()
                }
            })
        }
        val pageObserver: NetworkObserver = object : NetworkObserver(this, null) {
            override fun error() {
                cancel()
                onNavLoaded.run()
            }

            override fun finish() {
                super.finish()
                onNavLoaded.run()
            }
        }
        // Starting the page load is what triggers the rest of the chain.
        DomoApplication.getApplicationComponent().pageService.load(false, pageObserver)
    }

    private fun loadFeaturesAndFinish() {
        val featureService = DomoApplication.getApplicationComponent().featureService
        // The feature cache is cleared so that features load fresh for the account that just
        // signed in.
        FeatureService.clearFeatureCache()
        val continueToWelcomeActivity = Runnable {
            // The welcome screen opens only while isGone is false.
            if (!isGone) {
                val welcomeIntent = WelcomeActivity.newIntent(this)
                // These flags clear the task, so pressing back from the welcome screen can't
                // return to this reset screen.
                welcomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(welcomeIntent)
                overridePendingTransition(0, 0)
                finish()
            }
        }
        // The result of the feature load is ignored, so the welcome screen follows whether or not
        // it succeeded.
        featureService.loadFeatures(false, true) { continueToWelcomeActivity.run() }
    }

    /**
     * A null callback just closes the dialog; otherwise both OK and dismissal run it.
     */
    private fun showDialog(message: String?, callback: Runnable?) {
        val builder = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                .message(null, message, null)
                .positiveButton(android.R.string.ok, click = { callback?.run() })
        builder.setOnDismissListener { callback?.run() }
        builder.show()
    }

    private fun updateShowPassword() {
        if (showingPassword) {
            binding.showPasswordToggle.setImageResource(R.drawable.ic_phosphor_eyeslash)
            // A null transformation method shows the typed characters as plain text.
            binding.password.transformationMethod = null
        } else {
            binding.password.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.showPasswordToggle.setImageResource(R.drawable.ic_phosphor_eye)
        }
        // The brand tint is applied in both states, since setting a new image doesn't keep the
        // earlier tint.
        binding.showPasswordToggle.imageTintList =
                getColorStateList(R.color.brand)
    }

    fun toggleShowPassword() {
        showingPassword = !showingPassword
        updateShowPassword()
    }

    fun updatePassword() {
        KeyboardUtils.hideSoftKeyboard(this)
        val passwordString = binding.password.text.toString()
        // An empty field shows a message and sends no request.
        if (TextUtils.isEmpty(passwordString)) {
            showDialog(getString(R.string.change_password_error_empty_field), null)
        } else {
            // The button is disabled while the request runs to block repeat submissions. It is
            // re-enabled only on failure; on success it stays disabled while login continues.
            binding.saveNewPassword.setEnabled(false)
            authenticationService.applyPasswordReset(
                    domain!!,
                    PasswordResetRequest(passwordString, domoUserId, resetToken),
                    domoUserEmail) { authState, user, retrofitError, _ ->
                // The new password signs the user in; a refusal shows the instance's reason.
                if (authState != null && user != null) {
                    finishLogin(authState, user)
                } else {
                    binding.saveNewPassword.setEnabled(true)
                    showDialog(resetErrorMessage(retrofitError), null)
                }
            }
        }
    }

    /**
     * Gson model of the reset error body. Every field is nullable, and only description is read,
     * in resetErrorMessage.
     */
    inner class ResetPasswordException {
        @SerializedName("success")
        var success: Boolean? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("errorCode")
        var errorCode: String? = null
    }

    companion object {
        private const val EXTRA_DOMAIN = "domain"
        private const val EXTRA_DOMO_USER_ID = "domoUserId"
        private const val EXTRA_DOMO_USER_EMAIL = "domoUserEmail"
        private const val EXTRA_RESET_TOKEN = "resetToken"
        @JvmStatic
        fun newIntent(context: Context, domoUserId: String?, domoUserEmail: String?, resetToken: String?, domain: String?): Intent {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra(EXTRA_DOMO_USER_ID, domoUserId)
            intent.putExtra(EXTRA_DOMO_USER_EMAIL, domoUserEmail)
            intent.putExtra(EXTRA_RESET_TOKEN, resetToken)
            intent.putExtra(EXTRA_DOMAIN, domain)
            return intent
        }
    }
}
