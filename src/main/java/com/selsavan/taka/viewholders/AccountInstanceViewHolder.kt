/*
 * Shows one signed-in account in the account list and handles switching to it or logging out of
 * it. Bind looks up the account's user, server and token through the application's auth manager
 * and fills the logo, email and server. It also colors the row when the account is the active one.
 * A tap on another account switches to it and restarts the app through LogOutActivity in a fresh
 * task. A long tap, offered only on the active account's row, opens a popup with a logout item.
 */
package com.selsavan.taka.viewholders

import android.accounts.Account
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.databinding.HeaderAccountInstanceRowBinding
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.services.TrackingService
import android.content.Intent
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintIcons

class AccountInstanceViewHolder(itemBinding: HeaderAccountInstanceRowBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val itemBinding: HeaderAccountInstanceRowBinding
    /**
     * Color resource ids, not color values. They are resolved through the context's getColor each
     * time a row is bound.
     */
    private val defaultColor: Int
    private val selectedColor: Int

    private var account: Account? = null
    private var authenticatedUser: AuthenticatedUser? = null

    /**
     * Matches on account name alone.
     */
    private fun isCurrentAccount(account: Account): Boolean {
        val current = DomoApplication.getApplicationComponent().authManager.account
        return current?.name == account.name
    }

    fun bind(account: Account) {
        this.account = account
        val authManager =
            DomoApplication.getApplicationComponent().authManager
        val imageUtils =
            DomoApplication.getApplicationComponent().imageUtils
        authenticatedUser = authManager.getAuthenticatedUser(account)
        val server = authManager.getServer(account)
        // When the account has no authenticated user, the else branch clears the logo and text. A
        // recycled row therefore never keeps the previous account's details.
        if (authenticatedUser != null) {
            val tokenInfo = authManager.getToken(account)
            // The logo lookup receives a lambda that builds the server address by putting an https
            // scheme in front of the stored server name.
            imageUtils.loadCompanyLogoForSession(
                itemBinding.instanceImage,
                tokenInfo
            ) { "https://$server" }
            itemBinding.instanceName.text = authenticatedUser?.detail?.email
            itemBinding.instanceServer.text = server
        } else {
            itemBinding.instanceImage.setImageDrawable(null)
            itemBinding.instanceName.text = null
            itemBinding.instanceServer.text = null
        }

        val currentAccount = isCurrentAccount(account)
        itemBinding.instanceRow.setBackgroundColor(
            itemBinding.root.context.getColor(if (currentAccount) selectedColor else defaultColor)
        )

        itemBinding.instanceRow.onClick { instanceRowClicked(this) }
        // The long-click listener is cleared on other rows because view holders are reused.
        // Without that, a row that once showed the active account would keep offering logout.
        if (currentAccount) {
            itemBinding.instanceRow.setOnLongClickListener {
                instanceRowLongClicked()
            }
        } else {
            itemBinding.instanceRow.setOnLongClickListener(null)
        }
    }

    /**
     * Leaves without doing anything when nothing is bound or the bound account is already the
     * active one.
     */
    private fun instanceRowClicked(view: View) {
        val activity = view.getActivity()
        if (account == null) {
            return
        }
        val authManager =
            DomoApplication.getApplicationComponent().authManager
        val account = authManager.account
        if (account == this.account) {
            return
        }
        // Steps run in this order: clear pending drawer notifications, switch the account, require
        // the device security prompt, then launch LogOutActivity with NEW_TASK and CLEAR_TASK so
        // earlier screens are dropped.
        NavigationDrawerActivity.notifications.clear()
        DomoApplication.switchAccount(this.account)
        DomoApplication.forceDeviceSecurityPrompt()
        val intent = LogOutActivity.newIntent(view.context, null, null, this.account, null, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        view.context.startActivity(intent)
        // Passing zero for both animations suppresses the transition. The hosting activity is then
        // finished.
        activity?.overridePendingTransition(0, 0)
        view.activityOrNull()
            ?.finish()
    }

    private fun instanceRowLongClicked(): Boolean {
        val popup = PopupMenu(itemView.context, itemView)
        popup.inflate(R.menu.logout_instance_popup_menu)
        val menu = popup.menu
        menu.tintIcons(itemView.context.getColorStateList(R.color.icon), null)

        // Returns true for every menu item, so each click counts as handled, but only the logout
        // item starts anything. That click is tracked as user-initiated before LogOutActivity
        // opens in a cleared task.
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.logout) {
                TrackingService.trackAction("profile_menu_logout", "user-initiated")
                val context = itemView.context
                context.startActivity(
                    LogOutActivity.newIntent(context, false, false, null, null, account).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }
            true
        }

        popup.show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    init {
        this.itemBinding = itemBinding
        defaultColor = R.color.content
        selectedColor = R.color.content2
    }
}
