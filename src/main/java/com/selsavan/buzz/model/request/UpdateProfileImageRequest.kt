/*
 * Request body carrying a new profile image by id, by string, or both.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

class UpdateProfileImageRequest(@field:SerializedName("profileImageId") var profileImageId: Long?, @field:SerializedName("profileImage") var profileImage: String?)
