package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityForgotPasswordPromptBinding
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.authentication.AuthManager
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for the email of the account whose password is forgotten and has the instance (the "domain"
 * extra) send it a reset link; the confirmation screen follows.
 */
class ForgotPasswordPromptActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordPromptBinding

    override fun activityRequiresAuth(): Boolean = false

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
        binding = ActivityForgotPasswordPromptBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.loginEmail.setText(intent.getStringExtra("email"))

        binding.requestResetLink.onClick {
            val email = binding.loginEmail.text.toString()
            // Only an address that looks like an email is sent; the error shows on the field.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.loginEmail.error = getString(R.string.invalid_email)
                return@onClick
            }
            val domain = intent.getStringExtra("domain")
            resetPassword(domain, email) {
                startActivity(Intent(this@ForgotPasswordPromptActivity, ForgotPasswordConfirmActivity::class.java).apply {
                    putExtra("email", email)
                    putExtra("domain", domain)
                })
                finish()
            }
        }
    }

    companion object {

        fun resetPasswordEndpoint(domain: String): String = "https://$domain${Api.Authentication.API_RESET_PATH}"

        /**
         * Asks the instance to mail a reset link to email; onSent runs once it has accepted.
         */
        fun resetPassword(domain: String?, email: String?, onSent: () -> Unit) {
            if (domain.isNullOrEmpty()) return
            AuthManager.getAuthenticationApi(domain).resetUserPassword(resetPasswordEndpoint(domain), email)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) onSent()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
                })
        }
    }
}
