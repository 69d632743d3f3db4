/*
 * Passes the id and data straight to updateUserValue and suspends until the service call finishes.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.services.AppConfigurationService

suspend fun updateUserItem(
    service: AppConfigurationService,
    launchpadId: String,
    launchpadData: LaunchpadData,
) {
    service.updateUserValue(launchpadId, launchpadData)
}
