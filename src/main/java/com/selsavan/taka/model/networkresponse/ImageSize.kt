/*
 * Carries only a documentId parsed from JSON, which defaults to null.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class ImageSize(@SerializedName("documentId") var documentId: String? = null)
