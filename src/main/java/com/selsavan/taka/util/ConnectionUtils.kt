package com.selsavan.taka.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.JvmStatic
import timber.log.Timber

object ConnectionUtils {

    /**
     *
     * @param activity The [android.app.Activity] to get the "window" from.
     * @param onRetry An Action1 to be run when the retry action on the Snackbar is pressed.
     * @return The Snackbar created.
     */
    @JvmStatic
    fun showConnectionError(activity: Activity, message: Int, actionText: Int, onRetry: Action1<Void>?): Snackbar? {
        // The content view may be absent, and then no Snackbar is shown.
        val view: View? = activity.findViewById(android.R.id.content)
        return showConnectionError(view, message, actionText, onRetry)
    }

    /**
     *
     * @param view The [android.view.View] to make the Snackbar in.
     * @param onRetry An Action1 to be run when the retry action on the Snackbar is pressed.
     * @return The Snackbar created.
     */
    fun showConnectionError(view: View?, message: Int, actionText: Int, onRetry: Action1<Void>?): Snackbar? {
        view ?: return null
        // An indefinite Snackbar stays until it is dismissed. Without onRetry it has no action, so
        // the caller must dismiss it through the returned instance.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        onRetry?.let {
            // The action takes Void, so null is the only value passed.
            snackbar.setAction(actionText) { onRetry.run(null) }
        }
        snackbar.show()
        return snackbar
    }

    /** @return true if there is an available network connection**/
    val isNetworkConnectionAvailable: Boolean
        get() {
            try {
                val connMgr = DomoApplication.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // No active network or no capabilities counts as offline.
                val network = connMgr.activeNetwork ?: return false
                val nwInfo = connMgr.getNetworkCapabilities(network) ?: return false
                // Only the presence of one of these transports is checked; internet reachability
                // is not verified.
                return (nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            } catch (e: Exception) {
                Timber.wtf("Could not check network")
                return false
            }
        }
}
