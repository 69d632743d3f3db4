/*
 * Gson model of a poll whose fields are all nullable, so callers must handle absent keys.
 */
package com.selsavan.taka.model.networkrequest

import com.google.gson.annotations.SerializedName

/**
 * The userVotes and totalVotes integer lists are separate from answers, and nothing in this class
 * ties their length or order to it.
 */
data class PollData(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("answers") val answers: List<String>?,
    @SerializedName("userVotes") val userVotes: List<Int>?,
    @SerializedName("totalVotes") val totalVotes: List<Int>?,
    @SerializedName("type") val type: String?,
    @SerializedName("viewPollResultsBeforeVoting") val viewPollResultsBeforeVoting: Boolean?
)
