package com.selsavan.domoutils.activities

import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.snackbar.Snackbar
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.brand.BrandColors

/**
 * Base of the app's screens: the views it inflates and the colours it reads through its resources
 * take the customer's brand colours.
 */
abstract class DomoUtilsBaseActivity : AppCompatActivity() {

    override fun getDelegate(): AppCompatDelegate {
        return BrandColors.getBrandDelegate(super.getDelegate(), this)
    }

    /** False: the screen reads the system's own resources, without the brand colours. */
    private var overrideResources = true

    fun setOverrideResources(override: Boolean) {
        overrideResources = override
    }

    override fun getResources(): Resources {
        if (!overrideResources) return super.getResources()
        return BrandColors.getBrandResources(super.getResources(), this)
    }

    /**
     * True when the intent that started this screen belongs to another instance: it has been handed
     * on to that instance and this screen finishes, so onCreate stops there.
     */
    fun shouldAbortCreate(): Boolean {
        if (DomoUtilsApplication.dispatchIntentIfForOtherInstance(intent, this)) {
            finish()
            return true
        }
        return false
    }

    /**
     * Tells the user, in a snackbar over the content, when the device has no internet connection.
     */
    open fun checkOffline() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Online as the app's own checks read it (ConnectionUtils, CardWidgetProvider): a Wi-Fi, cellular, ethernet or Bluetooth network is active.
        val transports = listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_BLUETOOTH)
        if (capabilities == null || transports.none { capabilities.hasTransport(it) }) {
            findViewById<View>(android.R.id.content)?.let {
                Snackbar.make(it, "No internet connection", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
