/*
 * Gson-mapped chart reply wrapping a nullable Summary under the key summary.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class ChartSummaryResponse(@SerializedName("summary") var summary: Summary? = null
)
