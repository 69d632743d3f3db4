/*
 * Supplies the title and message string resources for the empty state of the channel attachments
 * list.
 */
package com.selsavan.taka.activities

import com.selsavan.android.R
import com.selsavan.buzz.views.Buzz2EmptyChannelView

class ChannelEmptyStateProvider : Buzz2EmptyChannelView.DataSource {
    override fun messageResId() = R.string.buzz2_attachments_message
    override fun titleResId() = R.string.buzz2_attachments_title
}
