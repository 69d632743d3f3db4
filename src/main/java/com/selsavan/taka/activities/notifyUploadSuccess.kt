/*
 * Tells the upload host, if present, that the upload succeeded.
 */
package com.selsavan.taka.activities

import com.selsavan.taka.util.UploadHost

internal suspend fun notifyUploadSuccess(uploadHost: UploadHost?) {
    uploadHost?.onSuccess()
}
