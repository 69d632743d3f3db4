package render;

/** Text or graphic styles. */
public abstract class Style2 {
	
	/** Is this style currently visible? */
	public boolean visible;

}
