/*
 * Gives the app a single Room database for saved searches, accessed through savedSearchDao and
 * encrypted with SQLCipher when a passphrase is present. getDatabase lazily builds and opens it
 * under the class lock, and recovers from an unreadable file by deleting and recreating it.
 * closeDatabase closes and forgets it, so the next call starts over.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.taka.data.room.dao.SavedSearchDao
import com.selsavan.taka.data.room.entity.SavedSearch
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(
    entities = [
        SavedSearch::class
    ],
    version = 378
)
abstract class SearchDatabase : RoomDatabase() {

    abstract fun savedSearchDao(): SavedSearchDao

    companion object {
        private var INSTANCE: SearchDatabase? = null

        /**
         * The context and provider are used only when no instance is cached; on every other call
         * they are ignored.
         */
        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): SearchDatabase {
            return synchronized(SearchDatabase::class) {
                if (INSTANCE == null) {
                    System.loadLibrary("sqlcipher")
                    val databasePath = context.getDatabasePath(providerDynamicName.databaseName(context))
                    var builder = Room.databaseBuilder(
                        context,
                        SearchDatabase::class.java,
                        databasePath.absolutePath
                    )
                        .fallbackToDestructiveMigration()

                    // Database encryption via SqlCipher
                    val passphrase = DbUtils.getDbPassword(context)
                    // Without a passphrase no factory is set, and Room opens the file with its
                    // default helper.
                    if (passphrase.isNotEmpty()) {
                        builder = builder.openHelperFactory(
                            SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(), false, 378)
                        )
                    }

                    INSTANCE = builder.build()

                    // Validate DB is not corrupt
                    try {
                        INSTANCE!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
                        if (e.message?.contains("file is not a database") == true) {
                            // For a non-matching message nothing is logged or rethrown. If the
                            // reopen after deletion throws, INSTANCE is already set and later
                            // calls will return it.
                            databasePath.delete()
                            INSTANCE!!.openHelper.writableDatabase.version
                        }
                    }
                }
                INSTANCE!!
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(SearchDatabase::class) {
                if(INSTANCE != null && INSTANCE!!.isOpen) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }
    }
}
