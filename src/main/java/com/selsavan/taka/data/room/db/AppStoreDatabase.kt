/*
 * Keeps one process-wide Room database for app store campaigns, catalog items, apps, deployments,
 * registry state and connectors, and opens it through SQLCipher when a passphrase is available.
 * getDatabase builds it lazily under the class lock and forces a first open to catch an unreadable
 * file. closeDatabase closes and clears it under the same lock, so the next getDatabase call
 * builds a fresh instance.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.taka.data.room.dao.AppStoreDao
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreCampaign
import com.selsavan.taka.data.room.entity.AppStoreCampaignSection
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.data.room.entity.Connector
import com.selsavan.taka.data.room.entity.ConnectorAccount
import com.selsavan.taka.data.room.entity.ConnectorDataProvider
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * App Store 관련 데이터 전용 DB.
 *
 * entity 9개: AppStoreCampaign, AppStoreCampaignSection, AppStoreCatalogItem, AppStoreApp,
 *             AppStoreDeployment, AppStoreRegistryState,
 *             Connector, ConnectorDataProvider, ConnectorAccount.
 */
@Database(
    entities = [
        AppStoreCampaign::class,
        AppStoreCampaignSection::class,
        AppStoreCatalogItem::class,
        AppStoreApp::class,
        Connector::class,
        AppStoreDeployment::class,
        AppStoreRegistryState::class,
        ConnectorDataProvider::class,
        ConnectorAccount::class,
    ],
    version = 378
)
abstract class AppStoreDatabase : RoomDatabase() {

    abstract fun appStoreDao(): AppStoreDao

    companion object {
        private var INSTANCE: AppStoreDatabase? = null

        /**
         * Returns the cached instance whenever one exists, so the context and name provider only
         * matter on the first call after start-up or after closeDatabase. A later call whose
         * provider yields another name still gets the database opened under the first name.
         */
        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): AppStoreDatabase {
            return synchronized(AppStoreDatabase::class) {
                if (INSTANCE == null) {
                    System.loadLibrary("sqlcipher")
                    val databasePath = context.getDatabasePath(providerDynamicName.databaseName(context))
                    var builder = Room.databaseBuilder(
                        context,
                        AppStoreDatabase::class.java,
                        databasePath.absolutePath
                    )
                        .fallbackToDestructiveMigration()

                    // Database encryption via SQLCipher
                    val passphrase = DbUtils.getDbPassword(context)
                    // When a passphrase exists, the SQLCipher factory replaces Room's default open
                    // helper and receives the same number as the schema version above.
                    if (passphrase.isNotEmpty()) {
                        builder = builder.openHelperFactory(
                            SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(),
                                false, 378)
                        )
                    }

                    INSTANCE = builder.build()

                    // Validate DB is not corrupt
                    try {
                        // build() alone does not open the file. Reading the version forces the
                        // open, so an unreadable file fails here rather than in a later DAO query.
                        INSTANCE!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
                        // Only this message triggers deleting the file and opening again, which
                        // creates an empty database. Any other SQLiteException is swallowed and
                        // the built instance is kept.
                        if (e.message?.contains("file is not a database") == true) {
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
            synchronized(AppStoreDatabase::class) {
                if (INSTANCE != null && INSTANCE!!.isOpen) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }
    }
}
