/*
 * Gson request body naming a single target card id under the key targetCardId.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class LinkedCardRequest(@SerializedName("targetCardId") val targetCardId: String)
