/*
 * Maps a FilterGroup to its filter group id for use as a raw Function, such as a stream map step.
 */
package com.selsavan.taka.views.analyzer;

import com.selsavan.taka.model.FilterGroup;

import java.util.function.Function;

public final class FilterGroupIdFunction implements Function {

    @Override
    public final Object apply(Object filterGroup) {
        return ((FilterGroup) filterGroup).getFilterGroupId();
    }
}
