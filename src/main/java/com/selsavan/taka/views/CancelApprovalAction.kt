/*
 * A menu action that cancels an approval by opening a confirmation screen instead of acting
 * directly. It skips the acknowledgement step and holds its context only weakly.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.isNonOwnerRequest
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

class CancelApprovalAction(private val context: WeakReference<Context>) : MenuItemApprovalAction {

    override val menuItemText = R.string.menu_approval_cancel

    override fun requiresAcknowledging() = false

    override suspend fun performAction(approval: ApprovalDetails, acknowledged: Boolean, resultLauncher: ActivityResultLauncher<Intent>) {
        // If the context has already been collected, the action does nothing.
        val context = this.context.get() ?: return
        // Passes 7 for non-owner requests and 2 for all others. The acknowledged flag and the
        // launcher are forwarded unchanged.
        approval.openConfirmationScreen(context, if (approval.isNonOwnerRequest) 7 else 2, approval.isCertifiedContent(), acknowledged, resultLauncher)
    }

    override val menuItemIcon = R.drawable.ic_phosphor_prohibit

    override fun usesConfirmationScreen() = true

}
