/*
 * Finds the deployment behind an app store registry entry and, if it names a parent page, loads
 * that page and navigates to it.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate

internal suspend fun loadParentPage(
    fragment: AppStoreAppDetailsFragment,
    item: AppStoreRegistryState,
) {
  val deploymentDetails =
      fragment.appStoreService.getV1DeploymentDetailsByRegistryId(item.registryId, null, false)
  // Each step is null-safe, so a missing deployment, a missing parent id, an id of 0 or a gone
  // fragment ends with no load and no navigation. The gone check runs after the suspending fetch.
  deploymentDetails
      ?.parentPageId
      ?.toLong()
      ?.takeIf { parentPageId -> !fragment.isFragmentGone() && parentPageId != 0L }
      ?.also { parentPageId ->
        fragment.pageService.loadPage(parentPageId.toString(), false, null, null)
        fragment.view.navigate(R.id.pageAction, PageFragment.getBundle(parentPageId.toString()))
      }
}
