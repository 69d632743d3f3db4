/*
 * Seven string-keyed transformations in one Function. The constructor captures a string and a kind
 * code, and apply casts its argument to the type the chosen branch needs. It then returns what the
 * static helper produces from the captured string and that argument. The constructor does no
 * checking, so a kind that does not fit the argument type fails with ClassCastException only when
 * apply runs.
 */
package com.selsavan.taka.util;

import com.selsavan.taka.model.ColumnFilter;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.PathConvert;
import org.apache.tools.ant.taskdefs.launcher.CommandLauncher;
import org.apache.tools.ant.util.facade.FacadeTaskHelper;
import org.apache.tools.ant.util.facade.ImplementationSpecificArgument;

/**
 * Function over a captured string; {@code kind} selects which body {@code apply()} executes.
 */
public final class DispatchStringFunction implements Function {
    public final int kind;

    public final String value;

    public DispatchStringFunction(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
        case 0:
            // The only branch that takes the argument first and the captured string second.
            return JavaAnalyzerUtils.withDataSourceId((ColumnFilter) arg, value);
        case 1:
            return LocaleUtils.d(value, (String) arg);
        case 2:
            return LocaleUtils.a(value, (String) arg);
        case 3:
            return ThreadUtils.a(value, (ThreadGroup) arg);
        case 4:
            return PathConvert.b(value, (PathConvert.MapEntry) arg);
        case 5:
            return CommandLauncher.a(value, (Project) arg);
        // The default serves kind 6 and every other unlisted code.
        default:
            return FacadeTaskHelper.b(value, (ImplementationSpecificArgument) arg);
        }
    }
}
