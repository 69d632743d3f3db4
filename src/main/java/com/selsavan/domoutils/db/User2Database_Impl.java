/*
 * Builds and manages the SQLite schema behind a Room database of seven entity tables.
 * createOpenHelper hands a RoomOpenHelper delegate to the platform open-helper factory, and the
 * helper then calls the delegate to create, drop, open, migrate and validate the file. The table
 * list recurs in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. Any schema change must be made in every one of them, and the identity hash
 * stored in room_master_table must be kept in step. Each SQL statement goes through an
 * instrumentation wrapper when the handle is a platform SQLiteDatabase, and runs directly
 * otherwise.
 */
package com.selsavan.domoutils.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.map.AppHelpers;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
@Instrumented
public final class User2Database_Impl extends User2Database {

  // The returned helper does not open the file by itself. The delegate methods run only when a
  // readable or writable database is first requested from it.
  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the file's version
    // to choose between creating, migrating or recreating. The first string passed after the
    // delegate is the identity hash checked against room_master_table on open. The second is a
    // legacy hash that is also accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a new, empty file. Each unique index is created right after its own table, because
      // CREATE INDEX needs the table to exist, and IF NOT EXISTS makes every statement harmless
      // when the object is already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The (Object) cast lets the instanceof test compile against the interface type. Both
        // branches run the identical string, so any edit to a statement must change both copies.
        if (((Object) db instanceof SQLiteDatabase)) {
            // Only the text id is NOT NULL, and it is the primary key. The nineteen columns here
            // must match the nineteen entries expected for user2 in onValidateSchema.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `user2` (`id` TEXT NOT NULL, `avatarKey` TEXT, `displayName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `deskPhoneNumber` TEXT, `title` TEXT, `department` TEXT, `location` TEXT, `active` INTEGER, `systemUser` INTEGER, `followers` INTEGER, `likes` INTEGER, `profileViews` INTEGER, `comments` INTEGER, `invitationsCount` INTEGER, `profileScore` INTEGER, `totalScore` INTEGER, `created` INTEGER, PRIMARY KEY(`id`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `user2` (`id` TEXT NOT NULL, `avatarKey` TEXT, `displayName` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `deskPhoneNumber` TEXT, `title` TEXT, `department` TEXT, `location` TEXT, `active` INTEGER, `systemUser` INTEGER, `followers` INTEGER, `likes` INTEGER, `profileViews` INTEGER, `comments` INTEGER, `invitationsCount` INTEGER, `profileScore` INTEGER, `totalScore` INTEGER, `created` INTEGER, PRIMARY KEY(`id`))");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // The integer key autoincrements, so it never repeats an id. Uniqueness of the
            // follower and following pair comes from the index created next, not from the key.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `following2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `followerUserId` TEXT, `followingId` TEXT, `followerOrder` INTEGER)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `following2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `followerUserId` TEXT, `followingId` TEXT, `followerOrder` INTEGER)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // A second row with the same followerUserId and followingId violates this index.
            // SQLite treats NULLs as distinct, though, so rows with a null in either column can
            // repeat.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_following2_followerUserId_followingId` ON `following2` (`followerUserId`, `followingId`)");
        } else {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_following2_followerUserId_followingId` ON `following2` (`followerUserId`, `followingId`)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // team2 and group2 have only a primary key and no extra index, which matches their
            // empty index sets in onValidateSchema.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `team2` (`id` TEXT NOT NULL, `userId` TEXT, `relationship` INTEGER, `relatedId` TEXT, PRIMARY KEY(`id`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `team2` (`id` TEXT NOT NULL, `userId` TEXT, `relationship` INTEGER, `relatedId` TEXT, PRIMARY KEY(`id`))");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `group2` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `memberCount` INTEGER, `active` INTEGER, `isDefault` INTEGER, `description` TEXT, `rules` TEXT, `isCurrentUserOwner` INTEGER, PRIMARY KEY(`id`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `group2` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `memberCount` INTEGER, `active` INTEGER, `isDefault` INTEGER, `description` TEXT, `rules` TEXT, `isCurrentUserOwner` INTEGER, PRIMARY KEY(`id`))");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // Same pattern as following2: a surrogate integer key, plus a unique index on the
            // groupId and userId pair.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `group_members2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT, `userId` TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `group_members2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT, `userId` TEXT)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_group_members2_groupId_userId` ON `group_members2` (`groupId`, `userId`)");
        } else {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_group_members2_groupId_userId` ON `group_members2` (`groupId`, `userId`)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // Here the autoincrement key is named generatedId, because id is an ordinary nullable
            // text column. Uniqueness is enforced over three columns by the next index.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `group_owners2` (`generatedId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT, `id` TEXT, `type` TEXT, `sortOrder` INTEGER)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `group_owners2` (`generatedId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT, `id` TEXT, `type` TEXT, `sortOrder` INTEGER)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_group_owners2_groupId_id_type` ON `group_owners2` (`groupId`, `id`, `type`)");
        } else {
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_group_owners2_groupId_id_type` ON `group_owners2` (`groupId`, `id`, `type`)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // Keyed by userId, so the table holds at most one row per user. Inserting an existing
            // userId conflicts with the primary key.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `recent_users2` (`userId` TEXT NOT NULL, `pageId` TEXT, `instanceId` TEXT, `read` INTEGER, `sortOrder` INTEGER, PRIMARY KEY(`userId`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `recent_users2` (`userId` TEXT NOT NULL, `pageId` TEXT, `instanceId` TEXT, `read` INTEGER, `sortOrder` INTEGER, PRIMARY KEY(`userId`))");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // room_master_table holds Room's own bookkeeping. It is left out of dropAllTables,
            // clearAllTables and the invalidation tracker.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            // The fixed id 42 and INSERT OR REPLACE keep exactly one row. Its value must equal the
            // identity hash given to RoomOpenHelper, or opening the file fails.
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e93eb2b3a89ed3783e1f5ae2e074d5bf')");
        } else {
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e93eb2b3a89ed3783e1f5ae2e074d5bf')");
        }
      }

      // Used when the file is recreated instead of migrated, after which createAllTables runs
      // again.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the seven entity tables are dropped. SQLite drops a table's indices along with it,
        // and room_master_table survives to be overwritten by createAllTables.
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `user2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `user2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `following2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `following2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `team2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `team2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `group2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `group2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `group_members2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `group_members2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `group_owners2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `group_owners2`");
        }
        if (((Object) db instanceof SQLiteDatabase)) {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `recent_users2`");
        } else {
            db.execSQL("DROP TABLE IF EXISTS `recent_users2`");
        }
        // mCallbacks is read into a local and may be null when no callbacks were registered.
        // Callbacks hear of the destructive migration only after every table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so each callback already finds all tables in
      // place.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open handle in the base-class field that later queries use. It is set before
        // the callbacks so they see an open database.
        mDatabase = db;
        // Sets up invalidation tracking on this connection before any callback runs, so the
        // tracker is ready before callback code touches the database.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes FTS content-sync triggers before migrations run, so migration statements don't
      // fire them while tables are altered.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty, so nothing extra happens after migrations. The schema check in onValidateSchema
      // does not depend on this method.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in the same order as createAllTables and returns at the first mismatch,
      // with a message showing both the expected and the found description. The result is valid
      // only if all seven tables match. An invalid result makes RoomOpenHelper throw instead of
      // opening the file.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 19 equals the column count. Column arguments are name, declared type,
        // not-null flag, position in the primary key (0 means not a key column) and default value.
        // For example, id is "TEXT", true, 1, because it is the only key column, while avatarKey
        // is "TEXT", false, 0.
        final HashMap<String, TableInfo.Column> _columnsUser2 = new HashMap<String, TableInfo.Column>(19);
        _columnsUser2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("avatarKey", new TableInfo.Column("avatarKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("deskPhoneNumber", new TableInfo.Column("deskPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("systemUser", new TableInfo.Column("systemUser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("followers", new TableInfo.Column("followers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("profileViews", new TableInfo.Column("profileViews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("comments", new TableInfo.Column("comments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("invitationsCount", new TableInfo.Column("invitationsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("profileScore", new TableInfo.Column("profileScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("totalScore", new TableInfo.Column("totalScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser2.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the file must have none on user2. An index created
        // by other code would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser2 = new TableInfo("user2", _columnsUser2, _foreignKeysUser2, _indicesUser2);
        // TableInfo.read describes the table as it exists in the file. For a missing table the
        // description has no columns, so it cannot equal the expected one.
        final TableInfo _existingUser2 = TableInfo.read(db, "user2");
        if (!_infoUser2.equals(_existingUser2)) {
          // The message names the entity class. Returning here leaves the remaining tables
          // unchecked.
          return new RoomOpenHelper.ValidationResult(false, "user2(com.selsavan.domoutils.db.entities.User2).\n"
                  + " Expected:\n" + _infoUser2 + "\n"
                  + " Found:\n" + _existingUser2);
        }
        final HashMap<String, TableInfo.Column> _columnsFollowing2 = new HashMap<String, TableInfo.Column>(4);
        // The autoincrement key is checked as INTEGER, not null, key position 1. The AUTOINCREMENT
        // keyword itself is not part of the comparison.
        _columnsFollowing2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowing2.put("followerUserId", new TableInfo.Column("followerUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowing2.put("followingId", new TableInfo.Column("followingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowing2.put("followerOrder", new TableInfo.Column("followerOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowing2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowing2 = new HashSet<TableInfo.Index>(1);
        // The expected index gives its name, unique = true, its columns in order and an ASC sort
        // for each. All of these must match the CREATE INDEX in createAllTables exactly.
        _indicesFollowing2.add(new TableInfo.Index("index_following2_followerUserId_followingId", true, Arrays.asList("followerUserId", "followingId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFollowing2 = new TableInfo("following2", _columnsFollowing2, _foreignKeysFollowing2, _indicesFollowing2);
        final TableInfo _existingFollowing2 = TableInfo.read(db, "following2");
        if (!_infoFollowing2.equals(_existingFollowing2)) {
          return new RoomOpenHelper.ValidationResult(false, "following2(com.selsavan.domoutils.db.entities.Following2).\n"
                  + " Expected:\n" + _infoFollowing2 + "\n"
                  + " Found:\n" + _existingFollowing2);
        }
        // team2 has four columns, with the text id as the sole key column and no index.
        final HashMap<String, TableInfo.Column> _columnsTeam2 = new HashMap<String, TableInfo.Column>(4);
        _columnsTeam2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam2.put("relationship", new TableInfo.Column("relationship", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam2.put("relatedId", new TableInfo.Column("relatedId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam2 = new TableInfo("team2", _columnsTeam2, _foreignKeysTeam2, _indicesTeam2);
        final TableInfo _existingTeam2 = TableInfo.read(db, "team2");
        if (!_infoTeam2.equals(_existingTeam2)) {
          return new RoomOpenHelper.ValidationResult(false, "team2(com.selsavan.domoutils.db.entities.Team2).\n"
                  + " Expected:\n" + _infoTeam2 + "\n"
                  + " Found:\n" + _existingTeam2);
        }
        // group2 has nine columns, and only id is non-null. Its INTEGER columns such as active and
        // isDefault are nullable too.
        final HashMap<String, TableInfo.Column> _columnsGroup2 = new HashMap<String, TableInfo.Column>(9);
        _columnsGroup2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("rules", new TableInfo.Column("rules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup2.put("isCurrentUserOwner", new TableInfo.Column("isCurrentUserOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup2 = new TableInfo("group2", _columnsGroup2, _foreignKeysGroup2, _indicesGroup2);
        final TableInfo _existingGroup2 = TableInfo.read(db, "group2");
        if (!_infoGroup2.equals(_existingGroup2)) {
          return new RoomOpenHelper.ValidationResult(false, "group2(com.selsavan.domoutils.db.entities.Group2).\n"
                  + " Expected:\n" + _infoGroup2 + "\n"
                  + " Found:\n" + _existingGroup2);
        }
        // group_members2 mirrors following2: an integer key at position 1 and two nullable text
        // columns.
        final HashMap<String, TableInfo.Column> _columnsGroupMembers2 = new HashMap<String, TableInfo.Column>(3);
        _columnsGroupMembers2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMembers2 = new HashSet<TableInfo.Index>(1);
        _indicesGroupMembers2.add(new TableInfo.Index("index_group_members2_groupId_userId", true, Arrays.asList("groupId", "userId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupMembers2 = new TableInfo("group_members2", _columnsGroupMembers2, _foreignKeysGroupMembers2, _indicesGroupMembers2);
        final TableInfo _existingGroupMembers2 = TableInfo.read(db, "group_members2");
        if (!_infoGroupMembers2.equals(_existingGroupMembers2)) {
          return new RoomOpenHelper.ValidationResult(false, "group_members2(com.selsavan.domoutils.db.entities.GroupMember2).\n"
                  + " Expected:\n" + _infoGroupMembers2 + "\n"
                  + " Found:\n" + _existingGroupMembers2);
        }
        // generatedId is the key at position 1. The text column named id is nullable and not part
        // of the key.
        final HashMap<String, TableInfo.Column> _columnsGroupOwners2 = new HashMap<String, TableInfo.Column>(5);
        _columnsGroupOwners2.put("generatedId", new TableInfo.Column("generatedId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOwners2.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOwners2.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOwners2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupOwners2.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupOwners2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupOwners2 = new HashSet<TableInfo.Index>(1);
        // The order groupId, id, type must match the column order of the CREATE INDEX statement.
        _indicesGroupOwners2.add(new TableInfo.Index("index_group_owners2_groupId_id_type", true, Arrays.asList("groupId", "id", "type"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoGroupOwners2 = new TableInfo("group_owners2", _columnsGroupOwners2, _foreignKeysGroupOwners2, _indicesGroupOwners2);
        final TableInfo _existingGroupOwners2 = TableInfo.read(db, "group_owners2");
        if (!_infoGroupOwners2.equals(_existingGroupOwners2)) {
          return new RoomOpenHelper.ValidationResult(false, "group_owners2(com.selsavan.domoutils.db.entities.GroupOwner2).\n"
                  + " Expected:\n" + _infoGroupOwners2 + "\n"
                  + " Found:\n" + _existingGroupOwners2);
        }
        // Here userId, not id, is the non-null key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentUsers2 = new HashMap<String, TableInfo.Column>(5);
        _columnsRecentUsers2.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUsers2.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUsers2.put("instanceId", new TableInfo.Column("instanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUsers2.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentUsers2.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentUsers2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentUsers2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentUsers2 = new TableInfo("recent_users2", _columnsRecentUsers2, _foreignKeysRecentUsers2, _indicesRecentUsers2);
        final TableInfo _existingRecentUsers2 = TableInfo.read(db, "recent_users2");
        if (!_infoRecentUsers2.equals(_existingRecentUsers2)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_users2(com.selsavan.domoutils.db.entities.RecentUser2).\n"
                  + " Expected:\n" + _infoRecentUsers2 + "\n"
                  + " Found:\n" + _existingRecentUsers2);
        }
        // Reached only when all seven tables matched. The message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e93eb2b3a89ed3783e1f5ae2e074d5bf", "c2941c2e62db9ad5a421fdddc33d57c4");
    // The context, name and callback come from the configuration, and a null name gives an
    // in-memory database. Passing the RoomOpenHelper as callback is what routes open events to the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete helper. The database object it
    // produces is what the instanceof tests above examine.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table, and no view needs mapping to
    // underlying tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these seven tables are watched for changes. Each name must match a table created
    // in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user2","following2","team2","group2","group_members2","group_owners2","recent_users2");
  }

  // Empties every entity table but keeps the schema and room_master_table, so the identity check
  // still passes on the next open.
  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    // Getting the writable database can itself trigger creation or migration through the delegate
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
        // This method negates the instanceof test and swaps the branches, but the effect matches
        // the other methods: platform databases go through SQLiteInstrumentation. No foreign keys
        // are declared, so the order of the deletes does not matter.
        if (!((Object) _db instanceof SQLiteDatabase)) {
            _db.execSQL("DELETE FROM `user2`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user2`");
        }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `following2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `following2`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `team2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `team2`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `group2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `group2`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `group_members2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `group_members2`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `group_owners2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `group_owners2`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DELETE FROM `recent_users2`");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `recent_users2`");
      }
      // Marked successful only after the last DELETE, so a partial clear is never committed.
      super.setTransactionSuccessful();
    } finally {
      // Inside finally, so the transaction is always closed, committed or rolled back, even when a
      // delete fails.
      super.endTransaction();
      if (!AppHelpers.queryInTransaction(_db, "PRAGMA wal_checkpoint(FULL)")) {
          // VACUUM rebuilds the database file, giving back the pages freed by the deletes.
          if (!((Object) _db instanceof SQLiteDatabase)) {
              _db.execSQL("VACUUM");
          } else {
              SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
          }
      }
    }
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving from any version other than 1 relies on
    // migrations supplied elsewhere or on destructive recreation.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration exists that would need a spec.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No entity column uses a custom type converter, so the map stays empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

}
