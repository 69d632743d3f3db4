// Stand-in for Vinyl's annotations (com.madebyatomicrobot.vinyl), which no registry serves. The code generator is not
// needed: every annotated contract's generated *Record class is in the sources.
package com.madebyatomicrobot.vinyl.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExcludeFromTable {
}
