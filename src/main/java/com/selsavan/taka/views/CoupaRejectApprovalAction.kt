/*
 * Supplies a menu-only reject action for an approval that needs no prior acknowledgement. Its
 * performAction passes the approval to openConfirmationScreen with screen type 10 and the
 * approval's certified flag. It also passes the caller's result launcher, so the confirmation
 * screen's outcome returns to the caller.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

class CoupaRejectApprovalAction(
    private val context: WeakReference<Context>,
) : MenuItemApprovalAction {

    override fun requiresAcknowledging(): Boolean = false

    override fun usesConfirmationScreen(): Boolean = true

    @get:StringRes
    override val menuItemText: Int
        get() = R.string.menu_approval_reject

    @get:DrawableRes
    override val menuItemIcon: Int
        get() = R.drawable.ic_phosphor_xcircle_fill

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // The context is held weakly, so a collected context makes the call do nothing.
        context.get()?.run {
            approval.openConfirmationScreen(
                context = this,
                confirmationScreenType = 10,
                isCertified = approval.isCertifiedContent(),
                acknowledgeApproval = acknowledged,
                resultLauncher = resultLauncher,
            )
        }
    }
}
