/*
 * Serves the page, home tile, page stats, parent lookup and data app tables from one encrypted
 * SQLite database. The database file name comes from an injected DbNameProvider. openHelper must
 * run before any query: it sets that provider, calls initDb and stores the helper whose onCreate
 * builds the tables and the two joined views, and every later query reads through that stored
 * helper. Writes go to the base provider. A write to the page or home tile URI that changed
 * something also notifies both view URIs, so observers of the views hear of changes to the tables
 * beneath them. Queries for the two views, page stats and parent lookup run here, and any other
 * URI falls back to the base query.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.cache.naming.DbNameProvider;
import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.DataApp;
import com.selsavan.taka.model.contracts.DataAppSubscription;
import com.selsavan.taka.model.contracts.HomeNavigationTileView;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.Page;
import com.selsavan.taka.model.contracts.PageParentLookup;
import com.selsavan.taka.model.contracts.PageStat;
import com.selsavan.taka.model.contracts.PageTileView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * Every database call below picks its route from the runtime type of the database object: it goes
 * either straight to the SQLCipher database or through SQLiteInstrumentation, and both routes run
 * the same SQL.
 */
@Instrumented
public class PageContentProvider extends BaseContentProvider {

  public static String AUTHORITY = "com.selsavan.android.page";

  /**
   * Names of the views created in onCreate; query maps the view contract URIs onto these names.
   */
  private static final String PAGE_TILE_VIEW = "page_tile_view";
  private static final String HOME_NAVIGATION_TILE_VIEW = "home_navigation_tile_view";

  /**
   * Contract classes handed to the base provider through contractClasses; each of the six gets its
   * own table in onCreate.
   */
  private static Class[] sContracts =
      new Class[]{
          Page.class, HomeTile.class, PageStat.class, PageParentLookup.class, DataApp.class,
          DataAppSubscription.class
      };

  @Override
  public Class[] contractClasses() {
    return sContracts;
  }

  @Override
  public String[] getSQLiteViews() {
    // Reports the views created in onCreate to the base provider.
    return new String[]{PAGE_TILE_VIEW, HOME_NAVIGATION_TILE_VIEW, PAGE_TILE_VIEW};
  }

  /**
   * Supplies the database file name; the cache.db qualifier keeps it apart from the
   * cache.projects.db binding used by the projects provider.
   */
  @Inject
  @Named("cache.db")
  DbNameProvider mProviderDynamicName;

  @Override
  public SQLiteOpenHelper openHelper(Context context) {
    // Assigns the field through the injector's static setter, using
    // ChartJsonParser.getPalette().text10 cast to DbNameProvider; this has to happen before the
    // next line, which dereferences the field.
    PageContentProvider_MembersInjector.injectMProviderDynamicName(this,
        (DbNameProvider) ChartJsonParser.getPalette().text10);
    String databaseName = mProviderDynamicName.databaseName(context);

    initDb(context, databaseName);

    // The helper is kept in mSqLiteOpenHelper, which query reads later, and is also returned; its
    // password comes from DbUtils, so the SQLCipher file is opened with it.
    mSqLiteOpenHelper = new BaseOpenHelper(context, databaseName, DbUtils.Companion.getDbPassword(context),
        null, 378) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        // UNIQUE on id with IGNORE: inserting a page whose id is already stored keeps the old row
        // and drops the new one without an error.
        new TableBuilder(Page.class)
            .addConstraint("id", "UNIQUE", "IGNORE")
            .createTable(db);

        new TableBuilder(HomeTile.class)
            .addConstraint("tileId", "UNIQUE", "IGNORE")
            .createTable(db);

        // The arguments read as constraint, conflict clause, then columns: a second stats row for
        // the same page and user pair is dropped, and an insert missing pageId or userId is
        // aborted.
        new DomoTableBuilder(PageStat.class)
            .addConstraint("UNIQUE", "IGNORE", "pageId", "userId")
            .addConstraint("NOT NULL", "ABORT", "pageId")
            .addConstraint("NOT NULL", "ABORT", "userId")
            .createTable(db);

        new DomoTableBuilder(PageParentLookup.class)
            .addConstraint("UNIQUE", "IGNORE", "pageId", "parentId")
            .addConstraint("NOT NULL", "ABORT", "pageId")
            .addConstraint("NOT NULL", "ABORT", "parentId")
            .createTable(db);

        // Unlike the other tables, a duplicate dataAppId uses REPLACE, so the newer row overwrites
        // the stored one.
        new TableBuilder(DataApp.class)
            .addConstraint("dataAppId", "UNIQUE", "REPLACE")
            .createTable(db);

        new DomoTableBuilder(DataAppSubscription.class)
            .addConstraint("UNIQUE", "IGNORE", "dataAppId", "userId")
            .addConstraint("NOT NULL", "ABORT", "dataAppId")
            .addConstraint("NOT NULL", "ABORT", "userId")
            .createTable(db);

        // New Relic only instruments the framework database type
        boolean isInstrumented = (Object) db instanceof android.database.sqlite.SQLiteDatabase;
        // The cast through Object is needed because Java rejects instanceof between the unrelated
        // SQLCipher and framework classes; the result is reused for both views.
        if (!isInstrumented) {
          // Each page is joined to its parent rows and its home tile; LEFT JOIN keeps pages with
          // neither, and a page with two parents yields two rows.
          db.execSQL("CREATE VIEW IF NOT EXISTS " + PAGE_TILE_VIEW
              + " AS SELECT * FROM page LEFT JOIN page_parent ON page.id=page_parent.pageId LEFT JOIN home_tiles ON id=tileId");
        } else {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE VIEW IF NOT EXISTS " + PAGE_TILE_VIEW
                  + " AS SELECT * FROM page LEFT JOIN page_parent ON page.id=page_parent.pageId LEFT JOIN home_tiles ON id=tileId");
        }

