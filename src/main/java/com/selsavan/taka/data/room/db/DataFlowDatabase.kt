/*
 * Holds data flows and their executions in one shared Room database, exposed through two DAOs and
 * encrypted with SQLCipher when a passphrase is returned. The first getDatabase call loads the
 * native library, builds the database at the path named by the provider, and forces an open to
 * recover from an unreadable file. Each later call returns that same instance until closeDatabase
 * closes it and clears the reference.
 */
package com.selsavan.taka.data.room.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selsavan.taka.data.room.dao.DataFlowDao
import com.selsavan.taka.data.room.dao.DataFlowExecutionDao
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Data Flow 관련 데이터 전용 DB.
 */
@Database(
    entities = [
        DataFlow::class,
        DataFlowExecution::class
    ],
    version = 378
)
abstract class DataFlowDatabase : RoomDatabase() {

    abstract fun dataFlowDao(): DataFlowDao
    abstract fun dataFlowExecutionDao(): DataFlowExecutionDao

    companion object {
        private var INSTANCE: DataFlowDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context, providerDynamicName: DbNameProvider): DataFlowDatabase {
            return synchronized(DataFlowDatabase::class) {
                if (INSTANCE == null) {
                    // Runs again each time the instance is rebuilt after closeDatabase; the
                    // runtime ignores repeated loads of the same library within the process.
                    System.loadLibrary("sqlcipher")
                    val databasePath = context.getDatabasePath(providerDynamicName.databaseName(context))
                    var builder = Room.databaseBuilder(
                        context,
                        DataFlowDatabase::class.java,
                        databasePath.absolutePath
                    )
                        .fallbackToDestructiveMigration()

                    // Database encryption via SQLCipher
                    val passphrase = DbUtils.getDbPassword(context)
                    // An empty passphrase leaves Room's default helper in place. Otherwise the
                    // SQLCipher factory opens the file with the passphrase and the DbUtils hook.
                    if (passphrase.isNotEmpty()) {
                        builder = builder.openHelperFactory(
                            SupportOpenHelperFactory(passphrase, DbUtils.getDbHook(),
                                false, 378)
                        )
                    }

                    INSTANCE = builder.build()

                    // Validate DB is not corrupt
                    try {
                        // Any SQLiteException with a different message is caught and ignored, so
                        // the unverified instance is still cached and returned.
                        INSTANCE!!.openHelper.writableDatabase.version
                    } catch (e: SQLiteException) {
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
            synchronized(DataFlowDatabase::class) {
                // The isOpen check avoids closing an already closed database, and the reference is
                // cleared either way.
                if (INSTANCE != null && INSTANCE!!.isOpen) {
                    INSTANCE?.close()
                }
                INSTANCE = null
            }
        }
    }
}
