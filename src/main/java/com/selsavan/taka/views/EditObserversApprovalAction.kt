/*
 * Provides the edit-observers entry of an approval's menu. It matches EditApprovalAction except
 * for its text, its icon and the last argument passed to CreateApprovalRequestActivity.newIntent,
 * which is true here. Performing it resolves an activity from the weakly held context, records a
 * tracking event and launches the intent through the caller's result launcher. With no context or
 * activity it does nothing.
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

class EditObserversApprovalAction(
    private val context: WeakReference<Context>,
) : MenuItemApprovalAction {

    override val menuItemText: Int = R.string.menu_edit_observers
    override val menuItemIcon: Int = R.drawable.ic_phosphor_eye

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
                // Uses the same event name as EditApprovalAction.
                TrackingService.trackAction("ac_details_edit", approval.id())
                resultLauncher.launch(
                    CreateApprovalRequestActivity.newIntent(
                        this,
                        approval.id(),
                        true,
                        true,
                    ),
                )
            }
    }
}
