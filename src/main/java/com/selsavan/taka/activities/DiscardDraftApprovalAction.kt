/*
 * Shows the unsaved-changes warning, then in its callback launches a coroutine that deletes this
 * template's creation draft and finishes the activity.
 */
package com.selsavan.taka.activities

import com.selsavan.domoutils.extensions.launch

internal class DiscardDraftApprovalAction(
    private val activity: CreateApprovalRequestActivity
) : () -> Unit {
    override fun invoke() {
        activity.showUnsavedChangesWarning {
            activity.launch {
                activity.approvalService.deleteApprovalCreationDraft(
                    activity.templateId
                )
                // Cleared only after the draft delete returns, just before finishing.
                activity.saveOnExit = false
                activity.finish()
            }
        }
    }
}
