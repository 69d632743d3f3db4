/*
 * Draws a floating action button in the brand action color that opens the caller's dialog by
 * setting its shared flag to true.
 */
package com.selsavan.taka.fragments

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.selsavan.taka.R

@Composable
fun LaunchpadFab(openDialog: MutableState<Boolean>) {
    // The content lambda below is empty, so the button shows no icon.
    FloatingActionButton(
        onClick = {
            openDialog.value = true
        },
        backgroundColor = colorResource(R.color.brandAction),
    ) {
    }
}
