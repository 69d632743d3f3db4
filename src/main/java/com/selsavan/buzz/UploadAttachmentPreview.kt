/*
 * Uploads the image at uri with a new channel snackbar controller and previews the returned
 * attachment unless it is null.
 */
package com.selsavan.buzz

import android.net.Uri
import com.selsavan.buzz.util.BuzzFileUtils

suspend fun uploadAttachmentPreview(uri: Uri, fragment: Buzz2ChannelFragment) {
    val attachment =
        BuzzFileUtils.uploadBitmap(
            uri,
            fragment.activity,
            false,
            ChannelSnackbarController()
        )
    if (attachment != null) {
        fragment.addAttachmentToPreviewContainer(attachment)
    }
}
