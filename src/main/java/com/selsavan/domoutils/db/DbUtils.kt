package com.selsavan.domoutils.db

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.selsavan.domoutils.KeyStoreUtils
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import kotlin.jvm.JvmStatic

/**
 * Helper for working with database encryption via SQLCipher.
 */
class DbUtils {
    companion object {
        private const val NAMED_PREFERENCES_INSTANCE = "instance.prefs"
        /**
         * The flag key is this prefix joined to the account name, so an account "acct1" is looked
         * up as "encryptDBacct1".
         */
        private const val PREF_ENCRYPT_DB = "encryptDB"
        private const val PREF_KEY_ACCOUNT_NAME = "accountName"
        private const val DB_SECRET_KEY = "db_encrypted_key"

        private val DB_CIPHER_PAGE_SIZE = 2048


        // Create a new key
        private fun createNewDbPassword(context: Context): ByteArray {
            // A new key replaces any earlier one, so an existing encrypted file no longer opens
            // and the database classes delete it.
            val passphrase: ByteArray = KeyStoreUtils.getRandomBytes(20)
            KeyStoreUtils.storeSecret(context, DB_SECRET_KEY, passphrase)
            return passphrase
        }

        // Get the database encryption password, if user signed in and enabled.
        @JvmStatic
        fun getDbPassword(context: Context): ByteArray {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // With no stored account name the default "" applies, and the flag is then read under
            // the bare key "encryptDB".
            val accountName = preferences.getString(PREF_KEY_ACCOUNT_NAME, "")

            val prefs: SharedPreferences = context.getSharedPreferences(NAMED_PREFERENCES_INSTANCE, Context.MODE_PRIVATE)
            var passphrase: ByteArray? = null

            // The try is the whole body of the if, so KeyStoreUtils is called only when the flag
            // is true.
            if (null != accountName && prefs.getBoolean("$PREF_ENCRYPT_DB$accountName", false)) try {
                passphrase = KeyStoreUtils.retrieveSecret(context, DB_SECRET_KEY)
                if (null == passphrase || passphrase.isEmpty()) {
                    passphrase = createNewDbPassword(context)
                }
            } catch (e: NullPointerException) {
                // A NullPointerException during retrieval is handled the same way as a missing
                // key, by creating a new one.
                passphrase = createNewDbPassword(context)
            }

            // Null here means encryption is disabled, and it becomes an empty array.
            return passphrase ?: ByteArray(0)
        }

        @JvmStatic
        fun getDbHook() : SQLiteDatabaseHook {
            return object : SQLiteDatabaseHook {
                override fun preKey(database: SQLiteConnection?) {
                    for (pragma in getSecurityPragmas()) {
                        database?.executeRaw(pragma, null, null)
                    }
                }

                override fun postKey(database: SQLiteConnection?) {
                }
            }
        }

        @JvmStatic
        fun getSecurityPragmas() : Array<String> {
            // Compatibility 3 and page size 2048 must match the settings the file was written
            // with; if they are changed, existing files no longer open with the same key.
            return arrayOf(
                "PRAGMA cipher_default_compatibility = 3",
                "PRAGMA cipher_default_page_size = $DB_CIPHER_PAGE_SIZE",
                "PRAGMA cipher_memory_security = OFF;")
        }
    }
}
