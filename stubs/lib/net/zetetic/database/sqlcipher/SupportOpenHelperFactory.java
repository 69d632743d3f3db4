// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): see SQLiteClosable.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's open helper factory: the framework's helper, with the hook run on each new connection. A file older than
 * minimumSupportedVersion is emptied and created anew instead of upgraded.
 */
public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SQLiteDatabaseHook hook;
    private final int minimumSupportedVersion;

    /** Room itself sets write-ahead logging on the helper it gets. */
    public SupportOpenHelperFactory(byte[] password, SQLiteDatabaseHook hook, boolean enableWriteAheadLogging) {
        this(password, hook, enableWriteAheadLogging, 0);
    }

    public SupportOpenHelperFactory(byte[] password, SQLiteDatabaseHook hook, boolean enableWriteAheadLogging,
                                    int minimumSupportedVersion) {
        this.hook = hook;
        this.minimumSupportedVersion = minimumSupportedVersion;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        SupportSQLiteOpenHelper.Callback hooked = new SupportSQLiteOpenHelper.Callback(callback.version) {
            @Override
            public void onConfigure(SupportSQLiteDatabase db) {
                SQLiteConnection.runHook(hook, db::execSQL);
                callback.onConfigure(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Below minimumSupportedVersion, SQLCipher's helper deletes the database file and
                // opens a new one; this stub keeps the file and drops its tables and views on the
                // open connection before calling onCreate.
                if (oldVersion >= minimumSupportedVersion) {
                    callback.onUpgrade(db, oldVersion, newVersion);
                    return;
                }
                List<String> drops = new ArrayList<>();
                try (Cursor c = db.query("SELECT type, name FROM sqlite_master WHERE type IN ('table', 'view')"
                        + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'")) {
                    while (c.moveToNext()) {
                        drops.add("DROP " + c.getString(0) + " IF EXISTS `" + c.getString(1) + "`");
                    }
                }
                for (String drop : drops) {
                    db.execSQL(drop);
                }
                callback.onCreate(db);
            }

            @Override
            public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                callback.onOpen(db);
            }

            @Override
            public void onCorruption(SupportSQLiteDatabase db) {
                callback.onCorruption(db);
            }
        };
        return new FrameworkSQLiteOpenHelperFactory().create(
                new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, hooked,
                        configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery));
    }
}
