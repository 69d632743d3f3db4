package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.client.main.activities.AppSessionState
import app.client.main.activities.SignupErrorCallback
import app.client.main.activities.SignupResponseHandler
import app.client.main.activities.SignupRetryAction
import app.client.main.analytics.AnalyticsTracker
import com.selsavan.taka.databinding.ActivitySignupBinding
import app.client.main.di.component.AppComponent
import app.client.main.ui.RankColorHelper
import app.client.main.views.LoadingOverlay
import app.markers.ThemeHolder
import app.client.util.ViewUtils
import app.ui.widget.d
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RootLevelActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.common.hash.Hashing
import java.nio.charset.Charset
import t1.c.a.a.f

class SignupActivity : AppSessionState(), RootLevelActivity
{
    lateinit var binding: ActivitySignupBinding

    companion object
    {
        // Throws UninitializedPropertyAccessException if called before onCreate assigns binding.
        fun getBinding(activity: SignupActivity)= activity.binding

        const val DEFAULT_FLAG = 0

        /**
         * Continue the signup process inside of the [SignupConfirmActivity]
         */
        fun navigateToConfirm(activity: SignupActivity,
                              name: String,
                              email: String,
                              uniqueFormId: String)
        {
            activity.startActivity(Intent(activity, SignupConfirmActivity::class.java).apply {
                putExtra("name",name)
                putExtra("email",email)
                putExtra("uniqueFormId",uniqueFormId)
            })
            // The signup screen is finished, so back navigation from the confirm screen does not
            // return here.
            activity.finish()
        }
    }

    override fun attachBaseContext(newBase: Context)
    {
        // The wrapping must happen here, because a base context can be attached only once.
        super.attachBaseContext(f.c.a(newBase))
    }

    override fun clearTaskId()
    {
        //no taskId
    }

    override fun setTaskId(id: Int)
    {
        //no taskId
    }

    override fun shouldCheckSession(): Boolean
    {
        val override = false
        return override
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Applied before super.onCreate so the inflated layout uses this style.
        theme.applyStyle(ThemeHolder.instance.getThemeResId(), false)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_signup, null, false) as FrameLayout
        val existingAccount: TextView = view.findViewById<TextView>(R.id.existingAccount)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.existingAccount))
        val signupButton: Button = view.findViewById<Button>(R.id.signupButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signupButton))
        val signupEmail: TextInputEditText = view.findViewById<TextInputEditText>(R.id.signupEmail)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signupEmail))
        val signupName: TextInputEditText = view.findViewById<TextInputEditText>(R.id.signupName)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signupName))
        binding = ActivitySignupBinding(view,view,existingAccount,signupButton,signupEmail,signupName)
        setContentView(binding.root)

        //Set Style on Sign In Text
        val signIn = getString(R.string.sign_in).toUpperCase()
        val signInStyled = SpannableString(signIn)
        signInStyled.setSpan(
            ForegroundColorSpan(
                RankColorHelper.resolveColor(this, R.attr.colorBrandVivid)
            ), 0, signInStyled.length, 0
        )
        signInStyled.setSpan(StyleSpan(Typeface.BOLD), 0, signInStyled.length, 0)

        binding.existingAccount.text = b.x.b.a.d(resources, R.string.login_existing_account)
            .g("sign_in", signInStyled)
            .b()
        binding.existingAccount.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            // Login replaces this screen instead of stacking on top of it.
            finish()
        }
        binding.signupButton.setOnClickListener {
            val name = binding.signupName.text.toString().trim()
            var email = binding.signupEmail.text.toString().trim()
            // Both fields must be non-empty after trimming. Otherwise a dialog is shown and no
            // request is sent.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email))
            {
                ViewUtils.dismissKeyboard(this)
                // Disabled before the request so repeated taps cannot send duplicate signups while
                // one is pending.
                binding.signupButton.isEnabled = false
                val loadingOverlay = LoadingOverlay(binding.loadingOverlay)
                if (email.isNotEmpty() && email.startsWith("#")) {
                    email = email.substring(1)
                }
                val errorHandler = SignupErrorCallback(this, loadingOverlay)

                val signupService = (DomoApplication.getApplicationComponent() as AppComponent).signupService
                val timestamp = System.currentTimeMillis().toString()
                // The input is the epoch-millis string, which is digits only and encodes the same
                // in any ASCII-compatible charset. The result is 40 hex characters. The retry
                // action and response handler get this same hash, so a retry reuses it.
                val hash = Hashing.sha1().hashString(timestamp, Charset.defaultCharset()).toString()
                val retryAction =
                    SignupRetryAction(this, signupService, email, hash, loadingOverlay, name, errorHandler)

                signupService.requestSignup(email, hash)
                    .R(
                        SignupResponseHandler(
                            this, errorHandler, loadingOverlay, email, signupService, hash, name, retryAction
                        )
                    )
            }
            else
            {
                showMessageDialog(R.string.blank_name_or_email)
            }
        }
        // Tracked on every onCreate, including when the activity is recreated.
        AnalyticsTracker.trackEvent("login_createaccount_enteremail", null)
    }

    override fun setCurrentTask()
    {
        // Uses the Activity's own taskId, because setTaskId ignores the ids it is given.
        DomoApplication.setCurrentTask(this, taskId, R.string.nav_signup)
    }

    fun showMessageDialog(messageRes: Int)
    {
        val dialog = d(this, b.a.a.a.a)
        d.e(dialog, messageRes, null, null, 6)
        d.j(dialog, android.R.string.ok, null, null, 6)
        dialog.show()
    }
}
