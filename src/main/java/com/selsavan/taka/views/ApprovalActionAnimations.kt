/*
 * Eight compile-time constants, each naming the JSON animation file for one approval outcome,
 * quick approval included; they hold names only, and callers load the files.
 */
package com.selsavan.taka.views

/**
 * Holds the animation file names for specific approval actions
 */
object ApprovalActionAnimations {
    const val approved = "approvalApproved.json"
    const val denied = "approvalDenied.json"
    const val rejected = "approvalRejected.json"
    const val sentBack = "approvalSentBack.json"
    const val delegated = "approvalDelegated.json"
    const val reminded = "approvalReminded.json"
    const val cancelled = "approvalCancelled.json"
    const val quickApproved = "approvalQuickApproved.json"
}
