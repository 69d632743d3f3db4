/*
 * Hosts SelectAppConfigurationFragment in a container and hands it the current configuration info
 * and the initial-choice flag from the launching intent. For an initial choice, no toolbar back
 * button is shown and the back key is ignored, so the choice has to be made in the fragment.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySelectAppConfigurationBinding
import com.selsavan.taka.fragments.SelectAppConfigurationFragment
import com.selsavan.taka.services.AppConfigurationService

class SelectAppConfigurationActivity : BaseActivity() {
    companion object {
        private const val ARG_CURRENT_CONFIG_INFO = "currentConfigInfo"
        private const val ARG_IS_INITIAL_CHOICE = "isInitialChoice"

        @JvmStatic
        fun newIntent(context: Context, currentConfigurationInfo: AppConfigurationService.CurrentConfigurationInfo?, isInitialChoice: Boolean): Intent {
            return Intent(context, SelectAppConfigurationActivity::class.java).apply {
                putExtra(ARG_CURRENT_CONFIG_INFO, currentConfigurationInfo)
                putExtra(ARG_IS_INITIAL_CHOICE, isInitialChoice)
            }
        }
    }

    private lateinit var binding: ActivitySelectAppConfigurationBinding
    private var allowBack = true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // allowBack is false only for an initial choice, and then back does nothing.
        if (allowBack) {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops before inflating any views when finishIfLoggingOut() returns true.
        if (finishIfLoggingOut()) {
            return
        }

        binding = ActivitySelectAppConfigurationBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        if (!intent.getBooleanExtra(ARG_IS_INITIAL_CHOICE, false)) {
            showBackButtonOnToolbar(binding.toolbar.toolbar)
        } else {
            allowBack = false
        }

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation. commitAllowingStateLoss avoids an exception if the state
        // was already saved.
        if (savedInstanceState == null) SelectAppConfigurationFragment.newInstance(
                intent.getParcelableExtra<AppConfigurationService.CurrentConfigurationInfo>(ARG_CURRENT_CONFIG_INFO),
                intent.getBooleanExtra(ARG_IS_INITIAL_CHOICE, true)
        ).also {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, it)
                    .commitAllowingStateLoss()
        }
    }
}
