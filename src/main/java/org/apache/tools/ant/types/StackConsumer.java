/*
 * Consumer that checks each element against a stack of data types being visited, for the given
 * project. Mode selects whether AbstractFileSet or Resources does the check and whether elements
 * are DataTypes or PatternSets. The stack is shared across calls, so all elements are checked
 * against the same stack.
 */
package org.apache.tools.ant.types;

import java.util.Stack;
import java.util.function.Consumer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.resources.Resources;

/**
 * Checks each element against the stack, using the check selected by the mode.
 */
public final class StackConsumer implements Consumer {

    public final int mode;
    public final Stack stack;
    public final Project project;

    public StackConsumer(final Stack stack, final Project project,
            final int mode) {
        this.mode = mode;
        this.stack = stack;
        this.project = project;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0:
                // Mode 0 checks nested DataTypes of a file set.
                AbstractFileSet.checkDataType(stack, project, (DataType) t);
                break;
            case 1:
                // Mode 1 applies the file set's PatternSet check.
                AbstractFileSet.checkPatternSet(stack, project, (PatternSet) t);
                break;
            default:
                // Any other mode uses the Resources collection's DataType check.
                Resources.checkDataType(stack, project, (DataType) t);
                break;
        }
    }

}
