/*
 * Consumer that changes the stored set for each element. Modes 0 and 1 add and differ only in the
 * element type cast (String or Resource), and any other mode removes Resources.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.tools.ant.types.Resource;

/**
 * Adds to or removes from the set, depending on the mode.
 */
public final class SetUpdateConsumer implements Consumer {

    public final int mode;
    public final Set set;

    public SetUpdateConsumer(final HashSet set, final int mode) {
        this.mode = mode;
        this.set = set;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                // Adding an element that is already present leaves the set unchanged, so
                // duplicates in the input are harmless.
                set.add((String) t);
                break;
            case 1:
                set.add((Resource) t);
                break;
            default:
                // Removing an element that is absent is a no-op.
                set.remove((Resource) t);
                break;
        }
    }

}
