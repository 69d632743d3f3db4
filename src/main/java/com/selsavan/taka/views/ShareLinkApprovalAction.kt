package com.selsavan.taka.views

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.ApprovalDetails
import java.lang.ref.WeakReference

/**
 * Action to share an approval link via the system share sheet.
 * This action appears in menus and as a button.
 *
 * @property context Weak reference to the context for launching the share intent
 */
class ShareLinkApprovalAction(
  private val context: WeakReference<Context>
) : TextButtonApprovalAction, MenuItemApprovalAction {

  /**
   * Performs the share link action, constructing a share intent and launching the chooser.
   * If no server is available, it will do nothing.
   *
   * @param approval The approval details
   * @param acknowledged Whether the approval is acknowledged
   * @param resultLauncher Activity result launcher
   */
  override suspend fun performAction(
    approval: ApprovalDetails,
    acknowledged: Boolean,
    resultLauncher: ActivityResultLauncher<Intent>
  ) {
    // TextUtils.isEmpty treats null and "" alike, so with no server the share is skipped without
    // any message.
    val domoServer = DomoApplication.getApplicationComponent().authManager.server

    // If server is available, construct the link and share it
    if (!TextUtils.isEmpty(domoServer)) {
      val linkUrl = "https://" + domoServer + "/approval/request-details/" + approval.id()

      val shareIntent = Intent(Intent.ACTION_SEND)
      shareIntent.type = "text/plain"
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, approval.requestTitle())
      shareIntent.putExtra(Intent.EXTRA_TEXT, linkUrl)
      // Assigning flags replaces any existing flags rather than adding to them.
      shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

      // If the referenced context has been cleared, nothing is launched and the share is silently
      // dropped.
      context.get()?.startActivity(
        Intent.createChooser(shareIntent, context.get()?.getString(R.string.share_link))
      )
    }
  }

  override val menuItemIcon: Int
    get() = R.drawable.ic_phosphor_linksimplehorizontal

  override val menuItemText: Int
    get() = R.string.share_link

  override val buttonText: Int
    get() = R.string.share_link

  override val buttonColor: Int
    get() = R.color.brandAction2

  override val buttonTextColor: Int
    get() = R.color.brandAction2Contrast

  /**
   * Not single-use, so the link can be shared again after each share.
   */
  override val buttonSingleUse: Boolean = false

  /**
   * Indicates that this action uses a confirmation screen.
   * @return true
   */
  override fun usesConfirmationScreen() = true

  override fun requiresAcknowledging() = false
}
