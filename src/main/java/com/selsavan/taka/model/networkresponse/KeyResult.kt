/*
 * Holds a key result as parsed from a network response, with nullable fields for values the
 * payload may leave out and `var` fields that callers can change after parsing. The companion
 * object maps a score or a color string onto a status circle icon. It keeps no state of its own
 * and reads its score thresholds from `Prefs`.
 */
package com.selsavan.taka.model.networkresponse

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import com.selsavan.taka.R
import com.selsavan.taka.extensions.Prefs
import com.google.gson.annotations.SerializedName
import timber.log.Timber

data class KeyResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("createdBy")
    val createdBy: Long?,
    @SerializedName("overrideAchievementScore")
    val overrideAchievementScore: Double?,
    @SerializedName("dataAchievementScore")
    var dataAchievementScore: Double?,
    @SerializedName("likes")
    val likes: List<Long>?,
    @SerializedName("dislikes")
    val dislikes: List<Long>?,
    @SerializedName("expiresAt")
    var expiresAt: String?,
    @SerializedName("modifiedAt")
    val modifiedAt: String?,
    @SerializedName("modifiedBy")
    val modifiedBy: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("objectiveId")
    val objectiveId: Long?,
    @SerializedName("ownerId")
    var ownerId: Long?,
    @SerializedName("ownerType")
    var ownerType: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("targetValue")
    var targetValue: Double?,
    @SerializedName("alertId")
    val alertId: Long?,
    @SerializedName("currentValue")
    var currentValue: Double?,
    @SerializedName("resourceId")
    val resourceId: String?,
    @SerializedName("resourceType")
    val resourceType: String?,
    @SerializedName("startValue")
    var startValue: Double?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("colorValue")
    var colorValue: String? = null
) {

    companion object {
        const val RESOURCE_TYPE_CARD = "CARD"

        /**
         * Checks run in order: null gives red, a score at or above `onTrackThreshold` gives green,
         * a score below `needsAttentionThreshold` gives red, and anything else gives yellow. With
         * thresholds of 0.7 and 0.4, a score of 0.5 falls through to yellow.
         */
        fun getStatusIcon(achievementScore: Double?): Int {

            return when {
                achievementScore == null -> R.drawable.ic_red_circle
                // Because this test comes first, green wins whenever the two thresholds overlap.
                achievementScore >= Prefs.onTrackThreshold -> R.drawable.ic_green_circle
                achievementScore < Prefs.needsAttentionThreshold -> R.drawable.ic_red_circle
                else -> R.drawable.ic_yellow_circle
            }
        }

        /**
         * Always shows the green circle and then tints it; a null or empty color leaves the icon
         * green and untinted.
         */
        fun setStatusIcon(view: ImageView, colorValue: String?) {
            try {
                view.setImageResource(R.drawable.ic_green_circle)
                if (!colorValue.isNullOrEmpty()) {
                    // `Color.parseColor` throws on a string it cannot read, and the catch below
                    // keeps the icon green.
                    view.imageTintList = ColorStateList.valueOf(Color.parseColor(colorValue))
                }
            } catch (ex: Exception) {
                Timber.w(ex, "Most likely could not parse color")
            }
        }
    }
}
