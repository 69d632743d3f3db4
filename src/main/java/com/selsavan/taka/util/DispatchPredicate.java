/*
 * Wraps seventeen string-based tests in one Predicate. The constructor captures a string and a
 * kind code, and test switches on the code, casts the argument to the type that branch expects and
 * checks it against the captured string. Most branches forward to static helpers, with the string
 * first or second depending on the helper. Kind 13 and the default instead compare strings
 * directly.
 */
package com.selsavan.taka.util;

import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.SegmentGroup;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord;
import com.selsavan.taka.views.analyzer.Analyzer;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Ant;
import org.apache.tools.ant.taskdefs.PathConvert;

/**
 * Predicate over a captured string; {@code kind} selects which body {@code test()} executes.
 */
public final class DispatchPredicate implements Predicate {
    public final int kind;

    /**
     * The captured comparison string. Kind 13 and the default call methods on it, so a null value
     * throws NullPointerException there, while the other kinds pass it on unchanged.
     */
    public final String value;

    public DispatchPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object arg) {
        switch (kind) {
        case 0:
            return JavaAnalyzerUtils.hasSegmentTarget(value, (SegmentGroup) arg);
        case 1:
            return JavaAnalyzerUtils.keyContains(value, (Map.Entry) arg);
        case 2:
            // Kinds 2 and 4 take the filter first and the string second, the reverse of their
            // neighbours.
            return JavaAnalyzerUtils.isAppliedToCardOrAll((ColumnFilter) arg, value);
        case 3:
            return JavaAnalyzerUtils.hasDataSourceId(value, (SubscriptionsAndDataSourceViewRecord.Adapter) arg);
        case 4:
            return JavaAnalyzerUtils.isAppliedToCard((ColumnFilter) arg, value);
        case 5:
            return Analyzer.matchesFilterGroup(value, (FilterGroup) arg);
        case 6:
            return LocaleUtils.b(value, (Locale) arg);
        case 7:
            return LocaleUtils.c(value, (Locale) arg);
        case 8:
            return DefaultExceptionContext.a(value, (Pair) arg);
        case 9:
            return DefaultExceptionContext.b(value, (Pair) arg);
        case 10:
            return DefaultExceptionContext.c(value, (Pair) arg);
        case 11:
            return MethodUtils.d(value, (Method) arg);
        case 12:
            return MethodUtils.f(value, (Method) arg);
        case 13:
            // Checks whether the captured value ends with the argument, not the reverse. With
            // value "report.csv", the argument ".csv" passes and "report.csv.bak" fails.
            return value.endsWith((String) arg);
        case 14:
            return Ant.c(value, (Target) arg);
        case 15:
            // This is the only branch that passes the argument uncast, so it accepts any object
            // type.
            return PathConvert.e(arg, value);
        default:
            // The default covers kind 16 and any other unlisted code. equalsIgnoreCase returns
            // false for a null argument rather than throwing.
            return value.equalsIgnoreCase((String) arg);
        }
    }
}
