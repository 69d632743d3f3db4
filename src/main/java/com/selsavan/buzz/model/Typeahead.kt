/*
 * Read-only view shared by typeahead suggestions, plus the string constants implementations report
 * through type.
 */
package com.selsavan.buzz.model

interface Typeahead {
    val id: String?
    val displayName: String?
    val type: String?
    val isSupport: Boolean?

    companion object {
        // CommandTypeaheadItem always reports TYPE_COMMAND, while TypeaheadItem takes its type
        // from data.
        const val TYPE_BUZZ = "buzz"
        const val TYPE_PROJECT = "project"
        const val TYPE_GROUP = "group"
        const val TYPE_USER = "user"
        const val TYPE_ALL = "all"
        const val TYPE_COMMAND = "command"
        const val TYPE_PAGE = "page"
        const val TYPE_CARD = "card"
        const val TYPE_DATASET = "dataset"
    }
}
