/*
 * Click handler for the Delete menu entry. It closes the item's options menu, then hands the item
 * and the shared edited-data state to the fragment to delete it.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem

internal class DeleteItemAction(
    private val fragment: LaunchpadFragment,
    private val navItem: NavigationItem,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        fragment.deleteNavItem(navItem, editedUserData)
    }
}
