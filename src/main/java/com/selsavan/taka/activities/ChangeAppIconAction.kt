/*
 * Action that sets a custom launcher icon on the activity, passing null, only when BrandUtils says
 * the icon should change.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.util.BrandUtils

internal class ChangeAppIconAction(private val activity: NavigationDrawerActivity) : () -> Unit {
    override fun invoke() {
        if (BrandUtils.shouldChangeAppIcon(activity)) {
            BrandUtils.setCustomAppLauncherIcon(activity, null)
        }
    }
}
