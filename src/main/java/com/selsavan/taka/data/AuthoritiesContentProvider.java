/*
 * Keeps a single table of authority rows, keyed by name, in a password-protected SQLCipher store.
 * openHelper follows the same steps as the other providers: set the name provider, resolve the
 * file, then build and keep the helper. All reads and writes go to the base class unchanged, and
 * onUpgrade leaves the stored data untouched.
 */
package com.selsavan.taka.data;

import android.content.Context;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.Authorities;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class AuthoritiesContentProvider extends BaseContentProvider {

    public static String AUTHORITY = "com.selsavan.android.authorities";

    private static Class[] sContracts = {Authorities.class};

    /**
     * Gives the database file name; set in openHelper before it is read.
     */
    @Inject
    @Named("cache.authorities.db")
    DbNameProvider mProviderDynamicName;
    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final String[] getSQLiteViews() {
        return new String[0];
    }

    @Override
    public final SQLiteOpenHelper openHelper(Context context) {
        // Sets the name provider from the text13 field of getPalette(), which the next line needs
        // to be non-null.
        AuthoritiesContentProvider_MembersInjector.injectMProviderDynamicName(this, (DbNameProvider) ChartJsonParser.getPalette().text13);
        String dbName = mProviderDynamicName.databaseName(context);
        initDb(context, dbName);
        return mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public final void onCreate(SQLiteDatabase db) {
                // Inserting a name already stored deletes the old row and keeps the new one.
                new TableBuilder(Authorities.class).addConstraint("name","UNIQUE", "REPLACE")
                        .createTable(db);
            }

            // Empty: a version change neither clears nor rebuilds the table, so existing rows stay
            // as they are.
            @Override
            public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
