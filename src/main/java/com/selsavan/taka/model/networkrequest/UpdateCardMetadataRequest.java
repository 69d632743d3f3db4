/*
 * Wraps an UpdatedMetadata object so Gson writes it under the single JSON key metadata.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateCardMetadataRequest
{
	public UpdateCardMetadataRequest(final UpdatedMetadata updatedMetadata) {
		mUpdatedMetadata = updatedMetadata;
	}
	
	@Expose
	@SerializedName("metadata")
	UpdatedMetadata mUpdatedMetadata;
}
