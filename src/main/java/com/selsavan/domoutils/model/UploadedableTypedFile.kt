/*
 * Turns an Uploadable into an OkHttp request body. The constructor checks that a MIME type, a name
 * and a source are present. contentType and contentLength come from the Uploadable's file result
 * and size. writeTo streams the bytes into the sink and tells an optional listener how many bytes
 * have been written so far. Equality and hashing follow the underlying File when one is set, and
 * otherwise the descriptor.
 */
package com.selsavan.domoutils.model

import android.text.TextUtils

import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmOverloads

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

/**
 * Typed file with explicit MIME type.
 * Initialize the typed file with an Uploadable and an optional progress listener
 */
class UploadedableTypedFile @JvmOverloads constructor(
    private val uploadable: Uploadable,
    private val listener: ProgressListener? = null,
) : RequestBody() {

    interface ProgressListener {
        fun transferred(num: Long)
    }

    /**
     * Fails at construction, throwing NullPointerException with the missing field's name, so
     * mimeType and fileName can rely on non-empty values later.
     */
    init {
        if (TextUtils.isEmpty(uploadable.pathAndName.mimeType)) {
            throw NullPointerException("mimeType")
        }
        if (TextUtils.isEmpty(uploadable.pathAndName.name)) {
            throw NullPointerException("name")
        }
        if (uploadable.file == null && uploadable.fileDescriptor == null) {
            throw NullPointerException("file")
        }
        // A zero size is rejected whenever a descriptor is present, since getLength falls back on
        // that size when no File is set.
        if (uploadable.pathAndName.fileSize ==0L) {
            if (uploadable.fileDescriptor != null) {
                throw NullPointerException("file size")
            }
        }
    }

    /** Returns the content type */
    override fun contentType(): MediaType? {
        return mimeType().toMediaTypeOrNull()
    }

    /** Overriden method to compare Typed Files */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is UploadedableTypedFile) {
            return false
        }
        // Only the File is compared when this object has one; otherwise descriptors are compared,
        // matching the choice hashCode makes.
        return if (uploadable.file != null) {
            uploadable.file == o.uploadable.file
        } else {
            uploadable.fileDescriptor == o.uploadable.fileDescriptor
        }
    }

    /** Returns the file name */
    fun fileName(): String {
        return uploadable.pathAndName.name!!
    }

    /** Overriden hashcode */
    override fun hashCode(): Int {
        return if (uploadable.file != null) {
            uploadable.file.hashCode()
        } else if (uploadable.fileDescriptor != null) {
            uploadable.fileDescriptor.hashCode()
        } else {
            0
        }
    }

    @Throws(IOException::class)
    fun `in`(): InputStream {
        return uploadable.getFileInputStream()
    }

    /** Returns the length of the content */
    fun length(): Long {
        return uploadable.getLength()
    }

    /** Reports the content length to the request */
    override fun contentLength(): Long {
        return length()
    }

    /** Returns the mime type */
    fun mimeType(): String {
        return uploadable.pathAndName.mimeType!!
    }

    /** Prints a string representation */
    override fun toString(): String {
        return uploadable.pathAndName.name + " (" + mimeType() + ")"
    }

    /** Gets the uploadable object */
    fun uploadable(): Uploadable {
        return uploadable
    }

    /** Writes the content to the sink */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var `in`: InputStream? = null
        val buf = ByteArray(4096)
        var len: Int
        var size: Long = 0
        try {
            `in` = uploadable.getFileInputStream()
            // Reads up to 4096 bytes at a time until read returns -1 and reports the running total
            // before writing each chunk; e.g. a 10000-byte file read in full chunks reports 4096,
            // 8192, then 10000.
            while (`in`.read(buf).also { len = it } != -1) {
                size += len.toLong()
                listener?.transferred(size)
                sink.write(buf, 0 , len)
                // Flushing after every chunk pushes the data on to the underlying sink as each
                // total is reported.
                sink.flush()
            }
        } finally {
            // The input stream is closed even when reading or writing throws; the sink is left
            // open for the caller.
            `in`?.close()
        }
    }

    companion object {
        private const val BUFFER_SIZE = 4096
    }
}
