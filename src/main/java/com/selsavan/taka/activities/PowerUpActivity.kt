/*
 * Shows the server the user is signed in to, with a close button. currentDomain asks the auth
 * manager afresh on each access, but onCreate reads it only once into the domain text, and close
 * acts as the back key.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.os.Bundle
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.ActivityPowerUpBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class PowerUpActivity : BaseActivity() {

    private val currentDomain: String?
        get() = DomoApplication
            .getApplicationComponent()
            .authManager
            .server

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by ViewPump so this screen's view inflation passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPowerUpBinding.inflate(layoutInflater, null, false)

        setContentView(binding.getRoot())

        binding.domain.text = currentDomain
        binding.close.onClick {
            onBackPressed()
        }
    }
}
