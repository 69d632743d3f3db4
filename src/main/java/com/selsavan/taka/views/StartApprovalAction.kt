/*
 * Defines a text button that starts an approval by opening the certification template screen
 * through the caller's result launcher. The screen receives the approval's entity id and the
 * entity type mapped from the approval type. Because buttonSingleUse is false, the button stays
 * usable after a press.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.activities.CertificationTemplateActivity
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil
import java.lang.ref.WeakReference

class StartApprovalAction(private val context: WeakReference<Context>) :
    TextButtonApprovalAction {
    override val buttonText: Int = R.string.start
    override val buttonTextColor: Int = R.color.brandAction3Contrast
    override val buttonColor: Int = R.color.brandAction3
    override val buttonSingleUse: Boolean = false

    override fun usesConfirmationScreen(): Boolean = true

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Nothing is launched if the weak context has been collected or does not resolve to an
        // activity, so the press is silently dropped in those cases.
        context.get()?.activityOrNull()?.let {
            resultLauncher.launch(
                CertificationTemplateActivity.newIntent(
                    it,
                    approval.entityId(),
                    ApprovalUtil.approvalTypeToEntityType(approval.type())
                )
            )
        }
    }
}
