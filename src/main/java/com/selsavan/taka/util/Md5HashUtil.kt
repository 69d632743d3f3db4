/*
 * Computes MD5 digests of strings and files: strings yield lowercase hex, files a base-10 number.
 */
package com.selsavan.taka.util

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.jvm.JvmStatic

object Md5HashUtil {
    @JvmStatic
    fun stringMd5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            val hexString = StringBuilder()
            // Masking with 0xFF turns signed bytes into 0..255, e.g. -1 becomes 255 and prints ff,
            // and the loop pads single digits so 0x0A becomes 0a, giving 32 characters.
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(
                    0xFF and aMessageDigest.toInt()
                )
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun fileMd5(
        file: File
    ): String? {
        try {
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(1024)
                val digest = MessageDigest.getInstance("MD5")
                var numRead = 0
                // Reads 1 KB chunks until read returns -1 at end of file; only positive counts
                // feed the digest.
                while (numRead != -1) {
                    numRead = inputStream.read(buffer)
                    if (numRead > 0) digest.update(buffer, 0, numRead)
                }
                val md5Bytes = digest.digest()
                // Signum 1 reads the bytes as a non-negative number, printed in base 10 with no
                // padding.
                return BigInteger(1, md5Bytes).toString()
            }
        } catch (e: IOException) {
            return null
        }
    }
}
