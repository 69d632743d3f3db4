/*
 * Callback that writes reported text into Compose state, storing an empty string whenever the text
 * is null.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState

class RadioButtonDisplayTextSetter(private val displayText: MutableState<String?>) :
        Function1<String?, Unit> {
    override fun invoke(text: String?) {
        displayText.value = text ?: ""
    }
}
