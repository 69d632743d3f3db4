/*
 * Callback object passing each nullable channel, null included, to the fragment's
 * updateUnreadIndicator.
 */
package com.selsavan.taka.fragments

import com.selsavan.buzz.db.entity.Buzz3Channel

public class UnreadIndicatorUpdater(
    private val receiver: ApprovalDetailsFragment
) : (Buzz3Channel?) -> Unit {
    override fun invoke(channel: Buzz3Channel?) {
        receiver.updateUnreadIndicator(channel)
    }
}
