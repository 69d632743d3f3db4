/*
 * Enumerated attribute whose allowed values are every canonical name and alias of the character
 * sets the JVM reports as available. setValue normalizes the input's case to a known spelling
 * before storing it, and getCharset turns the stored name back into a Charset.
 */
package org.apache.tools.ant.types;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Type to describe a character set.
 *
 */
public class CharSet extends EnumeratedAttribute {

    /**
     * Filled once at class load and shared by all instances. Each canonical name is followed
     * directly by its aliases.
     */
    private static final List<String> VALUES = new ArrayList<String>();

    static {
        // availableCharsets returns a map sorted by canonical name, so the order of VALUES is
        // stable for a given JVM.
        Map<String, Charset > map = Charset.availableCharsets();
        for (Map.Entry<String, Charset> entry : map.entrySet()) {
            VALUES.add(entry.getKey());
            VALUES.addAll(entry.getValue().aliases());
        }
    }

    public CharSet() {
    }

    public CharSet(String value) {
        setValue(value);
    }

    public static CharSet getAscii() {
        return new CharSet(StandardCharsets.US_ASCII.name());
    }

    public static CharSet getDefault() {
        return new CharSet(Charset.defaultCharset().name());
    }

    public static CharSet getUtf8() {
        return new CharSet(StandardCharsets.UTF_8.name());
    }

    /**
     * Compares canonical names, so two instances holding different aliases of the same charset
     * count as equivalent.
     */
    public boolean equivalent(CharSet set) {
        return getCharset().name().equals(set.getCharset().name());
    }

    public Charset getCharset() {
        // Charset.forName throws for a name that is illegal or not supported, so this fails for an
        // unknown stored value.
        return Charset.forName(getValue());
    }

    @Override
    public String[] getValues() {
        // Returns a new array on each call, so callers cannot change the shared list through it.
        return VALUES.toArray(new String[0]);
    }

    @Override
    public final void setValue(String value) {
        // A null or empty value falls back to the JVM default charset's name.
        if (value == null || value.isEmpty()) {
            value = Charset.defaultCharset().name();
        } else {
            // The case checks are case-sensitive, so the input is tried as given, then
            // lower-cased, then upper-cased. For example, "utf-8" is tried as "utf-8" twice and
            // then as "UTF-8".
            Iterator<String> it = Arrays.asList(value, value.toLowerCase(),
                                                value.toUpperCase()).iterator();
            while (it.hasNext()) {
                String temp = it.next();
                // The first spelling found in VALUES replaces the input. If none matches, the
                // original text is kept and passed on unchanged.
                if (VALUES.contains(temp)) {
                    value = temp;
                    break;
                }
            }
        }
        // The superclass stores the possibly normalized value.
        super.setValue(value);
    }
}
