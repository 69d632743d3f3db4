/*
 * Applies a drag move by relocating one item within a copy of the list, publishing the copy, then
 * passing the new order to the fragment.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem
import org.burnoutcrew.reorderable.ItemPosition

internal class ListViewStateMover(
    private val data: MutableState<List<NavigationItem>>,
    private val fragment: LaunchpadFragment,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>
) : Function2<ItemPosition, ItemPosition, Unit> {

    override fun invoke(from: ItemPosition, to: ItemPosition) {
        data.value = data.value.toMutableList().also {
            // Example: moving [A,B,C] from 0 to 2 removes A, leaving [B,C], then inserts it at 2,
            // giving [B,C,A].
            it.add(to.index, it.removeAt(from.index))
        }
        fragment.updateOrder(data.value, editedUserData)
    }
}
