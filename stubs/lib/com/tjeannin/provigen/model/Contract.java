// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen.model;

import android.net.Uri;

import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** What a contract interface declares: its table (the last path segment of its content URI) and columns. */
public class Contract {
    private final String table;
    private final Map<String, String> columns = new LinkedHashMap<>();

    public Contract(Class contractClass) {
        Uri contentUri = null;
        Map<String, String> seen = new LinkedHashMap<>();
        for (Field field : contractClass.getFields()) {
            try {
                if (field.isAnnotationPresent(ContentUri.class)) {
                    contentUri = (Uri) field.get(null);
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    String name = (String) field.get(null);
                    // SQLite column names ignore case: a name inherited twice is one column
                    if (seen.put(name.toLowerCase(Locale.ROOT), name) == null) {
                        columns.put(name, column.value());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(contractClass + ": " + field.getName(), e);
            }
        }
        if (contentUri == null) {
            throw new IllegalArgumentException(contractClass + " has no @ContentUri field");
        }
        table = contentUri.getLastPathSegment();
    }

    public String getTable() {
        return table;
    }

    /** Column name to SQLite type, in the order the contract declares them. */
    public Map<String, String> getColumns() {
        return columns;
    }
}
