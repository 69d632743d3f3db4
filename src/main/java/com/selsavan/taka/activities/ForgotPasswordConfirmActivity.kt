/*
 * Shows the confirmation screen after a password-reset email request, built from the "email" and
 * "domain" intent extras. onCreate bolds both values into the body text and wires two actions. One
 * returns to ForgotPasswordPromptActivity with the same extras so the address can be corrected.
 * The other calls ForgotPasswordPromptActivity.resetPassword again and shows a Snackbar when its
 * callback runs. The handlers reread the intent extras rather than keeping them in fields.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityForgotPasswordConfirmBinding
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class ForgotPasswordConfirmActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordConfirmBinding
    override fun activityRequiresAuth(): Boolean {
        return false
    }

    /**
     * Wrapping the base context with ViewPump here, before onCreate inflates the layout, lets
     * ViewPump intercept view inflation for this activity.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordConfirmBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // A null or empty "domain" extra falls back to the auth manager's server for the displayed
        // text only.
        var domain = intent.getStringExtra("domain")
        if (TextUtils.isEmpty(domain)) {
            domain = applicationComponent.authManager.server
        }
        val email = intent.getStringExtra("email")

        val boldedEmail = SpannableString(email)
        boldedEmail.setSpan(StyleSpan(Typeface.BOLD), 0, boldedEmail.length, 0)

        val boldedDomain = SpannableString(domain)
        boldedDomain.setSpan(StyleSpan(Typeface.BOLD), 0, boldedDomain.length, 0)

        // The keys passed to put must match the placeholders in forgot_password_confirm_body,
        // since Phrase rejects unknown or missing keys.
        val confirm = Phrase.from(this, R.string.forgot_password_confirm_body)
            .put("domain", boldedDomain)
            .put("email", boldedEmail)
            .format()
        binding.forgotPasswordConfirmBody.text = confirm

        val changeIt = SpannableString(getString(R.string.change_it))

        // Both spans cover the whole "change it" text, so the link color and bold apply to all of
        // it inside wrong_email.
        changeIt.setSpan(ForegroundColorSpan(getColor(R.color.link)),0, changeIt.length,0)
        changeIt.setSpan(StyleSpan(Typeface.BOLD),0,changeIt.length,0)

        this.binding.wrongEmail.text = Phrase.from(this, R.string.wrong_email)
            .put("change_it",changeIt)
            .format()

        this.binding.wrongEmail.onClick {
           reEnterEmail()
        }

        this.binding.resendEmail.onClick {
            resendEmail(this)
        }
    }
    private fun reEnterEmail() {
        val intent = Intent(this, ForgotPasswordPromptActivity::class.java)
        // Forwards the raw extras, not the fallback domain, so a missing domain stays missing on
        // the prompt screen.
        intent.putExtra("email", this.intent.getStringExtra("email"))
        intent.putExtra("domain", this.intent.getStringExtra("domain"))
        startActivity(intent)
        finish()
    }

    private fun resendEmail(view: View?) {
        // Returns early on null because the Snackbar below needs a view to attach to.
        if (view == null) return
        val domain = this.intent.getStringExtra("domain")
        val email = this.intent.getStringExtra("email")

        ForgotPasswordPromptActivity.resetPassword(domain, email) {
            Snackbar.make(
                view,
                "Additional email sent",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

}
