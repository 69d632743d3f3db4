/*
 * Callback that closes the options dropdown by setting its expanded flag false.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class ExpandedCollapseAction(private val expanded: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
