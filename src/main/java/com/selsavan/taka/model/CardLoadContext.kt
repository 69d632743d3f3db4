/*
 * Describes where and why a card is being loaded. Gson reads and writes it under the
 * SerializedName keys. The companion supplies the string values meant for context and trigger,
 * while visibilityState defaults to "visible" when no value is given.
 */
package com.selsavan.taka.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CardLoadContext(

    @SerializedName("context")
    var context: String? = null,

    @SerializedName("contextId")
    var contextId: String? = null,

    @SerializedName("trigger")
    var trigger: String? = null,

    @SerializedName("visibilityState")
    var visibilityState: String = "visible"

) {
    /**
     * Nothing ties the properties to these constants, so context and trigger accept any string.
     * These are plain values for callers to pass in.
     */
    companion object {
        /**
         * Each context value names the Android surface that shows the card.
         */
        const val CONTEXT_PAGE = "android_page"
        const val CONTEXT_DETAIL = "android_detail"
        const val CONTEXT_THUMBNAIL = "android_thumbnail"
        const val CONTEXT_WIDGET = "android_widget"

        /**
         * Initial load
         */
        const val TRIGGER_INITIAL_LOAD = "initial_load"

        /**
         * Update of the filter context
         */
        const val TRIGGER_FILTER_UPDATE = "filter_update"

        /**
         * Update of the date filter
         */
        const val TRIGGER_DATE_FILTER_UPDATE = "date_filter_update"

        /**
         * Update when a user interacts with the card
         */
        const val TRIGGER_INTERACTION_UPDATE = "interaction_filter_update"
    }
}
