/*
 * Removes one stored user value by key through the configuration service, suspending until done.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.services.AppConfigurationService

suspend fun deleteUserDataEntry(service: AppConfigurationService, key: String) {
    service.deleteUserValue(key)
}
