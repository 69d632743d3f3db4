/*
 * Callback that stores reported text in a plain Ref, turning null into an empty string.
 */
package com.selsavan.taka.views

import kotlin.jvm.internal.Ref

class SelectItemDisplayTextSetter(private val displayText: Ref.ObjectRef<String>) :
        Function1<String?, Unit> {
    override fun invoke(it: String?) {
        displayText.element = it ?: ""
    }
}
