package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.events.TabBarChangedEvent
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.UserDefinedNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Save the changes to the tab items in the current app config's user values stored in Prefs
 * and through the application configuration service, then refresh the screen and restart
 * the home activity.
 */
internal suspend fun PersonalizeTabBarFragment.saveTabBarItems(navigationItems: List<NavigationItem>) {

    val gson = DomoApplication.getGsonWithTypeAdapters()
    val appConfigs = Prefs.appConfigs
    // The result may be null, in which case no config receives the tabs.
    val configs = gson.fromJson<Array<AppJsonConfig>>(appConfigs, Array<AppJsonConfig>::class.java)
    val config = configs?.firstOrNull { it.id == Prefs.currentConfigId }
    val navigation = UserDefinedNavigation(navigationItems.toTypedArray())
    // If no config matches the current id, only the service update below records the tabs.
    if (config != null) {
        // Store the customized navigation in the app configs
        config.userValues?.put("userSavedTabs", DomoApplication.getDefaultGson().toJson(navigation))
    }

    // Save the app configs to Prefs.
    Prefs.appConfigs = DomoApplication.getDefaultGson().toJson(configs)
    // Icon ids are cleared after the Prefs JSON is written, so Prefs keeps them while the service
    // copy omits them.
    navigation.tabs?.forEach {
        it.selectedIconId = null
        it.iconId = null
    }

    // Also save these items through the application configuration service
    val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
    appConfigurationService.updateUserValue("userSavedTabs", navigation)
    DomoApplication.getApplicationComponent().notificationSettingsService.setPushExclusions(
        appConfigurationService.getPushNotificationExclusionsForCurrentConfig(),
        true
    )
    // UI updates run on the main thread; the restart comes last, after the screen state is
    // rebuilt.
    withContext(Dispatchers.Main) {
        DomoApplication.post(TabBarChangedEvent())
        // Emptied before the items are set up again below.
        originalTabBarItems.clear()
        setupTabBarItems()
        setSaveState()
        setupResetButton()
        notifyAllAdapters()
        activity?.invalidateOptionsMenu()
        HomeActivity.restartActivity(activity)
    }
}
