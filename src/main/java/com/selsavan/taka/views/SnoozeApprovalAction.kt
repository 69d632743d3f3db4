/*
 * Snoozes an approval for one day from a menu item, after a confirmation screen. On the IO
 * dispatcher it asks the approval service to snooze the approval until now plus one day. Only when
 * that call returns Result.Ok does it update the locally cached lists and snooze state.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.gildor.coroutines.retrofit.Result

class SnoozeApprovalAction(private val context: WeakReference<Context>) : MenuItemApprovalAction {
    override val menuItemIcon: Int = R.drawable.ic_phosphor_alarm
    override val menuItemText: Int = R.string.snooze

    override fun usesConfirmationScreen(): Boolean = true

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        withContext(Dispatchers.IO) {
            // Epoch milliseconds exactly one day ahead; for example, now = 1,000 ms gives
            // 86,401,000 ms. The same value goes to the server and to the local snooze update.
            val snoozee = Instant.now().plus(1, ChronoUnit.DAYS).toEpochMilli()

            if (DomoApplication.getApplicationComponent().approvalService.snoozeApproval(
                    approval.id(),
                    snoozee
                ) is Result.Ok
            ) {
                // Cached counts are cleared only when the approval was not already snoozed; a null
                // snoozed flag counts as not snoozed.
                if (approval.snoozed() != true) ApprovalUtil.clearWaitingOnMeCountsCache()
                ApprovalUtil.removeFromPageAndSubpages(
                    approval.id(),
                    "waitingOnMeOrUnreadMention"
                )
                ApprovalUtil.updateSnooze(approval.id(), snoozee, true)
            }
        }
    }
}
