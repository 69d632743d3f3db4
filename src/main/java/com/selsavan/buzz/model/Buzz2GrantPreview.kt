package com.selsavan.buzz.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Who would get access to a resource (a channel, card, page or project) by being tagged in a
 * message, and whether sharing it is limited by the trial.
 */
@Parcelize
class Buzz2GrantPreview(
    @SerializedName("resource") var resource: Resource? = null,
    @SerializedName("users") var users: Array<String>? = null,
    @SerializedName("groups") var groups: Array<String>? = null,
    /**
     * The resource's display name, filled in from the response's accesses.
     */
    @SerializedName("name") var name: String? = null,
    @SerializedName("shareLimitExceeded") var isShareLimitExceeded: Boolean = false,
    @SerializedName("isTrialAvailable") var isTrialAvailable: Boolean = false,
) : Parcelable {

    @Parcelize
    class Resource(
        @SerializedName("type") var type: String? = null,
        @SerializedName("id") var id: String? = null,
    ) : Parcelable
}
