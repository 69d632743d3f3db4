// Stand-in for ProviGen (com.tjeannin:provigen, in the variant patched for SQLCipher), which no registry serves: a
// ContentProvider over SQLite that serves one table per contract interface.
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the contract's Uri constant that the provider serves the table under. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ContentUri {
}
