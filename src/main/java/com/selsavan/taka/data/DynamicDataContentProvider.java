/*
 * Stores tabular data whose shape arrives with the data: each bulk insert drops and recreates a
 * table named by the first ContentValues, then fills it with the remaining entries. The first
 * entry carries tableName, comma-separated columnNames and columnTypes, and optionally
 * dynamic_table_metadata, columnFormats and cellStyles. Formats and styles each get a sibling
 * table with the same columns holding a single row, and metadata goes into table_metadata keyed by
 * the table name. Queries take the table name from the URI's last path segment and return an empty
 * cursor on SQL errors. openHelper must run before any insert or query, since both depend on
 * mSqLiteOpenHelper.
 */
package com.selsavan.taka.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.model.contracts.DynamicTable;
import com.selsavan.taka.model.contracts.TableMetadata;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.squareup.phrase.Phrase;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import timber.log.Timber;

@Instrumented
public class DynamicDataContentProvider extends BaseContentProvider {

    @Inject
    @Named("cache.dynamic.db")
    DbNameProvider mProviderDynamicName;

    public static String AUTHORITY = "com.selsavan.android.dynamic";

    /**
     * TableMetadata is the only fixed table; data tables are created at run time by
     * dynamicBulkInsert and are not registered here.
     */
    private static Class[] sContracts = new Class[]{TableMetadata.class};

    @NonNull
    @Override
    public final Class[] contractClasses() {
        return sContracts;
    }

    @Override
    public final BulkInserter getBulkInserter(Uri uri) {
        // Every URI gets the same inserter, so all bulk inserts go through dynamicBulkInsert; the
        // target table is chosen by the values, not by the URI.
        return new BulkInserter() {
            @Override
            public int bulkInsert(@NonNull SQLiteDatabase db, ContentValues[] values) {
                return dynamicBulkInsert(db, values);
            }
        };
    }

    @NonNull
    @Override
    public final String[] getSQLiteViews() {
        return new String[]{};
    }

