package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

/**
 * Runs on Dispatchers.IO. Returns null when the id check fails or no branch matches the action,
 * such as 5.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun executeActionOnApproval(
    @Approval.Action action: Int,
    entityType: String?,
    entityId: String?,
    approvalId: String?, selectedUserId: String?,
    selectedSendBackIndex: Int?,
    explanationNote: ApprovalRequest.BuzzMessage?, version: Int?, acknowledged: Boolean,
    keepDelegatorInChain: Boolean  ): Result<Any>? = withContext(Dispatchers.IO) {
    // Actions 6 and 7 work on certification requests and need an entity; the rest need an approval id
    val validIdCheck = when(action) {
        6, 7 -> (entityType != null || entityId != null)
        3 -> (approvalId != null || selectedUserId != null)
        4 -> (approvalId != null || selectedSendBackIndex != null)
        else -> approvalId != null
    }
    // Returning null here skips the service call, so callers get the same result as for an
    // unmapped action.
    if (!validIdCheck) return@withContext null
    val approvalService = DomoApplication.getApplicationComponent().approvalService
    when(action) {
      // Actions 0 and 8 both approve with the same arguments.
      0, 8 -> approvalService.approveApproval(approvalId!!, explanationNote, version, acknowledged)
      1 -> approvalService.denyApproval(approvalId!!, explanationNote, version, acknowledged)
      3 -> approvalService.delegateApproval(approvalId!!, selectedUserId!!, explanationNote, version, keepDelegatorInChain, acknowledged)
      4 ->  approvalService.requestChangesToApproval(approvalId!!, explanationNote, selectedSendBackIndex, version)
      2 -> approvalService.cancelApproval(approvalId!!, explanationNote)
      6 -> approvalService.denyCertificationRequest(entityType!!, entityId!!, explanationNote)
      // Cancelling a certification request sends no explanation note.
      7 -> approvalService.cancelCertificationRequest(entityType!!, entityId!!)
      9 -> approvalService.ultimateApproveApproval(approvalId!!, explanationNote, version, acknowledged)
      10 -> approvalService.rejectCoupaApproval(approvalId!!, explanationNote, version)
      11 -> approvalService.approveCoupaApproval(approvalId!!, explanationNote, version)
      else -> null
    }
}
