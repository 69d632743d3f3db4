/*
 * Function that passes each File, with the name fixed at construction, to Depend.mapFile and
 * returns its result; a non-File input fails with ClassCastException.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.io.File;
import java.util.function.Function;

public final class DependFileFunction implements Function {

    public final String name;

    public DependFileFunction(final String name) {
        this.name = name;
    }

    @Override
    public final Object apply(Object t) {
        return Depend.mapFile((File) t, name);
    }

}
