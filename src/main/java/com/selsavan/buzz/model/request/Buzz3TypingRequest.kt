/*
 * Typing status body whose status defaults to OFF.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

data class Buzz3TypingRequest(@SerializedName("status") var status: String = "OFF")
