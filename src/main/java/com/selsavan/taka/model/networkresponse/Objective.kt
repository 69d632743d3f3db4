/*
 * Holds one objective as parsed from JSON, with its nested owners and key results, and turns its
 * status string into an icon and a color resource for display. Each property reads the JSON field
 * named in its annotation. The `var` properties can be edited in place on a parsed object, while
 * the `val` ones stay as received.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.R
import com.google.gson.annotations.SerializedName

/**
 * Only `id` has no default, so every other field is optional when the object is built in code.
 */
data class Objective(
    @SerializedName("id")
    val id: Long,
    @SerializedName("childCount")
    val childCount: Int? = null,
    @SerializedName("company")
    val company: Boolean = false,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("createdBy")
    val createdBy: Long? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("expiresAt")
    var expiresAt: String? = null,
    @SerializedName("likes")
    val likes: List<Long>? = null,
    @SerializedName("dislikes")
    val dislikes: List<Long>? = null,
    @SerializedName("modifiedAt")
    val modifiedAt: String? = null,
    @SerializedName("modifiedBy")
    val modifiedBy: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("overrideAchievementScore")
    var overrideAchievementScore: Double? = null,
    @SerializedName("owners")
    var owners: List<Owner>? = null,
    @SerializedName("periodId")
    val periodId: Long? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("parentIds")
    var parentIds: List<Long>? = null,
    @SerializedName("childIds")
    var childIds: List<Long>? = null,
    @SerializedName("selfAssessment")
    var selfAssessment: String? = null,
    @SerializedName("keyResults")
    val keyResults: List<KeyResult>? = null,
    @SerializedName("status")
    var status: String? = null
) {
    companion object {
        /**
         * These strings are the values the `status` property is compared against when picking an
         * icon and a tint.
         */
        const val STATUS_GOOD = "GOOD"
        const val STATUS_NOT_STARTED = "NOT_STARTED"
        const val STATUS_POOR = "POOR"
        const val STATUS_WARNING = "WARNING"

        const val OBJECTIVE_ON_TRACK = 0.7f
        const val OBJECTIVE_NEEDS_ATTENTION = 0.4f
        const val OWNER_USER = "USER"

        /**
         * A missing status is shown like `POOR`. Any string not listed, including `WARNING`, falls
         * through to the minus-circle icon.
         */
        fun getStatusIcon(status: String?): Int {
            return when (status) {
                STATUS_GOOD -> R.drawable.ic_phosphor_checkcircle_fill
                null, STATUS_POOR -> R.drawable.ic_phosphor_warningcircle_fill
                STATUS_NOT_STARTED -> R.drawable.ic_phosphor_xcircle_fill
                else -> R.drawable.ic_phosphor_minuscircle_fill
            }
        }

        /**
         * Uses the same branches as `getStatusIcon`, so each icon gets its matching color. For
         * example, "WARNING" gives yellow and null gives red.
         */
        fun getStatusIconTint(value: String?): Int {
            return when (value) {
                STATUS_GOOD -> R.color.result_green
                null, STATUS_POOR -> R.color.result_red
                STATUS_NOT_STARTED -> R.color.gray_3
                else -> R.color.result_yellow
            }
        }
    }
}
