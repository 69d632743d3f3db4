/*
 * Defines a reusable text-button approval action that does not act on the approval itself but
 * opens the shared confirmation screen for it. performAction resolves the weakly held Context and
 * forwards the approval, its certified-content flag, the caller's acknowledged flag and the
 * launcher that receives the screen's result.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

class ResubmitApprovalAction(
    private val context: WeakReference<Context>
) : TextButtonApprovalAction {
    override val buttonSingleUse = false
    override val buttonColor = R.color.brandAction
    override val buttonText = R.string.resubmit_individual_approval
    override val buttonTextColor = R.color.brandActionContrast

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // If the Context has already been collected, the action silently does nothing.
        val context = context.get() ?: return
        approval.openConfirmationScreen(
            context,
            8,
            approval.isCertifiedContent(),
            acknowledged,
            resultLauncher
        )
    }

    /**
     * No acknowledgement step is demanded, so acknowledged is forwarded unchanged.
     */
    override fun requiresAcknowledging(): Boolean {
        return false
    }

    override fun usesConfirmationScreen(): Boolean {
        return true
    }
}
