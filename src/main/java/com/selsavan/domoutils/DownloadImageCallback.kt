/*
 * Callbacks that report whether an image download succeeded, failed or was cancelled.
 */
package com.selsavan.domoutils

interface DownloadImageCallback {
    fun onSuccess()
    fun onError()
    fun onCancel()
}
