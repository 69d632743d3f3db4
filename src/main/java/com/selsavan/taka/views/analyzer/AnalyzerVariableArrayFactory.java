/*
 * Supplies AnalyzerVariable arrays of the requested size wherever an IntFunction array generator
 * is taken, such as a stream's toArray; every kind value yields the same array type.
 */
package com.selsavan.taka.views.analyzer;

import com.selsavan.taka.model.AnalyzerVariable;

import java.util.function.IntFunction;

public final class AnalyzerVariableArrayFactory implements IntFunction {
    public final int kind;

    public AnalyzerVariableArrayFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int size) {
        switch (this.kind) {
            case 0:
                return new AnalyzerVariable[size];
            default:
                return new AnalyzerVariable[size];
        }
    }
}
