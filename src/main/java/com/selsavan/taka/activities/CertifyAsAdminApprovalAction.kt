/*
 * Callback that submits the activity's approval request, passing true, each time it is invoked.
 */
package com.selsavan.taka.activities

internal class CertifyAsAdminApprovalAction(
    private val activity: CreateApprovalRequestActivity
) : () -> Unit {
    override fun invoke() {
        activity.submitApprovalRequest(true)
    }
}
