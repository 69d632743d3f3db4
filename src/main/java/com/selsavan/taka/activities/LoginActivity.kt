/*
 * Runs sign-in in two stages. The user first enters a company domain, and the server is asked
 * which authentication methods that domain supports. The user then either signs in with email and
 * password or is sent to an OAuth screen. Animations switch between the connect form and the
 * sign-in form, and showConnect records which of the two is on screen; it is saved and restored
 * across recreation together with supportedAuthMethod. Password results arrive in onSignInResult,
 * and OAuth and two-factor results arrive in onActivityResult. Both lead to signInWithAuthState,
 * which stores the account, and then to onSignedIn, which loads features and finishes with the
 * account as the result.
 */
package com.selsavan.taka.activities

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.selsavan.android.R
import android.animation.AnimatorListenerAdapter
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.databinding.ActivityLoginBinding
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.events.LoginActivityCompleteEvent
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.extensions.Prefs
import com.google.android.material.color.MaterialColors
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.networkresponse.OAuthResponse
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod
import com.selsavan.taka.brand.ThemeProvider
import com.selsavan.taka.util.ImageUtils
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.squareup.phrase.Phrase

import java.util.ArrayList
import java.util.Locale

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import net.openid.appauth.AuthState
import org.json.JSONException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Instrumented
class LoginActivity : AccountAuthenticatorActivity(), TraceFieldInterface {
    /**
     * Read once, when the activity is constructed. onCreate uses it for injection, and onSignedIn
     * and resetApplication use it for the feature service.
     */
    val appComponent: ApplicationComponent = DomoApplication.getApplicationComponent()
    /**
     * Null until a domain connects, or until a method arrives through the intent or the saved
     * state. When isPasswordAuth is false, sign-in goes to OAuth. When it is null, the sign-in
     * button also goes to OAuth once the fields pass validation.
     */
    var supportedAuthMethod: SupportedAuthenticationMethod? = null
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var imageUtils: ImageUtils
    /**
     * Non-null only between showLoading and dismissLoading. isLoading reads it so that repeated
     * taps on connect or sign-in are ignored while a request runs.
     */
    var loadingOverlay: LoadingImageView? = null

    /**
     * True while the domain connect form is on screen. It guards both form animations and decides
     * what the back button does.
     */
    var showConnect = false
    /**
     * When true, the domain getter keeps the typed host whole instead of appending the fixed
     * suffix. In this class it is set only from a prefilled domain.
     */
    var customDomain = false
    var passwordVisible = false

    lateinit var binding: ActivityLoginBinding
    val prefilledDomain: String? by lazy { intent?.getStringExtra(EXTRA_PREFILLED_DOMAIN) }
    val deepLinkIntent: Intent? by lazy { intent?.getParcelableExtra(EXTRA_DEEP_LINK_INTENT) }
    val apiEndpoint = object : ApiEndpoint {
        override fun getUrl(): String = "https://$domain"
    }
    /**
     * Negative values move views upward. Each dp value is converted to pixels once, when the
     * activity is constructed.
     */
    val serverContainerOffset = -(116f.dpToPx())
    val titleOffset = -(32f.dpToPx())
    val logoOffset = -(40f.dpToPx())

