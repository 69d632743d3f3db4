/*
 * BiConsumer for iterating map entries: it sends each key, value pair to one of three static
 * Depend handlers selected by mode. Keys are always cast to String, and the value type depends on
 * the mode.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Hands each key/value pair to the Depend handler selected by the mode.
 */
public final class DependInfoConsumer implements BiConsumer {

    public final int mode;
    public final Depend depend;

    public DependInfoConsumer(final Depend depend, final int mode) {
        this.mode = mode;
        this.depend = depend;
    }

    @Override
    public final void accept(Object k, Object v) {
        switch (mode) {
            // Mode 0: the value must be the Depend.ClassFileInfo stored under that class name.
            case 0:
                Depend.handleClassFileInfo((String) k,
                         (Depend.ClassFileInfo) v, depend);
                break;
            // Mode 1: the value is a nested Map handed to handleClassMap.
            case 1:
                Depend.handleClassMap(depend, (String) k, (Map) v);
                break;
            // Any mode other than 0 and 1 treats the value as a Set.
            default:
                Depend.handleClassSet(depend, (String) k, (Set) v);
                break;
        }
    }

}
