/*
 * Stores a chart's type, its filter criteria and string key-value overrides under Gson names, so
 * chart state can be written out and read back.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import app.data.Criterion

@StabilityInferred(parameters = 0)
data class SerializedChartState (
    @SerializedName("chartType")
    var chartType: String? = null,
    @SerializedName("filters")
    var filters: Set<Criterion>? = null,
    @SerializedName("overrides")
    var overrides: HashMap<String, String>? = null
)
