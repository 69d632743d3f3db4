package com.selsavan.taka.data.sqlitehelpers;

import com.tjeannin.provigen.model.Contract;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a contract's table like provigen's TableBuilder, but a constraint can span several
 * columns: addConstraint takes the constraint and its conflict clause first, then the columns.
 * NOT NULL goes on each listed column; any other constraint (UNIQUE) covers the listed columns
 * together, so ("UNIQUE", "IGNORE", "a", "b") drops a row whose pair (a, b) is already stored.
 */
public final class DomoTableBuilder {
    private final Contract mContract;
    private final Map<String, StringBuilder> mColumnConstraints = new HashMap<>();
    private final List<String> mTableConstraints = new ArrayList<>();

    public DomoTableBuilder(Class contractClass) {
        mContract = new Contract(contractClass);
    }

    public DomoTableBuilder addConstraint(String constraint, String conflictClause, String... columns) {
        String clause = constraint + " ON CONFLICT " + conflictClause;
        if ("NOT NULL".equals(constraint)) {
            for (String column : columns) {
                StringBuilder constraints = mColumnConstraints.get(column);
                if (constraints == null) {
                    mColumnConstraints.put(column, constraints = new StringBuilder());
                }
                constraints.append(' ').append(clause);
            }
        } else {
            mTableConstraints.add(constraint + " (" + String.join(", ", columns) + ") ON CONFLICT " + conflictClause);
        }
        return this;
    }

    public void createTable(SQLiteDatabase db) {
        List<String> definitions = new ArrayList<>();
        definitions.add("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, String> column : mContract.getColumns().entrySet()) {
            StringBuilder constraints = mColumnConstraints.get(column.getKey());
            definitions.add(column.getKey() + " " + column.getValue() + (constraints == null ? "" : constraints));
        }
        definitions.addAll(mTableConstraints);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + mContract.getTable() + " (" + String.join(", ", definitions) + ")");
    }
}
