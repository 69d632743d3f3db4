/*
 * Reports a failed attachment upload to the host, if any, by string resource.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.R
import com.selsavan.taka.util.UploadHost

internal suspend fun notifyUploadFailure(uploadHost: UploadHost?) {
    uploadHost?.onError(R.string.attachment_upload_failed)
}
