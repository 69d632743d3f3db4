/*
 * Declares an approval action shown as a colored text button, by default confirmed first and never
 * requiring acknowledgement.
 */
package com.selsavan.taka.views

public interface TextButtonApprovalAction : ApprovalAction {
    val buttonText: Int
    val buttonTextColor: Int
    val buttonColor: Int
    val buttonSingleUse: Boolean
    override fun usesConfirmationScreen(): Boolean = true

    override fun requiresAcknowledging(): Boolean = false
}
