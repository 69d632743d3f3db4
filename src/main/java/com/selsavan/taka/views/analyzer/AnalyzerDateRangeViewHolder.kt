/*
 * A list row that shows a date-time range as text and opens DateRangeActivity to edit it when
 * tapped. bind wraps the filter's dateTimeRange in an AnalyzerV3DateTimeRange, serializes it with
 * the default Gson for the formatter, and registers the click. editDateRange serializes a new
 * DateRange and a DateGrain with the type-adapter Gson and launches the activity through the
 * launcher or startActivity.
 */
package com.selsavan.taka.views.analyzer

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.DateRangeActivity
import com.selsavan.taka.databinding.AnalyzerDateRangeBinding
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.selsavan.taka.util.DateFormatUtils

class AnalyzerDateRangeViewHolder constructor(private val itemBinding: AnalyzerDateRangeBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Overwritten on every bind, including with null.
     */
    var pageId: String? = null

    private fun editDateRange(
        dateRangeFilter: DateRangeFilter?,
        dateGrain: String?,
        editDateRangeLauncher: ActivityResultLauncher<Intent>?
    ) {
        val gson = DomoApplication.getGsonWithTypeAdapters()

        // A null filter leaves dateRangeJson null for the activity.
        val dateRangeJson = dateRangeFilter?.let {
            val dateRange = DateRange(
                "datetime",
                null,
                DateRangeFilter(),
            )

            // Only dateTimeRange is copied; the other fields keep the defaults of a fresh
            // DateRangeFilter.
            dateRange.dateRangeFilter?.dateTimeRange = it.dateTimeRange
            gson.toJson(
                dateRange,
                DateRange::class.java,
            )
        }

        // A null grain is sent as "DEFAULT".
        val dateGrainJson = gson.toJson(
            DateGrain(dateGrain ?: "DEFAULT", "datetime", null),
            DateGrain::class.java
        )

        // If no activity is found from the row view, nothing is launched.
        itemBinding.root.getActivity()?.let { context ->
            DateRangeActivity.newIntent(
                context, dateRangeJson, dateGrainJson, false, false, true, false
            ).apply {
                // The launcher is used when present so a result can come back; otherwise the
                // activity starts with no result.
                editDateRangeLauncher?.launch(this)
                    ?: context.startActivity(this)
            }
        }
    }

    fun bind(
        dateRangeFilter: DateRangeFilter?,
        dateGrain: String?,
        pageId: String?,
        editDateRangeLauncher: ActivityResultLauncher<Intent>?
    ) {
        this.pageId = pageId

        // A null filter passes null on to the formatter.
        val dateTimeRange = dateRangeFilter?.let {
            val dateTimeRange = AnalyzerV3DateTimeRange(it.dateTimeRange, false)

            DomoApplication.getDefaultGson().toJson(
                dateTimeRange, AnalyzerV3DateTimeRange::class.java
            )
        }
        // Set again on each bind so a recycled holder edits its current row's values.
        itemBinding.root.onClick {
            editDateRange(dateRangeFilter, dateGrain, editDateRangeLauncher)
        }

        itemBinding.dateRange.text = DateFormatUtils.getDateTimeRangeString(
            dateTimeRange, dateGrain
        )
    }
}
