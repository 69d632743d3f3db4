/*
 * Asks the approval service for home data, then third-party home data, both with false.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.DomoApplication

internal suspend fun updateApprovalsCount() {
    val service = DomoApplication.getApplicationComponent().approvalService
    service.requestHomeData(false)
    service.requestThirdPartyHomeData(false)
}
