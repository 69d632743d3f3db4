/*
 * Fetches options for a radio-button field, passing the model's page filters and the query value
 * as read at call time, and stores the results through RadioButtonFieldOptionsSetter. Dropdown
 * fields request a limit of 100; any other displayAsDropdown value passes null.
 */
package com.selsavan.taka.views

import androidx.compose.runtime.MutableState
import com.selsavan.taka.model.networkresponse.Field
import kotlin.jvm.internal.Ref

suspend fun radioButtonLoadOptions(
    field: Field,
    model: FormViewModel,
    query: Ref.ObjectRef<MutableState<String>>,
    fieldOptions: Ref.ObjectRef<MutableState<Array<String>?>>,
) {
        loadFieldOptions(
                field = field,
                model = model,
                pageFilters = model.pageFilters,
                search = query.element.value,
                limit =
                        when (field.displayAsDropdown) {
                                true -> 100
                                else -> null
                        },
                setFieldOptions = RadioButtonFieldOptionsSetter(fieldOptions)
        )
}