    companion object {
        private const val EXTRA_SUPPORTED_AUTH_METHOD = "supportedAuthenticationMethod"
        private const val EXTRA_PREFILLED_DOMAIN = "prefilledDomain"
        private const val EXTRA_DEEP_LINK_INTENT = "deepLinkIntent"

        // Both codes are handled the same way in onActivityResult. They mark the OAuth screen's
        // result and the two-factor screen's result.
        private const val REQUEST_SSO_LOGIN = 3
        private const val REQUEST_UPDATE_CREDENTIALS = 4
        // Public so that other screens can start the demo flow with it. A result returned under
        // this code calls resetApplication, whatever the result code.
        const val REQUEST_DEMO_ACCOUNT = 23

        // Lives in the companion object, so one value is shared by every instance. onResume sets
        // it to true and onPause sets it to false.
        var isResumed = false

        fun showInvalidCredentialsDialog(activity: LoginActivity) {
            val builder = MaterialDialog(activity, ModalDialog)
            builder.title(R.string.invalid_credentials)
            builder.message(R.string.check_credentials)
            builder.positiveButton(android.R.string.ok)
            builder.show()
        }

        fun showUnexpectedErrorDialog(activity: LoginActivity) {
            val builder = MaterialDialog(activity, ModalDialog)
            builder.title(R.string.unexpected_error)
            builder.message(R.string.login_error_try_again)
            builder.positiveButton(android.R.string.ok)
            builder.show()
        }

        // @JvmOverloads generates Java overloads for the defaulted parameters. Null arguments are
        // still put into the intent as null extras.
        @JvmOverloads
        fun newIntent(
            context: Context,
            supportedAuthenticationMethod: SupportedAuthenticationMethod? = null,
            prefilledDomain: String? = null,
            deepLinkIntent: Intent? = null
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.apply {
                putExtra(EXTRA_SUPPORTED_AUTH_METHOD, supportedAuthenticationMethod)
                putExtra(EXTRA_PREFILLED_DOMAIN, prefilledDomain)
                putExtra(EXTRA_DEEP_LINK_INTENT, deepLinkIntent)
            }
            return intent
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Wraps the base context so that ViewPump takes part in inflating this activity's views.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapped = ViewPumpContextWrapper.wrap(newBase)
        super.attachBaseContext(wrapped)
    }

    /**
     * Called only after the server returns a body of supported methods, so the loading overlay is
     * dismissed first.
     */
    fun onDomainConnected() {
        dismissLoading()
        // An SSO domain continues in OAuth; everything else reveals the sign-in form
        val usePasswordLogin = if (supportedAuthMethod?.isPasswordAuth == false) {
            // An SSO answer without a URL is logged to Crashlytics as a non-fatal exception. The
            // user then falls back to the password form instead of OAuth.
            if (supportedAuthMethod?.authenticationDetails?.url != null) {
                false
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("SSO login however url is null!"))
                true
            }
        } else {
            true
        }
        if (usePasswordLogin) {
            // If the sign-in form is already showing, nothing animates.
            if (showConnect) {
                showConnect = false

                val fadeInLoginUI = ObjectAnimator.ofFloat(binding.loginEmailContainer, "alpha", 0f, 1f)
                val fadeInLoginContainer = ObjectAnimator.ofFloat(binding.loginPasswordContainer, "alpha", 0f, 1f)
                val fadeInSignin = ObjectAnimator.ofFloat(binding.signinContainer, "alpha", 0f, 1f)
                // signinSet is started from connectSet's onAnimationStart, so both sets run
                // together. The connect container is set to GONE only after the fade-in ends, and
                // then focus moves to the email field.
                val signinSet = AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    playTogether(fadeInLoginUI, fadeInLoginContainer, fadeInSignin)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setConnectContainerVisibility(View.GONE)
                            binding.loginEmail.requestFocus()
                        }
                    })
                }

                // Halves the logo around the top-left pivot that createLogoScaleAnimator sets.
                val startAnim = createLogoScaleAnimator(1.0f, 0.5f)
                val translatingDomainUp =
                    ObjectAnimator.ofFloat(binding.loginDomainContainer, "translationY", 0f, serverContainerOffset)
                val fadeOutDomainConnect = ObjectAnimator.ofFloat(binding.connectContainer, "alpha", 1f, 0f)
                val connectSet = AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    playTogether(startAnim, translatingDomainUp, fadeOutDomainConnect)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            setSigninVisibility(View.VISIBLE)
                            signinSet.start()
                        }
                    })
                }
                connectSet.start()
                // The title is faded and moved by its own property animators, separate from the
                // two sets.
                binding.loginTitle.animate().alpha(0f)
                binding.loginTitle.animate().translationY(titleOffset)
            }
        } else {
            startOAuth()
        }
    }

    /**
     * Reverses onDomainConnected. The early return keeps the animation from replaying when the
     * connect form is already on screen.
     */
    fun showConnectForm() {
        if (showConnect) {
            // We're already at the connectForm
            return
        }
        showConnect = true

        val endAnim = createLogoScaleAnimator(0.5f, 1.0f)
        val tralatingLogoUp =
            ObjectAnimator.ofFloat(binding.loginDomainContainer, "translationY", serverContainerOffset, 0f)
        val fadeInDomainConnect = ObjectAnimator.ofFloat(binding.connectContainer, "alpha", 0f, 1f)
        // With a single value, the animation runs from the current translationY to 0. This undoes
        // the logoOffset that prepareSsoLayout applies.
        val resetLogoContainer = ObjectAnimator.ofFloat(binding.logoContainer, "translationY", 0f)
        val connectSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(endAnim, tralatingLogoUp, fadeInDomainConnect, resetLogoContainer)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setConnectContainerVisibility(View.VISIBLE)
                    binding.loginDomain.requestFocus()
                }
            })
        }

        val fadeOutLoginUI = ObjectAnimator.ofFloat(binding.loginEmailContainer, "alpha", 1f, 0f)
        val fadeOutLoginContainer = ObjectAnimator.ofFloat(binding.loginPasswordContainer, "alpha", 1f, 0f)
        val fadeOutSignin = ObjectAnimator.ofFloat(binding.signinContainer, "alpha", 1f, 0f)
        // When the fade-out starts, the sign-in views are set to GONE and connectSet is started,
        // so the two sets run together.
        val fadeOutSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(fadeOutLoginUI, fadeOutLoginContainer, fadeOutSignin)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    setSigninVisibility(View.GONE)
                    connectSet.start()
                }
            })
        }
        fadeOutSet.start()
        binding.loginTitle.animate().alpha(1f)
        binding.loginTitle.animate().translationY(0f)
    }

    /**
     * Portrait is forced on phones only, which is why the SourceLockedOrientationActivity lint
     * check is suppressed.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LoginActivity")
        TraceMachine.enterMethod(null, "LoginActivity#onCreate", null)
        ThemeProvider.setTheme()
        Timber.d("onCreate")
        // A window feature has to be requested before the content is set, so this line comes ahead
        // of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        if (!resources.getBoolean(R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        TrackingService.trackState("login_state")
        binding = ActivityLoginBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Fills authManager and imageUtils. Neither is read before this line.
        appComponent.inject(this)
        supportedAuthMethod =
            intent?.getParcelableExtra(EXTRA_SUPPORTED_AUTH_METHOD)
        // Applies the default state, with the password hidden, before the form is shown.
        updatePasswordVisibility()
        binding.loginDomainContainer.show()
        binding.connectContainer.show()
        binding.loginPasswordContainer.hide()
        // A saved state restores the previous stage. On a fresh start the connect form shows,
        // unless an auth method arrived in the intent; in that case the layout jumps straight to
        // the sign-in form.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            showConnect = true
            supportedAuthMethod?.let {
                showConnect = false
                prepareSsoLayout()
            }
        }
        if (showConnect) {
            // Shows the connect container 200 ms after creation.
            Handler().postDelayed(
                { setConnectContainerVisibility(View.VISIBLE) },
                200
            )
        }
        // When the "addingNewAccount" extra is set, the close button appears. It reopens
        // WelcomeActivity with the task cleared and finishes this screen without a transition.
        if (intent.getBooleanExtra("addingNewAccount", false)) {
            binding.closeButton.show()

            binding.closeButton.setOnClickListener {
                startActivity(Intent(this, WelcomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
                overridePendingTransition(0, 0)
                finish()
            }
        }
        prefilledDomain?.let {
            // A prefilled "acme.selsavan.com" is split into "acme" plus the fixed extension label. Any
            // other host is treated as a custom domain and shown whole, with the label hidden.
            if (it.endsWith(".selsavan.com")) {
                customDomain = false
                binding.defaultExtension.show()
                binding.loginDomain.setText(it.subSequence(0, it.indexOf(".selsavan.com")))
            } else {
                customDomain = true
                binding.defaultExtension.hide()
                binding.loginDomain.setText(it)
            }
        } ?: run {
            if (!Prefs.loginCompany.isBlank()) {
                binding.loginDomain.setText(Prefs.loginCompany)
                binding.rememberCompany.isChecked = true
            }
        }
        // Gives the domain field focus 500 ms after creation.
        Handler().postDelayed(
            { binding.loginDomain.requestFocus() },
            500
        )
        // The "get started" text is upper-cased in the default locale, coloured with the brand
        // colour and made bold. It is then put into the {get_started} slot of the template, and
        // the same text goes to both signup links.
        val getStartedString = getString(R.string.get_started)
        val getStarted = SpannableString(getStartedString.uppercase(Locale.getDefault()))
        val indigoColor = MaterialColors.getColor(binding.root, R.attr.colorBrandVivid)
        getStarted.setSpan(
            ForegroundColorSpan(indigoColor),
            0,
            getStarted.length,
            0
        )
        getStarted.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            getStarted.length,
            0
        )
        var x = Phrase.from(
            resources,
            R.string.login_dont_have_account
        ).put("get_started", getStarted).format()
        binding.signup.text = x
        binding.signupDomain.text = x
        // If the package info cannot be read, the failure is only logged and the version label
        // keeps its layout text.
        try {
            val pkgInfo = packageManager.getPackageInfo(packageName, 0)
            x = Phrase.from(
                resources,
                R.string.login_version
            )
                .put("version", pkgInfo.versionName)
                .format()
            binding.appVersion.text = x
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.wtf(e, "Failed to load version?")
        }
        // Taps are ignored while the overlay is running.
        binding.loginConnectButton.setOnClickListener {
            if (!isLoading) {
                showLoading()

                // The remember choice is stored before the request is sent, so it is kept even
                // when the connection fails.
                if (binding.rememberCompany.isChecked) {
                    Prefs.loginCompany = binding.loginDomain.text.toString()
                } else {
                    Prefs.loginCompany = ""
                }
                TrackingService.trackAction("domain_connection")
                val endpoint = apiEndpoint
                // Text that does not match Android's WEB_URL pattern shows the URL error dialog
                // without any network call.
                if (Patterns.WEB_URL.matcher(endpoint.url).matches()) {
                    DomoApplication.getApplicationComponent().let {
                        val okHttpClient = it.client
                        val gson = it.gson
                        // A Retrofit instance is built on each tap with the typed domain as its
                        // base URL. It reuses the app component's OkHttp client and Gson.
                        val retrofit = Retrofit.Builder()
                            .baseUrl(endpoint.url)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(okHttpClient)
                            .build()
                        retrofit.create(Api.Authentication::class.java).requestSupportedAuthenticationMethods().enqueue(
                            object : Callback<SupportedAuthenticationMethod> {
                                override fun onResponse(call: Call<SupportedAuthenticationMethod>, response: Response<SupportedAuthenticationMethod>) {
                                    val method = response.body()
                                    // A non-success response or an empty body is passed to
                                    // onFailure. Every failure therefore tracks the same action,
                                    // dismisses the overlay and shows the unexpected-error dialog.
                                    if (response.isSuccessful && method != null) {
                                        supportedAuthMethod = method
                                        onDomainConnected()
                                    } else {
                                        onFailure(call, RetrofitError(response.code(), response.errorBody()))
                                    }
                                }

                                override fun onFailure(call: Call<SupportedAuthenticationMethod>, t: Throwable) {
                                    TrackingService.trackAction("domain_connection_failure")
                                    dismissLoading()
                                    showUnexpectedErrorDialog(this@LoginActivity)
                                }
                            }
                        )
                    }
                } else {
                    TrackingService.trackAction("domain_connection_failure")
                    // Clears any method left from an earlier domain, so a later sign-in tap does
                    // not use it.
                    supportedAuthMethod = null
                    val builder = MaterialDialog(this, ModalDialog)
                    builder.title(R.string.unexpected_error)
                    builder.message(R.string.login_url_error_try_again)
                    builder.positiveButton(android.R.string.ok)
                    builder.show()
                    dismissLoading()
                }
            }
        }
        // Passes the typed email and the built domain to the forgot-password screen.
        binding.forgotPassword.setOnClickListener {
            val forgotPasswordPromptActivity = Intent(
                this, ForgotPasswordPromptActivity::class.java
            )
            TrackingService.trackAction("forgot_password")
            var emailText = binding.loginEmail.text.toString()
            forgotPasswordPromptActivity.putExtra("email", emailText)
            forgotPasswordPromptActivity.putExtra("domain", domain)
            startActivity(forgotPasswordPromptActivity)
        }
        binding.loginSigninButton.setOnClickListener {
            if (!isLoading) {
                // A method that is not password-based goes straight to OAuth, without checking the
                // fields or hiding the keyboard.
                supportedAuthMethod?.let {
                    if (!it.isPasswordAuth) {
                        startOAuth()
                        return@setOnClickListener
                    }
                }
                KeyboardUtils.hideSoftKeyboard(this)
                val domain = domain
                var username = binding.loginEmail.text.toString()
                var password = binding.loginPassword.text.toString()
                var isCredentialsValid = true
                // Both fields are checked before returning, so both error messages can show at
                // once.
                if (TextUtils.isEmpty(binding.loginEmail.text)) {
                    binding.loginEmail.error = getString(R.string.email_required)
                    isCredentialsValid = false
                } else {
                    binding.loginEmail.error = null
                }
                if (TextUtils.isEmpty(binding.loginPassword.text)) {
                    binding.loginPassword.error = getString(R.string.password_required)
                    isCredentialsValid = false
                } else {
                    binding.loginPassword.error = null
                }
                if (isCredentialsValid) {
                    showLoading()
                    // With no known method, OAuth is started even after the fields pass
                    // validation, and the typed credentials are not sent.
                    if (null == supportedAuthMethod) {
                        startOAuth()
                    } else {
                        DomoApplication.getApplicationComponent().let {
                            val executor = it.authenticationService
                            // The session callback hands its three nullable values to
                            // onSignInResult.
                            executor.createSession(
                                domain,
                                username,
                                password
                            ) { authState, user, retrofitError -> onSignInResult(authState, user, retrofitError) }
                        }
                    }
                }
            }
        }
        // Both signup links open SignupActivity and finish this screen, which also posts the
        // completion event.
        binding.signup.setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
            finish()
        }
        binding.signupDomain.setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
            finish()
        }
        // Flips the flag and then applies it to the field and the icon.
        binding.showPasswordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            updatePasswordVisibility()
        }
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        TraceMachine.exitMethod()
    }

    /**
     * The guard stops a second overlay from replacing one that is still running.
     */
    fun showLoading() {
        if (isLoading) return
        loadingOverlay = LoadingImageView(
            binding.loginLayout,
            this,
            5000
        )
    }

    /**
     * hasOtherAccounts is true for more than one account, or for exactly one account whose name is
     * not "Guest". For example, ["Guest"] gives false, while ["Guest", "a"] and ["a"] give true.
     * The OAuth screen's boolean argument is true if there are other accounts or if
     * allNetworkInApp is true.
     */
    fun startOAuth() {
        val otherUsers: Array<Account> = authManager.getAccounts()
        val hasOtherAccounts =
            otherUsers.size > 1 || otherUsers.size == 1 && "Guest" != otherUsers[0].name
        val oAuthIntent = OAuthActivity.newIntent(
            this,
            domain,
            hasOtherAccounts || supportedAuthMethod?.allNetworkInApp == true,
            null,
            ArrayList()
        )
        startActivityForResult(oAuthIntent, REQUEST_SSO_LOGIN)
    }

    /**
     * Shows the progress indicator and clears the app caches, then stores the account through
     * authManager.login. The intent that login returns goes to onSignedIn.
     */
    fun signInWithAuthState(authState: AuthState, authenticatedUser: AuthenticatedUser) {
        binding.progress.loadingIndicator.show()
        DomoApplication.clearCaches()
        authManager.login(
            domain,
            authState,
            authenticatedUser,
            supportedAuthMethod,
            false
        ) { result -> onSignedIn(result) }
    }

    /**
     * The answer to the password sign-in: signed in, the account is stored; refused with a factor
     * token, the two-factor step asks for the access code; otherwise refused, the credentials
     * dialog shows; any other failure shows the unexpected-error dialog.
     */
    private fun onSignInResult(authState: AuthState?, user: AuthenticatedUser?, retrofitError: RetrofitError?) {
        if (authState != null && user != null) {
            signInWithAuthState(authState, user)
            return
        }
        dismissLoading()
        // The range 400..403 is inclusive. For example, a 401 whose body has a factorToken opens
        // the two-factor screen, and a 401 without one shows the invalid-credentials dialog. A
        // 500, or no error at all, shows the unexpected-error dialog.
        if (retrofitError != null && retrofitError.code in 400..403) {
            val answer = retrofitError.getBodyAs(OAuthResponse::class.java)
            answer?.factorToken?.let {
                startActivityForResult(TwoFactorActivity.newIntent(this, domain, it, answer.phoneMask), REQUEST_UPDATE_CREDENTIALS)
                return
            }
            showInvalidCredentialsDialog(this)
        } else {
            showUnexpectedErrorDialog(this)
        }
    }

    /**
     * The account is stored: the new account's features are loaded, then the caller gets the
     * account as this screen's result and a waiting deep link opens.
     */
    private fun onSignedIn(result: Intent) {
        appComponent.featureService.loadFeatures(false, true) {
            runOnUiThread {
                setAccountAuthenticatorResult(result.extras)
                setResult(Activity.RESULT_OK, result)
                deepLinkIntent?.let { startActivity(it) }
                finish()
            }
        }
    }

    /**
     * Builds the host from the typed text, keeping only letters, digits, dots and hyphens, then
     * appends ".selsavan.com" unless customDomain is set. For example, "acme co" becomes
     * "acmeco.selsavan.com", while a custom "data.example.org" is kept as it is.
     */
    val domain: String
        get() = "${
            binding.loginDomain
                .text
                .toString()
                .replace(
                    "[^A-Za-z0-9.\\-]".toRegex(),
                    ""
                )
        }${(".selsavan.com".takeUnless { customDomain }).orEmpty()}"

    /**
     * Places the views directly at the end positions of the onDomainConnected animation, without
     * animating. This is used when the screen opens or is restored on the sign-in form. The
     * password field and the forgot link are hidden only for a method that is not password-based.
     */
    fun prepareSsoLayout() {
        setSigninVisibility(View.VISIBLE)
        setConnectContainerVisibility(View.GONE)
        binding.logoContainer.translationY = logoOffset
        binding.loginDomoLogo.pivotX = 0f
        binding.loginDomoLogo.pivotY = 0f
        binding.loginDomoLogo.scaleX = 0.5f
        binding.loginDomoLogo.scaleY = 0.5f
        binding.loginDomainContainer.translationY = serverContainerOffset
        binding.loginEmail.requestFocus()
        supportedAuthMethod?.let {
            val visibility =
                if (!it.isPasswordAuth) View.GONE else View.VISIBLE
            binding.loginPasswordContainer.visibility = visibility
            binding.forgotPassword.visibility = visibility
        } ?: run {
            binding.loginPasswordContainer.show()
            binding.forgotPassword.show()
        }
    }

    /**
     * Reads the same keys that onSaveInstanceState writes. It runs from onCreate and again from
     * onRestoreInstanceState, and prepareSsoLayout only sets fixed values, so running it twice
     * gives the same layout.
     */
    fun restoreState(savedInstanceState: Bundle) {
        Timber.d("restoreState")
        showConnect = savedInstanceState.getBoolean("showConnect")
        supportedAuthMethod =
            savedInstanceState.getParcelable("ssoURL")
        if (!showConnect) {
            prepareSsoLayout()
        }
    }

    /**
     * With the pivot at 0,0, scaling keeps the logo's top-left corner in place. The pivot is set
     * when the animator is created, not when it starts.
     */
    fun createLogoScaleAnimator(start: Float, end: Float): Animator {
        binding.loginDomoLogo.pivotX = 0f
        binding.loginDomoLogo.pivotY = 0f

        val scaleX = ObjectAnimator.ofFloat(binding.loginDomoLogo, "scaleX", start, end)
        val scaleY = ObjectAnimator.ofFloat(binding.loginDomoLogo, "scaleY", start, end)

        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * False when there is no overlay.
     */
    val isLoading: Boolean
        get() = loadingOverlay?.isRunning() == true

    /**
     * Can be called when no overlay exists. Nulling the field makes isLoading false straight away.
     */
    fun dismissLoading() {
        loadingOverlay?.stop()
        loadingOverlay = null
    }

    /**
     * Every path out of this screen, including close, signup and a successful sign-in, posts the
     * completion event before finishing.
     */
    override fun finish() {
        Timber.d("finish")
        DomoApplication.post(LoginActivityCompleteEvent())
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResult")
        // Only RESULT_OK from the OAuth or two-factor screen is handled here. Missing extras or
        // unparseable auth state JSON leave the screen as it is, with only a log entry.
        if ((requestCode == REQUEST_SSO_LOGIN || requestCode == REQUEST_UPDATE_CREDENTIALS) && resultCode == Activity.RESULT_OK) {
            val authenticatedUser: AuthenticatedUser?
            val authStateString = data?.getStringExtra("authState")
            authenticatedUser = data?.getParcelableExtra("authenticatedUser")

            if (authStateString != null && authenticatedUser != null) {
                try {
                    val authState = AuthState.jsonDeserialize(authStateString)
                    signInWithAuthState(authState, authenticatedUser)
                } catch (ex: JSONException) {
                    Timber.wtf(ex, "Failed to parse the authState!")
                }
            }
        } else if (requestCode == REQUEST_DEMO_ACCOUNT) {
            resetApplication()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clears cached data and the cached feature flags, then loads the features again.
     */
    fun resetApplication() {
        DomoApplication.clearCaches()
        FeatureService.clearFeatureCache()
        appComponent.featureService.loadFeatures(false, true)
    }

    override fun onBackPressed() {
        // On the sign-in form, back returns to the connect form instead of leaving the screen.
        if (!showConnect) {
            binding.loginDomainContainer.show()
            showConnectForm()
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // Cleared before super.onPause, so the shared flag is false for the rest of the pause.
        LoginActivity.isResumed = false
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onResume() {
        LoginActivity.isResumed = true
        super.onResume()
        DomoApplication.setAppInForeground()
    }

    /**
     * The keys must match those read in restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showConnect", showConnect)
        outState.putParcelable("ssoURL", supportedAuthMethod)
    }

    fun setConnectContainerVisibility(visibility: Int) {
        binding.connectContainer.visibility = visibility
    }

    /**
     * Also sets the password container, so its visibility here overrides the hide applied in
     * onCreate.
     */
    fun setSigninVisibility(visibility: Int) {
        binding.signinContainer.visibility = visibility
        binding.loginEmailContainer.visibility = visibility
        binding.loginPasswordContainer.visibility = visibility
    }

    /**
     * Visible shows the plain text with the eye-off icon. Hidden masks the text, copies the email
     * field's typeface to the password field and shows the eye icon.
     */
    fun updatePasswordVisibility() {
        if (passwordVisible) {
            binding.showPasswordToggle.setImageResource(R.drawable.ic_eye_off_blue)
            binding.loginPassword.transformationMethod = null
        } else {
            binding.loginPassword.setTypeface(binding.loginEmail.typeface)
            binding.loginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.showPasswordToggle.setImageResource(R.drawable.ic_eye_blue)
        }
    }

    override fun onStart() {
        super.onStart()
        // Startup all monitoring on the current activity
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        // Call when the Activity no longer visible.
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
