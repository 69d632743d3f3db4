/*
 * Fills in the quoted-message block of a shared message row from the quoted message and the
 * holder's own message, or hides the block when there is no quoted message.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils

internal fun BindQuoteDetails(quotedMessage: Buzz3Message?, quotedUser: TextView, holder: BuzzEasySharedMessageViewHolder, quotedTime: TextView, quotedMessageView: TextView, divider: View, quoteBody: LinearLayout) {
    if (quotedMessage != null) {
        BuzzEasySharedMessageViewHolder.bindAvatar(quotedMessage, null, quotedUser)
        holder.clearLongClickTag()

        // The time, text and divider use the self-message color when isMessageCreator holds for
        // the holder's message; otherwise they use the secondary text color or the divider color.
        quotedTime.setTextColor(if (holder.isMessageCreator(holder.message)) holder.selfMessageTextColor else holder.secondaryTextColor)

        quotedMessageView.setTextColor(if (holder.isMessageCreator(holder.message)) holder.selfMessageTextColor else holder.secondaryTextColor)

        divider.setBackgroundColor(if (holder.isMessageCreator(holder.message)) holder.selfMessageTextColor else holder.colorContentDivider)

        holder.bindMessageText(quoteBody, quotedMessage, quotedMessageView, false, 0)
        // Passes the creator id only when the holder's message has creator type USER; any other
        // type, or a null message, passes null.
        holder.showQuote(if ("USER" == holder.message?.createdByType) holder.message?.createdById else null)

        quotedTime.text = BuzzUtils.getFormattedTime(quotedMessage.created)
    } else {
        holder.hideQuote()
    }
}
