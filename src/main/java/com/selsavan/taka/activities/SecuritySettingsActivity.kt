/*
 * Shows a switch that decides whether the phone must be secured. When that requirement is on but
 * isDeviceSecure() returns false, it also shows a warning and a shortcut to the system security
 * screen, and a hidden tap on the title changes the lock delay. All state lives in Prefs:
 * bindViews reads it into the views and installs the listeners that write it back. bindViews runs
 * again on every resume, so the warning reflects changes made in system settings.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySecuritySettingsBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.util.ViewUtils

class SecuritySettingsActivity : BaseActivity() {
    private lateinit var binding: ActivitySecuritySettingsBinding
    /**
     * Counts taps on the title and returns to 0 after every fifth tap.
     */
    var titleClickCount = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySecuritySettingsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        DomoApplication.getApplicationComponent().inject(this)

        showBackButtonOnToolbar(binding.toolbar.toolbar)

        bindViews()
    }

    public override fun onResume() {
        super.onResume()
        bindViews()
    }

    private fun bindViews() {
        val userRequirePin = Prefs.userRequireSecuredPhone
        val companyRequirePin = Prefs.companyRequireSecuredPhone
        // The switch shows as on when either the user or the company requires a secured phone, so
        // a company rule alone turns it on.
        binding.lockWhenNotInUse.isChecked = userRequirePin || companyRequirePin

        if (companyRequirePin) {
            binding.secureDeviceCompanyEnforced.show()
            // A company requirement disables the switch, so the user cannot turn it off while that
            // requirement holds.
            binding.lockWhenNotInUse.isEnabled = false
        }

        setDeviceWarningState(binding.lockWhenNotInUse.isChecked)

        binding.lockWhenNotInUse.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            Prefs.userRequireSecuredPhone = isChecked
            setDeviceWarningState(isChecked)
        }

        // Tapping the title five times toggles the lock delay between 30s and 3s
        binding.secureDeviceTitle.onClick {
            titleClickCount++
            if (titleClickCount == 5) {
                // Any stored value other than 30000, for example 3000, is set back to 30000.
                val curVal = Prefs.secureDeviceLockMillis
                if (curVal == 30000) {
                    Prefs.secureDeviceLockMillis = 3000
                    binding.secureDeviceTitle.text = getString(R.string.security_settings) + " (3s)"
                } else {
                    Prefs.secureDeviceLockMillis = 30000
                    binding.secureDeviceTitle.text = getString(R.string.security_settings) + " (30s)"
                }
                titleClickCount = 0
            }
        }

        // Opens the system security settings; coming back triggers onResume, which rebinds the
        // views and rechecks the warning.
        binding.secureDeviceButton.onClick {
            val intent = Intent()
            intent.action = Settings.ACTION_SECURITY_SETTINGS
            startActivity(intent)
        }
    }

    private fun setDeviceWarningState(isChecked: Boolean) {
        if (isChecked && !isDeviceSecure()) {
            binding.secureDeviceWarning.show()
            binding.secureDeviceButton.show()
        } else {
            binding.secureDeviceWarning.hide()
            binding.secureDeviceButton.hide()
        }
    }

    companion object {
        @JvmStatic
        fun showActivity(activity: Activity) {
            val intent = Intent(activity, SecuritySettingsActivity::class.java)
            activity.startActivity(intent)
            ViewUtils.defaultEnterTransition(activity)
        }
    }
}
