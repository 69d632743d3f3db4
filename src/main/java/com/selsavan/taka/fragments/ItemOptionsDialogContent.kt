/*
 * Builds the body of the item edit dialog: a name label above one text field bound to the shared
 * dialog text state. Typing writes through TextChangeHandler into that state, and EditItemAction
 * reads it on confirm. The field and the confirm action must therefore be given the same
 * MutableState instance.
 */
package com.selsavan.taka.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.selsavan.taka.R

internal class ItemOptionsDialogContent(private val alertDialogText: MutableState<String?>) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.name),
                color = colorResource(id = R.color.text)
            )
            TextField(
                value = alertDialogText.value ?: "",
                onValueChange = remember(alertDialogText) { TextChangeHandler(alertDialogText) },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(id = R.color.text),
                    backgroundColor = colorResource(
                        id = R.color.content
                    ),
                    cursorColor = colorResource(
                        id = R.color.brand
                    ),
                    focusedIndicatorColor = colorResource(
                        id = R.color.brand
                    ),
                    unfocusedIndicatorColor = colorResource(
                        id = R.color.text
                    )
                )
            )
        }
    }
}
