// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a contract constant as a column name; the value is its SQLite type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();

    final class Type {
        public static final String INTEGER = "INTEGER";
        public static final String REAL = "REAL";
        public static final String TEXT = "TEXT";

        private Type() {
        }
    }

    final class FieldType {
        public static final String INTEGER = "INTEGER";
        public static final String TEXT = "TEXT";

        private FieldType() {
        }
    }
}
