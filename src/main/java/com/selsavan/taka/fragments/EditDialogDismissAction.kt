/*
 * Dismiss callback that hides the edit dialog by clearing its shared visibility flag.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class EditDialogDismissAction(private val editItemShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        editItemShow.value = false
    }
}
