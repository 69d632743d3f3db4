/*
 * Provides a deny action that works as a text button and as a menu item, requires acknowledgement
 * and can be used more than once as a button. Its performAction opens the shared confirmation
 * screen and picks the screen type from whether the approval is a non-owner request. It forwards
 * the certified flag, the acknowledged value and the caller's result launcher.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isCertifiedContent
import com.selsavan.taka.extensions.isNonOwnerRequest
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

class DenyApprovalAction(
    private val context: WeakReference<Context>,
) : TextButtonApprovalAction, MenuItemApprovalAction {

    override fun requiresAcknowledging(): Boolean = true

    override fun usesConfirmationScreen(): Boolean = true

    @get:ColorRes
    override val buttonColor: Int
        get() = R.color.brandAction2

    @get:ColorRes
    override val buttonTextColor: Int
        get() = R.color.brandAction2Contrast

    override val buttonSingleUse: Boolean
        get() = false

    @get:StringRes
    override val buttonText: Int
        get() = R.string.deny

    @get:StringRes
    override val menuItemText: Int
        get() = R.string.deny

    @get:DrawableRes
    override val menuItemIcon: Int
        get() = R.drawable.ic_phosphor_xcircle_fill

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // A cleared weak context skips the screen entirely.
        context.get()?.run {
            approval.openConfirmationScreen(
                context = this,
                confirmationScreenType = when {
                    approval.isNonOwnerRequest -> 6
                    else -> 1
                },
                isCertified = approval.isCertifiedContent(),
                acknowledgeApproval = acknowledged,
                resultLauncher = resultLauncher,
            )
        }
    }
}
