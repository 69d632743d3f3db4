/*
 * Draws the row holding the add button of the launchpad screen, built from state holders that the
 * fragment owns and shares with its other composables. Content lays out a full-width button
 * showing an add icon above a label, both tinted with the background colour on the brand action
 * colour. Tapping it runs a CreateNewItemAction built from the same seven holders, so any state
 * changes it makes show up in every composable that reads those holders.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selsavan.taka.R
import com.selsavan.taka.model.LaunchpadData

/**
 * Keeps only references to the caller's MutableState objects, not copies, so writes made through
 * them reach the fragment's other composables and trigger their recomposition.
 */
internal class LaunchpadAddButtonRow(
    private val openDialog: MutableState<Boolean>,
    private val fragment: LaunchpadFragment,
    private val alertDialogText: MutableState<String>,
    private val selectedType: MutableState<String>,
    private val selectedId: MutableState<String>,
    private val editedUserData: MutableState<Map<String, LaunchpadData>?>,
    private val selectedName: MutableState<String>,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The click handler object is built again from the held states on each recomposition
            // of Content; it is only given references, so no state is captured as a snapshot.
            Button(
                onClick = CreateNewItemAction(
                    openDialog,
                    fragment,
                    alertDialogText,
                    selectedType,
                    selectedId,
                    editedUserData,
                    selectedName,
                ),

                modifier = Modifier.fillMaxWidth(),

                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.brandAction),
                )
            ) {
                // The provided content colour is the one Icon and Text pick up by default, so both
                // draw in the background colour against the brand action fill.
                CompositionLocalProvider(
                    LocalContentColor.provides(colorResource(id = R.color.background))
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,

                            contentDescription = "Add"
                        )

                        // The visible label comes from string resources, while the icon's content
                        // description stays a fixed literal.
                        Text(
                            text = stringResource(id = R.string.add),
                            style = MaterialTheme.typography.h5,
                        )
                    }
                }
            }
        }
    }
}
