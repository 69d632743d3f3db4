/*
 * Function that casts each element to the stored Class token, with mode deciding the static type
 * seen by the caller. Class.cast returns null for null and throws ClassCastException if the
 * element is not an instance.
 */
package org.apache.tools.ant.types;

import java.util.function.Function;

import org.apache.tools.ant.types.selectors.FileSelector;

public final class ClassCastFunction implements Function {

    public final int mode;
    public final Class type;

    public ClassCastFunction(final Class type, final int mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode) {
            case 0:
                // Mode 0 expects FileSelector input and exposes the result as a DataType.
                return (DataType) type.cast((FileSelector) o);
            default:
                // Any other mode exposes the cast result as a PatternSet.
                return (PatternSet) type.cast(o);
        }
    }

}
