// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): see SQLiteClosable.
package net.zetetic.database.sqlcipher;

/**
 * Unlike SQLCipher's statement, this lacks executeInsert, simpleQueryForLong and other query
 * methods.
 */
public final class SQLiteStatement extends SQLiteClosable {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }
}
