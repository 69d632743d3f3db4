/*
 * Implements the cache's FileSystem so that entry files are stored encrypted with AES-GCM under
 * the supplied key, while files named journal or journal.tmp stay plain. Each sink call draws a
 * fresh random 12-byte IV, writes it to a sibling file whose path adds .iv, and wraps the data
 * file in a cipher stream. source reads that IV back to build the matching decrypting stream, and
 * reads plainly when no IV file exists. delete and rename carry the IV file along with its data
 * file so each pair stays matched.
 */
package okhttp3

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import okhttp3.internal.io.FileSystem

import okio.Sink
import okio.Source
import okio.appendingSink
import okio.buffer
import okio.sink
import okio.source

class EncryptingFileSystem(
    private val key: SecretKey
) : FileSystem {

    override fun delete(file: File) {
        File("${file.absolutePath}.iv").delete()
        // Failure is reported only if the file still exists afterward, so deleting an absent file
        // is a no-op.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun deleteContents(directory: File) {
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        files.forEach { file ->
            if (file.isDirectory) {
                // Recursion comes first because File.delete cannot remove a non-empty directory;
                // IV files are removed here like any other file.
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    override fun exists(file: File): Boolean = file.exists()
    override fun rename(from: File, to: File) {
        val source = File("${to.absolutePath}.iv")
        // Clearing the destination and its IV first keeps an old IV from pairing with the moved
        // ciphertext.
        delete(source)
        delete(to)
        // The source's IV moves to the destination's IV path.
        val out = File("${from.absolutePath}.iv")
        out.renameTo(source)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    override fun size(file: File): Long = file.length()

    /**
     * Appended bytes go to the file as given, without a cipher; a missing parent directory is
     * created once and the open retried.
     */
    override fun appendingSink(file: File): Sink {
        return try {
            file.appendingSink()
        } catch (_: FileNotFoundException) {
            // Attempt to create the parents.
            file.parentFile?.mkdirs()
            file.appendingSink()
        }
    }

    override fun sink(file: File): Sink {
        // Journal files are written unencrypted.
        if (file.isJournal()) {
            return try {
                file.sink()
            } catch (_: FileNotFoundException) {
                // Attempt to create the parents.
                file.parentFile?.mkdirs()
                file.sink()
            }
        }
        // A new cipher per write gives every encrypted file its own random IV.
        val cipher = this.getEncryptionCipher()
        // The IV is stored in a separate file next to the encrypted one.
        val ivFile = File("${file.absolutePath}.iv")
        if (!ivFile.exists()) {
            ivFile.parentFile?.mkdirs()
        }
        val ivSink = ivFile.sink().buffer()
        // The 12 IV bytes are the IV file's whole content, which source reads back with
        // readByteArray.
        ivSink.write(cipher.iv)
        ivSink.flush()
        ivSink.close()
        val fileOutputStream = BufferedOutputStream(FileOutputStream(file), 8192)
        // GCM writes its 16-byte tag only when this stream is closed, so the sink must be closed
        // for the file to decrypt.
        val cipherOutputStream = CipherOutputStream(fileOutputStream, cipher.cipher)
        val sink = cipherOutputStream.sink()
        return sink
    }

    override fun source(file: File): Source {
        if (file.isJournal()) return file.source()
        val ivFile = File("${file.absolutePath}.iv")
        if (ivFile.exists()) {
            // use closes the IV source once the cipher is built; the returned source holds only
            // the data file stream.
            return ivFile.source().buffer().use { source ->
                val iv = source.readByteArray()
                val cipher = this.getDecryptionCipher(iv)
                CipherInputStream(BufferedInputStream(FileInputStream(file)), cipher).source()
            }
        } else {
            return file.source()
        }
    }

    private fun File.isJournal(): Boolean = this.name == "journal" || this.name == "journal.tmp"

    private fun getEncryptionCipher(): CipherHolder {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        // 128 is the GCM tag length in bits, matching the decrypting cipher.
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return CipherHolder(iv, cipher)
    }

    private fun getDecryptionCipher(iv: ByteArray): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
        return cipher
    }

    data class CipherHolder(
        val iv: ByteArray,
        val cipher: Cipher,
    )
}
