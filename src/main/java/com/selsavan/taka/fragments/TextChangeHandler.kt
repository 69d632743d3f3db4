/*
 * Text-field change callback that stores each new value into the shared dialog text state.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.MutableState

internal class TextChangeHandler(private val alertDialogText: MutableState<String?>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        alertDialogText.value = text
    }
}