    @Override
    public final SQLiteOpenHelper openHelper(final Context context) {
        // Sets mProviderDynamicName through the injector's static setter with the object from
        // ChartJsonParser.getPalette().text21, cast to DbNameProvider, before its database name is
        // read below.
        DynamicDataContentProvider_MembersInjector.injectMProviderDynamicName(this,
                (DbNameProvider) ChartJsonParser.getPalette().text21);
        final String dbName = mProviderDynamicName.databaseName(context);
        initDb(context, dbName);
        // Version 378; onUpgrade passes both versions to clearPreviousData and then recreates only
        // table_metadata, because data tables are created only by dynamicBulkInsert.
        mSqLiteOpenHelper = new BaseOpenHelper(context, dbName, DbUtils.Companion.getDbPassword(context), null, 378) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                TableBuilder builder = new TableBuilder(TableMetadata.class);
                // A second metadata row with the same uniqueId replaces the first instead of
                // failing.
                builder.addConstraint("uniqueId", "UNIQUE", "REPLACE");
                builder.createTable(database);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                DynamicDataContentProvider.this.clearPreviousData(database, oldVersion, newVersion);
                onCreate(database);
            }
        };
        return mSqLiteOpenHelper;
    }

    /**
     * Treats values[0] as a header describing the table and values[1..] as data rows. It returns
     * values.length, which counts the header too, so a header plus 3 rows returns 4.
     */
    private int dynamicBulkInsert(SQLiteDatabase db, ContentValues[] values) {
        // An empty array returns 0 without touching the database.
        if (values.length == 0) {
            return 0;
        }
        // A header lacking tableName, columnNames or columnTypes throws here, before anything is
        // dropped.
        if (!values[0].containsKey("tableName")) {
            throw new IllegalStateException("Dynamic Tables need to have a dynamic table name...");
        }
        if (!values[0].containsKey("columnNames")) {
            throw new IllegalStateException("Dynamic Tables need to have a the column names defined..");
        }

        if (!values[0].containsKey("columnTypes")) {
            throw new IllegalStateException("Dynamic Tables need to have a the column types defined..");
        }

        StringBuilder tableColumns = new StringBuilder();

        StringBuilder columnNamesString = new StringBuilder();
        StringBuilder valueString = new StringBuilder();


        String tableName = values[0].getAsString("tableName");
        String columnNames = values[0].getAsString("columnNames");
        String columnTypes = values[0].getAsString("columnTypes");
        String metadata = values[0].getAsString("dynamic_table_metadata");
        // Formats and styles are optional; null means their sibling table is neither created nor
        // filled.
        String columnFormats = values[0].containsKey("columnFormats") ? values[0].getAsString("columnFormats") : null;
        String cellStyles = values[0].containsKey("cellStyles") ? values[0].getAsString("cellStyles") : null;

        // The old table, its _formatting and _cell_styles siblings, and its metadata row are
        // removed first, so each bulk insert fully replaces earlier data for this name rather than
        // appending to it.
        deletePreviousTableData(db, tableName);

        // Names and types are paired by index after splitting on commas, so "a,b" with "TEXT,REAL"
        // gives a TEXT and b REAL; a column name cannot itself contain a comma.
        String[] columns = columnNames.split(",");
        String[] types = columnTypes.split(",");
        // start with _id
        tableColumns.append("_id INTEGER PRIMARY KEY, ");

        // Builds three parallel lists in one pass: column definitions, quoted names and ?
        // placeholders. For columns a,b with types TEXT,REAL this yields `_id INTEGER PRIMARY KEY,
        // "a" TEXT,"b" REAL`, then `"a","b"`, then `?,?`.
        for (int i = 0, max = columns.length; i < max; i++) {
            // Single quotes are stripped before quoting, and insertRows strips them the same way
            // when it looks up row values, so both sides use the same name.
            String quotedColumn = quoteIdentifier(columns[i].replace("\'", ""));
            tableColumns.append(quotedColumn).append(" ").append(types[i]);
            columnNamesString.append(quotedColumn);
            valueString.append("?");

            // Separators go only between entries, never after the last one.
            if (i + 1 < max) {
                tableColumns.append(",");
                columnNamesString.append(",");
                valueString.append(",");
            }
        }

        // Only the tables are created here; their rows follow in insertRows, which reuses the same
        // name list and placeholders.
        createNewTables(db, tableName, columnFormats, tableColumns.toString(), metadata, cellStyles);

        insertRows(db, values, tableName, columns, columnNamesString.toString(), valueString.toString(), columnFormats, metadata, cellStyles);

        // Observers of the dynamic table URI extended by this table name are told the data
        // changed.
        notifyChange(Uri.withAppendedPath(DynamicTable.CONTENT_URI, tableName));
        return values.length;
    }

    /**
     * Wraps a name in double quotes and doubles any inner double quote, so my"tab becomes
     * "my""tab". This lets names with spaces or keywords work as SQLite identifiers.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Drops the table and both sibling tables if they exist, then deletes the table_metadata row
     * whose uniqueId equals tableName, passed as a bound argument.
     */
    private void deletePreviousTableData(SQLiteDatabase db, String tableName) {
        String dropTableQuery = Phrase.from("DROP TABLE IF EXISTS {tablename};")
                .put("tablename", quoteIdentifier(tableName)).format().toString();

        // When db is a platform SQLiteDatabase, the statement goes through the instrumentation
        // wrapper; otherwise it runs directly. The same split recurs for every statement in this
        // class.
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, dropTableQuery);
        } else {
            db.execSQL(dropTableQuery);
        }

        String dropTableQueryFormatting = Phrase.from("DROP TABLE IF EXISTS {tablename};")
                .put("tablename", quoteIdentifier(tableName + "_formatting")).format().toString();

        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, dropTableQueryFormatting);
        } else {
            db.execSQL(dropTableQueryFormatting);
        }

        String dropTableQueryCellStyles = Phrase.from("DROP TABLE IF EXISTS {tablename};")
                .put("tablename", quoteIdentifier(tableName + "_cell_styles")).format().toString();

        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, dropTableQueryCellStyles);
        } else {
            db.execSQL(dropTableQueryCellStyles);
        }

        String deleteFromMetadata = Phrase.from("DELETE from {tablename} where {column}=?;")
                .put("tablename", "table_metadata")
                .put("column", "uniqueId")
                .format().toString();

        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, deleteFromMetadata, new Object[]{tableName});
        } else {
            db.execSQL(deleteFromMetadata, new Object[]{tableName});
        }
    }

    /**
     * All three tables share the same column definitions, _id included, so a sibling row lines up
     * with the data table column by column.
     */
    private void createNewTables(SQLiteDatabase db, String tableName, String columnFormats, String tableColumns, String metadata, String cellStyles) {
        String createTableQuery = Phrase.from("CREATE TABLE {tablename} ( {columnnames} );")
                .put("tablename", quoteIdentifier(tableName))
                .put("columnnames", tableColumns)
                .format().toString();
        //execute create table statement
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, createTableQuery);
        } else {
            db.execSQL(createTableQuery);
        }

        // A sibling table is created only when its input was present in the header.
        if (columnFormats != null) {
            String createFormattingQuery = Phrase.from("CREATE TABLE {tablename} ( {columnnames} );")
                    .put("tablename", quoteIdentifier(tableName + "_formatting"))
                    .put("columnnames", tableColumns)
                    .format().toString();
            //execute create formatting table statement
            if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, createFormattingQuery);
            } else {
                db.execSQL(createFormattingQuery);
            }
        }

        if (cellStyles != null) {
            String createCellStylesQuery = Phrase.from("CREATE TABLE {tablename} ( {columnnames} );")
                    .put("tablename", quoteIdentifier(tableName + "_cell_styles"))
                    .put("columnnames", tableColumns)
                    .format().toString();
            //execute create cell styles table statement
            if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, createCellStylesQuery);
            } else {
                db.execSQL(createCellStylesQuery);
            }
        }
    }

    /**
     * Compiles one insert per table and reuses it across rows; columnName and value are the quoted
     * name list and the ? list built in dynamicBulkInsert.
     */
    private void insertRows(SQLiteDatabase db, ContentValues[] values, String tableName, String[] columns, String columnName, String value, String columnFormats, String metadata, String cellStyles) {
        String insertRowsQuery = Phrase.from("INSERT INTO {tablename} ( {columnnames} ) values ( {values} )")
                .put("tablename", quoteIdentifier(tableName))
                .put("columnnames", columnName)
                .put("values", value)
                .format().toString();

        String insertFormattingRowsQuery = Phrase.from("INSERT INTO {tablename} ( {columnnames} ) values ( {values} )")
                .put("tablename", quoteIdentifier(tableName + "_formatting"))
                .put("columnnames", columnName)
                .put("values", value)
                .format().toString();

        String insertCellStylesRowsQuery = Phrase.from("INSERT INTO {tablename} ( {columnnames} ) values ( {values} )")
                .put("tablename", quoteIdentifier(tableName + "_cell_styles"))
                .put("columnnames", columnName)
                .put("values", value)
                .format().toString();

        String insertMetadataQuery = Phrase.from("INSERT INTO {tablename} ( {columnnames} ) values ( {values} )")
                .put("tablename", "table_metadata")
                .put("columnnames", "uniqueId,metadata")
                .put("values", "?,?")
                .format().toString();

        //execute insert rows statement
        SQLiteStatement statement = db.compileStatement(insertRowsQuery);
        //don't insert columns
        for (int i = 1; i < values.length; i++) {
            // For each data row, column j binds to placeholder j + 1 using the value stored under
            // the quote-stripped column name; values[0] is skipped because it is the header.
            ContentValues cv = values[i];
            for (int j = 0; j < columns.length; j++) {
                bindString(statement,j + 1, cv, columns[j].replace("\'", ""));
            }
            // The same compiled statement runs once per row with that row's new bindings.
            statement.execute();
        }
        statement.close();

        if (columnFormats != null) {
            //execute insert formatting row statement
            statement = db.compileStatement(insertFormattingRowsQuery);
            Gson gson = new Gson();
            // columnFormats is parsed as a JSON array, and element j, written back as JSON text,
            // fills column j; get(j) requires at least as many elements as columns.
            JsonArray column = GsonInstrumentation.fromJson(gson, columnFormats, JsonArray.class);
            for (int j = 0; j < columns.length; j++) {
                statement.bindString(j + 1, column.get(j).toString());
            }
            statement.execute();
            statement.close();
        }

        if (cellStyles != null) {
            //execute insert cell styles row statement
            statement = db.compileStatement(insertCellStylesRowsQuery);
            Gson gsonCellStyles = new Gson();
            JsonObject row = GsonInstrumentation.fromJson(gsonCellStyles, cellStyles, JsonObject.class);
            for (int j = 0; j < columns.length; j++) {
                // cellStyles is a JSON object keyed by column index as text ("0", "1", ...), and a
                // column without a key stores an empty string. For example, {"1":{...}} with two
                // columns gives column 0 "" and column 1 the object's JSON.
                if (row.has(Integer.toString(j))) {
                    statement.bindString(j + 1, row.get(Integer.toString(j)).toString());
                } else {
                    statement.bindString(j + 1, "");
                }
            }
            statement.execute();
            statement.close();
        }

        // Metadata is stored only when the header had dynamic_table_metadata, with tableName as
        // its uniqueId so deletePreviousTableData can remove it on the next load.
        if (metadata != null) {
            statement = db.compileStatement(insertMetadataQuery);
            // Add the table name to the metadata
            statement.bindString(1, tableName);
            statement.bindString(2, metadata);
            statement.execute();
            statement.close();
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The last path segment names the table, so a URI ending in sales reads the sales table;
        // the name is quoted the same way as at creation.
        String tableName = uri.getLastPathSegment();
        SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();

        try {
            Cursor c;
            if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
                c = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object)db, quoteIdentifier(tableName), projection, selection, selectionArgs, "", "", sortOrder);
            } else {
                c = db.query(quoteIdentifier(tableName), projection, selection, selectionArgs, "", "", sortOrder);
            }

            // make sure change the notification Uri of the Cursor
            c.setNotificationUri(getContext().getContentResolver(), uri);

            return c;
        } catch (SQLiteException e) {
            Timber.e(e, "sql exception during query");
            // On a caught SQLiteException, the caller gets an empty cursor with no columns instead
            // of an error, and the cursor still watches the URI.
            MatrixCursor c = new MatrixCursor(new String[]{}, 0);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }

    }
}
