/*
 * Serves notification-settings data from an unencrypted database holding two contract tables and a
 * view that joins them. openHelper takes its database name from the palette's name provider, runs
 * initDb, and builds a helper at version 378. query answers the full-view URI from that view and
 * hands everything else to BaseContentProvider. query relies on openHelper having already set
 * mSqLiteOpenHelper.
 */
package com.selsavan.taka.data

import android.content.Context
import android.database.Cursor
import android.net.Uri

import app.chart.ChartJsonParser

import com.selsavan.taka.model.contracts.NotificationSettingsPreference
import com.selsavan.taka.model.contracts.NotificationSettingsSubscription
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionFullView
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tjeannin.provigen.helper.TableBuilder

import javax.inject.Inject
import javax.inject.Named

import app.cache.naming.DbNameProvider

import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

import kotlin.jvm.JvmField

@Instrumented
class NotificationSettingsContentProvider : BaseContentProvider() {

    /**
     * Overwritten in openHelper, so the injected instance never names the database.
     */
    @Inject
    @field:Named("cache.notificationsettings.db")
    lateinit var providerDynamicName: DbNameProvider

    override fun contractClasses(): Array<Class<*>> = sContracts

    override fun getSQLiteViews(): Array<String> {
        return arrayOf(NOTIFICATION_SETTINGS_FULL_VIEW)
    }

    override fun openHelper(context: Context): SQLiteOpenHelper {
        providerDynamicName = ChartJsonParser.getPalette().text12
        val providerDBName = providerDynamicName.databaseName(context)
        initDb(context, providerDBName)
        val providerContext = this.context
        // Unencrypted database, version 378
        mSqLiteOpenHelper = object : SQLiteOpenHelper(providerContext, providerDBName, null, 378) {
            override fun onCreate(database: SQLiteDatabase) {
                // These tables get no unique constraints, so repeated inserts of the same
                // subscription or preference add extra rows.
                TableBuilder(NotificationSettingsSubscription::class.java).createTable(database)
                TableBuilder(NotificationSettingsPreference::class.java).createTable(database)
                // Every subscription is paired with every preference row that shares its
                // frequency. One subscription matching two preference rows yields two view rows,
                // and a subscription with no matching preference does not appear.
                val createFullViewSQLString = "CREATE VIEW IF NOT EXISTS " +
                        NOTIFICATION_SETTINGS_FULL_VIEW +
                        " AS " +
                                " SELECT * FROM " +
                        "notification_settings_subscription" +
                        " mss INNER JOIN " +
                        "notification_settings_preference" +
                        "  mssp ON " +
                        "mss.frequency = mssp.preferenceFrequency"
                database.execSQL(createFullViewSQLString)
            }

            override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                // The old data is cleared rather than migrated, and onCreate rebuilds the tables;
                // the view survives because of IF NOT EXISTS.
                clearPreviousData(database, oldVersion, newVersion)
                onCreate(database)
            }
        }
        return mSqLiteOpenHelper as SQLiteOpenHelper
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        // Only the exact view URI is matched here; any other form goes to super.query.
        if (uri == NotificationSettingsSubscriptionFullView.CONTENT_URI) {
            val database = mSqLiteOpenHelper.readableDatabase
            cursor = database.query(NOTIFICATION_SETTINGS_FULL_VIEW, projection, selection, selectionArgs, null, null, sortOrder)
            // Observers registered on the view URI are told when this cursor's data changes.
            cursor.setNotificationUri(context?.contentResolver, uri)
        }
        return cursor ?: super.query(uri, projection, selection, selectionArgs, sortOrder)

    }

    companion object {

        @JvmField
        var AUTHORITY = "com.selsavan.android.notificationsettings"

        internal const val NOTIFICATION_SETTINGS_FULL_VIEW = "notification_settings_full_view"

        private val sContracts = arrayOf<Class<*>>(
                NotificationSettingsSubscription::class.java,
                NotificationSettingsPreference::class.java)
    }
}
