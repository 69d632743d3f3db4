/*
 * Handles the "log out of all instances" row: a tap records a tracking action and then starts
 * LogOutActivity. The activity starts in a new task that replaces the existing task stack.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.databinding.LogoutAllInstancesRowBinding
import com.selsavan.taka.services.TrackingService

class LogoutAllInstancesViewHolder(private val itemBinding: LogoutAllInstancesRowBinding): RecyclerView.ViewHolder(itemBinding.root) {
    init {
        itemBinding.settingsLogoutAll.onClick {
            val context = itemBinding.root.context

            TrackingService.trackAction("profile_menu_logout", "user-initiated")
            val logoutIntent = LogOutActivity.newIntent(context, false, true, null, null, null)
            // NEW_TASK allows the start from a non-Activity context, and CLEAR_TASK removes the
            // existing back stack so the user cannot navigate back into the app.
            logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(logoutIntent)
        }
    }
}
