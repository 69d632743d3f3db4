package com.selsavan.taka.views

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.Form
import com.selsavan.taka.model.networkresponse.Section
import org.joda.time.DateTime

class FormViewModel : ViewModel() {

    /**
     * Form to display
     */
    var form: Form? = null

    /**
     * Filters from page
     */
    var pageFilters: Map<String, List<ColumnFilter>>? = null

    /**
     * Color for control button
     */
    var controlColor: Color? = null

    /**
     * Color for font
     */
    var fontColor: Color? = null

    /**
     * flag set if initial values has been set
     */
    var hasSetInitialValues = false

    /**
     * Id of the form instance
     * null if doesn't have one
     */
    var formInstanceId: String? = null

    /**
     * Current values for each field, mapped by field id
     * Held in snapshot state so that composables observe this change
     */
    var currentFieldValues by mutableStateOf<Map<String,  Field>>(mapOf())
        /**
         * Only replaced with whole new maps, so snapshot observers see each change.
         */
        private set


    /**
     * Closure to execute when the ViewModel is updated
     */
    var viewModelUpdated: ((formInstanceId: String, viewModel: FormViewModel) -> Unit)? = null


    /**
     * Closure to execute on submit. Will be passed the fields updated by the user
     */
    var onSubmit: ((fields: List<Field>, clear: (() -> Unit)) -> Unit)? = null


    /**
     * Forces a clear of all the field values
     */
    fun clearForm() {
        val replaceMap = currentFieldValues.toMutableMap()
        replaceMap.clear()
        // Assigns a new empty map instead of mutating, so composables recompose.
        currentFieldValues = replaceMap.toMap()

        // Reports with formInstanceId, or an empty string when it is null.
        viewModelUpdated?.invoke(formInstanceId ?: "", this)
    }

    /**
     * Updates the field by its id with the passed field value
     */
    fun updateField(id: String?, field: Field) {
        // A field without an id is never stored or reported.
        if (id == null) { return }

        val replaceMap = currentFieldValues.toMutableMap()
        replaceMap.remove(id)
        currentFieldValues = replaceMap.toMap()

        val newMap = currentFieldValues.toMutableMap()
        newMap[id] = field
        currentFieldValues = newMap.toMap()

        // Reports with formInstanceId, or an empty string when it is null.
        viewModelUpdated?.invoke(formInstanceId ?: "", this)
    }

    /**
     * If there is a submit action set, we will submit the current field values
     *
     */
    fun submitValues(): Boolean {
        // With no submit handler, returns true without validating or converting anything.
        if (onSubmit == null) { return true }

        val sections = form?.sections.orEmpty()
        val outgoingFields = mutableListOf<Field>()

        // Make a list for all the fields in sections
        for (section: Section in sections) {
            // Sections with no field list are skipped.
            val fields = section.fields ?: continue
            for (field: Field in fields) {
                // We should have a value for every field
                val storedValue = currentFieldValues[field.id]
                if (storedValue != null ) {
                    // Conversions below overwrite value on a copy of the stored Field, so the map
                    // keeps the user's input for a later submit.
                    val currentValue = storedValue.copy().also {
                        it.fieldOptions = storedValue.fieldOptions
                        it.displayName = storedValue.displayName
                        it.uri = storedValue.uri
                    }
                    if (field.fieldType == Field.FIELD_DATE_TIME) {
                        // A value that isn't a DateTime becomes null.
                        val dateTime = (currentValue.value as? DateTime)
                        currentValue.value = dateTime?.toString()
                    } else if (field.fieldType == Field.FIELD_DURATION) {
                        currentValue.value = createDurationString(
                            (currentValue.value as? DurationOptions)?.amount,
                            (currentValue.value as? DurationOptions)?.dateGrain
                        )
                    } else if (field.fieldType == Field.FIELD_LIST_RESPONSE) {
                        val values = (currentValue.value as? Map<*, *>)?.values?.toList()

                        // If this field is required and has no values, we cannot submit the form
                        if (field.optional != true && (
                            values == null ||
                            values.isEmpty()
                        )) {
                            // Returning here skips onSubmit; the stored values stay as entered.
                            return false
                        }

                        if (field.dataType == Field.DATA_TYPE_DURATION) {
                            val durationValues = mutableListOf<Any>()
                            values?.forEach {
                                if (it != null) {
                                    val durationOptions = (it as? DurationOptions)
                                    durationOptions?.let {
                                        durationValues.add(createDurationString(
                                            durationOptions.amount,
                                            durationOptions.dateGrain
                                        ))
                                    }
                                } else {
                                    // Null entries become empty strings; non-null entries that
                                    // aren't DurationOptions are dropped.
                                    durationValues.add("")
                                }
                            }
                            currentValue.value = durationValues
                        } else if (field.dataType == Field.DATA_TYPE_DATE_TIME ||
                            field.dataType == Field.DATA_TYPE_DATE ||
                            field.dataType == Field.DATA_TYPE_TIME) {
                            val dateTimeValues = mutableListOf<Any>()
                            values?.forEach {
                                if (it != null) {
                                    // Entries that aren't DateTime become empty strings, so the
                                    // list keeps its length.
                                    val dateTimeString = ((it as? DateTime)?.toString() ?: "")
                                    dateTimeValues.add(dateTimeString)
                                } else {
                                    dateTimeValues.add("")
                                }
                            }
                            currentValue.value = dateTimeValues
                        } else {
                            val options = mutableListOf<Any>()
                            values?.forEach {
                                // Null and non-String entries become empty strings.
                                val itString = (it as? String) ?: ""
                                options.add(itString)
                            }
                            currentValue.value = options
                        }
                    }

                    // Outgoing fields follow section order, then field order.
                    outgoingFields.add(currentValue)

                } else if (field.optional != false) {
                    // Empty optional field, we just add it as it is
                    outgoingFields.add(field)
                } else {
                    // There is a required field that has no value, we cannot submit
                    return false
                }
            }
        }

        // Submit the values
        onSubmit?.invoke(
            outgoingFields
        ) {
            // The handler may call this to clear every value and notify viewModelUpdated.
            clearForm()
        }

        // True means the fields were handed to onSubmit, not that submission succeeded.
        return true
    }

    /**
     * A duration's outgoing form, e.g. "P6W" or "PT5M"; empty while its amount or grain is unset.
     */
    private fun createDurationString(amount: Long?, dateGrain: String?): String =
        if (amount == null || dateGrain == null) "" else Period(amount, dateGrain).toDurationString()

    /**
     * Class to represent duration
     */
    data class DurationOptions(
        val amount: Long?,
        val dateGrain: String?
    )
}
