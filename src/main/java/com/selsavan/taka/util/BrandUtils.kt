/*
 * Picks the launcher and notification icon resources and switches which launcher activity alias is
 * enabled, so the home-screen icon follows PropertyService.customIconId. launcherNameForIcon maps
 * an icon id to an alias name. isAppIconSetCorrectly reads that alias's enabled state. After the
 * user confirms a non-cancelable dialog, setCustomAppLauncherIcon enables that alias and disables
 * every other one in customLaunchers, while the shared dialogShowing flag keeps a second dialog
 * from opening in the meantime.
 */
package com.selsavan.taka.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.R
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PropertyService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** Handles brand-specific launcher icon configuration. */
object BrandUtils {
    val launcherIcon: Int
        get() {
            // The custom resource is returned only when the feature flag is on and customIconId is
            // not empty; otherwise the standard launcher icon is used.
            return if (FeatureService.isFeatureEnabled("custom-mobile-icon") && PropertyService.customIconId != "") {
                R.mipmap.ic_custom_launcher1000
            } else R.mipmap.ic_launcher
        }
    val notificationsIcon: Int
        get() {
            return R.drawable.ic_domo_logo_blue
        }

    fun setCustomAppLauncherIcon(context: Context, onComplete: Runnable?) {
        //prevent multiple instances of dialog upon showing
        if (dialogShowing) return
        // Set before the coroutine is launched, so a second call made before the dialog appears
        // also returns early; it is cleared only in the OK handler, and because the dialog can't
        // be cancelled that is its only exit.
        dialogShowing = true
        // Dialog creation is dispatched to the main thread, so this method can be called from any
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            MaterialDialog(context)
                    .title(R.string.changing_launcher_icon_title)
                    .message(R.string.changing_launcher_icon)
                    .positiveButton(android.R.string.ok) {
                        dialogShowing = false
                        val customLaunchers: Array<String> = BrandUtils.customLaunchers
                        var activeFound = false
                        for (aliasName in customLaunchers) {
                            // Example: with customIconId "1000", the alias ending
                            // CustomLauncher1000 is enabled and DEFAULT_LAUNCHER_ALIAS is
                            // disabled; any other id, including null, enables the default alias
                            // and disables the 1000 one.
                            val newState = if (aliasName == BrandUtils.launcherNameForIcon(PropertyService.customIconId)) {
                                activeFound = true
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            } else {
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            }
                            // DONT_KILL_APP keeps the process running while each alias state is
                            // written.
                            context.packageManager.setComponentEnabledSetting(
                                    ComponentName(context, aliasName), newState, PackageManager.DONT_KILL_APP)
                        }
                        // Just in case, enable the alias for the current icon if it was not among the known launchers.
                        if (!activeFound) {
                            // launcherNameForIcon only returns names that appear in
                            // customLaunchers, so this branch runs only if the two lists stop
                            // matching.
                            context.packageManager.setComponentEnabledSetting(
                                    ComponentName(context, BrandUtils.launcherNameForIcon(PropertyService.customIconId)),
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP)
                        }
                        // Called only after every alias state has been written.
                        onComplete?.run()
                    }
                    .icon(launcherIcon)
                    .cancelOnTouchOutside(false)
                    .cancelable(false)
                    .show()
        }
    }

    /** Checks if app icon setting is correct and returns true if it needs to be updated */
    fun shouldChangeAppIcon(context: Context): Boolean = !isAppIconSetCorrectly(context)

    private fun isAppIconSetCorrectly(context: Context): Boolean {
        val aliasName = launcherNameForIcon(PropertyService.customIconId)
        val state = context.packageManager.getComponentEnabledSetting(ComponentName(context, aliasName))

        // For the default alias, a state that was never explicitly set
        // (COMPONENT_ENABLED_STATE_DEFAULT) also counts as correct, while a custom alias must be
        // explicitly enabled.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || aliasName == DEFAULT_LAUNCHER_ALIAS && state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
    }

    @VisibleForTesting
    fun launcherNameForIcon(iconId: String?): String {
        // Only "1000" maps to a custom alias; every other value, null included, gives the default
        // alias.
        return when (iconId) {
            CUSTOM_ICON_1000 -> "com.selsavan.android.CustomLauncher1000"
            else -> DEFAULT_LAUNCHER_ALIAS
        }
    }

    private const val DEFAULT_LAUNCHER_ALIAS = "com.selsavan.android.CustomLauncher"
    private const val CUSTOM_ICON_1000 = "1000"

    /**
     * True from the call that shows the dialog until its OK button is pressed.
     */
    var dialogShowing = false

    /**
     * The full set of aliases toggled by setCustomAppLauncherIcon; an alias that is not listed
     * here is never disabled.
     */
    val customLaunchers = arrayOf(
        "com.selsavan.android.CustomLauncher1000",
        DEFAULT_LAUNCHER_ALIAS
    )
}
