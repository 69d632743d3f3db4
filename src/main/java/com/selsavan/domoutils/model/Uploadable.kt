/*
 * Wraps an upload source that is either a File or a ParcelFileDescriptor, plus the picker's file
 * result, and reads its stream and length from the File whenever one is set.
 */
package com.selsavan.domoutils.model

import android.os.ParcelFileDescriptor

import com.selsavan.domoutils.FilePicker

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class Uploadable(
    val file: File?,
    val fileDescriptor: ParcelFileDescriptor?,
    val pathAndName: FilePicker.FileResult
) {

    @Throws(FileNotFoundException::class)
    fun getFileInputStream(): FileInputStream {
        return if (file != null) {
            FileInputStream(file)
        } else {
            FileInputStream(fileDescriptor?.fileDescriptor)
        }
    }
    fun getLength(): Long {
        return if (file != null) {
            file.length()
        } else {
            // Without a File, the size comes from the file result, so descriptor-based sources
            // depend on that size being filled in.
            pathAndName.fileSize
        }
    }
}
