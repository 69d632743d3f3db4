/*
 * Fills the value field controller from a MinMaxResponse returned through Retrofit, first checking
 * that the request's tag still matches the one set on the filter value input. The minimum and
 * maximum go to both the summary labels and the seek bar ends, and they are kept as allMin and
 * allMax. A failed or empty reply, or a network failure, resets the display through
 * clearMinMaxValues.
 */
package com.selsavan.taka.views.analyzer.sheets

import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.model.networkresponse.MinMaxResponse
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ValueFieldController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the column's minimum, average and maximum, and makes the maximum the seek bars' top. A
 * reply to a request older than the last one (its tag no longer on the value input) is dropped.
 */
class RequestMinMaxAveragesCallback(
    private val controller: ValueFieldController,
    private val tag: String,
    private val sheet: AnalyzerNewEditFilterSheet,
) : Callback<MinMaxResponse> {
    override fun onResponse(call: Call<MinMaxResponse>, response: Response<MinMaxResponse>) {
        if (controller.filterValueInput.getTag(R.id.unique_instance_tag) != tag) return
        val body = response.body()
        // A non-2xx status or an empty body clears the values instead of leaving stale ones shown.
        if (!response.isSuccessful || body == null) {
            controller.clearMinMaxValues()
            return
        }
        controller.minMaxAveContainer.show()
        controller.minValueTextView.text = body.min
        controller.avgValueTextView.text = body.avg
        controller.maxValueTextView.text = body.max
        controller.minValueOnSeekBar.text = body.min
        controller.maxValueOnSeekBar.text = body.max
        controller.allMin = body.min
        controller.allMax = body.max
        // The seek bar's top and steps change only when a maximum came back, using
        // sheet.parseFloatValue to turn its text into a float.
        if (body.max != null) {
            val max = sheet.parseFloatValue(body.max)
            controller.seekbar.setMaxValue(max)
            controller.setSeekbarSteps(max)
        }
        // The average reaches aggregatedTotalListener only when it parses as a number, for example
        // "12.5", not blank or non-numeric text.
        body.avg?.toDoubleOrNull()?.let { controller.aggregatedTotalListener?.run(it) }
    }

    override fun onFailure(call: Call<MinMaxResponse>, t: Throwable) {
        // A failure clears the values only when it belongs to the current request.
        if (controller.filterValueInput.getTag(R.id.unique_instance_tag) == tag) controller.clearMinMaxValues()
    }
}
