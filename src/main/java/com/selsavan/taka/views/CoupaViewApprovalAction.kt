/*
 * Supplies a menu-only action that opens the approval's link in a web screen instead of changing
 * the approval. performAction reads the link and title from the approval and hands them to
 * openWebView. openWebView needs the weakly held context to resolve to an activity before it can
 * start WebActivity and apply the enter transition.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.R
import com.selsavan.taka.activities.WebActivity
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ViewUtils
import java.lang.ref.WeakReference

class CoupaViewApprovalAction(
    private val context: WeakReference<Context>,
) : MenuItemApprovalAction {

    override fun requiresAcknowledging(): Boolean = false

    override fun usesConfirmationScreen(): Boolean = true

    @get:StringRes
    override val menuItemText: Int
        get() = R.string.view_action

    @get:DrawableRes
    override val menuItemIcon: Int
        get() = R.drawable.ic_phosphor_eye

    override suspend fun performAction(
        approval: ApprovalDetails,
        acknowledged: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        // With no link nothing happens; acknowledged and resultLauncher are not used by this
        // action.
        val coupaLink = approval.coupaLink() ?: return
        openWebView(coupaLink, approval.requestTitle())
    }

    private fun openWebView(url: String, title: String) {
        context.get()?.let { context ->
            val activity = context.activityOrNull() ?: return
            activity.startActivity(WebActivity.newIntent(activity, url, title))
            ViewUtils.defaultEnterTransition(activity)
        }
    }
}
