/*
 * Function over property names or resources whose target object has a type that depends on mode.
 * The target is a PropertySet in mode 0, an Optional in mode 1 and a PropertyHelper otherwise.
 * Passing a target of the wrong type fails with ClassCastException on first use.
 */
package org.apache.tools.ant.types;

import java.util.Optional;
import java.util.function.Function;

import org.apache.tools.ant.PropertyHelper;

public final class PropertyFunction implements Function {

    public final int mode;
    public final Object target;

    public PropertyFunction(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode) {
            case 0:
                // Mode 0 looks up the name in the given property set.
                return PropertySet.lookupProperty((PropertySet) target,(String) o);
            case 1:
                // Mode 1 maps each Resource using the Optional held as target.
                return PropertySet.mapResource((Optional) target,(Resource) o);
            default:
                // Any other mode resolves the name through the PropertyHelper.
                return PropertySet.resolveProperty((PropertyHelper) target,
                                           (String) o);
        }
    }

}
