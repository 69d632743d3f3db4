/*
 * Hands an edited launchpad entry and its id to the service's updateUserValue, suspending until it
 * returns.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.services.AppConfigurationService

suspend fun saveEditedItem(
    service: AppConfigurationService,
    launchpadId: String,
    launchpadData: LaunchpadData,
) {
    service.updateUserValue(launchpadId, launchpadData)
}
