package com.selsavan.buzz.db

import android.content.Context
import android.preference.PreferenceManager

import com.selsavan.buzz.BuzzConstants
import com.selsavan.domoutils.KeyStoreUtils

import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class DbUtils {
    companion object {
        private const val DB_SECRET_KEY = "db_encrypted_key"

        /**
         * The new key is stored before it is returned so later calls reuse it; an existing
         * encrypted file will not open under it and can fall into Buzz3Database's
         * delete-and-recreate path.
         */
        private fun createNewDbPassword(context: Context): ByteArray {
            val dbPassword = KeyStoreUtils.getRandomBytes(20)
            KeyStoreUtils.storeSecret(context, DB_SECRET_KEY, dbPassword)
            return dbPassword
        }

        @JvmStatic
        fun getDbHook(): SQLiteDatabaseHook {
            return DbHook()
        }

        @JvmStatic
        fun getDbPassword(context: Context) : ByteArray {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing account name yields "", so the flag key checked is just "encryptDB".
            val accountName: String? = preferences.getString("accountName", "")

            return if (accountName != null) {
                val instancePreferences = context.getSharedPreferences("instance.prefs", Context.MODE_PRIVATE)
                val setting = "encryptDB" + accountName
                if (instancePreferences.getBoolean(setting, false)) {
                    try {
                        val currentPassword = KeyStoreUtils.retrieveSecret(context, DB_SECRET_KEY)
                        if (currentPassword == null || currentPassword.isEmpty()) {
                            createNewDbPassword(context)
                        } else {
                            currentPassword
                        }
                    } catch (ex: NullPointerException) {
                        createNewDbPassword(context)
                    }
                } else {
                    byteArrayOf()
                }
            } else {
                byteArrayOf()
            }
        }

        @JvmStatic
        fun getSecurityPragmas(): Array<String> {
            // These run in preKey, so they set defaults that take effect for the keying that
            // follows; the page size comes from BuzzConstants.
            return arrayOf("PRAGMA cipher_default_compatibility = 3", "PRAGMA cipher_default_page_size = ${BuzzConstants.DB_CIPHER_PAGE_SIZE}", "PRAGMA cipher_memory_security = OFF;")
        }
    }
}
