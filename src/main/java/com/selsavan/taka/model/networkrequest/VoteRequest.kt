/*
 * Gson request body sending integer votes as a JSON array named votes.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

data class VoteRequest (
    @SerializedName (value = "votes")
    val votes: List<Int>
)
