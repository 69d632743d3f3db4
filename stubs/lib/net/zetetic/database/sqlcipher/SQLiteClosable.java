// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android), whose classes only work over its own native
// library for Android: here every database is the framework's SQLite (android.database.sqlite), which has no
// encryption, so a password is taken and not applied.
package net.zetetic.database.sqlcipher;

import java.io.Closeable;

public abstract class SQLiteClosable implements Closeable {
    @Override
    public abstract void close();
}
