/*
 * Writes reported text into Compose state as-is, so null stays null, unlike
 * RadioButtonDisplayTextSetter.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState

class RadioButtonDisplayTextUpdater(private val displayText: MutableState<String?>) :
        Function1<String?, Unit> {
    override fun invoke(text: String?) {
        displayText.value = text
    }
}
