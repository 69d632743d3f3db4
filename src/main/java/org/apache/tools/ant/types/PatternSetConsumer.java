/*
 * Consumer that applies each PatternSet element to a target PatternSet within a project, using the
 * static helper selected by mode. The target and project are fixed at construction, so every
 * element lands in the same pattern set.
 */
package org.apache.tools.ant.types;

import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.resources.Files;

public final class PatternSetConsumer implements Consumer {

    public final int mode;
    public final PatternSet patternSet;
    public final Project project;

    public PatternSetConsumer(final PatternSet patternSet,
            final Project project, final int mode) {
        this.mode = mode;
        this.patternSet = patternSet;
        this.project = project;
    }

    @Override
    public final void accept(Object t) {
        PatternSet set = (PatternSet) t;
        switch (mode) {
            case 0:
                // Mode 0 uses the file-set helper, passing the stored target and project first and
                // the element last.
                AbstractFileSet.applyPatternSet(patternSet,
                                  project, set);
                break;
            // Any other mode uses the Files resource collection's helper with the same argument
            // order.
            default:
                Files.applyPatternSet(patternSet,
                              project, set);
                break;
        }
    }

}
