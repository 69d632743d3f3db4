// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen;

/**
 * A contract: an interface whose String constants annotated with {@link com.tjeannin.provigen.annotation.Column}
 * name the columns of one table, and whose {@link com.tjeannin.provigen.annotation.ContentUri} field is the table's
 * URI (its last path segment is the table name). Every table also has an "_id" row id.
 */
public interface ProviGenBaseContract {
}
