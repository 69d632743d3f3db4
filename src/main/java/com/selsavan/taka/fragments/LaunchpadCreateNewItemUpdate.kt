/*
 * Stores whatever launchpad data the reference holds when called as the configuration service's
 * user value for the given launchpad id.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.services.AppConfigurationService
import kotlin.jvm.internal.Ref

private suspend fun updateLaunchpadUserValue(
    appConfigurationService: AppConfigurationService,
    launchpadId: String,
    launchpadData: Ref.ObjectRef<LaunchpadData>
) {
    appConfigurationService.updateUserValue(launchpadId, launchpadData.element)
}
