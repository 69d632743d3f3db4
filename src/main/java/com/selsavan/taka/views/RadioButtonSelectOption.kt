/*
 * Option handler that marks the option selected and sets expanded to false. It then writes the
 * option as the field's value and calls updateField with the field's id.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.networkresponse.Field
import kotlin.jvm.internal.Ref

class RadioButtonSelectOption(
        private val selected: Ref.ObjectRef<String>,
        private val selectedOption: String,
        private val field: Field,
        private val viewModel: FormViewModel,
        private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selected.element = selectedOption
        expanded.value = false
        field.value = selectedOption
        viewModel.updateField(field.id, field)
    }
}
