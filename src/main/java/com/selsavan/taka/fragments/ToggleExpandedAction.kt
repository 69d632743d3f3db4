/*
 * Flips a shared boolean state, so it can be passed directly as a no-argument callback.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

private class ToggleExpandedAction(
    private val expandedDelegate: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        expandedDelegate.value = !expandedDelegate.value
    }
}
