/*
 * Supplies the Edit and Delete entries of a list item's options dropdown, composed inside the
 * caller's column scope. Edit swaps the menu for the edit dialog. Delete closes the menu and asks
 * the fragment to delete the item, sharing the caller's edited-data state.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem

internal class ItemOptionsMenuContent(
    private val expanded: MutableState<Boolean>,
    private val editItemShow: MutableState<Boolean>,
    private val fragment: LaunchpadFragment,
    private val navItem: NavigationItem,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) {
    @Composable
    fun ColumnScope.Content() {
        // Remembered on both flags, so the click handler stays the same object across
        // recompositions.
        DropdownMenuItem(onClick = remember(expanded, editItemShow) { ExpandedEditAction(expanded, editItemShow) }) {
            Text(text = stringResource(R.string.edit))
        }
        // Unlike the Edit handler, this one is built anew on every recomposition.
        DropdownMenuItem(
            onClick = DeleteItemAction(
                fragment,
                navItem,
                editedUserData,
                expanded
            )
        ) { Text(text = stringResource(R.string.delete)) }
    }
}
