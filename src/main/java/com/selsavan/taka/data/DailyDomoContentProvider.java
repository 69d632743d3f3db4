/*
 * Holds the DailyDomo table in its own SQLCipher database, with no views. openHelper sets the name
 * provider, derives the file name, runs initDb, then opens the helper with the DbUtils password at
 * version 378. An upgrade hands both versions to clearPreviousData and then rebuilds the table
 * with onCreate.
 */
package com.selsavan.taka.data;

import android.content.Context;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.DailyDomo;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class DailyDomoContentProvider extends BaseContentProvider {

    public static String AUTHORITY = "com.selsavan.android.dailydomo";

    private static final Class[] sContracts = {
        DailyDomo.class
    };

    @Inject
    @Named("cache.dailydomo.db")
    DbNameProvider mProviderDynamicName;

    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final String[] getSQLiteViews() {
        // An empty array: this provider defines no views.
        return new String[0];
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // Must precede databaseName() below, which reads this field.
        DailyDomoContentProvider_MembersInjector.injectMProviderDynamicName(this,
            (DbNameProvider) ChartJsonParser.getPalette().text19);

        String dbFileName = mProviderDynamicName.databaseName(context);
        initDb(context, dbFileName);

        mSqLiteOpenHelper = new BaseOpenHelper(
            context,
            dbFileName,
            DbUtils.Companion.getDbPassword(context),
            null,
            378
        ) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // UNIQUE IGNORE on id: inserting an existing id is skipped and the first stored
                // row is kept.
                new TableBuilder(DailyDomo.class).addConstraint("id", "UNIQUE", "IGNORE").createTable(db);
            }

            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DailyDomoContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
                onCreate(db);
            }
        };
        return mSqLiteOpenHelper;
    }
}
