/*
 * Provides one shared Room database for WidgetOptions rows, created lazily under a lock on the
 * class. On first use it loads SQLCipher and builds the database at a path chosen by the
 * DbNameProvider. When DbUtils returns a non-empty password, the file is opened through SQLCipher.
 * If the first write open reports "file is not a database", the file is deleted and opened again.
 * closeDatabase clears the instance, so the next getDatabase call builds a new one.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.naming.DbNameProvider
import com.selsavan.taka.data.room.dao.WidgetOptionsDao
import com.selsavan.taka.data.room.entity.WidgetOptions
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(entities = [WidgetOptions::class], version = 378)
abstract class WidgetOptionsDatabase: RoomDatabase() {

    abstract fun widgetOptionsDao(): WidgetOptionsDao

    companion object {
        /**
         * Shared by getDatabase and closeDatabase, and only read or written inside the class lock.
         */
        private var instance: WidgetOptionsDatabase? = null
        const val AUTHORITY = "com.selsavan.android.widgetOptions"

        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): WidgetOptionsDatabase {
            return synchronized(WidgetOptionsDatabase::class) {
                if (instance == null) {
                    // The native SQLCipher library has to be loaded before its helper factory
                    // opens the file.
                    System.loadLibrary("sqlcipher")
                    val dbName = providerDynamicName.databaseName(context)
                    val getDatabasePath = context.getDatabasePath(dbName)
                    // With fallbackToDestructiveMigration, a schema version change that has no
                    // migration drops the tables instead of failing.
                    val builder = Room.databaseBuilder(
                        context, WidgetOptionsDatabase::class.java,
                        getDatabasePath.absolutePath
                    ).fallbackToDestructiveMigration()

                    val password = DbUtils.getDbPassword(context)
                    // With an empty password, Room's default helper is used, so no cipher key is
                    // applied.
                    if (password.isNotEmpty()) {
                        builder.openHelperFactory(
                            SupportOpenHelperFactory(password, DbUtils.getDbHook(), false, 378)
                        )
                    }

                    instance = builder.build()

                    try {
                        // get writeable database to trigger password exception if any
                        instance!!.openHelper.writableDatabase.version
                    } catch (ex: SQLiteException) {
                        // Only this message causes the file to be deleted and opened again; other
                        // SQLiteExceptions are caught without a retry.
                        if (ex.message?.contains("file is not a database") == true) {
                            getDatabasePath.delete()
                            // get writeable database to trigger password exception if any
                            instance!!.openHelper.writableDatabase.version
                        }
                    }
                }
                instance!!
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(WidgetOptionsDatabase::class) {
                if (instance != null && instance!!.isOpen) {
                    instance?.close()
                }
                // Cleared even when the database was already closed, so the next getDatabase call
                // always rebuilds it.
                instance = null
            }
        }
    }
}
