/*
 * Packs thirty stateless one-argument functions into one class. The constructor records a kind
 * code, and apply switches on it, casts the argument to the type that branch expects and returns
 * the result. Kinds 0 and 1 unpack collections: a map entry's value as a List, and a List as a
 * stream. Kinds 2 to 4 convert filter and method objects. The remaining kinds, including the
 * default, each call a different static accessor on MaterialDynamicColors with a DynamicScheme.
 * The only field is the final kind, so one instance per kind can serve any number of callers.
 */
package com.selsavan.taka.util;

import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.views.analyzer.pageanalyzer.PageAnalyzerViewController;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Function without captured state; {@code kind} selects which body {@code apply()} executes.
 */
public final class DispatchFunction implements Function {
    /**
     * Branch selector. Values 0 to 28 have their own case, and every other value, including
     * negatives, falls through to the default accessor.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
        case 0:
            // The value is cast to List, so an entry holding any other type throws
            // ClassCastException here rather than later in the caller. A non-Map.Entry argument
            // fails one step earlier, on the entry cast.
            return (List<?>) ((Map.Entry) arg).getValue();
        case 1:
            // Returns a new Stream over the list on each call. A null argument passes the cast but
            // throws NullPointerException on the stream call.
            return ((List<?>) arg).stream();
        case 2:
            return JavaAnalyzerUtils.asEditableEnabledCopy((ColumnFilter) arg);
        case 3:
            return PageAnalyzerViewController.toFilterGroupId((FilterGroup) arg);
        case 4:
            return ((AnnotatedMethod) arg).getFullName();
        // Kinds 5 through 28 and the default differ only in which MaterialDynamicColors accessor
        // they call. Renumbering or reordering these cases silently changes what every existing
        // caller receives.
        case 5:
            return MaterialDynamicColors.n1((DynamicScheme) arg);
        case 6:
            return MaterialDynamicColors.x0((DynamicScheme) arg);
        case 7:
            return MaterialDynamicColors.c1((DynamicScheme) arg);
        case 8:
            return MaterialDynamicColors.G1((DynamicScheme) arg);
        case 9:
            return MaterialDynamicColors.w0((DynamicScheme) arg);
        case 10:
            return MaterialDynamicColors.a1((DynamicScheme) arg);
        case 11:
            return MaterialDynamicColors.P0((DynamicScheme) arg);
        case 12:
            return MaterialDynamicColors.K((DynamicScheme) arg);
        case 13:
            return MaterialDynamicColors.b0((DynamicScheme) arg);
        case 14:
            return MaterialDynamicColors.a2((DynamicScheme) arg);
        case 15:
            return MaterialDynamicColors.g0((DynamicScheme) arg);
        case 16:
            return MaterialDynamicColors.D0((DynamicScheme) arg);
        case 17:
            return MaterialDynamicColors.k1((DynamicScheme) arg);
        case 18:
            return MaterialDynamicColors.W((DynamicScheme) arg);
        case 19:
            return MaterialDynamicColors.d0((DynamicScheme) arg);
        case 20:
            return MaterialDynamicColors.k0((DynamicScheme) arg);
        case 21:
            return MaterialDynamicColors.u0((DynamicScheme) arg);
        case 22:
            return MaterialDynamicColors.O((DynamicScheme) arg);
        case 23:
            return MaterialDynamicColors.q0((DynamicScheme) arg);
        case 24:
            return MaterialDynamicColors.b1((DynamicScheme) arg);
        case 25:
            return MaterialDynamicColors.J0((DynamicScheme) arg);
        case 26:
            return MaterialDynamicColors.E((DynamicScheme) arg);
        case 27:
            return MaterialDynamicColors.x1((DynamicScheme) arg);
        case 28:
            return MaterialDynamicColors.f2((DynamicScheme) arg);
        // Any kind not listed above, including 29 and out-of-range values, ends up here.
        default:
            return MaterialDynamicColors.O1((DynamicScheme) arg);
        }
    }
}
