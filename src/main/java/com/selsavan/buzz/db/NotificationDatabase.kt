/*
 * Provides one process-wide Room database of push notification rows, encrypted through SQLCipher
 * when a passphrase is available. getDatabase builds and opens the instance under a class-level
 * lock on first use and hands back the same instance afterwards. closeDatabase closes it and
 * clears the reference, so the next getDatabase builds again and asks DbUtils for the passphrase
 * again. Both methods lock the same class object, so a close and a build never interleave.
 */
package com.selsavan.buzz.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.buzz.db.dao.Buzz3NotificationDao
import com.selsavan.buzz.db.entity.Buzz3Notification
import java.io.File
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(entities = [Buzz3Notification::class], version = 3)
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun notificationDao(): Buzz3NotificationDao

    companion object {
        /**
         * Shared instance: null before the first getDatabase and after closeDatabase, and assigned
         * only inside the class lock.
         */
        private var INSTANCE: NotificationDatabase? = null

        @JvmStatic
        fun closeDatabase() {
            synchronized(NotificationDatabase::class) {
                // Only an instance that is still open gets closed, but the reference is cleared
                // either way.
                if (INSTANCE?.isOpen == true) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }

        @JvmStatic
        fun getDatabase(context: Context, databaseName: String): NotificationDatabase {
            synchronized(NotificationDatabase::class) {
                // Only the first call builds. Later calls return the existing instance even when
                // they pass a different databaseName.
                if (INSTANCE == null) {

                    // Loads the native SQLCipher library before any encrypted open helper is
                    // created.
                    System.loadLibrary("sqlcipher")

                    val dbPath = context.getDatabasePath(databaseName).absolutePath
                    // Queries may run on the main thread. A schema version change with no
                    // migration drops and recreates the tables instead of failing.
                    val builder =
                        Room.databaseBuilder(
                            context,
                            NotificationDatabase::class.java,
                            dbPath
                        ).allowMainThreadQueries().fallbackToDestructiveMigration()

                    val passphrase =
                        DbUtils.getDbPassword(context)

                    // Encrypt the database only when a password is available
                    if (passphrase.isNotEmpty()) {
                        builder.openHelperFactory(
                            SupportOpenHelperFactory(
                                passphrase,
                                DbUtils.getDbHook(),
                                false
                            ))
                    }

                    INSTANCE = builder.build()

                    // Open the database now so an unreadable file is detected and recreated
                    try {
                        // Reading the version forces the file to open now rather than on the first
                        // query.
                        INSTANCE!!.openHelper.writableDatabase.version
                    }
                    catch (e: SQLiteException){
                        // SQLite reports this message when the existing file cannot be read as a
                        // database, for example one written with a different passphrase. The file
                        // is deleted and opened again, so an empty database is created and the old
                        // rows are lost.
                        if(e.message != null && e.message!!.contains("file is not a database")){
                            val db = File(dbPath)
                            db.delete()
                            INSTANCE!!.openHelper.writableDatabase.version
                        } else {
                            // Any other error closes and drops the half-built instance before
                            // rethrowing, so the next call attempts a full build.
                            INSTANCE!!.close()
                            INSTANCE = null
                            throw e
                        }
                    }


                }
            }

            return INSTANCE!!
        }
    }
}
