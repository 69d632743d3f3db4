// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen.helper;

import com.tjeannin.provigen.model.Contract;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Writes the CREATE TABLE statement of a contract: "_id" first, then its columns with their constraints. */
public class TableBuilder {
    private final Contract contract;
    private final Map<String, List<String>> constraints = new LinkedHashMap<>();
    private final List<String> tableConstraints = new ArrayList<>();

    public TableBuilder(Class contractClass) {
        contract = new Contract(contractClass);
    }

    /** For example ("id", "UNIQUE", "IGNORE") makes the column id "UNIQUE ON CONFLICT IGNORE". */
    public TableBuilder addConstraint(String columnName, String constraint, String conflictClause) {
        if (!contract.getColumns().containsKey(columnName)) {
            throw new IllegalArgumentException(contract.getTable() + " has no column " + columnName);
        }
        constraints.computeIfAbsent(columnName, c -> new ArrayList<>()).add(constraint + " ON CONFLICT " + conflictClause);
        return this;
    }

    /**
     * A key over several columns. "_id" stays the row id, so the key is written as a UNIQUE table constraint, which
     * in SQLite is what a PRIMARY KEY on other columns is (neither rejects NULLs).
     */
    public TableBuilder addPrimaryKey(List<String> columnNames, String conflictClause) {
        tableConstraints.add("UNIQUE (" + String.join(", ", columnNames) + ") ON CONFLICT " + conflictClause);
        return this;
    }

    public void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(contract.getTable())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, String> column : contract.getColumns().entrySet()) {
            sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
            for (String constraint : constraints.getOrDefault(column.getKey(), List.of())) {
                sql.append(' ').append(constraint);
            }
        }
        for (String constraint : tableConstraints) {
            sql.append(", ").append(constraint);
        }
        db.execSQL(sql.append(')').toString());
    }
}
