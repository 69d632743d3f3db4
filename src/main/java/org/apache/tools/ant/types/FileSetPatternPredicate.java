/*
 * Predicate whose context object has a different role in each mode. In mode 0 it is the file set
 * used to test each PatternSet. In any other mode it is a Class used as an instance filter over
 * FileSelectors.
 */
package org.apache.tools.ant.types;

import java.util.function.Predicate;

import org.apache.tools.ant.types.selectors.FileSelector;

public final class FileSetPatternPredicate implements Predicate {

    public final int mode;
    public final Object context;

    public FileSetPatternPredicate(final Object context, final int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0:
                // testPatternSet is static, so the owning file set travels in the context field.
                return AbstractFileSet.testPatternSet((AbstractFileSet) context,
                                              (PatternSet) o);
            default:
                // isInstance returns false for null, so null selectors are filtered out.
                return ((Class) context).isInstance((FileSelector) o);
        }
    }

}
