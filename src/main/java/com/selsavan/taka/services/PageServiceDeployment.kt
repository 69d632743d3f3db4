/*
 * Requests deployment details for a registry id and an optional page id.
 */
package com.selsavan.taka.services

suspend fun PageService.loadDeploymentDetails(registryId: String, pageId: String?) {
    // toLong throws NumberFormatException for a non-numeric pageId; a null pageId is passed
    // through as null.
    appStoreService.getDeploymentDetailsByRegistryId(
        registryId,
        pageId?.toLong(),
        true
    )
}
