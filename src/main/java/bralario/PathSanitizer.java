package bralario;

/**
 * Replaces every '/' in a string with '_'.
 */
public final class PathSanitizer {

	/**
	 * Only '/' is replaced, so "a/b/c" becomes "a_b_c". A null path throws NullPointerException.
	 */
	public static String sanitize(String path) {
		return path.replaceAll("[/]", "_");
	}
}
