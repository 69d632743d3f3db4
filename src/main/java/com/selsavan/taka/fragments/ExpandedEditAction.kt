/*
 * Switches from the options dropdown to the edit dialog: it closes the menu, then shows the
 * dialog.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class ExpandedEditAction(
    private val expanded: MutableState<Boolean>,
    private val editItemShow: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        expanded.value = false
        editItemShow.value = true
    }
}
