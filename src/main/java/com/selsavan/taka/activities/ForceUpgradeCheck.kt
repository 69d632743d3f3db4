/*
 * Shows the forced-upgrade dialog for this app's package only when the error is an
 * SSLPeerUnverifiedException and an app update is available.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.isAppUpdateAvailable
import com.selsavan.taka.managers.UpgradeManager
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun NavigationDrawerActivity.checkForceUpgrade(throwable: Throwable) {
    if (throwable is SSLPeerUnverifiedException && isAppUpdateAvailable()) {
        // Skips the dialog when the activity's isGone extension reports true.
        if (this.isGone) {
            return
        }

        UpgradeManager.showForceUpgradeDialog(this, DomoApplication.get().packageName)
    }
}
