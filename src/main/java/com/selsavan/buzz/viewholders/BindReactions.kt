/*
 * Shows the reaction container and adds the reactions only when the array is non-empty and the
 * holder's message is not pending deletion; otherwise it hides the container.
 */
package com.selsavan.buzz.viewholders

import com.selsavan.buzz.model.Buzz2Reaction
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import org.apmem.tools.layouts.FlowLayout

internal fun BindReactions(reactions: Array<Buzz2Reaction>, holder: BuzzEasySharedMessageViewHolder, reactionsContainer: FlowLayout) {
    if (reactions.isEmpty() || BuzzEasySharedMessageViewHolder.isMessagePendingDelete(holder.message)) {
        reactionsContainer.hide()
    } else {
        reactionsContainer.show()
        holder.addReactions(reactionsContainer, holder.message, reactions)
    }
}
