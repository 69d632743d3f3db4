/*
 * Serves Value and BundleValue rows from an SQLCipher database through BaseContentProvider, adding
 * only the database name, password, version and table definitions. openHelper sets the name
 * provider, resolves the name, runs initDb and builds a helper whose onCreate creates both tables.
 * All reads and writes go through the base class.
 */
package com.selsavan.taka.data;

import android.content.Context;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.BundleValue;
import com.selsavan.taka.model.contracts.Value;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class ValueContentProvider extends BaseContentProvider {

  public static String AUTHORITY = "com.selsavan.android.values";

  /**
   * Two contract classes handed to the base class through contractClasses.
   */
  private static Class[] sContracts = {
      BundleValue.class,
      Value.class
  };

  @Inject
  @Named("cache.value.db")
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

    // Sets the field before the next line reads it, so openHelper works even if no injector has
    // run.
    ValueContentProvider_MembersInjector.injectMProviderDynamicName(this,
        (DbNameProvider) ChartJsonParser.getPalette().text7);

    String dbName = mProviderDynamicName.databaseName(context);
    initDb(
        context,
        dbName
    );

    // Version 378 is passed to the helper; a database stored at a lower version goes through
    // onUpgrade.
    mSqLiteOpenHelper = new BaseOpenHelper(context, dbName,
        DbUtils.Companion.getDbPassword(context), null, 378) {
      // Value keeps one row per entryName, with a later insert for the same entryName replacing
      // the earlier row; BundleValue gets no added constraint.
      @Override
      public final void onCreate(SQLiteDatabase db) {
        // create tables if they don't exist
          new TableBuilder(Value.class)
              .addConstraint("entryName", "UNIQUE", "REPLACE")
              .createTable(db);

            new TableBuilder(BundleValue.class)
              .createTable(db);

      }

      @Override
      public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Clears old-version data first, then recreates both tables through onCreate.
        ValueContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
        onCreate(db);
      }

    };

    return mSqLiteOpenHelper;
  }
}
