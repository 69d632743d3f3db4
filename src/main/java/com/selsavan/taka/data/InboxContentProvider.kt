/*
 * Serves inbox data from an encrypted SQLCipher database. openHelper resolves the database name,
 * prepares the file with initDb, and builds a helper that creates five contract tables plus a
 * joined read-only view. query answers only the exact view URI itself and hands every other URI to
 * BaseContentProvider. openHelper must have run before query, because query reads
 * mSqLiteOpenHelper directly.
 */
package com.selsavan.taka.data

import android.content.Context
import android.database.Cursor
import android.net.Uri

import app.chart.ChartJsonParser

import com.selsavan.taka.data.sqlitehelpers.DbUtils
import com.selsavan.taka.model.contracts.Inbox
import com.selsavan.taka.model.contracts.InboxContent
import com.selsavan.taka.model.contracts.InboxFrom
import com.selsavan.taka.model.contracts.InboxFullView
import com.selsavan.taka.model.contracts.InboxResource
import com.selsavan.taka.model.contracts.InboxResourceParent
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tjeannin.provigen.helper.TableBuilder

import javax.inject.Inject
import javax.inject.Named

import app.cache.naming.DbNameProvider

import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

import kotlin.jvm.JvmField

@Instrumented
class InboxContentProvider : BaseContentProvider() {

    /**
     * Whatever is injected here is replaced inside openHelper by a palette-supplied
     * DbNameProvider, and that replacement is what names the database.
     */
    @Inject
    @field:Named("cache.inbox.db")
    lateinit var providerDynamicName: DbNameProvider

    /**
     * This holds the same five contracts whose tables onCreate builds, so a new table needs an
     * entry in both places.
     */
    override fun contractClasses(): Array<Class<*>> = sContracts

    override fun getSQLiteViews(): Array<String> {
        return arrayOf(INBOX_FULL_VIEW)
    }

    override fun openHelper(context: Context): SQLiteOpenHelper {
        val palDnp = ChartJsonParser.getPalette().text11
        providerDynamicName = palDnp
        val providerDBName = providerDynamicName.databaseName(context)
        // initDb receives the resolved name before the helper exists, so the helper always opens
        // the file that initDb saw.
        initDb(context, providerDBName)
        val providerContext = this.context
        // Encrypted database, version 378 with minimum supported version 378
        mSqLiteOpenHelper = object : SQLiteOpenHelper(providerContext, providerDBName, DbUtils.getDbPassword(context), null, 378, 378, null, null, false) {
            override fun onCreate(database: SQLiteDatabase) {
                // Each table gets a UNIQUE constraint with an IGNORE conflict action on its key
                // column. A second insert with the same key is dropped silently rather than
                // failing or replacing the existing row.
                TableBuilder(Inbox::class.java).addConstraint("id", "UNIQUE", "IGNORE").createTable(database)
                TableBuilder(InboxContent::class.java).addConstraint("contentInboxId", "UNIQUE", "IGNORE").createTable(database)
                TableBuilder(InboxFrom::class.java).addConstraint("fromInboxId", "UNIQUE", "IGNORE").createTable(database)
                TableBuilder(InboxResource::class.java).addConstraint("resourceInboxId", "UNIQUE", "IGNORE").createTable(database)
                TableBuilder(InboxResourceParent::class.java).addConstraint("childResourceId", "UNIQUE", "IGNORE").createTable(database)
                // The three inner joins drop any inbox row that lacks a resource, content or from
                // row. The left join keeps rows with no parent, filling the parent columns with
                // nulls. An inbox id with two resource rows appears twice in the view.
                val createFullViewSQLString = "CREATE VIEW IF NOT EXISTS " +
                        INBOX_FULL_VIEW +
                        " AS SELECT * FROM " +
                        "inbox i " +
                        "INNER JOIN " +
                        "inbox_resource ir " +
                        "ON i.id = ir.resourceInboxId " +
                        "INNER JOIN " +
                        "inbox_content" +
                        " ic ON i.id = ic.contentInboxId " +
                        "INNER JOIN " +
                        "inbox_from" +
                        " ifrom ON i.id = ifrom.fromInboxId " +
                        "LEFT JOIN " +
                        "inbox_resource_parent" +
                        " irp ON ir.resourceId = irp.childResourceId"
                database.execSQL(createFullViewSQLString)
            }

            override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // An upgrade wipes the previous data and then rebuilds the schema through
                // onCreate; nothing is migrated.
                clearPreviousData(database, oldVersion, newVersion)
                onCreate(database)
            }
        }
        return mSqLiteOpenHelper as SQLiteOpenHelper
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        // Only an exact match counts, so a URI with an appended id or query string falls through
        // to super.query.
        if (uri == InboxFullView.CONTENT_URI) {
            val database = mSqLiteOpenHelper.readableDatabase
            cursor = database.query(INBOX_FULL_VIEW, projection, selection, selectionArgs, null, null, sortOrder)
            // Observers notified on the view URI will see this cursor as changed.
            cursor.setNotificationUri(context?.contentResolver, uri)
        }
        // The cursor stays null only when the URI did not match, so the fallback never runs for
        // the view.
        return cursor ?: super.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    companion object {

        /**
         * Declared as a var, so this value can be reassigned at runtime.
         */
        @JvmField
        var AUTHORITY = "com.selsavan.android.inbox"

        internal const val INBOX_FULL_VIEW = "inbox_full_view"

        private val sContracts = arrayOf<Class<*>>(
                Inbox::class.java,
                InboxContent::class.java,
                InboxFrom::class.java,
                InboxResource::class.java,
                InboxResourceParent::class.java)
    }
}
