/*
 * Click handler that stores the chosen entry, collapses the dropdown, then reports the new
 * selection.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class SelectItemAction(
    private val listEntry: String,
    private val onSelectionChanged: (String) -> Unit,
    private val selected: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selected.value = listEntry
        expanded.value = false
        // Reads back selected.value, which now equals listEntry.
        onSelectionChanged(selected.value)
    }
}
