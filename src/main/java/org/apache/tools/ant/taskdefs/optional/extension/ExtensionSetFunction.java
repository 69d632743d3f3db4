/*
 * Function that resolves an ExtensionSet in the given project into the result of one of two task
 * helpers. Mode picks the helper, and the project is passed through to it.
 */
package org.apache.tools.ant.taskdefs.optional.extension;

import java.util.function.Function;

import org.apache.tools.ant.Project;

public final class ExtensionSetFunction implements Function {

    public final int mode;
    public final Project project;

    public ExtensionSetFunction(final Project project, final int mode) {
        this.mode = mode;
        this.project = project;
    }

    @Override
    public final Object apply(Object t) {
        ExtensionSet set = (ExtensionSet) t;
        switch (mode) {
            // Mode 0 uses the jar-library availability task's resolution.
            case 0:
                return JarLibAvailableTask.resolveExtensions(project, set);
            // Any other mode uses the manifest task's resolution.
            default:
                return JarLibManifestTask.resolveExtensions(project, set);
        }
    }

}
