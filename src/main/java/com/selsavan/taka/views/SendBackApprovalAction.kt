/*
 * Defines a menu-item approval action for sending a request back, which opens the shared
 * confirmation screen rather than acting directly. performAction resolves the weakly held Context
 * and passes the approval, its certified-content flag, the acknowledged flag and the result
 * launcher to openConfirmationScreen.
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

class SendBackApprovalAction(
    private val context: WeakReference<Context>
) : MenuItemApprovalAction {
    override val menuItemText = R.string.send_back_request
    override val menuItemIcon = R.drawable.ic_phosphor_arrowbendupleft_fill

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // A collected Context makes the action return without opening anything.
        val context = context.get() ?: return
        approval.openConfirmationScreen(
            context,
            4,
            approval.isCertifiedContent(),
            acknowledged,
            resultLauncher
        )
    }

    /**
     * No acknowledgement is demanded beforehand, and acknowledged is passed through as received.
     */
    override fun requiresAcknowledging(): Boolean {
        return false
    }

    override fun usesConfirmationScreen(): Boolean {
        return true
    }
}
