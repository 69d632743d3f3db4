package app.map;

/**
 * The path-data helpers CalloutShape builds its outline with: text, a number, text.
 */
public final class StringBuilders {

    public static StringBuilder create(String prefix, double value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendValue(StringBuilder builder, String prefix, double value, String suffix) {
        builder.append(prefix).append(value).append(suffix);
    }

    public static String finish(StringBuilder builder, double value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
