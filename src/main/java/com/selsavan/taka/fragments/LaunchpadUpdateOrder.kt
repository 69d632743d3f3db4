/*
 * A private suspend helper that stores the LaunchpadData held in a Ref.ObjectRef under the given
 * launchpad id through AppConfigurationService.updateUserValue.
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
    // The Ref's element is read when the call runs, so the latest value assigned to it is what
    // gets saved.
    appConfigurationService.updateUserValue(launchpadId, launchpadData.element)
}
