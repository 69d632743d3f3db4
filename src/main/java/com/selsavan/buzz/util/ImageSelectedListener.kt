/*
 * Callbacks for choosing, clearing and uploading an image path.
 */
package com.selsavan.buzz.util

interface ImageSelectedListener {
    fun setImagePath(path: String?)
    fun clearImagePath()
    fun uploadSucceeded()
    fun uploadFailed()
}
