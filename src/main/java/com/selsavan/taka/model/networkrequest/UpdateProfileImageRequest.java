/*
 * Pairs a profile image id with an image string under their JSON keys; Lombok setters let either
 * value be replaced after construction.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class UpdateProfileImageRequest
{
	@SerializedName("profileImageId")
	Long mProfileImageId;
	
	@SerializedName("profileImage")
	String mProfileImage;
	
	public UpdateProfileImageRequest(final Long profileImageId, final String profileImage) {
		mProfileImageId = profileImageId;
		mProfileImage = profileImage;
	}
}
