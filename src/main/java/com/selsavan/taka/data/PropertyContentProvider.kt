/*
 * Supplies an encrypted SQLite database for Property rows to the provider base class. openHelper
 * looks up the database name, prepares the database file through initDb, fetches the password and
 * builds an open helper whose schema comes from the Property contract. On any version change the
 * old data is cleared and the table is rebuilt, so cached rows do not survive an upgrade.
 */
package com.selsavan.taka.data

import android.content.Context
import com.selsavan.taka.data.sqlitehelpers.DbUtils
import com.selsavan.taka.model.contracts.Property
import com.tjeannin.provigen.helper.TableBuilder
import app.chart.ChartJsonParser
import javax.inject.Inject
import javax.inject.Named
import app.cache.naming.DbNameProvider
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

class PropertyContentProvider : BaseContentProvider() {
    @Inject
    @Named("cache.properties.db")
    internal lateinit var providerDynamicName: DbNameProvider

    override fun openHelper(context: Context): SQLiteOpenHelper {
        providerDynamicName = ChartJsonParser.getPalette().text6 as DbNameProvider
        val databaseName = providerDynamicName.databaseName(context)
        initDb(context, databaseName)
        // The password is forced non-null below, so a null result from DbUtils throws before the
        // helper is built.
        val password = DbUtils.getDbPassword(context)
        mSqLiteOpenHelper = object : BaseOpenHelper(
            context,
            databaseName,
            password!!,
            null,
            378
        ) {
            override fun onCreate(database: SQLiteDatabase) {
                // With the REPLACE conflict clause on the UNIQUE "key" column, inserting a row
                // whose key already exists replaces the stored row instead of failing.
                TableBuilder(Property::class.java)
                    .addConstraint("key", "UNIQUE", "REPLACE")
                    .createTable(database)
            }

            override fun onUpgrade(
                database: SQLiteDatabase,
                oldVersion: Int,
                newVersion: Int,
            ) {
                // Clearing must run before onCreate, so the table is recreated empty under the new
                // schema.
                clearPreviousData(database, oldVersion, newVersion)
                onCreate(database)
            }
        }
        return mSqLiteOpenHelper
    }

    override fun getSQLiteViews(): Array<String?>? = null

    public override fun contractClasses(): Array<Class<*>> = contracts

    companion object {
        @JvmField
        val AUTHORITY: String = "com.selsavan.android.property"
        private val contracts = arrayOf<Class<*>>(
            Property::class.java,
        )
    }
}
