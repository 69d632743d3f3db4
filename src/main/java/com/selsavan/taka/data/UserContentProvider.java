/*
 * Serves people data (users, followings, teams, groups, group members and owners, recent users,
 * customer state and trials) from an SQLCipher database through BaseContentProvider. openHelper
 * must run before any query or write: it sets the database-name provider, resolves the name and
 * builds the helper. That helper's onCreate creates the tables, two group_members indexes and four
 * joined views. query sends five specific URIs to those views or to raw SQL and hands every other
 * URI to the base class. insert, update and delete defer to the base class and then notify
 * dependent URIs when rows changed, while getBulkInserter routes User and Group bulk inserts to
 * compiled-statement loops.
 */
package com.selsavan.taka.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.chart.ChartJsonParser;

import com.selsavan.taka.data.sqlitehelpers.DbUtils;
import com.selsavan.taka.data.sqlitehelpers.DomoTableBuilder;
import com.selsavan.taka.model.contracts.CustomerState;
import com.selsavan.taka.model.contracts.CustomerTrial;
import com.selsavan.taka.model.contracts.DailyDomo;
import com.selsavan.taka.model.contracts.Following;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.GroupMember;
import com.selsavan.taka.model.contracts.GroupOwner;
import com.selsavan.taka.model.contracts.HomeNavigationTileView;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.model.contracts.RecentUser;
import com.selsavan.taka.model.contracts.RecentUserAndPeopleView;
import com.selsavan.taka.model.contracts.Team;
import com.selsavan.taka.model.contracts.User;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.tjeannin.provigen.helper.TableBuilder;

import javax.inject.Inject;
import javax.inject.Named;

import app.cache.naming.DbNameProvider;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Content provider whose tables come from the contract classes in sContracts, with custom views,
 * query routing and change notifications added on top of BaseContentProvider.
 */
@Instrumented
public class UserContentProvider extends BaseContentProvider {
  public static String AUTHORITY = "com.selsavan.android.users";
  /**
   * Names of the SQL views created in onCreate; query reads from each one when the matching
   * contract URI is requested.
   */
  private static final String FOLLOWING_VIEW = "following_view";
  private static final String TEAM_VIEW = "team_view";
  private static final String GROUP_MEMBERS_VIEW = "group_members_view";
  private static final String RECENT_USERS_VIEW = "recent_users_veiw";

  /**
   * Nine contract classes handed to the base class through contractClasses;
   * RecentUserAndPeopleView is not among them because its URI is answered from the recent users
   * view in query.
   */
  private static Class[] sContracts = {
      User.class,
      Following.class,
      Team.class,
      Group.class,
      GroupMember.class,
      GroupOwner.class,
      RecentUser.class,
      CustomerState.class,
      CustomerTrial.class
  };

  /**
   * Supplies the database file name; openHelper assigns this field itself before reading it, so it
   * is set even if no injector has run on this instance.
   */
  @Inject
  @Named("cache.people.db")
  DbNameProvider mProviderDynamicName;

  @Override
  public final Class[] contractClasses() {
    return sContracts;
  }

  @Override
  public final String[] getSQLiteViews() {
    // No views are reported here; the four views this provider reads are created directly in
    // onCreate with CREATE VIEW IF NOT EXISTS.
    return new String[0];
  }

