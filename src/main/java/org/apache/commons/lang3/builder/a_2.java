/*
 * Adapts three captured values to a Consumer: the int tag a picks one of nine static calls, and
 * accept passes b, c and the accepted element to it, each cast to the types that call takes. Tags
 * 0–7 have their own case, and any other value runs the ScriptRunnerBase call.
 */
package org.apache.commons.lang3.builder;

import java.lang.reflect.Method;
import java.util.Dictionary;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.jar.Attributes;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.tools.ant.filters.ReplaceTokens;
import org.apache.tools.ant.taskdefs.optional.extension.Extension;
import org.apache.tools.ant.types.PatternSet;
import org.apache.tools.ant.types.ResourceCollection;
import org.apache.tools.ant.types.resources.Intersect;
import org.apache.tools.ant.util.CollectionUtils;
import org.apache.tools.ant.util.ScriptRunnerBase;

public final class a_2 implements Consumer
{
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The tag is the last argument even though it is the first field; nothing is validated until
     * accept runs.
     */
    public a_2(final Object b, final Object c, final int a)
    {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void accept(final Object x)
    {
        // A wrong pairing of tag and captured types shows up here as ClassCastException. Example:
        // tag 5 with a PatternSet and a List turns accept("x") into PatternSet.c(b, c, "x").
        switch (this.a)
        {
            case 0:
                DiffBuilder.a((DiffBuilder) b, (String) c, (Diff) x);
                break;
            case 1:
                DiffResult.a((ToStringBuilder) b, (ToStringBuilder) c, (Diff) x);
                break;
            case 2:
                MethodUtils.b((Class[]) b, (TreeMap) c, (Method) x);
                break;
            case 3:
                ReplaceTokens.a((ReplaceTokens) b, (Properties) c, (String) x);
                break;
            case 4:
                Extension.b((List) b, (Attributes.Name) c, (Attributes) x);
                break;
            case 5:
                PatternSet.c((PatternSet) b, (List) c, (String) x);
                break;
            case 6:
                Intersect.d((Set) b, (Function) c, (ResourceCollection) x);
                break;
            case 7:
                CollectionUtils.b((Dictionary) b, (Dictionary) c, x);
                break;
            default:
                ScriptRunnerBase.b((ScriptRunnerBase) b, (Map) c, (String) x);
        }
    }
}
