/*
 * Function whose kind, fixed at construction, selects one of many conversions used in stream
 * pipelines across the optional tasks and types. Some kinds unwrap arrays into streams for
 * flatMap, some read a property of the element, and some delegate to a static helper of the class
 * that uses them. Each kind casts the input to the type it expects, so a value of any other type
 * fails with ClassCastException.
 */
package org.apache.tools.ant.taskdefs.optional.extension;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import org.apache.tools.ant.taskdefs.optional.jsp.compilers.DefaultJspCompilerAdapter;
import org.apache.tools.ant.taskdefs.optional.pvcs.Pvcs;
import org.apache.tools.ant.taskdefs.optional.script.ScriptDef;
import org.apache.tools.ant.taskdefs.optional.script.ScriptDefBase;
import org.apache.tools.ant.taskdefs.optional.unix.Symlink;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.optional.depend.DependScanner;
import org.apache.tools.ant.types.resources.FileProvider;
import org.apache.tools.ant.types.selectors.FileSelector;
import org.apache.tools.ant.types.spi.Provider;
import org.apache.tools.ant.util.optional.JavaxScriptRunner;
import org.apache.tools.zip.ZipFile;

/**
 * Applies the conversion selected by the kind.
 */
public final class ExtensionMapper implements Function {

    public final int kind;

    public ExtensionMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch(kind) {
            case 0:
                return ((ExtensionAdapter) o).toExtension();
            case 1:
                // Kinds 1 and 2 behave identically: both turn an Extension array into a stream of
                // its elements.
                return Stream.of((Extension[]) o);
            case 2:
                return Stream.of((Extension[]) o);
            case 3:
                // Kinds 3, 11 and 22 are identical String array to stream conversions, which suit
                // flatMap.
                return Stream.of((String[]) o);
            case 4:
                return DefaultJspCompilerAdapter.mapArgument((String) o);
            case 5:
                return Pvcs.mapEntry((String) o);
            case 6:
                return ScriptDef.mapName((String) o);
            case 7:
                return ((ScriptDef.Attribute) o).getName();
            case 8:
                return ((ScriptDef.Attribute) o).getDefault();
            case 9:
                return ScriptDefBase.mapName((String) o);
            case 10:
                return Symlink.mapFile((File) o);
            case 11:
                return Stream.of((String[]) o);
            case 12:
                return ((File) o).getPath();
            case 13:
                return DependScanner.convertName((String) o);
            case 14:
                return DependScanner.convertPath((String) o);
            case 15:
                // Kinds 15 and 17 return boxed Booleans rather than derived values.
                return ((Resource) o).isExists();
            case 16:
                return ((File) o).getAbsolutePath();
            case 17:
                return ((Resource) o).isDirectory();
            case 18:
                // Kinds 18 and 19 are identical and give the selector's toString text.
                return ((FileSelector) o).toString();
            case 19:
                return ((FileSelector) o).toString();
            case 20:
                return ((FileProvider) o).getFile();
            case 21:
                return ((Provider) o).getClassName();
            case 22:
                return Stream.of((String[]) o);
            case 23:
                return JavaxScriptRunner.mapEntry((Map.Entry) o);
            case 24:
                return ((Map.Entry) o).getValue();
            case 25:
                // Kind 25 gives an Enumeration over the list's elements, for APIs that still
                // expect Enumeration.
                return Collections.enumeration((List) o);
            case 26:
                return ZipFile.mapName((String) o);
            // Any kind above 26 wraps the list in an unmodifiable view.
            default:
                return Collections.unmodifiableList((List) o);
        }
    }

}
