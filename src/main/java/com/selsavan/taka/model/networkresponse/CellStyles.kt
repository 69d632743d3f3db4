/*
 * Maps a cell's style JSON onto fields through Gson, using the CSS-style key names held in the
 * companion.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

/**
 * Represents style properties for the cells of a card
 */
data class CellStyles(
    @SerializedName(BACKGROUND_COLOR) var backgroundColor: Int = 0,
    @SerializedName(TEXT_COLOR) var textColor: Int = 0,
    @SerializedName(FONT_WEIGHT) var fontWeight: String? = null,
    @SerializedName(WHITESPACE) var mWhitespace: String? = null,
    @SerializedName(FONT_STYLE) var fontStyle: String? = null
) {
    companion object {
        /**
         * Absent color keys leave the Int fields at 0; absent text keys leave null.
         */
        const val TEXT_COLOR = "color"
        const val BACKGROUND_COLOR = "background-color"
        const val FONT_STYLE = "font-style"
        const val FONT_WEIGHT = "font-weight"
        const val WHITESPACE = "white-space"
        /**
         * Value strings, not JSON keys.
         */
        const val ITALIC = "italic"
        const val BOLD = "bold"
    }
}
