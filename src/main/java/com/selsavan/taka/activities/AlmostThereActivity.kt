/*
 * Shows a message with an embedded, link-styled sign-in word and records a tracking state. Tapping
 * the text opens LoginActivity. The styled word is built as a spannable and substituted into a
 * Phrase template. The click handler starts login and then closes this screen.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityAlmostThereBinding
import com.selsavan.taka.services.TrackingService
import com.squareup.phrase.Phrase
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale

class AlmostThereActivity : BaseActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(
                newBase
            )
        )
    }

    /**
     * Answers false to the base activity's auth-requirement hook.
     */
    override fun activityRequiresAuth(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAlmostThereBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        val signIn = getString(R.string.sign_in)
        val signInText = SpannableString(signIn.uppercase(Locale.getDefault()))

        // Both spans run from 0 to the uppercased word's length, so the colour and bold apply to
        // every character of it.
        signInText.setSpan(
            ForegroundColorSpan(getColor(R.color.link)),
            0,
            signInText.length,
            0
        )
        signInText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            signInText.length,
            0
        )
        // Phrase fills the resource's sign_in placeholder with the spanned text, and the resulting
        // CharSequence keeps that styling.
        binding.signInLink.text = Phrase.from(this, R.string.login_existing_account2)
            .put("sign_in", signInText)
            .format()

        TrackingService.trackState("createaccount_accountfail")
        binding.signInLink.onClick {
            startActivity(
                Intent(
                    this@AlmostThereActivity,
                    LoginActivity::class.java
                )
            )
            // Finishing right after starting login takes this screen off the back stack.
            finish()
        }

    }
}
