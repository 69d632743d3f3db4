/*
 * Keeps one static set of strings, shared by all instances and empty at the start.
 */
package app.render.registry;

import app.render.Callback;

import java.util.HashSet;
import java.util.Set;

public class KeyRegistry implements Callback {
    public static final Set<String> keys = new HashSet<>();

}
