/*
 * Callback that submits the approval request, passing false.
 */
package com.selsavan.taka.activities

internal class SubmitApprovalAction(
    private val activity: CreateApprovalRequestActivity
) : () -> Unit {
    override fun invoke() {
        activity.submitApprovalRequest(false)
    }
}
