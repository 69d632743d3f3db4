/*
 * Builds the dropdown menu rows, one per list entry, each wired to a SelectItemAction that updates
 * the shared selection and expanded states and notifies the caller.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DropdownItems(
    private val list: List<String>,
    private val selected: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val onSelectionChanged: (String) -> Unit,
    private val fragment: LaunchpadFragment
) {

    @Composable
    fun ColumnScope.Content() {
        list.forEach { listEntry ->
            val onClick = remember(selected, listEntry, expanded, onSelectionChanged) {
                SelectItemAction(
                    listEntry = listEntry,
                    onSelectionChanged = onSelectionChanged,
                    selected = selected,
                    expanded = expanded
                )
            }
            DropdownMenuItem(
                onClick = onClick
            ) {
                // Row content is delegated so the label text comes from the fragment.
                DropdownItemContent(
                    fragment = fragment,
                    listEntry = listEntry
                ).apply {
                    Content()
                }
            }
        }
    }
}
