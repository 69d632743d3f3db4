/*
 * Adapts a Gson-parsed tag to Typeahead so it can be listed and displayed by its tag text.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.Typeahead
import com.google.gson.annotations.SerializedName

class TagResponse : Typeahead {
    override val displayName: String?
        get() = tag

    /**
     * It has no id, type or support flag, so these stay null.
     */
    override val id: String?
        get() = null

    override val type: String?
        get() = null

    override val isSupport: Boolean?
        get() = null

    @SerializedName("tag")
    var tag: String? = null
}
