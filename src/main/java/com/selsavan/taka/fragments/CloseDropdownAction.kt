/*
 * Callable that collapses a dropdown by clearing its shared expanded flag.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class CloseDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
