package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * A Buzz2TagStyle contains formatting information for a tag.
 */
class Buzz2TagStyle {
    /**
     * Null means the key was absent, which differs from an explicit false.
     */
    @SerializedName("ITALIC")
    var italic: Boolean? = null
    @SerializedName("BOLD")
    var bold: Boolean? = null
    @SerializedName("COLOR")
    var color: String? = null
}
