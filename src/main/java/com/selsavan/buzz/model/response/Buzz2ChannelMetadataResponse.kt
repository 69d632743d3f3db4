/*
 * Parses the me object into a map of string keys to metadata entries.
 */
package com.selsavan.buzz.model.response

import com.google.gson.annotations.SerializedName

data class Buzz2ChannelMetadataResponse(@SerializedName("me") var me: HashMap<String, BuzzMyChannelMetadataResponse>? = null)
