/*
 * Consumer that hands each element to a handler tied to the stored component, chosen by mode.
 * Modes 0 and 1 need the component to be a Depend task and the elements to be Files. Any other
 * mode needs a Path and adds Resources to it.
 */
package org.apache.tools.ant.taskdefs.optional.depend;

import java.io.File;
import java.util.function.Consumer;

import org.apache.tools.ant.ProjectComponent;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Resource;

/**
 * Passes each element to the component's handler selected by the mode.
 */
public final class ProjectComponentConsumer implements Consumer {

    public final int mode;
    public final ProjectComponent component;

    public ProjectComponentConsumer(final ProjectComponent component,
            final int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                // visitFile and checkFile are static, so the Depend instance is passed in
                // explicitly.
                Depend.visitFile((Depend) component, (File) t);
                break;
            case 1:
                Depend.checkFile((Depend) component, (File) t);
                break;
            // Any mode above 1 adds each Resource element to the component, which is cast to Path.
            default:
                ((Path) component).add((Resource) t);
                break;
        }
    }

}
