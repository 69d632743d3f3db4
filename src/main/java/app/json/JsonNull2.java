package app.json;

/**
 * Marker for JSON null. clone returns the same instance, so identity checks against
 * JsonObject2.NULL still hold.
 */
public final class JsonNull2
{
	/* A Null object */

	@Override
	public Object clone()
	{
		return this;
	}

    /**
     * A Null object is equal to the null value and to itself.
     * 
     * @param object
     *            An object to test for nullness.
     * @return true if the object parameter is this object or null.
     */
    @Override
	public boolean equals(Object object)
    {
        // Also true for a plain null, so equals(null) is true.
        return object == null || object == this;
    }
    
    /**
     * Get the "null" string value.
     * @return The string "null".
     */
    @Override
	public String toString() {
        return "null";
    }
    
}
