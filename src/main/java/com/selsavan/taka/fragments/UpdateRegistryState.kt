/*
 * Asks the app store service to update the deployment state for the fragment's app id and the
 * given registry id.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.data.room.entity.AppStoreRegistryState

internal suspend fun updateRegistryState(
    fragment: AppStoreAppDetailsFragment,
    registryState: AppStoreRegistryState,
) {
  fragment.appStoreService.updateDeploymentState(fragment.appId, registryState.registryId)
}
