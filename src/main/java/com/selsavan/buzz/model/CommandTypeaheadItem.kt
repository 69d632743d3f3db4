/*
 * Gson-mapped command suggestion for typeahead that turns its parameter list into display text.
 * The name and description come from the JSON, while the id and support flag are always null. The
 * type is always TYPE_COMMAND.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

class CommandTypeaheadItem : Typeahead {
    @SerializedName("name")
    override var displayName: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("parameters")
    var mParameters: Array<CommandParameters>? = null

    /**
     * Commands carry no id, so this is always null.
     */
    override val id: String?
        get() = null
    override val isSupport: Boolean?
        get() = null
    override val type: String
        get() = Typeahead.TYPE_COMMAND

    inner class CommandParameters {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("required")
        var required: Boolean = false
        @SerializedName("formats")
        var formats: Array<String>? = null
    }

    /**
     * Each parameter becomes "[name]", followed by " (f1; f2)" when it has formats, with no
     * separator between parameters. For one parameter user with formats a and b, the builder
     * reaches "[user] (a; b; ", and the two edits below turn it into "[user] (a; b)". An empty
     * array gives "", and a null array gives null.
     */
    fun getParametersAndFormats(): String? {
        val params = StringBuilder(20)
        if (mParameters == null) return null
        for (item in mParameters!!) {
            params.append('[').append(item.name).append(']')
            // A parameter with a null or empty format list gets no parentheses.
            if (item.formats != null && item.formats!!.isNotEmpty()) {
                params.append(" (")
                val formats = item.formats
                for (c in formats!!) {
                    params.append(c).append("; ")
                }
                // Replace last instance of "; " with ")"
                params.setCharAt(params.length - 2, ')')
                // Delete spare character
                params.deleteCharAt(params.length - 1)
            }
        }
        return params.toString()
    }
}
