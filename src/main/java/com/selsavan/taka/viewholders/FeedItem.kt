/*
 * One feed list entry: an integer type plus an optional channel, message, phrase and flagged
 * message id.
 */
package com.selsavan.taka.viewholders

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message

data class FeedItem(
    val type:Int,
    val flaggedMessageId:String?=null,
    val channel: Buzz3Channel?=null,
    val message: Buzz3Message? = null,
    val phrase:String?=null
)
