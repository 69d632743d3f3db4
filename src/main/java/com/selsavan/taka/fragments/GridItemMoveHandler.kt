/*
 * Reorders the navigation list when a grid item is dropped, publishes the new list to compose
 * state, then passes it to the fragment's updateOrder with the edited user data.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import org.burnoutcrew.reorderable.ItemPosition

private class GridItemMoveHandler(
    private val data: MutableState<List<NavigationItem>>,
    private val fragment: LaunchpadFragment,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) : ((ItemPosition, ItemPosition) -> Unit) {
    override fun invoke(from: ItemPosition, target: ItemPosition) {
        // move the dragged item...
        val toMutableList = data.value.toMutableList()
        val dropped = toMutableList.removeAt(from.index) // pick up...
        // The target index applies to the already shortened list: moving 0 to 2 in [A, B, C] gives
        // [B, C] and then [B, C, A].
        toMutableList.add(target.index, dropped) // put down...
        data.value = toMutableList // update the view!
        fragment.updateOrder(data.value, editedUserData)
    }

}
