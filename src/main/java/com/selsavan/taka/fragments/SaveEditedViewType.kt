/*
 * Hands replacement launchpad data and its id to updateUserValue; saveEditedItem and
 * updateUserItem make this same call.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.services.AppConfigurationService

suspend fun saveEditedViewType(
    service: AppConfigurationService,
    launchpadId: String,
    newLaunchpadData: LaunchpadData,
) {
    service.updateUserValue(launchpadId, newLaunchpadData)
}
