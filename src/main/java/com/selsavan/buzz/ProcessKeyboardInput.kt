/*
 * Turns keyboard-committed content into an attachment through the view model, with an UploadHost
 * built from the fragment's activity and snackbar controller. It adds the attachment to the
 * preview only when one is returned.
 */
package com.selsavan.buzz

import androidx.core.view.inputmethod.InputContentInfoCompat
import com.selsavan.buzz.util.UploadHost

suspend fun processKeyboardInput(
    fragment: Buzz2ChannelFragment,
    inputContentInfo: InputContentInfoCompat,
    onComplete: Runnable
) {
    val buzzViewModel = fragment.buzzViewModel
    val attachment = buzzViewModel.processGoogleKeyboardInput(
        inputContentInfo,
        onComplete,
        UploadHost(fragment.activity, fragment.mSnackbarController)
    )
    if (attachment != null) {
        fragment.addAttachmentToPreviewContainer(attachment)
    }
}
