/*
 * IntFunction that creates a typed array of the requested length, delegating to the createArray
 * factory of Environment, PatternSet or Quantifier according to kind. This is the shape that
 * Stream.toArray takes as its generator.
 */
package org.apache.tools.ant.types;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {

    public final int kind;

    public ArrayFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int value) {
        switch (kind) {
            case 0:
                return Environment.createArray(value);
            case 1:
                return PatternSet.createArray(value);
            default:
                return Quantifier.createArray(value);
        }
    }

}
