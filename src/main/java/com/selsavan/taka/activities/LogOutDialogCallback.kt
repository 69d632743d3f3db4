/*
 * Dialog callback that records a forced logout from settings with the tracking service, then opens
 * LogOutActivity marked as not user-initiated.
 */
package com.selsavan.taka.activities

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.services.TrackingService

internal class LogOutDialogCallback(private val activity: NavigationDrawerActivity): Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        TrackingService.trackAction(
                "profile_menu_logout",
                "settings-forced")
        activity.startActivity(LogOutActivity.newIntent(activity, isUserInitiated = false))
        // Passing 0 for both animations turns off the transition animation.
        activity.overridePendingTransition(0, 0)
    }
}
