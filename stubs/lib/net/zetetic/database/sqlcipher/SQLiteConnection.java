// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): see SQLiteClosable.
package net.zetetic.database.sqlcipher;

import android.os.CancellationSignal;

import java.util.function.BiConsumer;

/** The connection a {@link SQLiteDatabaseHook} is given: statements run on the framework database being opened. */
public final class SQLiteConnection {
    private final BiConsumer<String, Object[]> executor;

    SQLiteConnection(BiConsumer<String, Object[]> executor) {
        this.executor = executor;
    }

    static void runHook(SQLiteDatabaseHook hook, BiConsumer<String, Object[]> executor) {
        if (hook != null) {
            SQLiteConnection connection = new SQLiteConnection(executor);
            hook.preKey(connection);
            hook.postKey(connection);
        }
    }

    public void executeRaw(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        executor.accept(sql, bindArgs == null ? new Object[0] : bindArgs);
    }
}
