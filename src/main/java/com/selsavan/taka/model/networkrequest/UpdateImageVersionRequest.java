/*
 * Carries one identifier string that Gson writes under the JSON key documentId; the constructor
 * stores it unchanged.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateImageVersionRequest
{
	public UpdateImageVersionRequest(final String documentAndRevisionId) {
		mDocumentAndRevisionId = documentAndRevisionId;
	}
	
	@Expose
	@SerializedName("documentId")
	String mDocumentAndRevisionId;
}
