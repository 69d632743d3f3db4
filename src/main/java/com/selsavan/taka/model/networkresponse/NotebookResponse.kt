package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * A notebook card as the server renders it: its HTML, its tag markup (JSON text) and the values
 * of the summary numbers the markup refers to, keyed by the tag's value.
 */
data class NotebookResponse(
    @SerializedName("textHtml")
    var textHtml: String? = null,

    @SerializedName("tagMarkup")
    var tagMarkup: String? = null,

    @SerializedName("summaries")
    var summaries: Map<String, NotebookSummary>? = null
) {
    data class NotebookSummary(
        @SerializedName("status")
        var status: String? = null,

        @SerializedName("value")
        var value: String? = null
    )
}
