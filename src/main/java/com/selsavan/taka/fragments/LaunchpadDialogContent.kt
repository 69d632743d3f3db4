/*
 * Renders the launchpad item list and, while a shared open flag is true, an "add" alert dialog
 * over it. The dialog's form and its button row are built from the same caller-owned MutableState
 * objects, so a value set in one is seen by the other and by the list on the next recomposition.
 * Showing and hiding the dialog depends only on openDialog: setting it true shows the dialog, and
 * a dismiss request sets it false.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData
import com.selsavan.taka.model.NavigationItem

/**
 * Holds no state of its own. Every MutableState and the launcher belong to the caller, which must
 * keep the same instances across recompositions for the form, buttons and list to stay in step.
 */
internal class LaunchpadDialogContent(
    private val fragment: LaunchpadFragment,
    private val items: List<NavigationItem>,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val openDialog: MutableState<Boolean>,
    private val alertDialogText: MutableState<String>,
    private val selectedType: MutableState<String>,
    private val selectedId: MutableState<String>,
    private val selectedName: MutableState<String>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // The list is composed on every pass, whether or not the dialog is open, so the dialog is
        // drawn on top of it.
        fragment.ItemList(navItems = items, editedUserData = editedUserData)

        // Reading openDialog.value here subscribes this composable, so any write to the flag
        // recomposes it and adds or removes the dialog.
        if (openDialog.value) {
            // The dismiss lambda is remembered with openDialog as the key, so it is reused across
            // recompositions until the state object changes. usePlatformDefaultWidth = false lets
            // fillMaxWidth with 28dp padding set the width instead of the platform's default
            // dialog width.
            AlertDialog(
                onDismissRequest = remember(openDialog) { { openDialog.value = false } },
                buttons = {
                    LaunchpadAddButtonRow(
                        openDialog = openDialog,
                        fragment = fragment,
                        alertDialogText = alertDialogText,
                        selectedType = selectedType,
                        selectedId = selectedId,
                        editedUserData = editedUserData,
                        selectedName = selectedName
                    ).Content()
                },
                modifier = Modifier
                    .padding(28.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                title = { Text(text = stringResource(R.string.add), color = colorResource(R.color.text)) },
                text = {
                    LaunchpadFormContent(
                        alertDialogText = alertDialogText,
                        fragment = fragment,
                        selectedType = selectedType,
                        selectedId = selectedId,
                        selectedName = selectedName,
                        openDialog = openDialog,
                        launcher = launcher
                    ).Content()
                },
                backgroundColor = colorResource(R.color.background),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            )
        }
    }
}
