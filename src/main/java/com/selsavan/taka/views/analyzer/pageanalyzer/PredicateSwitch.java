/*
 * Implements a java.util.function.Predicate whose check is picked by the integer given at
 * construction. Each case casts the raw argument to the type it expects and tests one condition,
 * so an argument of the wrong type throws ClassCastException. The chooser sheet uses selector 1 to
 * find open filter groups and selector 2 to keep closed ones.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer;

import android.view.textservice.SpellCheckerInfo;

import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerPdpChooserSheet;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.text.translate.CharSequenceTranslator;
import org.apache.tools.ant.taskdefs.condition.Condition;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.zip.ZipEntry;

// Predicate whose test is chosen by the selector value.
public final class PredicateSwitch implements Predicate {
    /**
     * Fixed per instance; 0 to 28 pick a case, and any other value falls to the default
     * file-existence check.
     */
    public final int selector;

    public PredicateSwitch(final int selector) {
        this.selector = selector;
    }

    /**
     * A creator that is not a one-String-argument method, or one marked for properties.
     */
    private static boolean isNotStringDelegate(AnnotatedAndMetadata creator) {
        // Assumes the creator wraps a method, since any other annotated member fails this cast;
        // selector 3 relies on it.
        AnnotatedMethod method = (AnnotatedMethod) creator.annotated;
        return method.getParameterCount() != 1 || method.getRawParameterType(0) != String.class
                || creator.metadata == JsonCreator.Mode.PROPERTIES;
    }

    @Override
    public final boolean test(final Object t) {
        // Several cases repeat one check: 22 through 28 all require an existing resource that is
        // not a directory, 8 to 11 only reject null, and 13 is false for any argument.
        switch (selector) {
            // Reached for any selector outside 0 to 28, such as -1 or 29, so the argument must
            // then be a File.
            default:
                return ((File) t).exists();
            case 28:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 27:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 26:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 25:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 24:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 23:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 22:
                return ((Resource) t).isExists() && !((Resource) t).isDirectory();
            case 21:
                return ((Resource) t).isExists();
            case 20:
                return ((Condition) t).eval();
            case 19:
                // Matches entry names in the META-INF directory that end in .SF, the
                // signature-file pattern of signed JARs: "META-INF/A.SF" passes, "META-INF/A.RSA"
                // does not.
                return ((ZipEntry) t).getName().startsWith("META-INF/") && ((ZipEntry) t).getName().endsWith(".SF");
            case 18:
                return ((Condition) t).eval();
            case 17:
                return Objects.nonNull((String) t);
            case 16:
                // Accepts a one-parameter constructor whose parameter is Reader or a supertype of
                // it, such as Object.
                return ((Constructor) t).getParameterCount() == 1 && ((Constructor) t).getParameterTypes()[0].isAssignableFrom(Reader.class);
            case 15:
                return ((String) ((Map.Entry) t).getKey()).startsWith("ant-attribute:param");
            case 14:
                return Objects.nonNull((CharSequenceTranslator) t);
            case 13:
                return false;
            case 12:
                // The Integer is read as a code point, so 32 (space) and 10 (newline) pass.
                return Character.isWhitespace(((Integer) t).intValue());
            case 11:
                return Objects.nonNull(t);
            case 10:
                return Objects.nonNull(t);
            case 9:
                return Objects.nonNull(t);
            case 8:
                return Objects.nonNull(t);
            case 7:
                return Objects.nonNull((Throwable) t);
            case 6:
                return ((BackgroundInitializer) t).isInitialized();
            case 5:
                // equals is called on the returned package name, so a null name throws instead of
                // failing the test.
                return ((SpellCheckerInfo) t).getPackageName().equals("com.google.android.inputmethod.latin");
            case 4:
                return !((BeanPropertyDefinition) t).couldDeserialize() && !((BeanPropertyDefinition) t).isExplicitlyIncluded();
            case 3:
                return isNotStringDelegate((AnnotatedAndMetadata) t);
            case 2:
                // The sheet returns the negation of isOpen, so selectors 1 and 2 split groups into
                // open and closed.
                return AnalyzerPdpChooserSheet.isClosedGroup((FilterGroup) t);
            case 1:
                return ((FilterGroup) t).isOpen();
            case 0:
                return ((FilterGroup) t).isSelected();
        }
    }
}
