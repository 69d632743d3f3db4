/*
 * Consumer that forwards each element, together with the fixed Depend task and context object, to
 * one of two static Depend handlers chosen by mode. The mode also decides what types the element
 * and context must have; a mismatch fails with ClassCastException.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

/**
 * Passes each element with the stored context to the Depend handler
 * selected by the mode.
 */
public final class DependClassConsumer implements Consumer {

    public final int mode;
    public final Depend depend;
    public final Object context;

    public DependClassConsumer(final Depend depend, final Object context,
            final int mode) {
        this.mode = mode;
        this.depend = depend;
        this.context = context;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            // Mode 0 takes String dependency names, and the context must be a
            // Depend.ClassFileInfo.
            case 0:
                Depend.handleDependency((String) t, (Depend.ClassFileInfo) context, depend);
                break;
            // Every other mode treats elements as Files and the context as the List that
            // collectFile works on.
            default:
                Depend.collectFile(depend, (List) context, (File) t);
                break;
        }
    }

}
