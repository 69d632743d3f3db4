/*
 * Predicate that applies one test per kind, for filtering filter sets, strings and property
 * entries in streams.
 */
package org.apache.tools.ant.types;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Applies the test selected by the kind.
 */
public final class FilterPredicate implements Predicate {

    public final int kind;

    public FilterPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                // Kind 0 keeps only filter sets that have filters.
                return ((FilterSet) o).hasFilters();
            case 1:
                // Kind 1 drops null strings; the cast itself cannot fail on null.
                return Objects.nonNull((String) o);
            case 2:
                return PatternSet.acceptPattern((String) o);
            case 3:
                // Kind 3 matches empty strings and throws NullPointerException for null.
                return ((String) o).isEmpty();
            default:
                // Any kind above 3 delegates the entry test to PropertySet.acceptEntry.
                return PropertySet.acceptEntry((AbstractMap.SimpleImmutableEntry) o);
        }
    }

}
