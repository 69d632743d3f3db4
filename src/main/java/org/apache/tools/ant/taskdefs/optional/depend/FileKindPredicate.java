/*
 * Predicate that switches on a kind fixed at construction and applies one test per kind. It is
 * used mainly to drop null elements from streams, and also to test files and script attributes.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.io.File;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.tools.ant.taskdefs.optional.extension.Extension;
import org.apache.tools.ant.taskdefs.optional.script.ScriptDef;
import org.apache.tools.ant.types.resources.FileProvider;

/**
 * Applies the test selected by the kind.
 */
public final class FileKindPredicate implements Predicate {

    public final int kind;

    public FileKindPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            // Casting null succeeds, so kinds 0, 2 and 4 differ only in the type they accept and
            // reject only null. A non-null value of another type throws ClassCastException.
            case 0:
                return Objects.nonNull((FileProvider) o);
            case 1:
                // Kind 1 keeps only files that exist as directories.
                return ((File) o).isDirectory();
            case 2:
                return Objects.nonNull((Extension) o);
            case 3:
                // Kind 3 keeps script attributes for which hasDefault is true.
                return ((ScriptDef.Attribute) o).hasDefault();
            default:
                return Objects.nonNull((String[]) o);
        }
    }

}
