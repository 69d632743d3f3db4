/*
 * Provides one shared Room database of template categories, reached through templateCategoryDao
 * and encrypted with SQLCipher when a passphrase is available. getDatabase creates it on first use
 * under the class lock and checks that it opens before returning it. closeDatabase closes it and
 * resets the holder, after which the next getDatabase call rebuilds it, possibly under a new name
 * from the provider.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.taka.data.room.dao.approval.TemplateCategoryDao
import com.selsavan.taka.data.room.entity.approval.TemplateCategory
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * `TemplateCategory` 를 담는 Room DB.
 *
 * fallbackToDestructiveMigration 로 마이그레이션 없이 운영.
 */
@Database(
    entities = [
        TemplateCategory::class
    ],
    version = 378
)
abstract class ApprovalDatabase : RoomDatabase() {

    abstract fun templateCategoryDao(): TemplateCategoryDao

    companion object {
        /**
         * Null until the first getDatabase call and again after closeDatabase; it is only read or
         * written inside the class lock.
         */
        private var INSTANCE: ApprovalDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): ApprovalDatabase {
            synchronized(ApprovalDatabase::class) {
                if (INSTANCE == null) {
                    System.loadLibrary("sqlcipher")
                    val databasePath = context.getDatabasePath(providerDynamicName.databaseName(context))
                    // Because of fallbackToDestructiveMigration, a stored version that needs a
                    // migration that is not registered leads Room to drop and recreate the table,
                    // losing the stored categories instead of failing.
                    var builder = Room.databaseBuilder(
                        context,
                        ApprovalDatabase::class.java,
                        databasePath.absolutePath
                    )
                        .fallbackToDestructiveMigration()

                    // Database encryption via SqlCipher
                    val passphrase = DbUtils.getDbPassword(context)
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
                        // The second open recreates the deleted file empty. If that open also
                        // throws, the exception propagates but INSTANCE stays set, so later calls
                        // return it without this check.
                        if (e.message?.contains("file is not a database") == true) {
                            databasePath.delete()
                            INSTANCE!!.openHelper.writableDatabase.version
                        }
                    }
                }
                return INSTANCE!!
            }
        }

        @JvmStatic
        fun closeDatabase() {
            synchronized(ApprovalDatabase::class) {
                if(INSTANCE != null && INSTANCE!!.isOpen) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }
    }
}
