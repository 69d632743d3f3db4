/*
 * Gives the base content provider an SQLCipher database with one table, built from the
 * PubnubConfig contract. openHelper resolves the database name through nameProvider and passes it
 * to initDb. It then builds a BaseOpenHelper under that name with the password from DbUtils,
 * stores it in mSqLiteOpenHelper and also returns it.
 */
package com.selsavan.taka.data;

import android.content.Context;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.PubnubConfig;
import com.tjeannin.provigen.helper.TableBuilder;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class PubnubContentProvider extends BaseContentProvider {

    /**
     * The contracts reported by contractClasses; PubnubConfig is also the table that onCreate and
     * onUpgrade build directly.
     */
    public static Class[] CONTRACTS = new Class[]{
            PubnubConfig.class,
    };
    public DbNameProvider nameProvider;

    @Override
    public Class[] contractClasses() {
        return CONTRACTS;
    }

    @Override
    public SQLiteOpenHelper openHelper(Context context) {
        // The push database's name provider (not prefixed with the account). Set again each time a
        // helper is opened.
        nameProvider = ChartJsonParser.getPalette().text8;
        final String openHelperName = nameProvider.databaseName(context);
        initDb(context, openHelperName);

        // 312 is the schema version given to SQLiteOpenHelper; raising it makes an existing
        // database run onUpgrade on its next open.
        mSqLiteOpenHelper = new BaseOpenHelper(getContext(), openHelperName, DbUtils.Companion.getDbPassword(context), null, 312) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // If a row is inserted with an id already in the table, it replaces the old row
                // instead of failing.
                new TableBuilder(PubnubConfig.class)
                        .addConstraint("id", "UNIQUE", "REPLACE")
                        .createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Old data is handled first, with both versions, and then the table is built just
                // as onCreate builds it.
                PubnubContentProvider.this.clearPreviousData(db, oldVersion, newVersion);

                new TableBuilder(PubnubConfig.class)
                        .addConstraint("id", "UNIQUE", "REPLACE")
                        .createTable(db);
            }
        };
        return mSqLiteOpenHelper;
    }

    @Override
    public String[] getSQLiteViews() {
        // Empty: no views over the contract tables.
        return new String[] {
        };
    }
}
