/*
 * A menu approval action for ultimate approval: it supplies its text and icon resources, says it
 * needs acknowledging and a confirmation screen, and on perform opens that screen through the
 * given result launcher. The context is held weakly, so a collected context turns the action into
 * a no-op.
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

class UltimateApproveApprovalAction constructor(private val context: WeakReference<Context>) :
    MenuItemApprovalAction {
    override val menuItemText: Int = R.string.approve_ultimate

    override val menuItemIcon: Int = R.drawable.ic_phosphor_check

    override fun requiresAcknowledging(): Boolean = true

    override fun usesConfirmationScreen(): Boolean = true

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Returns silently if the context has been collected.
        val mcontext = context.get() ?: return

        // Passes 9, the approval's certified-content flag and the acknowledgment on to the
        // confirmation screen.
        approval.openConfirmationScreen(
            mcontext,
            9,
            approval.isCertifiedContent(),
            acknowledged,
            resultLauncher
        )
    }

}
