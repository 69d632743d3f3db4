/*
 * Reads the app's stored JSON configs and theme from Prefs with the app's default Gson. The
 * current config's computed theme comes first. When there is no current config, or it has no
 * theme, the theme stored on its own in Prefs is parsed instead.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.ComputedTheme

object AppConfigUtils {
    @JvmStatic
    fun getComputedTheme(): ComputedTheme? {
        val currentConfig: AppJsonConfig?  = AppConfigUtils.getCurrentConfig()
        // The result can still be null if the stored theme JSON parses to null.
        return currentConfig?.computedTheme ?: DomoApplication.getDefaultGson().fromJson(
                Prefs.appComputedTheme,
                ComputedTheme::class.java
        )
    }
    @JvmStatic
    fun getCurrentConfig(): AppJsonConfig? {
        val configs = DomoApplication.getDefaultGson()
                .fromJson(
                        Prefs.appConfigs,
                        Array<AppJsonConfig>::class.java
                )
        // only a choice among several configs selects one
        if (configs == null || configs.size <= 1) {
            return null
        }

        // This is the first config whose id equals currentConfigId, or null when none does.
        return configs.find { it.id == Prefs.currentConfigId }
    }
}
