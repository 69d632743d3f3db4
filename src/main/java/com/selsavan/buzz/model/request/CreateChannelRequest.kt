/*
 * Gson body for creating a channel. The constructor copies the title and description and turns
 * user ids, then group ids, into members that each get ADMIN permission. A private channel gets
 * publicPermission NONE. pin stays false unless setPin is called before serializing.
 */
package com.selsavan.buzz.model.request

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class CreateChannelRequest(mTitle: String?, mDescription: String?, isPrivate: Boolean, userIds: Array<String>?, groupIds: Array<String>?) {
    /**
     * Transient working list. Its contents are copied once into mUsers, and mUsers is what
     * serializes as accesses.
     */
    @Transient
    private val mMembers: ArrayList<ChannelMember> = ArrayList()

    @SerializedName("title")
    private val mTitle: String?

    @SerializedName("description")
    private val mDescription: String?

    @SerializedName("accesses")
    private val mUsers: Array<ChannelMember>

    @SerializedName("pin")
    private var mPin = false

    @SerializedName("publicPermission")
    private var mPublicPermission: String? = null

    class ChannelMember(@field:SerializedName("type") var mType: String, @field:SerializedName("id") var mId: String, @field:SerializedName("permission") var mPermission: String)

    fun setPin(mPin: Boolean) {
        this.mPin = mPin
    }

    /**
     * Null or empty arrays and empty ids add nothing, so passing no ids yields an empty accesses
     * array.
     */
    private fun addMembers(type: String, ids: Array<String>?) {
        if (ids != null && ids.size > 0) {
            for (id in ids) {
                if (!TextUtils.isEmpty(id)) {
                    mMembers.add(ChannelMember(type, id, "ADMIN"))
                }
            }
        }
    }

    companion object {
        private const val USER = "USER"
        private const val GROUP = "GROUP"
        private const val PRIVATE_PERMISSION = "NONE"
    }

    init {
        this.mTitle = mTitle
        this.mDescription = mDescription
        addMembers(USER, userIds)
        addMembers(GROUP, groupIds)
        mUsers = mMembers.toTypedArray()
        // A public channel leaves publicPermission null.
        if (isPrivate) {
            mPublicPermission = PRIVATE_PERMISSION
        }
    }
}
