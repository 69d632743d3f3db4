/*
 * Wraps a Boolean selection callback as a Function1 object that forwards each value unchanged.
 */
package com.selsavan.taka.views

class MultipleChoiceOptionSelected(private val onSelected: (Boolean) -> Unit) :
        Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        onSelected(selected)
    }
}
