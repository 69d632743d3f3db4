/*
 * Hides a dialog when invoked, by setting its shared open flag to false.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

class CloseDialogAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
