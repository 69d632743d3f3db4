/*
 * Awaits the optional success callback, then parses the combined approval via the receiving
 * ApprovalService's parseCombinedApprovalDetails.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.ApprovalResponse

private suspend fun ApprovalService.completeCoupaApproval(
    combinedApproval: ApprovalResponse.CombinedApproval,
    onNetworkCallSuccess: (suspend () -> Unit)?
) {
    onNetworkCallSuccess?.invoke()
    parseCombinedApprovalDetails(combinedApproval)
}