        if (!isInstrumented) {
          // Starts from home_tiles, so a tile with no page of matching id still appears, with its
          // page columns null.
          db.execSQL("CREATE VIEW IF NOT EXISTS " + HOME_NAVIGATION_TILE_VIEW
              + " AS SELECT * FROM home_tiles LEFT JOIN page ON id=tileId");
        } else {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE VIEW IF NOT EXISTS " + HOME_NAVIGATION_TILE_VIEW
                  + " AS SELECT * FROM home_tiles LEFT JOIN page ON id=tileId");
        }
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the base provider's clearPreviousData and then onCreate; IF NOT EXISTS on the views
        // keeps their creation from failing if they already exist.
        PageContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
        onCreate(db);
      }
    };
    return mSqLiteOpenHelper;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Only page and home tile deletes notify the views, and only when at least one row was
    // removed.
    int rowsAffected = super.delete(uri, selection, selectionArgs);
    if (rowsAffected > 0 && (uri.equals(Page.CONTENT_URI)
        || uri.equals(HomeTile.CONTENT_URI)
    )) {
      // Also notify the views built on these tables
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);
    }
    return rowsAffected;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Uri inserted = super.insert(uri, values);
    // parseId reads the numeric last segment of the returned URI; a negative id is taken as no
    // insert and sends no view notice.
    if (ContentUris.parseId(inserted) >= 0 && (uri.equals(Page.CONTENT_URI)
        || uri.equals(HomeTile.CONTENT_URI)
    )) {
      // Also notify the views built on these tables
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);
    }
    return inserted;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Same rule as delete: an update that touched zero rows sends no view notice.
    int rowsAffected = super.update(uri, values, selection, selectionArgs);
    if (rowsAffected > 0 && (uri.equals(Page.CONTENT_URI)
        || uri.equals(HomeTile.CONTENT_URI)
    )) {
      // Also notify the views built on these tables
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);
    }
    return rowsAffected;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    // Stays null when the URI matches none of the four cases below, which sends the call to the
    // base query at the end.
    Cursor cursor = null;

    Context context = getContext();
    // Each branch queries its view or table by name with no grouping, then sets the cursor's
    // notification URI to the requested URI so the cursor is told of notifyChange calls on it,
    // such as the ones sent after page writes.
    if (uri.equals(HomeNavigationTileView.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
        cursor = db.query(HOME_NAVIGATION_TILE_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      } else {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db,
            HOME_NAVIGATION_TILE_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      }
      cursor.setNotificationUri(context.getContentResolver(), uri);
    } else if (uri.equals(PageStat.CONTENT_URI)) {
      // Page stats are read from user_page_stats here rather than through the base query.
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
        cursor = db.query("user_page_stats",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      } else {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db,
            "user_page_stats",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      }
      cursor.setNotificationUri(context.getContentResolver(), uri);
    } else if (uri.equals(PageParentLookup.CONTENT_URI)) {
      // Parent lookups read page_parent, the table that is also joined into the page tile view.
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
        cursor = db.query("page_parent",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      } else {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db,
            "page_parent",
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      }
      cursor.setNotificationUri(context.getContentResolver(), uri);
    } else if (uri.equals(PageTileView.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
        cursor = db.query(PAGE_TILE_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      } else {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db,
            PAGE_TILE_VIEW,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);
      }
      cursor.setNotificationUri(context.getContentResolver(), uri);
    }

    if (cursor != null) {
      return cursor;
    } else {
      return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
  }
}
