/*
 * Account header row that, when tapped, clears cookies and restarts the login screen in a fresh
 * task flagged as adding a new account.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.activities.LoginActivity
import com.selsavan.taka.databinding.HeaderAccountAddAccountRowBinding
import com.selsavan.taka.util.MultipleUserInstanceUtil

class AddAccountInstanceViewHolder(private val itemBinding: HeaderAccountAddAccountRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        // The click is wired once in `init` because this row carries no per-item data to bind.
        itemBinding.root.onClick {
            MultipleUserInstanceUtil.clearCookies()
            val context = itemBinding.root.context
            val intent = LoginActivity.newIntent(context)
            intent.putExtra("addingNewAccount", true)
            // `CLEAR_TASK` needs `NEW_TASK` to take effect; together they make login the sole
            // activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

}
