package com.selsavan.taka.data;

import android.content.Context;

import lib.common.app.provider.BaseContentProvider;
import lib.common.app.provider.BaseOpenHelper;
import lib.common.core.ViewUtils;
import lib.common.di.data.DataComponent;
import lib.common.di.data.DatabaseNameResolver;

import com.selsavan.taka.model.contracts.PubnubConfig;
import com.tjeannin.provigen.helper.TableBuilder;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class PubnubContentProvider extends BaseContentProvider {

    public static Class[] CONTRACTS = new Class[]{
            PubnubConfig.class,
    };
    public DatabaseNameResolver nameProvider;

    @Override
    public Class[] contractClasses() {
        return CONTRACTS;
    }

    @Override
    public SQLiteOpenHelper openHelper(Context context) {
        // Assumes the app component is a DataComponent; any other component type throws
        // ClassCastException. Set again each time a helper is opened.
        nameProvider = ((DataComponent) ViewUtils.getComponent()).databaseNameResolver.get();
        final String openHelperName = nameProvider.getDatabaseName(context);
        prepareDatabase(context, openHelperName);

        // 312 is the schema version. Raising it makes the helper call onUpgrade on databases
        // already on the device.
        databaseHelper = new BaseOpenHelper(getContext(), openHelperName, null, 312) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // UNIQUE with REPLACE on id means inserting an existing id replaces the old row
                // instead of failing.
                new TableBuilder(PubnubConfig.class)
                        .addConstraint("id", "UNIQUE", "REPLACE")
                        .createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The shared upgrade step runs first. The table is then built with the same
                // constraint as in onCreate, so upgraded and fresh databases share one definition.
                PubnubContentProvider.this.upgradeDatabase(db, oldVersion, newVersion);

                new TableBuilder(PubnubConfig.class)
                        .addConstraint("id", "UNIQUE", "REPLACE")
                        .createTable(db);
            }
        };
        return databaseHelper;
    }

    @Override
    public String[] getExtraTables() {
        // Empty: no tables beyond those from the contract classes.
        return new String[] {
        };
    }
}
