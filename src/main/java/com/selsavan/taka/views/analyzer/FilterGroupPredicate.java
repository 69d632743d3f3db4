/*
 * Keeps or drops FilterGroup elements by delegating to Analyzer.shouldKeepFilterGroup, for use as
 * a raw Predicate.
 */
package com.selsavan.taka.views.analyzer;

import com.selsavan.taka.model.FilterGroup;

import java.util.function.Predicate;

public final class FilterGroupPredicate implements Predicate {

    @Override
    public final boolean test(Object filterGroup) {
        return Analyzer.shouldKeepFilterGroup((FilterGroup) filterGroup);
    }
}
