/*
 * Pairs a button label and enabled flag with the click handler to run.
 */
package com.selsavan.taka.model

open class ApprovalTemplateButtonAction(
    val text: String,
    val isEnabled: Boolean,
    val onClick: () -> Unit
)
