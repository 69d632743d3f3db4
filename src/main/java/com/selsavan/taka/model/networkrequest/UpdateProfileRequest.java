/*
 * Holds editable profile text fields, each under its own JSON key; it starts empty, and callers
 * fill only the fields they need through the Lombok setters, leaving the rest null.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class UpdateProfileRequest
{
	@SerializedName("displayName")
	String mDisplayName;
	
	@SerializedName("userTitle")
	String mTitle;
	
	@SerializedName("department")
	String mDepartment;

	@SerializedName("employeeLocation")
	String mLocation;
	
	@SerializedName("deskPhoneNumber")
	String mDeskPhoneNumber;

	@SerializedName("phoneNumber")
	String mPhoneNumber;
	
	public UpdateProfileRequest() {}
}
