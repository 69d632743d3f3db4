/*
 * Callback object passing each nullable message, null included, to the fragment's
 * setMostRecentMessage.
 */
package com.selsavan.taka.fragments

import com.selsavan.buzz.db.entity.Buzz3Message

public class MostRecentMessageSetter(
    private val receiver: ApprovalDetailsFragment
) : (Buzz3Message?) -> Unit {
    override fun invoke(message: Buzz3Message?) {
        receiver.setMostRecentMessage(message)
    }
}
