/*
 * Wraps one of five static int-to-object calls as an IntFunction, chosen by the tag a fixed at
 * construction; tags 0–3 have their own case and any other value reaches FacadeTaskHelper.a.
 */
package org.apache.commons.lang3.builder;

import java.util.function.IntFunction;

import org.apache.tools.ant.taskdefs.optional.Javah;
import org.apache.tools.ant.taskdefs.optional.extension.Extension;
import org.apache.tools.ant.taskdefs.optional.extension.Specification;
import org.apache.tools.ant.util.facade.FacadeTaskHelper;

public final class b_2 implements IntFunction
{
    public final int a;

    public b_2(final int a)
    {
        this.a = a;
    }

    @Override
    public final Object apply(final int value)
    {
        // Example: new b_2(2).apply(5) returns Extension.c(5).
        switch (this.a)
        {
            case 0:
                return ReflectionToStringBuilder.a(value);
            case 1:
                return Javah.d(value);
            case 2:
                return Extension.c(value);
            case 3:
                return Specification.b(value);
            default:
                return FacadeTaskHelper.a(value);
        }
    }
}
