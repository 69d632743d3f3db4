/*
 * Suspends while the app configuration is reloaded, and only after that asks HomeActivity to
 * restart with this activity's activityOrNull() result.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication

internal suspend fun NavigationDrawerActivity.reloadConfigAndRestart() {
    val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
    appConfigurationService.reloadConfiguration(this, false)
    HomeActivity.restartActivity(this.activityOrNull())
}
