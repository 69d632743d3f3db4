/*
 * Confirms a create-item dialog: it hides the dialog, hands the entered text, type and id to the
 * fragment's createNewItem, then resets the form fields.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.LaunchpadData

class CreateNewItemAction(
    private val openDialog: MutableState<Boolean>,
    private val fragment: LaunchpadFragment,
    private val alertDialogText: MutableState<String>,
    private val selectedType: MutableState<String>,
    private val selectedId: MutableState<String>,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val selectedName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // editedUserData is passed as the state holder itself rather than its value, so
        // createNewItem receives the holder.
        fragment.createNewItem(
            alertDialogText.value,
            selectedType.value,
            selectedId.value,
            editedUserData,
        )
        // The arguments above were read before the call, so clearing here is safe; the type goes
        // back to folder.
        alertDialogText.value = ""
        selectedId.value = ""
        selectedName.value = ""
        selectedType.value = "folder"
    }
}
