/*
 * Calls loadDatasource for an option value, passing displayText wrapped in
 * MultipleChoiceOptionDisplayText as its callback.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState

suspend fun multipleChoiceOptionLoad(value: String, displayText: MutableState<String>) {
        loadDatasource(
            value,
            MultipleChoiceOptionDisplayText(displayText))
}
