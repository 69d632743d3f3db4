package com.selsavan.taka.views

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class RadioButtonFieldOptionsSetter(private val fieldOptions: Ref.ObjectRef<MutableState<Array<String>?>>) :
        Function1<Array<String>?, Unit> {
    /**
     * A null options logs null twice and clears the stored options.
     */
    override fun invoke(options: Array<String>?) {
        println("fieldOptions set: " + options?.size)
        println("fieldOptions set: " + options?.getOrNull(0))
        fieldOptions.element.value = options
    }
}
