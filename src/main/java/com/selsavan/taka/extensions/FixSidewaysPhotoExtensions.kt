/*
 * Rewrites a photo upload upright when its EXIF orientation says it is rotated. fixSidewaysPhoto
 * decodes the file and reads the rotation angle, then rotates the bitmap. It writes the result as
 * PNG under the original name in the data files directory and wraps that file in a new Uploadable.
 * Each step yields null on failure or when nothing needs doing, and any null ends the chain, so
 * the original Uploadable comes back unchanged.
 */
package com.selsavan.taka.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.model.Uploadable
import com.selsavan.taka.DomoApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import timber.log.Timber

object FixSidewaysPhotoExtensions {
    /**
     * Write a rotated copy of the photo if its orientation requires it
     */
    fun Uploadable.fixSidewaysPhoto() : Uploadable {
        // Remains the receiver unless every step of the chain succeeds.
        var output = this

        getBitmap(this)?.let { bitmap ->
            val degreesToRotate = findDegreesToRotate(this)

            rotateBitmap(bitmap, degreesToRotate)?.let { rotatedBitmap ->
                writeToFile(rotatedBitmap, createFileInDataFilesDirectory(pathAndName.name))?.let { file ->
                    convertToUploadable(file)?.let {
                        output = it
                    }
                }
            }
        }

        return output
    }

    /**
     * Decode file stream into bitmap
     */
    private fun getBitmap(uploadable: Uploadable): Bitmap? {
        return try {
            FileInputStream(uploadable.file).use {
                // Decodes at full size. An undecodable stream makes decodeStream return null, and
                // a failure to open the file is caught below.
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options())
            }
        } catch (ex: Exception) {
            if (Timber.treeCount > 0) Timber.d(ex, "Failed to decode file stream into bitmap")
            null
        }
    }

    /**
     * Create a file in the Data Files directory
     */
    private fun createFileInDataFilesDirectory(name: String?): File? {
        return try {
            // Only builds a File path; nothing exists on disk until write runs.
            val targetDirectory = DomoApplication.getApplicationComponent().getFileUtils().dataFilesDirectory

            if (name != null) File(targetDirectory, name)
            else null
        } catch (ex: Exception) {
            if (Timber.treeCount > 0) Timber.d(ex, "Failed to create file")
            null
        }
    }

    /**
     * Read file orientation to find how many degrees we need to rotate the bitmap
     */
    private fun findDegreesToRotate(uploadable: Uploadable): Int {
        var output = 0

        // Below Android Q the orientation is never read, so the result is 0 and no rotation
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val exif = FileInputStream(uploadable.file).use { ExifInterface(it) }

                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    // Each mirrored orientation shares the angle of the rotation listed with it,
                    // and flip-vertical maps to 180. Only the Matrix rotation is applied, never a
                    // flip.
                    ExifInterface.ORIENTATION_ROTATE_90,
                    ExifInterface.ORIENTATION_TRANSVERSE -> {
                        output = 90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180,
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                        output = 180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270,
                    ExifInterface.ORIENTATION_TRANSPOSE -> {
                        output = 270
                    }
                }
            } catch (ex: Exception) {
                // Unreadable EXIF leaves the result at 0.
                if (Timber.treeCount > 0) Timber.d(ex, "Failed to read orientation data on file")
            }
        }

        return output
    }

    /**
     * If the image needs to be rotated, do that and return it
     */
    private fun rotateBitmap(bitmap: Bitmap, degreesToRotate: Int): Bitmap? {
        // Null signals that no rotated copy is needed, which stops fixSidewaysPhoto before it
        // writes anything.
        if (degreesToRotate == 0) return null

        return Matrix().let {
            // A 90-degree turn swaps width and height, so a 4000x3000 bitmap becomes 3000x4000.
            it.postRotate(degreesToRotate.toFloat())
            // filter=true smooths the resampled pixels.
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                it,
                true
            )
        }
    }

    /**
     * Write the bitmap out to a file
     */
    private fun writeToFile(bitmap: Bitmap, file: File?) : File? {
        // With a null file the bytes are still encoded, but nothing is written and null is
        // returned.
        try {
            val bitmapAsByteArray = asByteArray(bitmap)
            if (file != null) write(file, bitmapAsByteArray)
        } catch (ex: Exception) {
            if (Timber.treeCount > 0) Timber.d(ex, "Problem overwriting file")
            return null
        }

        return file
    }

    /**
     * Bitmap -> ByteArray
     */
    private fun asByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 0 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        return stream.toByteArray()
    }

    /**
     * Write any ByteArray to a file
     */
    private fun write(file: File, bytes: ByteArray) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(bytes)
        } catch (ex: Exception) {
            if (Timber.treeCount > 0) Timber.d(ex, "Problem writing to file")
            // Rethrown so that writeToFile returns null instead of the path of a partly written
            // file.
            throw ex
        } finally {
            // Closed in finally so the handle is released even when writing fails.
            fos?.close()
        }
    }

    /**
     * Wrap a file in an Uploadable
     */
    private fun convertToUploadable(file: File): Uploadable {
        val mimeType = FilePicker.getMimeType(file)

        // The length is read after writing, so it reflects the new PNG size.
        val fileResult = FilePicker.FileResult(file.path, file.name, mimeType, file.length())

        return Uploadable(file, null, fileResult)
    }
}