  @Override
  public final SQLiteOpenHelper openHelper(Context context) {
    // Sets mProviderDynamicName through the generated injector before the next line reads it;
    // without this the field would still be null whenever injection has not happened.
    UserContentProvider_MembersInjector.injectMProviderDynamicName(this,
        (DbNameProvider) ChartJsonParser.getPalette().text18);
    String dbName = mProviderDynamicName.databaseName(context);
    // initDb receives the same resolved name that the helper below opens.
    initDb(
    context,
    dbName
  );

    // The helper opens the named database with the password from DbUtils at version 378; an
    // existing database with a lower stored version triggers onUpgrade instead of onCreate.
    mSqLiteOpenHelper = new BaseOpenHelper(
        context, dbName,
        DbUtils.Companion.getDbPassword(context),
        null, 378
    ) {
      // Runs for a new database and again after each upgrade; tables are built first, then indexes
      // and views, and the views depend on user, following, team, group_members and recent_users
      // already existing.
      @Override
      public final void onCreate(SQLiteDatabase db) {
        // create tables if they don't exist
        new TableBuilder(User.class)
            .addConstraint("id", "UNIQUE", "IGNORE")
            .createTable(db);

        // DomoTableBuilder takes the constraint and conflict action first and then one or more
        // columns, so one UNIQUE covers the followingId and followerUserId pair and a repeated
        // pair is ignored.
        new DomoTableBuilder(Following.class)
            .addConstraint("UNIQUE", "IGNORE", "followingId", "followerUserId")
            .createTable(db);

        new TableBuilder(Team.class)
            .createTable(db);

        new TableBuilder(Group.class)
            .addConstraint("id", "UNIQUE", "IGNORE")
            .createTable(db);

        // A row without groupId or userId aborts its statement, and a second row for the same
        // group and user pair is ignored.
        new DomoTableBuilder(GroupMember.class)
            .addConstraint("UNIQUE", "IGNORE", "groupId", "userId")
            .addConstraint("NOT NULL", "ABORT", "groupId")
            .addConstraint("NOT NULL", "ABORT", "userId")
            .createTable(db);

        // Uniqueness spans groupId, ownerId and type together, so one owner may hold several types
        // for a group; each of the three columns is required.
        new DomoTableBuilder(GroupOwner.class)
            .addConstraint("UNIQUE", "IGNORE", "groupId", "ownerId", "type")
            .addConstraint("NOT NULL", "ABORT", "groupId")
            .addConstraint("NOT NULL", "ABORT", "ownerId")
            .addConstraint("NOT NULL", "ABORT", "type")
            .createTable(db);

        // recent users
        new TableBuilder(RecentUser.class)
            .addConstraint("userId", "UNIQUE", "IGNORE")
            .createTable(db);

        // create customer table
        new TableBuilder(CustomerState.class)
            .addConstraint("name", "UNIQUE", "REPLACE")
            .createTable(db);

        // create customer_trials table
        new TableBuilder(CustomerTrial.class)
            .addConstraint("id", "UNIQUE", "REPLACE")
            .createTable(db);

        // The database object is tested against the framework SQLiteDatabase type, and only in
        // that case does the statement go through SQLiteInstrumentation; otherwise execSQL runs
        // directly. The cast through Object lets the check compile across the two separate class
        // hierarchies, and the same two-way pattern repeats for every statement below.
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          // Indexes on group_members.groupId and userId serve lookups by group and by member;
          // plain CREATE INDEX fails if an index of that name already exists when onCreate runs.
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE INDEX index_group_id_idx ON group_members(groupId);");
        } else {
          db.execSQL("CREATE INDEX index_group_id_idx ON group_members(groupId);");
        }
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,
              "CREATE INDEX index_group_user_id_idx ON group_members(userId);");
        } else {
          db.execSQL("CREATE INDEX index_group_user_id_idx ON group_members(userId);");
        }
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          // Inner join: only users whose id appears as followingId in following are listed, one
          // row per matching following entry, sorted by displayName.
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS " + FOLLOWING_VIEW + " AS " +
              "SELECT * from user, following WHERE " +
              "id=followingId " +
              "ORDER BY displayName");
        } else {
          db.execSQL("CREATE VIEW IF NOT EXISTS " + FOLLOWING_VIEW + " AS " +
              "SELECT * from user, following WHERE " +
              "id=followingId " +
              "ORDER BY displayName");
        }
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          // Pairs each team row with the user whose id equals relatedId, sorted by relationship
          // and then displayName.
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS " + TEAM_VIEW + " AS " +
              "SELECT * from user, team WHERE " +
              "id=relatedId " +
              "ORDER BY relationship, displayName");
        } else {
          db.execSQL("CREATE VIEW IF NOT EXISTS " + TEAM_VIEW + " AS " +
              "SELECT * from user, team WHERE " +
              "id=relatedId " +
              "ORDER BY relationship, displayName");
        }
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          // Joins member rows to their user with no ordering of its own; callers pass sortOrder
          // through query.
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS " + GROUP_MEMBERS_VIEW + " AS " +
              "SELECT * from user, group_members WHERE " +
              "id=userId");
        } else {
          db.execSQL("CREATE VIEW IF NOT EXISTS " + GROUP_MEMBERS_VIEW + " AS " +
              "SELECT * from user, group_members WHERE " +
              "id=userId");
        }
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
          // Left joins keep every recent_users row even when no user or following row matches,
          // leaving those columns null; a user matched by several following rows yields one row
          // per match.
          SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, "CREATE VIEW IF NOT EXISTS " + RECENT_USERS_VIEW  + " AS " +
              "SELECT * from recent_users" +
              " LEFT JOIN user ON userId=id" +
              " LEFT JOIN following ON followingId=id");
        } else {
          db.execSQL("CREATE VIEW IF NOT EXISTS " + RECENT_USERS_VIEW  + " AS " +
              "SELECT * from recent_users" +
              " LEFT JOIN user ON userId=id" +
              " LEFT JOIN following ON followingId=id");
        }
      } // end onCreate

      @Override
      public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old-version data is cleared before onCreate rebuilds the schema, since onCreate's CREATE
        // INDEX statements fail if the indexes are still present.
        UserContentProvider.this.clearPreviousData(db, oldVersion, newVersion);
        onCreate(db);
      }

    };

    return mSqLiteOpenHelper;
  }

  /**
   * Five URIs are handled here, each producing a cursor; for any other URI cursor stays null and
   * the base class answers. Each handled cursor registers the request URI, so a notifyChange on
   * that URI tells observers to reload.
   */
  @Override
  public final Cursor query(
    Uri uri, String[] projection, String selection, String[] selectionArgs,
    String sortOrder) {
    Cursor cursor = null;
    if (uri.equals(Following.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, FOLLOWING_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      } else {
        cursor = db.query(FOLLOWING_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      }
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
    } else if (uri.equals(Team.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, TEAM_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      } else {
        cursor = db.query(TEAM_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      }
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
    } else if (uri.equals(Team.ORG_CHART_PERSON_SEARCH)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      // For this URI selection is a complete SQL statement rather than a WHERE clause,
      // selectionArgs bind its placeholders, and projection only signals counting.
      String sql = selection;
      // If we're counting, set up an aggregated query instead of the expanded query
      if (projection != null && projection.length > 0) {
        String first = projection[0];
        if (null != first && first.toLowerCase().startsWith("count")) {
          // A first projection entry starting with count in any case rewrites the first "select
          // *": projection {"count(*)"} turns "select * from user where ..." into "select count(*)
          // from user where ...". The pattern is case-sensitive, so an upper-case "SELECT *" is
          // left as it is.
          sql = selection.replaceFirst("select\\s+\\*", "select count(*)");
        }
      }
      // The order by clause is added after any count rewrite, so a non-empty sortOrder also
      // applies to the count statement.
      if (!TextUtils.isEmpty(sortOrder)) {
        sql = unnamed.TextMathUtils.concatThree(sql, " order by ", sortOrder);
      }
      if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
        cursor = SQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) db, sql, selectionArgs);
      } else {
        cursor = db.rawQuery(sql, selectionArgs);
      }
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
    } else if (uri.equals(GroupMember.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, GROUP_MEMBERS_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      } else {
        cursor = db.query(GROUP_MEMBERS_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      }
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
    } else if (uri.equals(RecentUserAndPeopleView.CONTENT_URI)) {
      SQLiteDatabase db = mSqLiteOpenHelper.getReadableDatabase();
      if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
        cursor = SQLiteInstrumentation.query((android.database.sqlite.SQLiteDatabase) (Object) db, RECENT_USERS_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      } else {
        cursor = db.query(RECENT_USERS_VIEW, projection, selection,
            selectionArgs, null, null, sortOrder);
      }
      cursor.setNotificationUri(getContext().getContentResolver(), uri);
    }
    // A null cursor here means none of the five URIs above matched.
    if (cursor != null)
      return cursor;

    return super.query(uri, projection, selection, selectionArgs, sortOrder);
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Notifications go out only when at least one row changed: user, following and recent user
    // changes refresh the recent users view, and recent user changes also refresh the DailyDomo,
    // PageTileView and HomeNavigationTileView URIs.
    int ret = super.update(uri, values, selection, selectionArgs);
    if (ret > 0 && shouldNotifyRecentUsersView(uri)) {
      notifyChange(RecentUserAndPeopleView.CONTENT_URI);
    }
    if (ret > 0 && uri.equals(RecentUser.CONTENT_URI)) {
      notifyChange(DailyDomo.CONTENT_URI);
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);
    }

    return ret;
  }

  @Override
  public final BulkInserter getBulkInserter(Uri uri) {
    // Returns a lambda bound to this provider for the User and Group URIs and null for any other
    // URI; the caller supplies the database and the rows.
    if (User.CONTENT_URI.equals(uri)) {
      return (db, values) -> bulkInsertContacts(UserContentProvider.this, db, values);
    }

    if (Group.CONTENT_URI.equals(uri)) {
      return (db, values) -> bulkInsertGroups(UserContentProvider.this, db, values);
    }

    return null;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    Uri newUri = super.insert(uri, values);
    // parseId reads the id from the last segment of the returned URI; only a non-negative id
    // counts as a successful insert for the notifications below.
    long newId = ContentUris.parseId(newUri);
    if (newId >= 0 && shouldNotifyRecentUsersView(uri)) {
      notifyChange(RecentUserAndPeopleView.CONTENT_URI);
    }
    if (newId >= 0 && uri.equals(RecentUser.CONTENT_URI)) {
      notifyChange(DailyDomo.CONTENT_URI);
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);

    }
    return newUri;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    // Same notification rules as update, applied when at least one row was deleted.
    int ret = super.delete(uri, selection, selectionArgs);
    if (ret > 0 && shouldNotifyRecentUsersView(uri)) {
      notifyChange(RecentUserAndPeopleView.CONTENT_URI);
    }
    if (ret > 0 && uri.equals(RecentUser.CONTENT_URI)) {
      notifyChange(DailyDomo.CONTENT_URI);
      notifyChange(PageTileView.CONTENT_URI);
      notifyChange(HomeNavigationTileView.CONTENT_URI);

    }
    return ret;
  }

  private boolean shouldNotifyRecentUsersView(Uri uri) {
    // True for the User, RecentUser and Following URIs, the tables that the recent users view
    // reads.
    return uri.equals(User.CONTENT_URI) || uri.equals(RecentUser.CONTENT_URI) ||
        uri.equals(Following.CONTENT_URI) || uri.equals(RecentUser.CONTENT_URI);
  }

  /**
   * Static bridges the getBulkInserter lambdas use to reach the private insert loops.
   */
  public static int bulkInsertContacts(UserContentProvider provider, SQLiteDatabase db, ContentValues[] values) {
    return provider.contactsBulkInsert(db, values);
  }

  public static int bulkInsertGroups(UserContentProvider provider, SQLiteDatabase db, ContentValues[] values) {
    return provider.groupsBulkInsert(db, values);
  }

  /**
   * Empty input returns 0 before any statement is compiled. Otherwise one INSERT into user is
   * compiled and its twelve parameters are re-bound for each row, and the return value is
   * values.length, not a count of rows the database actually stored.
   */
  private int contactsBulkInsert(SQLiteDatabase db, ContentValues[] values) {
    if (values.length == 0) {
      return 0;
    }
    final SQLiteStatement insertStatement = db.compileStatement(
        "insert into user(id,avatarKey,displayName,emailAddress,phoneNumber,deskPhoneNumber,title,department,location,active,systemUser,created) values (?,?,?,?,?,?,?,?,?,?,?,?)");
    // Bind positions must match the column order in the SQL string; positions 10 and 11 are bound
    // as booleans and the rest as strings.
    for (ContentValues contentValues : values) {
      bindString(insertStatement, 1, contentValues, "id");
      bindString(insertStatement, 2, contentValues, "avatarKey");
      bindString(insertStatement, 3, contentValues, "displayName");
      bindString(insertStatement, 4, contentValues, "emailAddress");
      bindString(insertStatement, 5, contentValues, "phoneNumber");
      bindString(insertStatement, 6, contentValues, "deskPhoneNumber");
      bindString(insertStatement, 7, contentValues, "title");
      bindString(insertStatement, 8, contentValues, "department");
      bindString(insertStatement, 9, contentValues, "location");
      bindBoolean(insertStatement, 10, contentValues, "active");
      bindBoolean(insertStatement, 11, contentValues, "systemUser");
      bindString(insertStatement, 12, contentValues, "created");
      insertStatement.execute();
    }
    // The compiled statement is closed once, after every row has executed.
    insertStatement.close();
    return values.length;
  }

  /**
   * Same pattern as contactsBulkInsert for groups with seven parameters; memberCount is bound as a
   * string, and active and isDefault as booleans.
   */
  private int groupsBulkInsert(SQLiteDatabase db, ContentValues[] values) {
    if (values.length == 0) {
      return 0;
    }
    final SQLiteStatement insertStatement = db.compileStatement(
        "insert into groups(id,name,type,memberCount,active,isDefault,description) values (?,?,?,?,?,?,?)");
    for (ContentValues contentValues : values) {
      bindString(insertStatement, 1, contentValues, "id");
      bindString(insertStatement, 2, contentValues, "name");
      bindString(insertStatement, 3, contentValues, "type");
      bindString(insertStatement, 4, contentValues, "memberCount");
      bindBoolean(insertStatement, 5, contentValues, "active");
      bindBoolean(insertStatement, 6, contentValues, "isDefault");
      bindString(insertStatement, 7, contentValues, "description");
      insertStatement.execute();
    }
    insertStatement.close();
    return values.length;
  }
}
