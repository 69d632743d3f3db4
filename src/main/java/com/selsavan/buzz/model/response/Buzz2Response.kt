/*
 * Channel list response with channels and huddles, both parsed as channel entities, plus
 * unannotated accesses; the companion keeps the me key as KEY_VISIT_RECORDS.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.google.gson.annotations.SerializedName

class Buzz2Response {
    @SerializedName("channels")
    var channels: Array<Buzz3Channel>? = null

    @SerializedName("huddles")
    var huddles: Array<Buzz3Channel>? = null

    var accesses: ArrayList<Buzz3Access>? = null

    companion object {
        const val KEY_VISIT_RECORDS = "me"
    }
}
