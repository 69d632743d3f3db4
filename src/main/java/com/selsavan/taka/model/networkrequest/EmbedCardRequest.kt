/*
 * Gson-serialized embed options for a card: its view state, boolean switches for title, drill,
 * table, summary, filter and picker, and a publicLink string.
 */
package com.selsavan.taka.model.networkrequest

import com.selsavan.taka.model.CardViewState
import com.google.gson.annotations.SerializedName

/**
 * Model for the payload of an embedded card request.
 */
data class EmbedCardRequest(
    @SerializedName("view")
    internal val cardViewState: CardViewState,

    @SerializedName("title")
    internal val title: Boolean,

    @SerializedName("drill")
    internal val drill: Boolean,

    @SerializedName("table")
    internal val table: Boolean,

    @SerializedName("summary")
    internal val summary: Boolean,

    @SerializedName("filter")
    internal val filter: Boolean,

    @SerializedName("picker")
    internal val picker: Boolean,

    @SerializedName("publicLink")
    internal val publicLink: String,
) {
    /**
     * String constants serialized as-is: PRIVATE is sent as OFF, PUBLIC as SEARCHABLE, and
     * PUBLIC_UNLISTED as LINK_ONLY.
     */
    companion object {
        const val PRIVATE = "OFF"
        const val PUBLIC = "SEARCHABLE"
        const val PUBLIC_UNLISTED = "LINK_ONLY"
    }
}
