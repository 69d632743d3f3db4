package com.selsavan.taka.util

import android.os.Environment
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.taka.DomoApplication
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * The app's own files: the data files directory, temporary files to hand to other apps, cached
 * card content, and clearing out old exports.
 */
class FileUtils {

    /** Where the app keeps files it writes for itself (annotations, thumbnails, cached cards). */
    val dataFilesDirectory: File?
        get() = File(DomoApplication.get().filesDir, DATA_FILES_DIRECTORY).takeIf { it.isDirectory || it.mkdirs() }

    /** The device's pictures folder, which the gallery shows. */
    val galleryDirectory: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /** A new empty file with the extension among the exported files. */
    fun createTempFileUri(extension: String?): File =
        BuzzFileUtils.createTempFileUri(extension) ?: throw IOException("Could not create a temporary file")

    /** Hands the file's content, Base64-encoded, to the callback (null when it can't be read). */
    fun encodeFileAsBase64String(file: File, callback: (String?) -> Unit) = callback(BuzzFileUtils.encodeFileAsBase64String(file))

    /**
     * Writes the content to [fileName] + [extension] in the [directory] folder of the data files
     * directory and returns its path, or null when it could not be written.
     */
    fun saveCardToFile(fileName: String, extension: String, content: String, directory: String, description: String): String? {
        return try {
            val folder = File(dataFilesDirectory, directory)
            folder.mkdirs()
            val file = File(folder, escapeStringAsFilename(fileName) + extension)
            file.writeText(content)
            file.absolutePath
        } catch (e: Exception) {
            Timber.e(e, "Failed to save the card's %s", description)
            null
        }
    }

    companion object {
        private const val DATA_FILES_DIRECTORY = "data"

        /** The text with every character a file name can't hold replaced by "_". */
        @JvmStatic
        fun escapeStringAsFilename(text: String): String = text.replace(Regex("[^A-Za-z0-9._ -]"), "_")

        /**
         * Deletes the files in [directory] last changed more than [maxAgeMillis] ago, and, when
         * [recursive], those in its folders too.
         */
        @JvmStatic
        fun removeOldFiles(directory: File?, maxAgeMillis: Long, recursive: Boolean) {
            val oldest = System.currentTimeMillis() - maxAgeMillis
            directory?.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    if (recursive) removeOldFiles(file, maxAgeMillis, true)
                } else if (file.lastModified() < oldest && !file.delete()) {
                    Timber.w("Could not delete %s", file)
                }
            }
        }
    }
}
