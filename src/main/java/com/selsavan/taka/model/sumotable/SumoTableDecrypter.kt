package com.selsavan.taka.model.sumotable

import android.util.Base64

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import timber.log.Timber

/**
 * Two key stages: a key derived from password and salt decrypts publicKey into a second password.
 * A key derived from that second password and the same salt builds the cipher for every cell. Both
 * stages use the same IV. Any failure here throws from the constructor.
 */
class SumoTableDecrypter @Throws(Exception::class) constructor(
  password: String,
  salt: String,
  initVector: String,
  publicKey: String,
  private val version: String
) {

  private val cipher: Cipher

  init {
    val pw = password.toCharArray()
    val saltBytes = salt.toByteArray(Charset.forName("UTF-8"))
    val staticKey = getKey(pw, saltBytes)

    val staticKeySpec = SecretKeySpec(staticKey, "AES")
    val ivBytes = initVector.hexStringToByteArray()
    val cipherTextBytes = Base64.decode(publicKey, Base64.NO_WRAP)

    val dynamicPassword = decrypt(staticKeySpec, ivBytes, cipherTextBytes)

    val dynamicKey = getKey(dynamicPassword, saltBytes)
    val dynamicKeySpec = SecretKeySpec(dynamicKey, "AES")

    // doFinal resets the cipher to its initialised state, so this one instance serves every cell
    // with the same IV. A Cipher is not thread-safe, so calls to decrypt must not overlap.
    cipher = getCipher(dynamicKeySpec, ivBytes)
  }

  /**
   * Decrypts a cell's value. Clears and releases any intermediate byte arrays generated here.
   * If the version is "v2", then the 5 length checksum is also removed here, and that individual char array is also
   * cleared and released as well
   * @return The decrypted character array, or an empty array if the cell could not be decrypted
   */
  fun decrypt(encryptedText: String): CharArray {
    return try {
      val deCiphered = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
      val deCipheredChars = bytesToChars(deCiphered)
      // Clear the intermediate byte array
      scrubArray(deCiphered)
      if ("v2" == version) {
        // Some encrypted values have a length checksum after the original value to help with padding removal
        // Remove the length checksum here
        val removedLengthChecksum = Arrays.copyOf(deCipheredChars, deCipheredChars.size - 5)
        scrubArray(deCipheredChars)
        removedLengthChecksum
      } else deCipheredChars
    } catch (t: Throwable) {
      Timber.wtf(t, "Failed to decrypt cell even though we should have valid keys!")
      // At this point we should always have a valid decrypted cipher and IV
      // If we don't, something's gone horribly wrong, so return an empty value
      CharArray(0)
    }
  }

  private fun scrubArray(toScrub: ByteArray) = Arrays.fill(toScrub, 0.toByte())

  private fun scrubArray(toScrub: CharArray) = Arrays.fill(toScrub, Char.MIN_VALUE)

  /** Decrypts bytes and returns the decrypted text as a char array */
  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
  )
  private fun decrypt(key: Key, iv: ByteArray, decodedCipherText: ByteArray): CharArray {
    val dynamicCipher = getCipher(key, iv)
    val deCipheredBytes = dynamicCipher.doFinal(decodedCipherText)
    val deCiphered = bytesToChars(deCipheredBytes)
    scrubArray(deCipheredBytes)
    return deCiphered
  }

  /** Converts UTF-8 bytes to chars without going through an intermediate String
   * @return char[] that contains the decoded content
   */
  private fun bytesToChars(bytes: ByteArray): CharArray {
    val cbuf = Charset.forName("UTF-8").decode(ByteBuffer.wrap(bytes))
    // The decoded buffer's backing array can be longer than its content, so only chars up to
    // limit() are copied.
    return Arrays.copyOf(cbuf.array(), cbuf.limit())
  }

  @Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    NoSuchPaddingException::class
  )
  private fun getCipher(key: Key, iv: ByteArray): Cipher =
    Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
      init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
    }

  @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
  private fun getKey(password: CharArray, salt: ByteArray): ByteArray {
    val desiredKeyLength = 256
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    // 256 iterations, 384 bits requested. Only the first 32 bytes (256 bits) are kept as the
    // AES-256 key.
    val key = factory.generateSecret(PBEKeySpec(password, salt, 256, 256 + 128))
    val finalKey = ByteArray(desiredKeyLength / 8)
    System.arraycopy(key.encoded, 0, finalKey, 0, desiredKeyLength / 8)
    return finalKey
  }

  /**
   * Expects an even-length hex string, e.g. "0aff" gives [0x0a, 0xff]. An odd length throws on
   * this[i + 1]. A non-hex char has digit -1 and silently produces a wrong byte.
   */
  private fun String.hexStringToByteArray(): ByteArray {
    val len = length
    val data = ByteArray(len / 2)
    var i = 0
    while (i < len) {
      data[i / 2] = ((Character.digit(this[i], 16) shl 4) + Character.digit(this[i + 1], 16)).toByte()
      i += 2
    }
    return data
  }
}
