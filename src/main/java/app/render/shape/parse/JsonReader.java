package app.render.shape.parse;

/**
 * Reads a shape file's JSON. ValueParser reads one value from it; the name sets of the shape
 * classes (EllipseNames, PathNames, ...) are the property names a reader selects among.
 */
public abstract class JsonReader {

    /**
     * A fixed list of property names; a name is matched by its position in the list.
     */
    public static final class PropertyNames {
        public final String[] names;

        private PropertyNames(String[] names) {
            this.names = names;
        }

        public static PropertyNames of(String... names) {
            return new PropertyNames(names.clone());
        }
    }
}
