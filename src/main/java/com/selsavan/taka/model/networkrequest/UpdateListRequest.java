/*
 * Sends an archive flag; the boxed Boolean lets the flag be null as well as true or false.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateListRequest
{
	@Expose
	@SerializedName("archive")
	Boolean mArchived;
	
	public UpdateListRequest(final Boolean isArchived) {
		mArchived = isArchived;
	}
}
