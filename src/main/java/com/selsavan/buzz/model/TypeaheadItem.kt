package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped typeahead suggestion whose fields cover users, channels, messages, objects and help
 * articles, all nullable apart from resultCount. Most properties are read from the JSON key named
 * in their annotation. type and entityType carry no annotation, so their JSON keys are the
 * property names.
 */
class TypeaheadItem : Typeahead {
    @SerializedName("id")
    override var id: String? = null
    @SerializedName("isSupport")
    override var isSupport: Boolean? = null
    @SerializedName("displayName")
    override var displayName: String? = null
    /**
     * Read from the JSON key count. It stays 0 when that key is absent, because the no-argument
     * constructor runs the initializer.
     */
    @SerializedName("count")
    var resultCount: Int = 0

    @SerializedName("avatarKey")
    var avatarKey: String? = null
    @SerializedName("email")
    var email: String? = null

    @SerializedName("channel")
    var channel: String? = null
    @SerializedName("sent_date")
    var date: Long? = null
    @SerializedName("creatorId")
    var creatorId: String? = null

    @SerializedName("createdByName")
    var createdByName: String? = null
    @SerializedName("description")
    var description: String? = null

    /**
     * Overrides the interface's read-only type as a mutable field, so any value can be set here,
     * not just the Typeahead constants.
     */
    override var type: String? = null
    var entityType: String? = null

    @SerializedName("systemTags")
    var systemTags: Array<String>? = null

    @SerializedName("channelGuid")
    var channelGuid: String? = null
    @SerializedName("huddleGuid")
    var huddleGuid: String? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("objectId")
    var objectId: String? = null
    @SerializedName("objectType")
    var objectType: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * Read from the JSON key uri.
     */
    @SerializedName("uri")
    var helpCenterUri: String? = null

    constructor()

    constructor(count: Int)
}
