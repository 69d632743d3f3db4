package androidx.compose.material.icons.automirrored.filled;

import java.util.List;

/**
 * Shared short helpers that the chart engine calls from many places (joining text, stepping
 * between two values, reading a list from its end). Kept in this package, where the engine's
 * callers look for them.
 */
public final class a_2 {

    /** a + b. */
    public static String i(String a, String b) {
        return a + b;
    }

    public static String k(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** A new builder holding s. */
    public static StringBuilder n(String s) {
        return new StringBuilder(s);
    }

    /** A new builder holding the five parts, for the caller to finish. */
    public static StringBuilder q(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void A(StringBuilder builder, String a, String b, String c) {
        builder.append(a).append(b).append(c);
    }

    /** s without its last count characters, from index start. */
    public static String g(String s, int count, int start) {
        return s.substring(start, s.length() - count);
    }

    /** The element count places from the end: count 1 is the last one. */
    public static Object f(List list, int count) {
        return list.get(list.size() - count);
    }

    /** (a - b) * t + c: a straight line through (b, c) with slope t, or a step from c towards a. */
    public static double B(double a, double b, double t, double c) {
        return (a - b) * t + c;
    }

    /** a * b * c + d. */
    public static double a(double a, double b, double c, double d) {
        return a * b * c + d;
    }
}
