package com.selsavan.buzz.viewholders

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.db.entity.Buzz3Message

/**
 * Deletes the message; a null message deletes nothing.
 */
internal fun ShowMessageOptionsConfirm(holder: BuzzEasySharedMessageViewHolder, message: Buzz3Message?): (MaterialDialog) -> Unit = { holder.buzzViewModel.deleteMessage(message) }
