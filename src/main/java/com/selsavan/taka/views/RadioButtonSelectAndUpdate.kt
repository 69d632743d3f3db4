/*
 * Click handler for one radio option: it marks the option selected, sets it as the field's value,
 * then sends the field to updateField.
 */
package com.selsavan.taka.views

import com.selsavan.taka.model.networkresponse.Field
import kotlin.jvm.internal.Ref

class RadioButtonSelectAndUpdate(
    private val selected: Ref.ObjectRef<String>,
    private val option: String,
    private val field: Field,
    private val viewModel: FormViewModel,
) : Function0<Unit> {
    override fun invoke() {
        selected.element = option
        field.value = option
        viewModel.updateField(field.id, field)
    }
}
