/*
 * Gson body for editing a channel; the title and description may each be null.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

class EditChannelRequest(@field:SerializedName("title") var mTitle: String?,
                         @field:SerializedName("description") var mDescription: String?)
