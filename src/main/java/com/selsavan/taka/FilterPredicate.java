/*
 * Wraps a Kotlin one-argument function as a java.util.function.Predicate. Each test passes the
 * object and that function to one of four static helpers, and the helper is picked by an integer
 * that is fixed when the predicate is built.
 */
package com.selsavan.taka;

import com.selsavan.taka.util.AnalyzerUtils;
import com.selsavan.taka.views.analyzer.AnalyzerFilterItemViewHolder;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

// Shared predicate; kind selects which helper the test is delegated to.
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public FilterPredicate(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return DataModel.testObserver(obj, function);
            case 1:
                return AnalyzerUtils.invokePredicate(obj, function);
            case 2:
                return AnalyzerFilterItemViewHolder.applyFirstPredicate(obj, function);
            // Any kind other than 0, 1 or 2, including negative values, falls through to the
            // second view-holder helper.
            default:
                return AnalyzerFilterItemViewHolder.applySecondPredicate(obj, function);
        }
    }
}
