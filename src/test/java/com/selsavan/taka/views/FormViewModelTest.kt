/*
 * Checks that a submit refused for an empty required field keeps the values entered so far. The
 * form is parsed with Gson from inline JSON with two required fields. Each value is set on its
 * Field, then handed to the model through updateField, and onSubmit records the list of values
 * passed on each accepted submit.
 */
package com.selsavan.taka.views

import com.google.gson.Gson
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.Form
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A form's values as the form composable hands them to its view model: each one entered on its field, then submitted. */
@RunWith(RobolectricTestRunner::class)
class FormViewModelTest {
    private val form = Gson().fromJson("""{"id": "visit", "sections": [{"fields": [
        {"id": "when", "label": "When", "fieldType": "DATE_TIME", "optional": false},
        {"id": "team", "label": "Team", "fieldType": "SHORT_ANSWER", "optional": false}]}]}""", Form::class.java)
    private val model = FormViewModel().also { it.form = form }

    /**
     * Both steps are needed: the value is set on the field object and the field is handed to the
     * model under its id.
     */
    private fun enter(field: Field, value: Any?) {
        field.value = value
        model.updateField(field.id, field)
    }

    @Test
    fun aSubmitRefusedForAnEmptyFieldKeepsTheDateEnteredForTheNextOne() {
        val sent = mutableListOf<List<Any?>>()
        model.onSubmit = { fields, _ -> sent.add(fields.map { it.value }) }
        val (date, team) = form.sections!!.single().fields!!
        val visit = DateTime(2024, 5, 1, 9, 0, DateTimeZone.UTC)

        enter(date, visit)
        // The team field is empty and not optional, so the submit is refused; the single() below
        // also shows that onSubmit ran only once.
        assertFalse(model.submitValues())
        enter(team, "Sales")
        assertTrue(model.submitValues())
        // The date comes back as the text of visit.toString(), not as the DateTime object itself.
        assertEquals(listOf(visit.toString(), "Sales"), sent.single())
    }
}
