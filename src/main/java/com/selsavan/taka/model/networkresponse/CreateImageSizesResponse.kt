/*
 * Wraps the JSON object under the key created; it stays null when the key is absent.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName

data class CreateImageSizesResponse(@SerializedName("created") var createdImageSizes: CreatedImageSizes? = null)
