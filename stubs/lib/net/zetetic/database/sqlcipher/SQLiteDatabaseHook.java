// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): see SQLiteClosable.
package net.zetetic.database.sqlcipher;

/** Called on each new connection, before and after the key would be applied. */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
