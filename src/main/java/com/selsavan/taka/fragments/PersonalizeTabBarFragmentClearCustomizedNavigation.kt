package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.services.AppConfigurationService

/**
 * Marks the navigation as no longer customized, refreshes the push exclusions
 * for the current config and restarts the home activity.
 */
internal suspend fun PersonalizeTabBarFragment.clearCustomizedNavigationAndRestart(
    appConfigurationService: AppConfigurationService) {

    navigationIsCustomized = false
    // Both flags are reset so no pending save remains after clearing.
    saveNeeded = false
    // Exclusions are recomputed before the restart so the new activity sees them.
    DomoApplication.getApplicationComponent().notificationSettingsService.setPushExclusions(
        appConfigurationService.getPushNotificationExclusionsForCurrentConfig(),
        true
    )
    HomeActivity.restartActivity(activity)
}
