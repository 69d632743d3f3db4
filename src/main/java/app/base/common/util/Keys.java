package app.base.common.util;

/**
 * Key constants that the contracts read while they build their content URIs.
 */
public final class Keys {
    public static final int VALUE = 0;

    private Keys() {
    }
}
