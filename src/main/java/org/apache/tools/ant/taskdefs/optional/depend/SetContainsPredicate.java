/*
 * Predicate that tests a String class name against the stored set through
 * AntAnalyzer.matchesClassName.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class SetContainsPredicate implements Predicate {

    public final Set set;

    /**
     * The parameter is declared as HashSet, so callers must pass that concrete type.
     */
    public SetContainsPredicate(final HashSet set) {
        this.set = set;
    }

    @Override
    public final boolean test(Object arg0) {
        return AntAnalyzer.matchesClassName(set, (String) arg0);
    }

}
