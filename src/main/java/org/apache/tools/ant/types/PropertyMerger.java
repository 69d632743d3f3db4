/*
 * BinaryOperator that combines two values through PropertySet.mergeValues, in the form that
 * Collectors.toMap takes as its merge function.
 */
package org.apache.tools.ant.types;

import java.util.function.BinaryOperator;

public final class PropertyMerger implements BinaryOperator {

    @Override
    public final Object apply(Object t, Object u) {
        return PropertySet.mergeValues(t, u);
    }

}
