/*
 * Renders the body of the launchpad item dialog: a name field, a type picker and, for every type
 * except folder, a way to pick the item's target resource. Every input writes straight into
 * MutableState holders shared with the fragment, so the dialog and the rest of the screen always
 * read the same values. Changing the type clears the chosen id and name, so a resource chosen
 * under one type is never kept under another. Picking a resource closes the dialog and launches
 * the search screen through the supplied launcher, which receives the activity result.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selsavan.taka.R
import com.selsavan.taka.activities.GlobalSearchActivity
import kotlin.collections.arrayListOf
import kotlin.collections.listOf

/**
 * The launcher is created and owned by the caller, so this class only starts the search screen and
 * leaves the returned result to the launcher's own callback.
 */
internal class LaunchpadFormContent(
    private val alertDialogText: MutableState<String>,
    private val fragment: LaunchpadFragment,
    private val selectedType: MutableState<String>,
    private val selectedId: MutableState<String>,
    private val selectedName: MutableState<String>,
    private val openDialog: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(R.string.name), color = colorResource(R.color.text))
            // Each keystroke is written to alertDialogText, which is also the field's displayed
            // value, so what is shown and what is stored never drift apart.
            TextField(
                value = alertDialogText.value,
                onValueChange = { alertDialogText.value = it },
                colors = TextFieldDefaults.textFieldColors(textColor = colorResource(R.color.text),
                        backgroundColor = colorResource(R.color.content),
                        cursorColor = colorResource(R.color.brand),
                        focusedIndicatorColor = colorResource(R.color.brand),
                        unfocusedIndicatorColor = colorResource(R.color.text)),
            )
            Spacer(Modifier.height(8.dp))
            Text(text = stringResource(R.string.type), color = colorResource(R.color.text))
            // These strings are both the spinner labels and the values stored in selectedType, and
            // the checks below compare against them exactly.
            val options = listOf(
                "page",
                "card",
                "app",
                "folder",
            )

            fragment.AddItemSpinner(
                list = options,
                preselected = selectedType.value,
                onSelectionChanged = { selectedOption ->
                    if (selectedOption != selectedType.value) {
                        selectedType.value = selectedOption
                        selectedId.value = ""
                        selectedName.value = ""
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(5.dp)
            )
            // Folders have no target resource, so the resource label and the picker button appear
            // only for page, card and app.
            if (selectedType.value != "folder") {
                Spacer(Modifier.height(8.dp))
                Text(text = stringResource(R.string.resource), color = colorResource(R.color.text))
                // Shows the name held in selectedName, which is empty until a resource is chosen
                // and again after each type change.
                Text(
                    text = selectedName.value,
                    fontSize = 16.sp,
                    color = colorResource(R.color.text)
                )
                // The dialog is closed before the search screen opens. The search filter follows
                // the type: "card" stays "card", "page" stays "page", and anything else, which
                // here can only be "app", becomes "app_card". Recents and filters are hidden and a
                // selection is asked for.
                Button(
                    onClick = {
                        openDialog.value = false
                        val searchType = when (selectedType.value) {
                            "card" -> "card"
                            "page" -> "page"
                            else -> "app_card"
                        }
                        launcher.launch(
                            GlobalSearchActivity.newIntent(
                                context = fragment.requireContext(),
                                showRecents = false,
                                returnSelection = true,
                                openFilters = false,
                                filtersToTypes = arrayListOf(searchType)
                            )
                        )
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.brandAction)
                    ),
                    modifier = Modifier.fillMaxWidth()
                ) { Text(text = stringResource(R.string.select_resource)) }
            }
        }
    }
}
