/*
 * Builds the card metadata body from a document id, a MIME type and an optional image-size
 * response, copying the document id of each preview size that is present.
 */
package com.selsavan.taka.model.networkrequest;

import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse;
import com.selsavan.taka.model.networkresponse.CreatedImageSizes;
import com.selsavan.taka.model.networkresponse.ImageSize;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdatedMetadata
{
	public UpdatedMetadata(final String documentId, final String mimeType, final CreateImageSizesResponse createImageSizesResponse) {
		mDocumentAndRevisionId = documentId;
		mMimeType = mimeType;
		
		// Preview ids start null and stay null when the response, its created sizes or a given
		// size is missing; each size is checked on its own, so a response with only a small
		// preview sets just mSmallPreviewId.
		mLargePreviewId = null;
		mMediumPreviewId = null;
		mSmallPreviewId = null;
		if (createImageSizesResponse != null) {
			final CreatedImageSizes createdImageSizes = createImageSizesResponse.getCreatedImageSizes();
			if (createdImageSizes != null) {
				final ImageSize largePreview = createdImageSizes.getLargePreview();
				if (largePreview != null) {
					mLargePreviewId = largePreview.getDocumentId();
				}
				final ImageSize mediumPreview = createdImageSizes.getMediumPreview();
				if (mediumPreview != null) {
					mMediumPreviewId = mediumPreview.getDocumentId();
				}
				final ImageSize smallPreview = createdImageSizes.getSmallPreview();
				if (smallPreview != null) {
					mSmallPreviewId = smallPreview.getDocumentId();
				}
			}
		}
	}
	
	/**
	 * Always starts as the empty string, since no constructor parameter sets it.
	 */
	@Expose
	@SerializedName("usingSampleData")
	String mUsingSimpleData = "";
	
	@Expose
	@SerializedName("documentId")
	String mDocumentAndRevisionId;
	
	@Expose
	@SerializedName("fileType")
	String mMimeType;
	
	@Expose
	@SerializedName("largePreviewId")
	String mLargePreviewId;
	
	@Expose
	@SerializedName("mediumPreviewId")
	String mMediumPreviewId;
	
	@Expose
	@SerializedName("smallPreviewId")
	String mSmallPreviewId;
}
