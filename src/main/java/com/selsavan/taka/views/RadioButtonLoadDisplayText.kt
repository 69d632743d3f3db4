/*
 * Requests display text for a selected radio option, and RadioButtonDisplayTextSetter stores any
 * null result as an empty string.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState

suspend fun radioButtonLoadDisplayText(
    selectedOption: String,
    displayText: MutableState<String?>,
) {
        loadDatasource(
                selectOption = selectedOption,
                setDisplayText = RadioButtonDisplayTextSetter(displayText)
        )
}
