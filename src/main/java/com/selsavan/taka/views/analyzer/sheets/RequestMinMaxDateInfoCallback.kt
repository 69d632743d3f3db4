package com.selsavan.taka.views.analyzer.sheets

import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.R
import com.selsavan.taka.model.networkresponse.MinMaxResponse
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ValueFieldController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the earliest and latest dates of the column. A reply to a request older than the last one
 * (its tag no longer on the value input), or one that comes after the filter left its date column,
 * is dropped.
 */
class RequestMinMaxDateInfoCallback(
    private val controller: ValueFieldController,
    private val tag: String,
    private val sheet: AnalyzerNewEditFilterSheet,
) : Callback<MinMaxResponse> {
    override fun onResponse(call: Call<MinMaxResponse>, response: Response<MinMaxResponse>) {
        if (controller.filterValueInput.getTag(R.id.unique_instance_tag) != tag || !sheet.isDateType) return
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            controller.minMaxDateContainer.hide()
            return
        }
        controller.minDateTextView.text = DateFormatUtils.localizedDateFromRangeDate(body.min, 3)
        controller.maxDateTextView.text = DateFormatUtils.localizedDateFromRangeDate(body.max, 3)
    }

    override fun onFailure(call: Call<MinMaxResponse>, t: Throwable) {
        if (controller.filterValueInput.getTag(R.id.unique_instance_tag) == tag) controller.minMaxDateContainer.hide()
    }
}
