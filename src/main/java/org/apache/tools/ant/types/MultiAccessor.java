/*
 * Function that applies one accessor or conversion per kind, for use in map and flatMap steps of
 * pipelines in the types package. Each kind casts its input to the type it reads, so other types
 * throw ClassCastException.
 */
package org.apache.tools.ant.types;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import org.apache.tools.ant.types.resources.FileProvider;

/**
 * Applies the accessor selected by the kind.
 */
public final class MultiAccessor implements Function {

    public final int kind;

    public MultiAccessor(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((Quantifier.Predicate) o).getNames();
            case 1:
                // Kind 1 returns a clone, so later changes to it do not reach the source
                // PatternSet.
                return ((PatternSet) o).clone();
            case 2:
                return ((FileProvider) o).getFile();
            case 3:
                return ((Commandline.Argument) o).getParts();
            case 4:
                // Kind 4 streams a String array, pairing with kind 3's parts for flatMap.
                return Stream.of((String[]) o);
            case 5:
                return ((Environment.Variable) o).getContent();
            case 6:
                return ((Mapper) o).getImplementation();
            case 7:
                // Kind 7 reads an entry's key and casts it to String, so an entry with a
                // non-String key throws here.
                return (String) ((AbstractMap.SimpleImmutableEntry) o).getKey();
            case 8:
                return ((AbstractMap.SimpleImmutableEntry) o).getValue();
            case 9:
                return PropertySet.convertName((String) o);
            case 10:
                return PropertySet.convertKey((String) o);
            case 11:
                return PropertySet.mapEntry((Map.Entry) o);
            case 12:
                // Kind 12 streams a Set's elements for flatMap.
                return ((Set) o).stream();
            default:
                // Kinds 2 and the default both unwrap a FileProvider to its File.
                return ((FileProvider) o).getFile();
        }
    }

}
