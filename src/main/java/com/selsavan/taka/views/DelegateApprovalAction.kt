/*
 * Provides a delegate action shown both as a text button and as a menu item, with the same label
 * for both. It requires acknowledgement, and its button stays usable after a tap because
 * buttonSingleUse is false. performAction forwards the approval to openConfirmationScreen with
 * screen type 3, the approval's certified flag and the acknowledged value. The result comes back
 * through the caller's launcher.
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
import com.selsavan.taka.extensions.openConfirmationScreen
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

class DelegateApprovalAction(
    private val context: WeakReference<Context>,
) : TextButtonApprovalAction, MenuItemApprovalAction {

    /**
     * True here, unlike the Coupa actions; performAction's acknowledged argument is forwarded
     * unchanged as acknowledgeApproval.
     */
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
        get() = R.string.menu_delegate

    @get:DrawableRes
    override val menuItemIcon: Int
        get() = R.drawable.ic_phosphor_arrowbendupright_fill

    @get:StringRes
    override val menuItemText: Int
        get() = R.string.menu_delegate

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // Nothing opens if the weak context has been cleared.
        context.get()?.run {
            approval.openConfirmationScreen(
                context = this,
                confirmationScreenType = 3,
                isCertified = approval.isCertifiedContent(),
                acknowledgeApproval = acknowledged,
                resultLauncher = resultLauncher,
            )
        }
    }
}
