/*
 * Holds one process-wide Room database over five entity tables, built lazily under a class lock.
 * getDatabase opens it by file path and adds the SQLCipher helper factory only when DbUtils
 * returns a non-empty password. It then reads the version to force an open, and deletes and
 * recreates the file if SQLite reports it is not a database. The name argument only matters while
 * no instance exists, so switching databases requires closeDatabase first, which closes the
 * instance and clears it so the next call builds anew.
 */
package com.selsavan.buzz.db

import android.content.Context
import android.database.sqlite.SQLiteException

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.selsavan.buzz.db.dao.Buzz3AccessDao
import com.selsavan.buzz.db.dao.Buzz3ChannelDao
import com.selsavan.buzz.db.dao.Buzz3MessageDao
import com.selsavan.buzz.db.dao.Buzz3OnlineStatusDao
import com.selsavan.buzz.db.dao.Buzz3TypingDao
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.db.entity.Buzz3Typing

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(entities = [Buzz3Channel::class, Buzz3OnlineStatus::class, Buzz3Typing::class, Buzz3Access::class, Buzz3Message::class], version = Buzz3Database.DB_VERSION)
abstract class Buzz3Database : RoomDatabase() {

    abstract fun channelDao(): Buzz3ChannelDao
    abstract fun messageDao(): Buzz3MessageDao
    abstract fun onlineStatusDao(): Buzz3OnlineStatusDao
    abstract fun typingDao(): Buzz3TypingDao
    abstract fun accessDao(): Buzz3AccessDao

    companion object {
        /**
         * With fallbackToDestructiveMigration, raising this drops and recreates the tables instead
         * of migrating the stored rows.
         */
        const val DB_VERSION = 3

        private var instance: Buzz3Database? = null

        /**
         * Suffix that BuzzRepository appends to the per-account prefix to form the full file name.
         */
        const val DB_NAME = "-domo.caches.buzz3.db"

        @JvmStatic
        fun getDatabase(context: Context, databaseName: String): Buzz3Database {
            return synchronized(Buzz3Database::class) {
                // Build the database only once
                if (instance == null) {
                    // The native SQLCipher library has to be loaded before
                    // SupportOpenHelperFactory opens any connection.
                    System.loadLibrary("sqlcipher")

                    val dbFile = context.getDatabasePath(databaseName)

                    val builder = Room.databaseBuilder(context, Buzz3Database::class.java, dbFile.absolutePath)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()

                    // An empty password leaves Room's default unencrypted helper in place.
                    val password = DbUtils.getDbPassword(context)
                    if (password.isNotEmpty()) {
                        builder.openHelperFactory(
                            SupportOpenHelperFactory(
                                password,
                                DbUtils.getDbHook(),
                                false
                            )
                        )
                    }

                    // Building does not open the file; Room opens it on first use, which is why
                    // the probe below is needed.
                    instance = builder.build()

                    // Try to access the database to make sure we can read it.
                    // If we cannot read it, delete it and try to create one instead
                    try {
                        // Reading the version forces the open, keying and schema check, so a bad
                        // key or format fails here rather than in a later DAO call.
                        instance!!.openHelper.writableDatabase.version
                    } catch (exception: SQLiteException) {
                        // Only this message leads to recreation; the retry after deleting is
                        // outside the try and propagates if it fails.
                        if (exception.message?.contains("file is not a database") == true) {
                            // With the file gone, the next open creates an empty schema under the
                            // current password.
                            dbFile.delete()
                            instance!!.openHelper.writableDatabase.version
                        }
                    }
                }
                instance!!
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(Buzz3Database::class) {
                // Closes only if still open; the reference is cleared in both cases.
                if (null != instance && instance!!.isOpen) {
                    instance?.close()
                }
                instance = null
            }
        }
    }
}
