package com.selsavan.taka.views

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class RadioButtonFieldOptionsSetter(private val fieldOptions: Ref.ObjectRef<MutableState<Array<String>?>>) :
        Function1<Array<String>?, Unit> {
    /**
     * A null p1 logs null twice and clears the stored options.
     */
    override fun invoke(p1: Array<String>?) {
        println("fieldOptions set: " + p1?.size)
        println("fieldOptions set: " + p1?.getOrNull(0))
        fieldOptions.element.value = p1
    }
}
