/*
 * Predicate that compares each element with a name fixed at construction. Mode picks the element
 * type and the static matcher: Quantifier predicates, tasks, or catalog resource locations.
 */
package org.apache.tools.ant.types;

import java.util.function.Predicate;

import org.apache.tools.ant.Task;

public final class NamedPredicate implements Predicate {

    public final int mode;
    public final String name;

    public NamedPredicate(final String name, final int mode) {
        this.mode = mode;
        this.name = name;
    }

    @Override
    public final boolean test(Object arg0) {
        switch (mode) {
        case 0:
            // Mode 0 checks a Quantifier.Predicate against the name.
            return Quantifier.Predicate.matchesName(name, (Quantifier.Predicate) arg0);
        case 1:
            // Mode 1 treats the element as a Task.
            return Description.matchesName(name, (Task) arg0);
        default:
            // Any other mode treats the name as a location and matches it against a
            // ResourceLocation.
            return XMLCatalog.matchesLocation(name, (ResourceLocation) arg0);
        }
    }

}
