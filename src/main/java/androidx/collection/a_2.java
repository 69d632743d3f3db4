package androidx.collection;

/**
 * Shared short text helpers of the chart engine. Kept in this package, where the callers look for
 * them.
 */
public final class a_2 {

    public static String q(String a, int b, String c) {
        return a + b + c;
    }

    public static String r(String a, int b, String c, int d) {
        return a + b + c + d;
    }
}
