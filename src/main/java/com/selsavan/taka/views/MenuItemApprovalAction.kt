package com.selsavan.taka.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Same thing as [ApprovalAction], but for actions that require a menu item.
 *
 * @see ApprovalAction
 */
interface MenuItemApprovalAction : ApprovalAction {
    @get:StringRes
    val menuItemText: Int

    @get:DrawableRes
    val menuItemIcon: Int

    /**
     * Menu-item actions skip acknowledging and go through the confirmation screen unless an
     * implementer overrides these.
     */
    override fun requiresAcknowledging(): Boolean = false
    override fun usesConfirmationScreen(): Boolean = true
}
