/*
 * Confirm callback for the edit dialog. It hides the dialog, then passes the current dialog text
 * (which may be null), the item and the edited-data state to the fragment.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem

internal class EditItemAction(
    private val fragment: LaunchpadFragment,
    private val alertDialogText: MutableState<String?>,
    private val navItem: NavigationItem,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val editItemShow: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        editItemShow.value = false
        fragment.editItem(alertDialogText.value, navItem, editedUserData)
    }
}
