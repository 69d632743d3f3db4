package com.selsavan.taka.views

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.model.contracts.ApprovalDetails

interface ApprovalAction {
    /**
     * `true` if this action has to be acknowledged before completing this action
     */
    fun requiresAcknowledging(): Boolean = false

    /**
     * `true` if this action should display the action confirmation sheet page
     */
    fun usesConfirmationScreen() = true

    /**
     * Suspends. acknowledged tells whether the user acknowledged, which matters when
     * requiresAcknowledging() is true.
     */
    suspend fun performAction(approval: ApprovalDetails, acknowledged: Boolean, resultLauncher: ActivityResultLauncher<Intent>)
}
