/*
 * Removes the current user from an approval's observers from a menu item. It calls the approval
 * service on the IO dispatcher with the user's id, then asks the optional refresh listener to
 * refresh on the main dispatcher.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopObservingApprovalAction(
    private val context: WeakReference<Context>,
    private val refreshListener: RefreshListener? = null
) :
    MenuItemApprovalAction {

    override val menuItemIcon: Int = R.drawable.ic_phosphor_eyeslash

    override val menuItemText: Int = R.string.menu_stop_observing

    override fun usesConfirmationScreen(): Boolean = true

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        withContext(Dispatchers.IO) {
            // Returns early, with no service call and no refresh, when the context is gone, no
            // user is signed in or the user has no id.
            if (context.get() == null) return@withContext
            val currentUser = DomoApplication.getCurrentUser() ?: return@withContext
            val id = currentUser.id ?: return@withContext
            DomoApplication.getApplicationComponent().approvalService.stopObservingApproval(
                approval.id(), arrayOf(id)
            )
            // The refresh runs on the main dispatcher whatever the service call returned, since
            // that result is not inspected.
            withContext(Dispatchers.Main) {
                refreshListener?.refresh()
            }
        }
    }
}
