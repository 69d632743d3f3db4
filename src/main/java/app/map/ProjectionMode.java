package app.map;

// mode: 0 = Lambert conic, any other value = Miller cylindrical
public final class ProjectionMode extends Projection2 {
	public final int mode;

	/**
	 * Starts at scale 1 with zero offsets, so project returns unscaled coordinates until scale or
	 * an offset is changed.
	 */
	public ProjectionMode(int mode) {
		this.mode = mode;
		this.scale = 1.0;
		this.offsetX = 0;
		this.offsetY = 0;
	}
}
