/*
 * Runs the first step of account creation. The user enters a name and an email and submits them,
 * and the email goes to checkEmail together with a form id hashed from the current time. A
 * successful response hands the name, email and form id to AlmostThereActivity and finishes this
 * screen. A refused or failed call re-enables the button and shows a try-again dialog. The screen
 * needs no authentication and keeps no task id, and a link switches to LoginActivity.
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
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.taka.databinding.ActivitySignupBinding
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.brand.ThemeProvider
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.model.networkresponse.CheckEmailResponse
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.color.MaterialColors
import com.google.common.hash.Hashing
import com.squareup.phrase.Phrase
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.nio.charset.Charset
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignupActivity : BaseActivity(), RootLevelActivity
{
    // Set in onCreate; reading it earlier, through getBinding or a callback, throws
    // UninitializedPropertyAccessException.
    lateinit var binding: ActivitySignupBinding

    companion object
    {
        fun getBinding(activity: SignupActivity)= activity.binding

        const val DEFAULT_FLAG = 0

        /**
         * Continue the signup process inside of the [AlmostThereActivity]
         */
        fun navigateToConfirm(activity: SignupActivity,
                              name: String,
                              email: String,
                              uniqueFormId: String)
        {
            activity.startActivity(Intent(activity, AlmostThereActivity::class.java).apply {
                putExtra("name",name)
                putExtra("email",email)
                putExtra("uniqueFormId",uniqueFormId)
            })
            // Finishing removes the form from the back stack, so Back from the confirm screen does
            // not return to it.
            activity.finish()
        }
    }

    override fun attachBaseContext(newBase: Context)
    {
        // Wrapping the base context makes view inflation in this activity go through the ViewPump
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun clearTaskId()
    {
        //no taskId
    }

    override fun setTaskId(id: Int)
    {
        //no taskId
    }

    override fun activityRequiresAuth(): Boolean
    {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Called before super.onCreate and before the binding inflates, so the views are created
        // with the chosen theme.
        ThemeProvider.setTheme()
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Set Style on Sign In Text
        val signIn = getString(R.string.sign_in).toUpperCase()
        val signInStyled = SpannableString(signIn)
        // The brand colour span and the bold span both cover the whole uppercased label.
        signInStyled.setSpan(
            ForegroundColorSpan(
                MaterialColors.getColor(binding.root, R.attr.colorBrandVivid)
            ), 0, signInStyled.length, 0
        )
        signInStyled.setSpan(StyleSpan(Typeface.BOLD), 0, signInStyled.length, 0)

        // The styled label takes the place of the sign_in placeholder, so only that part of the
        // sentence is coloured and bold.
        binding.existingAccount.text = Phrase.from(resources, R.string.login_existing_account)
            .put("sign_in", signInStyled)
            .format()
        binding.existingAccount.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        binding.signupButton.setOnClickListener {
            val name = binding.signupName.text.toString().trim()
            var email = binding.signupEmail.text.toString().trim()
            // Both values are checked after trimming; a name of only spaces becomes "" and leads
            // to the blank_name_or_email dialog.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email))
            {
                KeyboardUtils.hideSoftKeyboard(this)
                // Stays disabled while the request is in flight, to block duplicate submissions;
                // only the failure path turns it back on, because success finishes the activity.
                binding.signupButton.isEnabled = false
                val loadingOverlay = LoadingImageView(binding.loadingOverlay)
                if (email.isNotEmpty() && email.startsWith("#")) {
                    email = email.substring(1)
                }
                val signupService = DomoApplication.getApplicationComponent().domoComApi
                val timestamp = System.currentTimeMillis().toString()
                // The input is the epoch-millis string, which is digits only and encodes the same
                // in any ASCII-compatible charset. The result is 40 hex characters, the form id of
                // this signup.
                val hash = Hashing.sha1().hashString(timestamp, Charset.defaultCharset()).toString()

                // The call is queued asynchronously, and Retrofit on Android delivers both
                // callbacks on the main thread, so the views can be touched directly.
                signupService.checkEmail(email, hash).enqueue(object : Callback<CheckEmailResponse> {
                    override fun onResponse(call: Call<CheckEmailResponse>, response: Response<CheckEmailResponse>) {
                        loadingOverlay.stop()
                        if (response.isSuccessful) {
                            // The hash is passed on as uniqueFormId, tying the confirm step to the
                            // id that checkEmail received.
                            navigateToConfirm(this@SignupActivity, name, email, hash)
                        } else {
                            // A non-2xx status goes through onFailure so both error kinds recover
                            // the same way; for example, a 409 becomes "signup refused: 409", and
                            // the user still sees only the generic message.
                            onFailure(call, IllegalStateException("signup refused: " + response.code()))
                        }
                    }

                    override fun onFailure(call: Call<CheckEmailResponse>, t: Throwable) {
                        loadingOverlay.stop()
                        binding.signupButton.isEnabled = true
                        showMessageDialog(R.string.login_error_try_again)
                    }
                })
            }
            else
            {
                showMessageDialog(R.string.blank_name_or_email)
            }
        }
        // Records this screen state on every onCreate, including when the activity is recreated.
        TrackingService.trackState("login_createaccount_enteremail")
    }

    override fun setCurrentTask()
    {
        // Uses the platform Activity.taskId, because this class stores no task id of its own.
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_signup))
    }

    fun showMessageDialog(messageRes: Int)
    {
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.message(messageRes)
        dialog.positiveButton(android.R.string.ok)
        dialog.show()
    }
}
