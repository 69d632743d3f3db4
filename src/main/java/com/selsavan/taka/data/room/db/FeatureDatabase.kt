/*
 * Caches one Room database of features, encrypted by SQLCipher when a passphrase is available, and
 * permits its queries on the main thread. getDatabase builds it once under the class lock and
 * forces an open so that a file that is not a database gets replaced. closeDatabase closes it and
 * drops the reference, so a later call rebuilds it.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.taka.data.room.dao.FeatureDao
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(
    entities = [
        Feature::class
    ],
    version = FeatureDatabase.FEATURES_DB_VERSION
)
abstract class FeatureDatabase : RoomDatabase() {

    abstract fun featureDao(): FeatureDao

    companion object {
        /**
         * Serves both as the Room schema version and as the number given to the SQLCipher factory,
         * so changing it here keeps the two aligned. A change with no registered migration wipes
         * the table through the destructive fallback.
         */
        const val FEATURES_DB_VERSION = 363
        const val AUTHORITY = "com.selsavan.android.feature2"

        private var INSTANCE: FeatureDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): FeatureDatabase {
            return synchronized(FeatureDatabase::class) {
                if (INSTANCE == null) {
                    System.loadLibrary("sqlcipher")
                    val databasePath = context.getDatabasePath(providerDynamicName.databaseName(context))
                    // allowMainThreadQueries lets featureDao calls run on the UI thread without
                    // Room throwing, so queries made there block that thread while they run.
                    var builder = Room.databaseBuilder(
                        context,
                        FeatureDatabase::class.java,
                        databasePath.absolutePath
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()

                    // Database encryption via SqlCipher
                    val passphrase = DbUtils.getDbPassword(context)
                    if (passphrase.isNotEmpty()) {
                        builder = builder.openHelperFactory(
                            SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(), false, FEATURES_DB_VERSION)
                        )
                    }

                    INSTANCE = builder.build()

                    // Validate DB is not corrupt
                    try {
                        INSTANCE!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
                        // Deleting the file and reopening creates an empty database, so every
                        // stored feature is lost on this path.
                        if (e.message?.contains("file is not a database") == true) {
                            databasePath.delete()
                            // After deleting corrupt file, opening it again will create a new one
                            INSTANCE!!.openHelper.writableDatabase.version
                        }
                    }
                }
                INSTANCE!!
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(FeatureDatabase::class) {
                if (INSTANCE != null && INSTANCE!!.isOpen) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }
    }
}
