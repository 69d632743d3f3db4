/*
 * Caches users, followings, teams, groups, their members and owners, and recent users in a single
 * Room database shared across the process. Access goes through getDatabase and closeDatabase,
 * which synchronize on the User2Database class. The first getDatabase builds the database, adds
 * SQLCipher encryption when DbUtils returns a non-empty passphrase, and immediately opens it to
 * check the key. If the key does not match, the file is deleted and a fresh, empty one is created.
 * Schema changes rely on fallbackToDestructiveMigration, so a DB_VERSION bump wipes cached rows
 * instead of migrating them.
 */
package com.selsavan.domoutils.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.domoutils.db.entities.Following2
import com.selsavan.domoutils.db.entities.Group2
import com.selsavan.domoutils.db.entities.GroupMember2
import com.selsavan.domoutils.db.entities.GroupOwner2
import com.selsavan.domoutils.db.entities.RecentUser2
import com.selsavan.domoutils.db.entities.Team2
import com.selsavan.domoutils.db.entities.User2
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import kotlin.jvm.JvmStatic

@Database(entities = [
    User2::class,
    Following2::class,
    Team2::class,
    Group2::class,
    GroupMember2::class,
    GroupOwner2::class,
    RecentUser2::class,
], version = User2Database.DB_VERSION)
abstract class User2Database : RoomDatabase() {
    companion object {
        const val DB_VERSION = 1
        const val DB_NAME = "-domo.caches.user2.db"

        /**
         * Non-null from a successful build until closeDatabase runs; both methods read and write
         * it only while holding the lock.
         */
        private var instance: User2Database? = null

        @JvmStatic
        fun getDatabase(context: Context, databaseName: String): User2Database {
            synchronized(User2Database::class) {
                if (instance == null) {
                    // Must happen before the SQLCipher helper factory is used; reloading on a
                    // later rebuild is harmless.
                    System.loadLibrary("sqlcipher")
                    val builder = Room.databaseBuilder(context, User2Database::class.java, context.getDatabasePath(databaseName).absolutePath)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()

                    // Get / create password if enabled.
                    val passphrase = DbUtils.getDbPassword(context)
                    // No passphrase leaves Room's standard open helper in place, and the file is
                    // then unencrypted.
                    if (passphrase.isNotEmpty()) {
                        builder.openHelperFactory(SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(), false))
                    }
                    instance = builder.build()
                    // Touching the version forces the open, so a key mismatch shows up here.
                    try {
                        instance!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
                        // Recovery applies only to this error text. Other SQLiteExceptions pass
                        // silently, and the instance is returned anyway.
                        if (e.message != null && e.message!!.contains("file is not a database")) {
                            // Database didn't match our current password, rebuild from scratch.
                            context.getDatabasePath(databaseName).delete()
                            // The second open is not guarded, so a repeated failure propagates to
                            // the caller.
                            instance!!.openHelper.writableDatabase.version
                        }
                    }
                }
                // Later calls return this same object, even if they pass a different databaseName.
                return instance as User2Database
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(User2Database::class) {
                if (null != instance && instance!!.isOpen) {
                    instance!!.close()
                }
                // Always reset, so the next getDatabase rebuilds and reads the passphrase again.
                instance = null
            }
        }
    }
}
