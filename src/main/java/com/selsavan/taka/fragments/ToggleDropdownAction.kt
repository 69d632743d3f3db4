/*
 * Callable that flips a dropdown between open and closed on each call.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class ToggleDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = !expanded.value
    }
}
