/*
 * PushPayload builds a push model from a map of string fields and decrypts its protected parts
 * with an AES key. The init block copies the plain fields and parses the alert. It then reads iv
 * and data and calls decryptPayload. decryptPayload builds one cipher and passes it to
 * decryptString for data and each alert field, overwriting them in place. Decryption exceptions
 * are logged and recorded in decryptFailed rather than thrown from the constructor.
 */
package com.selsavan.taka.model

import android.util.Base64
import com.selsavan.taka.DomoApplication
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

@Instrumented
class PushPayload constructor(pushFields: Map<String, String?>, keyBytes: ByteArray) {
    val category: String?
    var alert: PushAlert?
    val domain: String?
    val userId: String?
    val iv: String?
    var data: String?
    var decryptFailed = false

    private fun decryptPayload(keyBytes: ByteArray) {
        // Initialize a new cipher object
        val skeyspec  = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // After doFinal the cipher returns to this initialized state, so every field below is
        // decrypted with the same key and IV.
        cipher.init(Cipher.DECRYPT_MODE, skeyspec, IvParameterSpec(Base64.decode(iv, 0)))

        // Decrypt the secure pieces of the payload
        if (data != null) {
            data = decryptString(data, cipher)
        }

        if (alert != null) {
            val newTitle = decryptString(alert!!.title, cipher)
            alert!!.title = newTitle

            val newBody = decryptString(alert!!.body, cipher)
            alert!!.body = newBody
        }
    }

    private fun decryptString(encryptedString: String?, cipher: Cipher): String {
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedString, 0))
        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    init {
        val gson: Gson = DomoApplication.getGsonWithTypeAdapters()
        category = pushFields["category"]
        val alertJson = pushFields["alert"]

        alert = if (gson !is Gson) {
            gson.fromJson(
                alertJson,
                PushAlert::class.java
            )
        } else {
            GsonInstrumentation.fromJson(
                gson,
                alertJson,
                PushAlert::class.java
            )
        }

        // The fallback applies only when the alert JSON parsed to nothing and both top-level title
        // and body are present. Otherwise alert stays null and no alert text is decrypted.
        if (alert == null && pushFields["title"] != null && pushFields["body"] != null) {
            alert = PushAlert(pushFields["title"], pushFields["body"])
        }
        domain = pushFields["domain"]
        userId = pushFields["domain-user-id"]

        //  Encoded fields
        iv = pushFields["iv"]
        data = pushFields["data"]

        // This runs last because decryption reads iv, data and alert, which are assigned above. A
        // failure partway leaves earlier fields decrypted and later ones still encoded.
        try {
            decryptPayload(keyBytes)
        } catch (ex: Exception) {
            decryptFailed = true
            Timber.Forest.wtf("Unable to decrypt push payload", ex)
        }
    }
}
