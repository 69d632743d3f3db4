/*
 * Holds CustomerState2 and CustomerTrial2 rows in one process-wide Room database, encrypted with
 * SQLCipher only when DbUtils returns a non-empty passphrase. getDatabase builds the instance once
 * under a class-level lock. It then forces the file open, so a file that does not match the
 * current key is deleted and recreated empty. closeDatabase closes the instance and clears the
 * cache, so the next getDatabase builds anew with whatever passphrase DbUtils gives then. Once
 * built, the cached instance is returned for any databaseName, so only the name from the first
 * call after a close takes effect.
 */
package com.selsavan.domoutils.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.domoutils.db.entities.CustomerState2
import com.selsavan.domoutils.db.entities.CustomerTrial2
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import kotlin.jvm.JvmStatic

@Database(
    entities = [
        CustomerState2::class,
        CustomerTrial2::class,
    ], version = Customer2Database.DB_VERSION
)
abstract class Customer2Database : RoomDatabase() {
    companion object {
        const val DB_VERSION = 1
        const val DB_NAME = "-domo.caches.customer2.db"

        /**
         * Guarded by the class lock in both methods; null means the next getDatabase must build.
         */
        private var instance: Customer2Database? = null

        @JvmStatic
        fun getDatabase(context: Context, databaseName: String): Customer2Database {
            synchronized(Customer2Database::class) {
                if (instance == null) {
                    // The native library has to be loaded before SupportOpenHelperFactory opens
                    // anything, and it is loaded again on each rebuild after closeDatabase.
                    System.loadLibrary("sqlcipher")
                    val builder = Room.databaseBuilder(context, Customer2Database::class.java, context.getDatabasePath(databaseName).absolutePath)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()

                    // Get / create password if enabled.
                    val passphrase = DbUtils.getDbPassword(context)
                    // An empty array means encryption is off; the builder then keeps Room's
                    // default helper and the file stays plain SQLite.
                    if (passphrase.isNotEmpty()) {
                        builder.openHelperFactory(SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(), false))
                    }
                    instance = builder.build()
                    // Reading the version opens the file now, so a wrong key fails inside this
                    // lock instead of at the first query.
                    try {
                        instance!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
                        // Only this message leads to deleting the file. Any other SQLiteException
                        // is caught and ignored, and the unopened instance is still returned.
                        if (e.message != null && e.message!!.contains("file is not a database")) {
                            // Database didn't match our current password, rebuild from scratch.
                            context.getDatabasePath(databaseName).delete()
                            // The retry is outside the try, so if it fails too, the exception
                            // reaches the caller.
                            instance!!.openHelper.writableDatabase.version
                        }
                    }
                }
                return instance as Customer2Database

            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(Customer2Database::class) {
                if (null != instance && instance!!.isOpen) {
                    instance!!.close()
                }
                // Cleared even when the instance was already closed, so a closed instance is never
                // handed out again.
                instance = null
            }
        }
    }
}
