/*
 * Draws a network Form and routes every edit and the submit through FormViewModel. On each
 * composition, Form rewrites the view model's form, instance id and callbacks, resolves the theme
 * colours, and seeds default values once. FormField then reads each field's current value from
 * currentFieldValues and writes changes back through updateField, also setting value on the Field
 * object itself. Inputs show the view model's value rather than local state, so a field with no
 * entry in currentFieldValues shows as empty or unselected.
 */
package com.selsavan.taka.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selsavan.taka.R
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.DataAppStyle
import com.selsavan.taka.model.FormStyles
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.Form

/**
 * A form of a page or of the form screen: its sections and their fields, each field kept in the
 * view model under its id, and a submit button that hands the values to submitButtonClicked
 * (through the view model, which refuses while a required field is empty).
 */
@Composable
fun Form(
    form: Form,
    viewModel: FormViewModel,
    submitButtonClicked: (List<Field>?, () -> Unit) -> Unit,
    onViewModelUpdated: (String, FormViewModel) -> Unit,
    itemStyle: FormStyles?,
    dataAppStyle: DataAppStyle?,
    layoutId: String?,
    onHeightChanged: (Int) -> Unit,
    pageBackgroundColor: String?,
    defaultData: HashMap<String, String>?,
    formFragment: Boolean,
) {
    val context = LocalContext.current
    // These assignments run on every recomposition, so the view model always holds the latest form
    // and callbacks the caller passed in.
    viewModel.form = form
    viewModel.formInstanceId = layoutId
    viewModel.onSubmit = submitButtonClicked
    viewModel.viewModelUpdated = onViewModelUpdated
    // Colours are resolved only when both the app style's palette and the item's colour exist;
    // otherwise the view model keeps the colour it had, and the fallbacks below apply.
    dataAppStyle?.colors?.let { colors ->
        itemStyle?.fontColor?.let {
            viewModel.fontColor = Color(ColorThemeValue.getColorFromReference(colors, it.value, it.opacity).parseColorWithDefault(context, R.color.text))
        }
        itemStyle?.formControlColor?.let {
            viewModel.controlColor = Color(ColorThemeValue.getColorFromReference(colors, it.value, it.opacity).parseColorWithDefault(context, R.color.brand))
        }
    }
    // The mapped defaults go in once, before the user types anything.
    if (!viewModel.hasSetInitialValues) {
        // Set before seeding, so a recomposition or a returning screen with the same view model
        // never overwrites what the user has typed since.
        viewModel.hasSetInitialValues = true
        // Only fields whose id has an entry in defaultData are touched; for example, defaultData
        // {"size": "x"} sets just the field with id "size" to "x".
        form.sections.orEmpty().flatMap { it.fields.orEmpty() }.forEach { field ->
            defaultData?.get(field.id)?.let {
                field.value = it
                viewModel.updateField(field.id, field)
            }
        }
    }
    // Falls back to the app's text colour when no font colour was resolved.
    val textColor = viewModel.fontColor ?: Color(context.getColor(R.color.text))
    // Remembered across recompositions, so the required-field message stays after a refused submit
    // and clears on the next submit that succeeds.
    var refused by remember { mutableStateOf(false) }
    // The column reports its measured pixel height to onHeightChanged each time its size changes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .onSizeChanged { onHeightChanged(it.height) },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        form.name?.let { Text(it, color = textColor, fontWeight = FontWeight.Bold) }
        for (section in form.sections.orEmpty()) {
            section.title?.let { Text(it, color = textColor, fontWeight = FontWeight.Bold) }
            section.description?.let { Text(it, color = textColor) }
            for (field in section.fields.orEmpty()) {
                FormField(field, viewModel, textColor)
            }
        }
        if (refused) {
            Text(stringResource(R.string.required_field), color = Color.Red)
        }
        Button(
            onClick = { refused = !viewModel.submitValues() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(backgroundColor = viewModel.controlColor ?: Color(context.getColor(R.color.brand)))
        ) {
            Text(stringResource(R.string.submit))
        }
    }
}

/**
 * One field: its label (a required one marked with *), then its input. Choice fields offer their
 * fieldOptions (one for a single choice, any for a multiple choice); a title field is text only;
 * every other field is typed in. Each change is stored on the field and handed to the view model.
 */
@Composable
private fun FormField(field: Field, viewModel: FormViewModel, textColor: Color) {
    // Read from the view model rather than field.value, so the input shows what will be submitted;
    // null means no value yet.
    val current = viewModel.currentFieldValues[field.id]?.value
    fun update(value: Any?) {
        field.value = value
        viewModel.updateField(field.id, field)
    }
    // Only optional == false adds the mark; a null optional is treated as not required here.
    Text((field.label ?: "") + if (field.optional == false) " *" else "", color = textColor)
    // Any type not matched below, paragraph included, becomes a text field, which is single-line
    // for every type except FIELD_PARAGRAPH.
    when (field.fieldType) {
        Field.FIELD_TITLE_DESCRIPTION -> field.description?.let { Text(it, color = textColor) }
        Field.FIELD_TYPE_SINGLE_CHOICE -> field.fieldOptions.orEmpty().filterNotNull().forEach { option ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Selection is compared by equality with the stored value, so a single choice
                // holds the option string itself.
                RadioButton(selected = current == option, onClick = { update(option) })
                Text(option, color = textColor)
            }
        }
        Field.FIELD_TYPE_MULTIPLE_CHOICE -> field.fieldOptions.orEmpty().filterNotNull().forEach { option ->
            val chosen = (current as? List<*>).orEmpty()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = option in chosen, onCheckedChange = { on -> update(if (on) chosen + option else chosen - option) })
                Text(option, color = textColor)
            }
        }
        else -> OutlinedTextField(
            value = current?.toString() ?: "",
            onValueChange = { update(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = field.fieldType != Field.FIELD_PARAGRAPH
        )
    }
}
