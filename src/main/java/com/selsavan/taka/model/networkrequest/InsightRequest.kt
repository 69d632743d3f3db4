/*
 * Gson request body holding nullable chart query overrides under the key chartQueryOverrides.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class InsightRequest(@SerializedName("chartQueryOverrides") val chartQueryOverrides: QueryOverrides?)
