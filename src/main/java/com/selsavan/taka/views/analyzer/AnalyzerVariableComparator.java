/*
 * Orders AnalyzerVariable objects by casting both raw arguments and delegating to
 * Analyzer.compareVariables, so every element compared must be an AnalyzerVariable.
 */
package com.selsavan.taka.views.analyzer;

import com.selsavan.taka.model.AnalyzerVariable;

import java.util.Comparator;

public final class AnalyzerVariableComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return Analyzer.compareVariables((AnalyzerVariable) first, (AnalyzerVariable) second);
    }
}
