/*
 * Callback that writes each new search string into the shared query state that
 * radioButtonLoadOptions reads.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class RadioButtonQueryChanged(private val query: Ref.ObjectRef<MutableState<String>>) :
        Function1<String, Unit> {
    override fun invoke(it: String) {
        query.element.value = it
    }
}
