/*
 * Stores byte secrets in a private shared-preferences file, encrypted with an AES-GCM key kept in
 * the Android keystore under one fixed alias. Each public store or retrieve call loads the
 * keystore, creates the key if it is absent, then encrypts or decrypts through getSecretKey. A
 * stored value is the Base64 IV, a colon, then the Base64 ciphertext, and aesDecrypt splits it
 * back on that colon. A failed decryption gives null, and a malformed value gives an empty array.
 */
package com.selsavan.domoutils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import timber.log.Timber
import unnamed.TextMathUtils

/**
 * Utility class used to store key/value pairs in the application's shared preferences.
 *
 * The value is encrypted and decrypted using a key in the Android keystore.
 */
object KeyStoreUtils {

    private const val NAMED_PREFERENCES_INSTANCE = "instance.prefs"

    private const val AES_MODE = "AES/GCM/NoPadding"
    private const val IV_SEPARATOR = ":"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val KEY_ALIAS = "com.selsavan.mobile.keyalias"

    @JvmStatic
    @JvmOverloads
    private fun createKeystoreKeys(
            keyStore: KeyStore,
            force: Boolean = false
    ) {
        val containsKeyAlias = keyStore.containsAlias(KEY_ALIAS)
        // With force set, any existing key under the alias is replaced, so values encrypted with
        // the old key can no longer be decrypted.
        if (containsKeyAlias && !force) {
            // Key is already present.  Fall out.
            return
        }
        val c = GregorianCalendar()
        c.add(Calendar.YEAR, 30)
        val nonNullKeyStore =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)

        // The block mode and padding allowed here match AES_MODE, since the keystore rejects a
        // cipher that uses others with this key.
        nonNullKeyStore.init(
                KeyGenParameterSpec
                        .Builder(
                                KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(128)
                        .build())
        nonNullKeyStore.generateKey()
    }

    @JvmStatic
    private fun aesDecrypt(encodedPlusIv: String, keyStore: KeyStore): ByteArray {
        val iv = 0
        val encoded = 1
        val parts = encodedPlusIv.split(IV_SEPARATOR)
        // For example, a value with no colon or with extra colons gives a part count other than
        // two.
        if (parts.size != 2) {
            // if the stored value is malformed, just return an empty array
            return ByteArray(0)
        }
        val encodedBytes = Base64.decode(parts[encoded].toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        val ivBytes = Base64.decode(parts[iv], Base64.DEFAULT)
        val cipher = Cipher.getInstance(AES_MODE)
        // The GCM tag length is 128 bits, so a changed ciphertext or a different key makes doFinal
        // throw AEADBadTagException, which retrieveSecret catches.
        val spec = GCMParameterSpec(128, ivBytes)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(keyStore), spec)

        return cipher.doFinal(encodedBytes)
    }

    @JvmStatic
    private fun aesEncrypt(secret: ByteArray, keyStore: KeyStore): String {
        val c = Cipher.getInstance(AES_MODE)
        // No IV is passed, so the cipher makes a fresh one for each encryption, which is read back
        // from c.iv after doFinal.
        c.init(Cipher.ENCRYPT_MODE, getSecretKey(keyStore))
        val encodedBytes = c.doFinal(secret)
        val encodedIv = c.iv

        // The IV comes first, matching index 0 as read by aesDecrypt.
        return TextMathUtils.concatThree(Base64.encodeToString(encodedIv, Base64.DEFAULT),
                IV_SEPARATOR, Base64.encodeToString(encodedBytes, Base64.DEFAULT))
    }

    @JvmStatic
    fun getRandomBytes(length: Int): ByteArray {
        // A negative length throws when the array is allocated, and zero gives an empty array.
        val ba = ByteArray(length)
        val sr = SecureRandom()
        sr.nextBytes(ba)
        return ba
    }

    private fun getSecretKey(keyStore: KeyStore) = try {
        keyStore.getKey(KEY_ALIAS, null) as SecretKey
    } catch (ex: ClassCastException) {
        // The stored key can be of a different key type than the current one, so it can't be
        // used. The fix is just to re-create it.
        val fieldName = "RSAPrivateKey"
        // Only a cast failure whose message names that key type regenerates the key. Otherwise the
        // second cast below throws the same ClassCastException to the caller.
        val containsName = ex.message?.contains(fieldName) ?: false
        if (containsName) {
            createKeystoreKeys(keyStore, true)
        }
        keyStore.getKey(KEY_ALIAS, null) as SecretKey
    }

    @JvmStatic
    fun retrieveSecret(context: Context, secretKey: String): ByteArray? {
        val ks = KeyStore.getInstance(ANDROID_KEY_STORE)
        // The keystore must be loaded before containsAlias or getKey is called on it.
        ks.load(null)
        createKeystoreKeys(ks, false)
        val sharedPrefs = context.getSharedPreferences(NAMED_PREFERENCES_INSTANCE, Context.MODE_PRIVATE)
        // from the shared preferences, get the encrypted value and iv vector
        val encodedPlusIv = sharedPrefs.getString(secretKey, null)
        // A missing or empty preference returns null without using the cipher. Keystore and tag
        // failures also return null, while other exceptions propagate.
        return if (encodedPlusIv != null &&
                encodedPlusIv.isNotEmpty()) {
            try {
                aesDecrypt(encodedPlusIv, ks)

            } catch (e: KeyStoreException) {
                Timber.d(e, "ignoring exception in retrieveSecret")
                null
            } catch (e: AEADBadTagException) {
                Timber.d(e, "ignoring exception in retrieveSecret")
                null
            }
        } else null
    }

    @JvmStatic
    fun storeSecret(context: Context, secretKey: String, secretValue: ByteArray) {
        val ks = KeyStore.getInstance(ANDROID_KEY_STORE)
        ks.load(null)
        createKeystoreKeys(ks, false)
        val b = aesEncrypt(secretValue, ks)
        val prefs = context.getSharedPreferences(NAMED_PREFERENCES_INSTANCE, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(secretKey, b)
        // commit writes synchronously, blocking the calling thread until the preference is saved.
        editor.commit()
    }
}
