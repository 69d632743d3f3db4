/*
 * Function that evaluates each element against the stored project. Mode 0 evaluates PatternSet
 * name entries, and any other mode expands property references in strings.
 */
package org.apache.tools.ant.types;

import java.util.function.Function;

import org.apache.tools.ant.Project;

public final class ProjectFunction implements Function {

    public final int mode;
    public final Project project;

    public ProjectFunction(final Project project, final int mode) {
        this.mode = mode;
        this.project = project;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (mode) {
            case 0:
                // evaluateNameEntry is static, so it receives the project explicitly.
                return PatternSet.evaluateNameEntry(project,
                                          (PatternSet.NameEntry) arg0);
            default:
                // Strings with no property references come back with the same text.
                return project.replaceProperties((String) arg0);
        }
    }

}
