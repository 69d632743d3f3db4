/*
 * Same order for rejections: the optional success callback runs first, then
 * parseCombinedApprovalDetails handles the combined approval.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.networkresponse.ApprovalResponse

private suspend fun ApprovalService.completeCoupaRejection(
    combinedApproval: ApprovalResponse.CombinedApproval,
    onNetworkCallSuccess: (suspend () -> Unit)?
) {
    onNetworkCallSuccess?.invoke()
    parseCombinedApprovalDetails(combinedApproval)
}
