/*
 * Carries one role string under the JSON key role, read back through a Lombok getter.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public final class UpgradeRoleRequest
{
	public UpgradeRoleRequest(final String role) {
		mRole = role;
	}
	
	@Getter
	@SerializedName("role")
	String mRole;
}
