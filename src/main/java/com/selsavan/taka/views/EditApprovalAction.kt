/*
 * Provides the edit entry of an approval's menu: an action with its own text and icon that records
 * a tracking event when performed and opens CreateApprovalRequestActivity for the approval through
 * the caller's result launcher. It holds its context weakly, so performAction does nothing once
 * that context is released or when activityOrNull yields null.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.activities.CreateApprovalRequestActivity
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.TrackingService
import java.lang.ref.WeakReference

class EditApprovalAction(
    private val context: WeakReference<Context>,
) : MenuItemApprovalAction {

    override val menuItemText: Int = R.string.menu_edit
    override val menuItemIcon: Int = R.drawable.ic_phosphor_pencil

    override fun requiresAcknowledging(): Boolean {
        return false
    }

    override fun usesConfirmationScreen(): Boolean {
        return true
    }

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        context.get()
            ?.activityOrNull()
            ?.run {
                // The event is recorded only when an activity was found, just before the launch.
                TrackingService.trackAction("ac_details_edit", approval.id())
                resultLauncher.launch(
                    CreateApprovalRequestActivity.newIntent(
                        this,
                        approval.id(),
                        true,
                        false,
                    ),
                )
            }
    }
}
