package com.selsavan.taka.data.sqlitehelpers

import android.content.Context
import android.preference.PreferenceManager
import com.selsavan.domoutils.KeyStoreUtils
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class DbUtils {

    companion object {
        private const val DB_SECRET_KEY: String = "db_encrypted_key"

        @JvmStatic
        fun getDbHook(): SQLiteDatabaseHook {
            return object : SQLiteDatabaseHook {
                override fun preKey(connection: SQLiteConnection?) {
                    // set required cipher options before key is added to db
                    for (pragma in getSecurityPragmas()) {
                        connection?.executeRaw(pragma, null, null)
                    }
                }

                override fun postKey(connection: SQLiteConnection?) {
                }
            }
        }

        @JvmStatic
        fun getDbPassword(context: Context): ByteArray {
            val settings = PreferenceManager.getDefaultSharedPreferences(context)
            // The account name selects which encryptDB<accountName> flag in instance.prefs is
            // read; a missing flag or a null name leaves encryption off.
            val accountName = settings.getString("accountName", "")
            val preferences = context.getSharedPreferences("instance.prefs", Context.MODE_PRIVATE)

            var encryptDb = false

            if (accountName != null) {
                encryptDb = preferences.getBoolean("encryptDB$accountName", false)
            }

            if (encryptDb) {
                return try {
                    // A missing or empty stored secret, or a NullPointerException while reading
                    // it, leads to a fresh 20-byte random secret being generated, stored and
                    // returned.
                    var dbPassword = KeyStoreUtils.retrieveSecret(context, DB_SECRET_KEY)
                    if (dbPassword == null || dbPassword.isEmpty()) {
                        dbPassword = createNewDbPassword(context)
                    }
                    dbPassword
                } catch (e: NullPointerException) {
                    createNewDbPassword(context)
                }
            } else {
                // With the flag off, the key is a zero-length array.
                return ByteArray(0)
            }
        }

        private fun createNewDbPassword(context: Context): ByteArray {
            val dbPassword = KeyStoreUtils.getRandomBytes(20)
            KeyStoreUtils.storeSecret(context, DB_SECRET_KEY, dbPassword)
            return dbPassword
        }

        @JvmStatic
        fun getSecurityPragmas(): Array<String> =
            arrayOf(
                "PRAGMA cipher_default_compatibility = 3",
                "PRAGMA cipher_default_page_size = 2048",
                "PRAGMA cipher_memory_security = OFF;"
            )
    }
}
